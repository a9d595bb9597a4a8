/* Stand-in for the ads SDK (play-services-ads): the media (image or video) of a native ad, the type
   that the tree's nativead/NativeAdAssets hands out and client/o0O00o00 implements over the remote
   media content ek: whether it has video content (OooO0O0), a main image (OooO0OO), and the remote
   callback it holds (OooO00o). */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.al;

public interface MediaContent {
    boolean OooO0O0();

    boolean OooO0OO();

    al OooO00o();
}
