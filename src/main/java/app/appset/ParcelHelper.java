/*
 * Static helpers for presence-flagged Parcelables and int-encoded booleans, used by the app set
 * proxy and the callback stub.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
  private static final ClassLoader classLoader = ParcelHelper.class.getClassLoader();

  public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    int firstIntValue = parcel.readInt();
    // A leading 0 means null and nothing more is read; any other int, such as the 1 written by
    // writeParcelable, lets the creator read the object.
    if (firstIntValue == 0) {
      return null;
    } else {
      return creator.createFromParcel(parcel);
    }
  }

  public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
    parcel.writeInt(1);
    parcelable.writeToParcel(parcel, 0);
  }

  public static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
    // The cast requires the interface to be a Binder itself, such as an AppSetIdCallbackStub
    // subclass; writeObject goes through asBinder instead and accepts null.
    parcel.writeStrongBinder((IBinder) iInterface);
  }

  public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    return readParcelable(parcel, creator);
  }

  public static void writeObject(Parcel parcel, IInterface iInterface) {
    parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
  }

  public static boolean readBoolean(Parcel parcel) {
    return parcel.readInt() != 0;
  }

  public static void writeBoolean(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  public static void enforceNoDataAvail(Parcel parcel) {
    int remaining = parcel.dataAvail();
    // Even one unread byte after decoding throws, and the message reports the count.
    if (remaining > 0) {
      throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
    }
  }

  private ParcelHelper() {
  }
}
