/*
 * Rebuilds a zaa object from a Parcel. The object header gives the end position, and tagged fields
 * are read until the read position reaches it. Field 1 is a version code and field 2 a nested
 * StringToIntConverter, read through that class's own CREATOR. Other field ids are skipped.
 */
package parcel.converters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import parcel.ParcelReader;

public final class ConverterWrapperCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      int versionCode = 0;
      // Stays null when field 2 is absent, and zaa then receives null.
      StringToIntConverter stringToIntConverter = null;
      while (parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId == 1) {
            versionCode = ParcelReader.readInt(parcel, header);
         } else if (fieldId != 2) {
            ParcelReader.skipUnknownField(parcel, header);
         } else {
            // A repeated field 2 replaces any converter read earlier; only the last one is kept.
            stringToIntConverter = (StringToIntConverter)ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
         }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new zaa(versionCode, stringToIntConverter);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array typed as zaa, matching the objects this creator builds.
      return new zaa[size];
   }
}
