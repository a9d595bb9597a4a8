// Stand-in for the Play services ConnectionResult (play-services-basement), not served here.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Objects;

public final class ConnectionResult implements Parcelable {
    /**
     * Codes such as INVALID_ACCOUNT (5), LICENSE_CHECK_FAILED (11), SERVICE_MISSING_PERMISSION
     * (19) and RESTRICTED_PROFILE (20), which the public ConnectionResult defines, have no
     * constant in this stub.
     */
    public static final int UNKNOWN = -1;
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int NETWORK_ERROR = 7;
    public static final int INTERNAL_ERROR = 8;
    public static final int SERVICE_INVALID = 9;
    public static final int DEVELOPER_ERROR = 10;
    public static final int CANCELED = 13;
    public static final int TIMEOUT = 14;
    public static final int INTERRUPTED = 15;
    public static final int API_UNAVAILABLE = 16;
    public static final int SIGN_IN_FAILED = 17;
    public static final int SERVICE_UPDATING = 18;
    public static final int API_DISABLED = 23;
    public static final int API_DISABLED_FOR_CONNECTION = 24;
    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(SUCCESS);

    public static final Creator<ConnectionResult> CREATOR = new Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int errorCode = 0;
            PendingIntent resolution = null;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        errorCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        resolution = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        break;
                    case 4:
                        message = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ConnectionResult(errorCode, resolution, message);
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };

    private final int errorCode;
    private final PendingIntent resolution;
    private final String errorMessage;

    public ConnectionResult(int errorCode) {
        this(errorCode, null, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this(errorCode, resolution, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution, String errorMessage) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The public class also offers startResolutionForResult to launch this resolution from an
     * activity; this stub has no such method.
     */
    public boolean hasResolution() {
        return errorCode != SUCCESS && resolution != null;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    static String zza(int errorCode) {
        switch (errorCode) {
            case UNKNOWN: return "UNKNOWN";
            case SUCCESS: return "SUCCESS";
            case SERVICE_MISSING: return "SERVICE_MISSING";
            case SERVICE_VERSION_UPDATE_REQUIRED: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case SERVICE_DISABLED: return "SERVICE_DISABLED";
            case SIGN_IN_REQUIRED: return "SIGN_IN_REQUIRED";
            case RESOLUTION_REQUIRED: return "RESOLUTION_REQUIRED";
            case NETWORK_ERROR: return "NETWORK_ERROR";
            case INTERNAL_ERROR: return "INTERNAL_ERROR";
            case SERVICE_INVALID: return "SERVICE_INVALID";
            case DEVELOPER_ERROR: return "DEVELOPER_ERROR";
            case CANCELED: return "CANCELED";
            case TIMEOUT: return "TIMEOUT";
            case INTERRUPTED: return "INTERRUPTED";
            case API_UNAVAILABLE: return "API_UNAVAILABLE";
            case SIGN_IN_FAILED: return "SIGN_IN_FAILED";
            case SERVICE_UPDATING: return "SERVICE_UPDATING";
            case API_DISABLED: return "API_DISABLED";
            case API_DISABLED_FOR_CONNECTION: return "API_DISABLED_FOR_CONNECTION";
            // Because those codes are absent here, a code such as 5 reads as UNKNOWN_ERROR_CODE(5)
            // in this stub, where the public class names it INVALID_ACCOUNT.
            default: return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConnectionResult)) {
            return false;
        }
        ConnectionResult other = (ConnectionResult) o;
        return errorCode == other.errorCode && Objects.equals(resolution, other.resolution) && Objects.equals(errorMessage, other.errorMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(errorCode, resolution, errorMessage);
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + zza(errorCode) + ", resolution=" + resolution + ", message=" + errorMessage + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 1);
        SafeParcelWriter.writeInt(parcel, 2, errorCode);
        SafeParcelWriter.writeParcelable(parcel, 3, resolution, flags, false);
        SafeParcelWriter.writeString(parcel, 4, errorMessage, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
