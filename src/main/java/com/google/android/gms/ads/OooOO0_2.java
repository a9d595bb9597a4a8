package com.google.android.gms.ads;

public final class OooOO0_2 {
}
