/*
 * Per-app record of strings, longs, booleans, a Boolean and a list, tied to one service and one
 * non-empty app id fixed at construction. Every getter and setter first calls OooOo0o().OooO0o()
 * on the service, the same call the constructor makes. Each setter compares the old and new value
 * with oO000O0O.OooO00o or !=, and sets the shared OooOoo flag only when they differ. OooOoo stays
 * set until OooO0Oo clears it, so a caller can write many values, read Oooo0OO to see whether
 * anything changed, and then clear the flag. OooO0oO is the one counter with its own rules, kept
 * by OooO0o0 and OooOoo0.
 */
package com.google.android.gms.measurement.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

final class oO00o0 {
   private long OooO;
   private String OooO0OO;
   private String OooO0Oo;
   private String OooO0o;
   private String OooO0o0;
   /**
    * Counter advanced by OooO0o0 and set directly by OooOoo0. Both paths keep it non-negative, and
    * OooO0o0 keeps it within the int range.
    */
   private long OooO0oO;
   private long OooO0oo;
   private String OooOO0;
   private long OooOO0O;
   private String OooOO0o;
   private long OooOOO;
   private long OooOOO0;
   private boolean OooOOOO;
   private boolean OooOOOo;
   private Boolean OooOOo;
   private String OooOOo0;
   private long OooOOoo;
   private long OooOo;
   private String OooOo0;
   /**
    * Holds a private copy made by Oooo00O, or null, and OooO0OO returns that stored list itself.
    */
   private List OooOo00;
   private long OooOo0O;
   private long OooOo0o;
   private long OooOoO;
   private long OooOoO0;
   private long OooOoOO;
   // Set whenever a setter changes a stored value.
   private boolean OooOoo;
   private String OooOoo0;
   private long OooOooO;
   private long OooOooo;
   /**
    * Service reached before every read and write. It is never null, because the constructor checks
    * it.
    */
   private final ooo0Oo0 OooO00o;
   /**
    * App id, non-empty and fixed. OooooO0 returns it, and OooO0o0 uses it in its overflow log.
    */
   private final String OooO0O0;

   /**
    * Preconditions throws before any field is assigned if service is null or appId is null or
    * empty.
    */
   oO00o0(ooo0Oo0 service, String appId) {
      com.google.android.gms.common.internal.Preconditions.checkNotNull(service);
      com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
      this.OooO00o = service;
      this.OooO0O0 = appId;
      service.OooOo0o().OooO0o();
   }

   public final void OooO(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      // OR-assigning keeps the flag true once set, so writing the same value again never clears an
      // earlier change.
      this.OooOoo |= !oO000O0O.OooO00o(this.OooOO0o, value);
      this.OooOO0o = value;
   }

   public final String OooO00o() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooO0o0;
   }

   public final String OooO0O0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOo0;
   }

   public final List OooO0OO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOo00;
   }

   /**
    * The only shown method that resets the change flag. Call it after the current values have been
    * taken from Oooo0OO.
    */
   public final void OooO0Oo() {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo = false;
   }

   public final void OooO0o(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      // Empty input is turned into null before the comparison. With null stored, setting ""
      // compares null with null, so the call adds no change.
      if (true == TextUtils.isEmpty(value)) {
         value = null;
      }

      this.OooOoo |= !oO000O0O.OooO00o(this.OooOOo0, value);
      this.OooOOo0 = value;
   }

   /**
    * Adds one to OooO0oO and always sets the change flag, even when the counter wraps. For
    * example, 2147483647 gives 2147483648, which is over the limit, so a warning is logged with
    * the app id and the counter becomes 0.
    */
   public final void OooO0o0() {
      this.OooO00o.OooOo0o().OooO0o();
      long next = this.OooO0oO + 1L;
      // The bundle index wraps to 0 once it leaves the int range.
      if (next > 2147483647L) {
         this.OooO00o.OooO00o().OooOo0().OooO0O0("Bundle index overflow. appId", o0O0O0O.OooOoO0(this.OooO0O0));
         next = 0L;
      }

      this.OooOoo = true;
      this.OooO0oO = next;
   }

   public final void OooO0oO(boolean value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOOOo != value;
      this.OooOOOo = value;
   }

   public final void OooO0oo(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= !oO000O0O.OooO00o(this.OooO0OO, value);
      this.OooO0OO = value;
   }

   public final void OooOO0(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= !oO000O0O.OooO00o(this.OooOO0, value);
      this.OooOO0 = value;
   }

   public final void OooOO0O(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOO0O != value;
      this.OooOO0O = value;
   }

   public final void OooOO0o(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOooO != value;
      this.OooOooO = value;
   }

   public final void OooOOO(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOoO != value;
      this.OooOoO = value;
   }

   public final void OooOOO0(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOoO0 != value;
      this.OooOoO0 = value;
   }

   public final void OooOOOO(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOo != value;
      this.OooOo = value;
   }

   public final void OooOOOo(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOo0o != value;
      this.OooOo0o = value;
   }

   public final void OooOOo(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOo0O != value;
      this.OooOo0O = value;
   }

   public final void OooOOo0(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOoOO != value;
      this.OooOoOO = value;
   }

   public final void OooOOoo(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOOO != value;
      this.OooOOO = value;
   }

   public final void OooOo(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOOO0 != value;
      this.OooOOO0 = value;
   }

   public final void OooOo0(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOooo != value;
      this.OooOooo = value;
   }

   public final void OooOo00(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOOoo != value;
      this.OooOOoo = value;
   }

   public final void OooOo0O(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= !oO000O0O.OooO00o(this.OooO0o, value);
      this.OooO0o = value;
   }

   public final void OooOo0o(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      // As in OooO0o, an empty string is stored as null.
      if (true == TextUtils.isEmpty(value)) {
         value = null;
      }

      this.OooOoo |= !oO000O0O.OooO00o(this.OooO0Oo, value);
      this.OooO0Oo = value;
   }

   public final void OooOoO(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooO != value;
      this.OooO = value;
   }

   public final void OooOoO0(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= !oO000O0O.OooO00o(this.OooOoo0, value);
      this.OooOoo0 = value;
   }

   /**
    * Returns the constant 0 and reads no field; only the service call runs.
    */
   public final long OooOoOO() {
      this.OooO00o.OooOo0o().OooO0o();
      return 0L;
   }

   public final void OooOoo(long value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooO0oo != value;
      this.OooO0oo = value;
   }

   public final void OooOoo0(long value) {
      // A negative value makes checkArgument throw IllegalArgumentException before the flag or the
      // counter is touched.
      com.google.android.gms.common.internal.Preconditions.checkArgument(value >= 0L);
      this.OooO00o.OooOo0o().OooO0o();
      boolean changed = this.OooOoo;
      // The non-short-circuit | gives the same result as |=: the flag becomes true if the counter
      // changes and otherwise keeps its old value.
      this.OooOoo = this.OooO0oO != value | changed;
      this.OooO0oO = value;
   }

   public final void OooOooO(boolean value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= this.OooOOOO != value;
      this.OooOOOO = value;
   }

   public final void OooOooo(Boolean value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= !oO000O0O.OooO00o(this.OooOOo, value);
      this.OooOOo = value;
   }

   public final long Oooo() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOo;
   }

   public final boolean Oooo0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOOOo;
   }

   public final void Oooo000(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= !oO000O0O.OooO00o(this.OooO0o0, value);
      this.OooO0o0 = value;
   }

   /**
    * Unlike the other setters, this one leaves the flag alone when the lists compare equal, and it
    * stores nothing in that case.
    */
   public final void Oooo00O(List values) {
      this.OooO00o.OooOo0o().OooO0o();
      if (!oO000O0O.OooO00o(this.OooOo00, values)) {
         this.OooOoo = true;
         // Copying into a new ArrayList means later changes to the caller's list do not reach this
         // record. A null list is stored as null.
         this.OooOo00 = values != null ? new ArrayList<>(values) : null;
      }
   }

   public final void Oooo00o(String value) {
      this.OooO00o.OooOo0o().OooO0o();
      this.OooOoo |= !oO000O0O.OooO00o(this.OooOo0, value);
      this.OooOo0 = value;
   }

   public final boolean Oooo0O0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOOOO;
   }

   /**
    * Reports whether any setter changed a value since the last OooO0Oo, or whether OooO0o0 ran.
    */
   public final boolean Oooo0OO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOoo;
   }

   public final long Oooo0o() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOooO;
   }

   public final long Oooo0o0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOO0O;
   }

   public final long Oooo0oO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOoO0;
   }

   public final long Oooo0oo() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOoO;
   }

   public final long OoooO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOOO;
   }

   public final long OoooO0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOoOO;
   }

   public final long OoooO00() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOo0o;
   }

   public final long OoooO0O() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOo0O;
   }

   public final long OoooOO0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOOoo;
   }

   public final long OoooOOO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOOO0;
   }

   public final long OoooOOo() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooO;
   }

   public final long OoooOo0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooO0oO;
   }

   public final long OoooOoO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooO0oo;
   }

   public final Boolean OoooOoo() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOOo;
   }

   public final String Ooooo00() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOOo0;
   }

   // Returns the stored value and clears it.
   public final String Ooooo0o() {
      // Clearing goes through the setter OooOoO0, so taking a non-null value also sets the change
      // flag. Taking null leaves the flag as it was.
      this.OooO00o.OooOo0o().OooO0o();
      String current = this.OooOoo0;
      this.OooOoO0(null);
      return current;
   }

   public final String OooooO0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooO0O0;
   }

   public final String OooooOO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooO0OO;
   }

   public final String OooooOo() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOO0o;
   }

   public final String Oooooo() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooO0o;
   }

   public final String Oooooo0() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOO0;
   }

   public final String OoooooO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooO0Oo;
   }

   public final String Ooooooo() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOoo0;
   }

   public final long o000oOoO() {
      this.OooO00o.OooOo0o().OooO0o();
      return this.OooOooo;
   }
}
