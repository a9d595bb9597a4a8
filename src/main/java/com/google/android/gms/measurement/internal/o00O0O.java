/*
 * Caches the device's time zone offset and locale tag when initialized, and answers whether a
 * com.google account with the service_HOSTED or service_uca feature exists, keeping that answer
 * for a day. tryInitialize fills the values that OooOOO and OooOOOO return. OooOOo0 stores its
 * answer in OooO0o with the time in OooO0oO, and OooOOOo clears both so the next call queries
 * again.
 */
package com.google.android.gms.measurement.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class o00O0O extends InitializableComponent {
    private Boolean OooO0o;
    private long OooO0oO;
    private AccountManager OooO0o0;
    private String OooO0Oo;
    private long OooO0OO;

    o00O0O(ooo0Oo0 dependencies) {
        super(dependencies);
    }

    @Override
    protected final boolean tryInitialize() {
        Calendar calendar = Calendar.getInstance();
        // Sums the zone and daylight offsets in milliseconds and converts them to whole minutes,
        // truncating; 3600000 + 3600000 ms gives 120, and 19800000 ms gives 330.
        this.OooO0OO =
            TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale locale2 = Locale.ENGLISH;
        // Both parts are lowercased with the English locale, so the tag does not depend on the
        // device language; fr_CA gives "fr-ca", and a locale with no country gives "fr-".
        this.OooO0Oo = (new StringBuilder().append((String) (language.toLowerCase(locale2))).append("-").append(locale.getCountry().toLowerCase(locale2)).toString());
        return false;
    }

    public final long OooOOO() {
        checkInitialized();
        return this.OooO0OO;
    }

    final long OooOOO0() {
        OooO0o();
        return this.OooO0oO;
    }

    public final String OooOOOO() {
        checkInitialized();
        return this.OooO0Oo;
    }

    final void OooOOOo() {
        OooO0o();
        this.OooO0o = null;
        this.OooO0oO = 0;
    }

    final boolean OooOOo0() {
        OooO0o();
        long currentTimeMillis = this.OooO00o.OooO0OO().OooO00o();
        // The cached result is kept for at most one day
        if (currentTimeMillis - this.OooO0oO > 86400000) {
            this.OooO0o = null;
        }
        Boolean bool = this.OooO0o;
        if (bool != null) {
            return bool.booleanValue();
        }
        Account[] result;
        // Any result other than 0 (PERMISSION_GRANTED) means no access; false is cached with the
        // current time, so the check is not retried until a day passes or OooOOOo runs.
        if (ContextCompat.checkSelfPermission(this.OooO00o.OooO0O0(), "android.permission.GET_ACCOUNTS") != 0) {
            this.OooO00o.OooO00o().OooOo().OooO00o("Permission error checking for dasher/unicorn accounts");
            this.OooO0oO = currentTimeMillis;
            this.OooO0o = Boolean.valueOf(false);
            return false;
        }
        // The AccountManager is fetched once and reused on later calls.
        if (this.OooO0o0 == null) {
            this.OooO0o0 = AccountManager.get(this.OooO00o.OooO0O0());
        }

        try {
            // getResult blocks until the lookup finishes; a null or empty array counts as no
            // match, and any match settles the answer as true without the second query.
            result = (Account[]) this.OooO0o0.getAccountsByTypeAndFeatures(
                "com.google",
                new String[] {
                    "service_HOSTED"
                },
                null,
                null
            )
                       .getResult();
            if ((result != null) && (result.length > 0)) {
                this.OooO0o = Boolean.valueOf(true);
                this.OooO0oO = currentTimeMillis;
                return true;
            }

            // Queried only when no account had the first feature.
            result = (Account[]) this.OooO0o0.getAccountsByTypeAndFeatures(
                "com.google",
                new String[] {
                    "service_uca"
                },
                null,
                null
            )
                       .getResult();
            if ((result != null) && (result.length > 0)) {
                this.OooO0o = Boolean.valueOf(true);
                this.OooO0oO = currentTimeMillis;
                return true;
            }

        } catch (
            AuthenticatorException | IOException | OperationCanceledException exception
            ) {
            // A failed lookup is logged, then falls through to cache false exactly like an empty
            // result.
            this.OooO00o.OooO00o().OooOOo().OooO0O0("Exception checking account types", exception);
        }

        this.OooO0oO = currentTimeMillis;
        this.OooO0o = Boolean.valueOf(false);
        return false;
    }

}
