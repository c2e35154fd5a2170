/*
 * Rebuilds a zac object from a Parcel. The object header gives the end position, and tagged fields
 * are read until the read position reaches it. Field 1 is a version code, field 2 a string and
 * field 3 an int. Any other field id is skipped by its header, so extra fields don't stop the
 * read.
 */
package parcel.converters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zac;

import parcel.ParcelReader;

public final class ConvertedFieldCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      // Defaults of 0 and null stay in place for any field that never appears.
      int versionCode = 0;
      String stringValue = null;
      int intValue = 0;
      while (parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId == 1) {
            versionCode = ParcelReader.readInt(parcel, header);
         } else if (fieldId == 2) {
            stringValue = ParcelReader.createString(parcel, header);
         } else if (fieldId != 3) {
            ParcelReader.skipUnknownField(parcel, header);
         } else {
            intValue = ParcelReader.readInt(parcel, header);
         }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new zac(versionCode, stringValue, intValue);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array typed as zac, as Parcelable.Creator expects for arrays of this type.
      return new zac[size];
   }
}
