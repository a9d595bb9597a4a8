// Stand-in for the Play services Feature (play-services-basement), not served here: a named API
// feature with a version.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Objects;

public class Feature implements Parcelable {
    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String name = null;
            long version = -1;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        name = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        version = SafeParcelReader.readLong(parcel, header);
                        break;
                    default:
                        // Field 2, which Play services reads as an int version that getVersion
                        // returns when field 3 is -1, falls to this skip in this stub, so such a
                        // parcel gives version -1 here.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Feature(name, version);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    private final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Feature)) {
            return false;
        }
        Feature other = (Feature) o;
        return Objects.equals(name, other.name) && version == other.version;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, version);
    }

    @Override
    public final String toString() {
        return "Feature{name=" + name + ", version=" + version + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, name, false);
        SafeParcelWriter.writeLong(parcel, 3, version);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
