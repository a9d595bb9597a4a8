// Stand-in for the ads SDK's version-info parcel (play-services-ads), not served here: the version
// numbers and client-jar switches it is built with, and the version name OooOOOO made from them.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzcag implements Parcelable {
    public static final Creator<zzcag> CREATOR = new Creator<zzcag>() {
        @Override
        public zzcag createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String name = null;
            int buddyVersion = 0;
            int clientVersion = 0;
            boolean clientJar = false;
            boolean lite = false;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        name = SafeParcelReader.createString(in, header);
                        break;
                    case 3:
                        buddyVersion = SafeParcelReader.readInt(in, header);
                        break;
                    case 4:
                        clientVersion = SafeParcelReader.readInt(in, header);
                        break;
                    case 5:
                        clientJar = SafeParcelReader.readBoolean(in, header);
                        break;
                    case 6:
                        lite = SafeParcelReader.readBoolean(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new zzcag(name, buddyVersion, clientVersion, clientJar, lite);
        }

        @Override
        public zzcag[] newArray(int size) {
            return new zzcag[size];
        }
    };

    public final String OooOOOO;
    private final int buddyVersion;
    public final int OooOOo0;
    public final boolean OooOOo;
    private final boolean lite;

    public zzcag(int buddyVersion, int clientVersion, boolean clientJar, boolean fromRemote, boolean lite) {
        this(buddyVersion + "." + clientVersion + "." + (clientJar ? "0" : fromRemote ? "2" : "1"),
                buddyVersion, clientVersion, clientJar, lite);
    }

    private zzcag(String name, int buddyVersion, int clientVersion, boolean clientJar, boolean lite) {
        this.OooOOOO = name;
        this.buddyVersion = buddyVersion;
        this.OooOOo0 = clientVersion;
        this.OooOOo = clientJar;
        this.lite = lite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, OooOOOO, false);
        SafeParcelWriter.writeInt(out, 3, buddyVersion);
        SafeParcelWriter.writeInt(out, 4, OooOOo0);
        SafeParcelWriter.writeBoolean(out, 5, OooOOo);
        SafeParcelWriter.writeBoolean(out, 6, lite);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
