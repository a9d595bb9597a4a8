/*
 * Interface of thirteen methods: lookups keyed by two strings that return a List or a Map, three
 * calls taking two strings and a Bundle, one taking only a Bundle, four String getters, a long
 * getter, an int lookup by name, and two void calls by name.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface oO0OO0O {
   List OooO00o(String first, String second);

   long OooO0O0();

   Map OooO0OO(String first, String second, boolean flag);

   void OooO0Oo(Bundle bundle);

   String OooO0o();

   void OooO0o0(String first, String second, Bundle bundle);

   String OooO0oO();

   void OooO0oo(String first, String second, Bundle bundle);

   String OooOO0();

   String OooOO0O();

   int OooOOOo(String name);

   void Oooo0oO(String name);

   void o00000OO(String name);
}
