package com.velvotro.browser.download_refactor;

import java.util.Random;

/** Shared source of the jitter added to retry delays. */
public class RetryRandom {
    public static final Random random = new Random(System.currentTimeMillis());
}
