/*
 * Abstract mapper that carries the assets of a native ad. A subclass fills them in through the
 * final setters, and readers get them back through the matching getters, each of which returns the
 * stored value with nothing copied. A subclass must implement OooOooo, while the other view and
 * float hooks default to doing nothing or returning zero. Any field that is never set stays null,
 * or false or 0 for primitives.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class o0Oo0oo {
    private Double OooO0oO;
    private String OooO0o0;
    private String OooO0oo;
    private String OooO00o;
    private String OooO;
    private String OooO0o;
    private com.google.android.gms.ads.nativead.NativeAd.Image OooO0Oo;
    /**
     * A raw List is used here, and the typed getter and setter on this field add the Image element
     * type.
     */
    private List OooO0O0;
    private boolean OooOOOo;
    private boolean OooOOo0;
    private String OooO0OO;
    private com.google.android.gms.ads.o00Ooo OooOO0;
    private View OooOO0o;
    private View OooOOO0;
    private boolean OooOO0O;
    private Object OooOOO;
    private float OooOOo;
    /**
     * Created on construction and never reassigned, so OooO0oO never returns null and every caller
     * adds to this same Bundle.
     */
    private Bundle OooOOOO = new Bundle();

    public final Bundle OooO0oO() {
        return this.OooOOOO;
    }

    public final String OooO0oo() {
        return this.OooO00o;
    }

    /**
     * Returns the exact list passed to OooOoO0, so changes made through either reference show up
     * in the other.
     */
    public final List<com.google.android.gms.ads.nativead.NativeAd.Image> OooOO0() {
        return this.OooO0O0;
    }

    /**
     * This class never assigns OooOOo, so the result is 0.0f unless a subclass overrides this
     * method.
     */
    public float OooOO0O() {
        return this.OooOOo;
    }

    public final boolean OooOO0o() {
        return this.OooOOo0;
    }

    public final String OooOOO() {
        return this.OooO;
    }

    public final boolean OooOOO0() {
        return this.OooOOOo;
    }

    /**
     * A boxed Double, so it is null until OooOoo sets it.
     */
    public final Double OooOOOO() {
        return this.OooO0oO;
    }

    public final String OooOOOo() {
        return this.OooO0oo;
    }

    /**
     * This class never assigns OooOO0O, so the result is false unless a subclass overrides this
     * method.
     */
    public boolean OooOOo() {
        return this.OooOO0O;
    }

    public final void OooOo(com.google.android.gms.ads.nativead.NativeAd.Image nativeAdImage) {
        this.OooO0Oo = nativeAdImage;
    }

    public final void OooOo0(String value) {
        this.OooO0OO = value;
    }

    public final void OooOo00(String value) {
        this.OooO0o = value;
    }

    public final void OooOo0O(String value) {
        this.OooO0o0 = value;
    }

    public final void OooOo0o(String value) {
        this.OooO00o = value;
    }

    public final void OooOoO(boolean value) {
        this.OooOOo0 = value;
    }

    public final void OooOoO0(List<com.google.android.gms.ads.nativead.NativeAd.Image> list) {
        this.OooO0O0 = list;
    }

    public final void OooOoOO(boolean value) {
        this.OooOOOo = value;
    }

    public final void OooOoo(Double value) {
        this.OooO0oO = value;
    }

    public final void OooOoo0(String value) {
        this.OooO = value;
    }

    public final void OooOooO(String value) {
        this.OooO0oo = value;
    }

    /**
     * The one abstract method, so every subclass must implement it. It receives a view and two
     * maps from names to views.
     */
    public abstract void OooOooo(View view, Map<String, View> views, Map<String, View> otherViews);

    /**
     * Does nothing by default, so subclasses override it only when they need to.
     */
    public void Oooo000(View view) {
    }

    public final Object Oooo0() {
        return this.OooOOO;
    }

    public final View Oooo00O() {
        return this.OooOOO0;
    }

    /**
     * This class never assigns OooOO0o, so the result is null unless a subclass overrides this
     * method.
     */
    public View OooO00o() {
        return this.OooOO0o;
    }

    /**
     * Stores any object, which Oooo0 then returns as given.
     */
    public final void Oooo0O0(Object value) {
        this.OooOOO = value;
    }

    public final void Oooo0OO(com.google.android.gms.ads.o00Ooo videoController) {
        this.OooOO0 = videoController;
    }

    public final com.google.android.gms.ads.o00Ooo Oooo00o() {
        return this.OooOO0;
    }

    /**
     * Returns 0 by default, like OooO0o0 below, and both can be overridden.
     */
    public float OooO0o() {
        return 0.0f;
    }

    public float OooO0o0() {
        return 0.0f;
    }

    /**
     * Does nothing by default, like the View hooks Oooo000 and OooOOo0.
     */
    public void OooOOoo() {
    }

    public final com.google.android.gms.ads.nativead.NativeAd.Image OooO() {
        return this.OooO0Oo;
    }

    public final String OooO0O0() {
        return this.OooO0o;
    }

    public final String OooO0OO() {
        return this.OooO0OO;
    }

    public final String OooO0Oo() {
        return this.OooO0o0;
    }

    public void OooOOo0(View view) {
    }
}
