/*
 * Parses one JSON object from a JsonReader into the string under "params" (OooO00o) and a Bundle
 * built from the string map under "signal_dictionary" (OooO0OO). Every other name has its value
 * skipped. The reader must be positioned at the start of an object, and the constructor consumes
 * input through that object's matching end.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class o000oOoO {
    public String OooO0O0;
    public Bundle OooO0OO = new Bundle();
    public final String OooO00o;

    public o000oOoO(JsonReader reader) throws IOException {
        // These locals hold defaults, so a missing "params" keeps this initial value and a missing
        // dictionary leaves the Bundle empty.
        String localParams = "";
        Map<String, String> signalDict = new HashMap<>();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // This guard keeps the hashCode call below from throwing on a null name.
            if (name == null) {
                name = "";
            }

            // Each case confirms the name with equals, so a different name sharing the hash is
            // skipped rather than misread.
            switch (name.hashCode()) {
                case -995427962:
                    if (name.equals("params")) {
                        // nextString accepts string or number values; any other JSON type throws
                        // IllegalStateException and aborts construction.
                        localParams = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                    break;

                case -271442291:
                    if (name.equals("signal_dictionary")) {
                        // A repeated "signal_dictionary" replaces the earlier map. Within one
                        // dictionary, a repeated key keeps its last value.
                        signalDict = new HashMap<>();
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String key = reader.nextName();
                            // Each dictionary value must be a string or number. A nested object,
                            // an array or a JSON null throws IllegalStateException.
                            String value = reader.nextString();
                            signalDict.put(key, value);
                        }
                        reader.endObject();
                    } else {
                        reader.skipValue();
                    }
                    break;

                default:
                    reader.skipValue();
            }
        }

        this.OooO00o = localParams;
        reader.endObject();

        // Only entries with a non-null key and value are copied into the bundle
        for (Map.Entry<String, String> entry : signalDict.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                this.OooO0OO.putString(entry.getKey(), entry.getValue());
            }
        }
    }
}
