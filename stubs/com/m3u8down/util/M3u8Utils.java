/*
 * Stand-in for the m3u8 downloader library (com.m3u8down): the same helpers under the package
 * name some callers use.
 */
package com.m3u8down.util;

public class M3u8Utils extends com.m3u8down.utils.M3u8Utils {
}
