/*
 * Stores a boolean in a Parcel as one byte, 1 for true and 0 for false; reads treat any byte other
 * than 1 as false, and reads must follow the write order.
 */
package de.syvino.app.android;

import android.os.Parcel;

public final class ParcelUtils {
   public static final boolean readBoolean(Parcel parcel) {
      boolean value;
      if(parcel.readByte() == (byte)1) {
         value = true;
      } else {
         value = false;
      }

      return value;
   }

   public static final void writeBoolean(Parcel parcel, boolean value) {
      byte b;
      if(value) {
         b = (byte)1;
      } else {
         b = (byte)0;
      }

      parcel.writeByte(b);
   }
}
