package app.identifier;

import android.os.Parcel;

public final class ParcelBooleans {
	private static final ClassLoader classLoader = ParcelBooleans.class.getClassLoader();

	// Always writes true; the value argument is not used.
	public static void writeBoolean(Parcel parcel, boolean value) {
		parcel.writeInt(1);
	}

	/**
	 * Any nonzero int reads as true; only zero reads as false.
	 */
	public static boolean readBoolean(Parcel parcel) {
		return parcel.readInt() != 0;
	}

	private ParcelBooleans() {
	}
}
