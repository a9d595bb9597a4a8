// Stand-in for the measurement SDK's flag-override file reader (play-services-measurement), not served
// here. Overrides are read from files/phenotype_hermetic/overrides.txt, lines "uri flag value".
package com.google.android.gms.internal.measurement;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

final class oOo0000O {
    /**
     * This stub reads the file on any build, whereas the SDK's reader returns an absent value
     * unless the device runs a debug build (eng or userdebug).
     */
    static oO0OO0O OooO00o(Context context) {
        File file = new File(new File(context.getFilesDir(), "phenotype_hermetic"), "overrides.txt");
        if (!file.isFile()) {
            return optional(null);
        }
        SimpleArrayMap<String, SimpleArrayMap<String, String>> byUri = new SimpleArrayMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(" ", 3);
                if (parts.length == 3) {
                    SimpleArrayMap<String, String> flags = byUri.get(parts[0]);
                    if (flags == null) {
                        byUri.put(parts[0], flags = new SimpleArrayMap<>());
                    }
                    flags.put(parts[1], parts[2]);
                }
            }
        } catch (IOException e) {
            return optional(null);
        }
        return optional(new ExperimentLookup(byUri));
    }

    private static oO0OO0O optional(final Object value) {
        return new oO0OO0O() {
            @Override
            public Object OooO00o() {
                return value;
            }

            @Override
            public boolean OooO0O0() {
                return value != null;
            }
        };
    }
}
