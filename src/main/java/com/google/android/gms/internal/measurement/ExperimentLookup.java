package com.google.android.gms.internal.measurement;

import android.net.Uri;

import support.collection.KeyValueMap;

public final class ExperimentLookup {
    private final KeyValueMap mapByUri;

    public final String getString(Uri uri, String flagName, String defaultValue, String flagId) {
        KeyValueMap extMap;
        // A null or unknown URI yields null, as does a missing entry; a null flagId is looked up
        // as "null".
        if (uri == null || (extMap = (KeyValueMap) this.mapByUri.get(uri.toString())) == null) {
            return null;
        }
        return (String) extMap.get("".concat(String.valueOf(flagId)));
    }

    ExperimentLookup(KeyValueMap map) {
        this.mapByUri = map;
    }
}
