// Stand-in for the ads SDK's launcher-intent info parcel (play-services-ads), not served here: the
// address an ad overlay opens and whether the launch may leave the app's task, as the tree's overlay
// o000000 hands them to the launcher OooO00o_2.
package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The creator reads the safe-parcel object field by field: id 2 gives the url, id 3 the new-task
 * flag, and any other id is skipped. A field that is absent stays null or false.
 */
public final class zzc implements Parcelable {
    public static final Creator<zzc> CREATOR = new Creator<zzc>() {
        @Override
        public zzc createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String url = null;
            boolean newTask = false;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        url = SafeParcelReader.createString(in, header);
                        break;
                    case 3:
                        newTask = SafeParcelReader.readBoolean(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new zzc(url, newTask);
        }

        @Override
        public zzc[] newArray(int size) {
            return new zzc[size];
        }
    };

    final String url;
    public final boolean OooOo0o;

    public zzc(String url, boolean newTask) {
        this.url = url;
        this.OooOo0o = newTask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, url, false);
        SafeParcelWriter.writeBoolean(out, 3, OooOo0o);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
