/*
 * Int encoding for booleans used by AdvertisingIdServiceProxy; reading treats any nonzero int as
 * true, so 2 reads as true.
 */
package app.identifier;

import android.os.Parcel;

public final class ParcelBooleans {
	private static final ClassLoader classLoader = ParcelBooleans.class.getClassLoader();

	// Writes 1 for true and 0 for false.
	public static void writeBoolean(Parcel parcel, boolean value) {
		parcel.writeInt(value ? 1 : 0);
	}

	public static boolean readBoolean(Parcel parcel) {
		return parcel.readInt() != 0;
	}

	private ParcelBooleans() {
	}
}
