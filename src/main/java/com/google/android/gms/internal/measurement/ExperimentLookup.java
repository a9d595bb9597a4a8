/*
 * Looks up a flag's string value in a two-level map, where the outer map is keyed by a URI's
 * string form and the inner map by flag id.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import androidx.collection.SimpleArrayMap;

public final class ExperimentLookup {
    private final SimpleArrayMap mapByUri;

    public final String getString(Uri uri, String flagName, String defaultValue, String flagId) {
        SimpleArrayMap extMap;
        // A null URI, or a URI with no inner map, gives null, as does an id missing from the inner
        // map; a null flagId is looked up as "null".
        if (uri == null || (extMap = (SimpleArrayMap) this.mapByUri.get(uri.toString())) == null) {
            return null;
        }
        return (String) extMap.get("".concat(String.valueOf(flagId)));
    }

    ExperimentLookup(SimpleArrayMap map) {
        this.mapByUri = map;
    }
}
