package com.google.android.gms.ads;

/* Stand-in for the ads SDK (play-services-ads): the media (image or video) of a native ad, the type
   that the tree's nativead/NativeAdAssets hands out. */
public interface MediaContent {
}
