/*
 * Checks that flags made by FlagConfig first return their defaults. After a change notification on
 * the Gservices URI, they must return the values served by a Gservices content provider. The
 * nested provider answers each query from its static VALUES map, using the first selection
 * argument as the key. The test fills the map, registers the provider under its authority and then
 * notifies the resolver so the flags drop their cached reads. The order matters: the notification
 * must follow the provider and its values, or the re-read would find nothing new.
 */
package com.google.android.gms.internal.measurement;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlagConfigTest {

    /** The device's Gservices provider: one row (key, value) for a key it holds. */
    public static class Gservices extends ContentProvider {
        /**
         * Static so the test can fill it before the provider instance is created.
         */
        static final Map<String, String> VALUES = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // For an unknown key the cursor keeps both columns but has no rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
            // Only args[0] is read, since the key arrives as the first selection argument; a null
            // args array would throw here.
            if (VALUES.containsKey(args[0])) {
                cursor.addRow(new Object[]{args[0], VALUES.get(args[0])});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void flagsReadTheirDefaultThenTheGservicesValue() {
        // OooO0o0 receives the application context before any flag is created or read.
        oOo0o0oO.OooO0o0(RuntimeEnvironment.getApplication());
        FlagConfig config = new FlagConfig(Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement"));
        oOo0o0oO enabled = config.booleanFlag("measurement.test.boolean_flag", false);
        oOo0o0oO limit = config.longFlag("measurement.test.long_flag", 7L);
        oOo0o0oO name = config.stringFlag("measurement.test.string_flag", "none");
        // No provider is registered yet, so each flag yields its default: false, 7 and "none".
        assertEquals(false, enabled.OooO0O0());
        assertEquals(7L, limit.OooO0O0());
        assertEquals("none", name.OooO0O0());

        // The boolean flag is served as the string Yes and is later read as true, so the reader
        // accepts that spelling.
        Gservices.VALUES.put("measurement.test.boolean_flag", "Yes");
        Gservices.VALUES.put("measurement.test.long_flag", "42");
        Gservices.VALUES.put("measurement.test.string_flag", "on");
        Robolectric.setupContentProvider(Gservices.class, "com.google.android.gsf.gservices");
        // the device tells of the change as Gservices does: the cached reads are dropped
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(GservicesFlagReader.GSERVICES_URI, null);
        assertEquals(true, enabled.OooO0O0());
        assertEquals(42L, limit.OooO0O0());
        assertEquals("on", name.OooO0O0());
    }
}
