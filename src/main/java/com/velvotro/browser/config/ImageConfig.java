/*
 * Declares a single boolean query, isLoadImages, for implementers to answer.
 */
package com.velvotro.browser.config;

public interface ImageConfig {

	boolean isLoadImages();
}
