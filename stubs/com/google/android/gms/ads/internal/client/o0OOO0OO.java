// Stand-in for the ads SDK's ad view XML attributes (play-services-ads), not served here: reads the
// ad unit id and the sizes ("WIDTHxHEIGHT", several comma-separated under "adSizes") that an ad
// view's layout gives; a missing or unreadable value is an IllegalArgumentException.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.OooOO0O_2;

final class o0OOO0OO {
    private static final String NAMESPACE = "http://schemas.android.com/apk/lib/com.google.android.gms.ads";

    private final String adUnitId;
    private final String adSize;
    private final String adSizes;

    o0OOO0OO(Context context, AttributeSet attrs) {
        this.adUnitId = attrs.getAttributeValue(NAMESPACE, "adUnitId");
        this.adSize = attrs.getAttributeValue(NAMESPACE, "adSize");
        this.adSizes = attrs.getAttributeValue(NAMESPACE, "adSizes");
    }

    final OooOO0O_2[] OooO0O0(boolean multipleSizes) {
        String name = multipleSizes ? "adSizes" : "adSize";
        String value = multipleSizes ? adSizes : adSize;
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Required XML attribute \"" + name + "\" was missing.");
        }
        String[] parts = multipleSizes ? value.split(",") : new String[] {value};
        OooOO0O_2[] sizes = new OooOO0O_2[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String[] dims = parts[i].trim().split("[xX]");
            try {
                sizes[i] = new OooOO0O_2(Integer.parseInt(dims[0].trim()), Integer.parseInt(dims[1].trim()));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                throw new IllegalArgumentException("Could not parse XML attribute \"" + name + "\": " + value);
            }
        }
        return sizes;
    }

    final String OooO00o() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalArgumentException("Required XML attribute \"adUnitId\" was missing.");
        }
        return adUnitId;
    }
}
