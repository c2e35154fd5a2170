/*
 * Rebuilds a StringToIntConverter from a Parcel. After the object header gives the end position,
 * field 1 supplies a version code and field 2 a typed list of zac entries decoded by zac.CREATOR.
 * Other field ids are skipped.
 */
package parcel.converters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class StringToIntConverterCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      int versionCode = 0;
      // Left null if field 2 never appears, so StringToIntConverter receives null and not an empty
      // list.
      ArrayList arrayList = null;
      while (parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId == 1) {
            versionCode = ParcelReader.readInt(parcel, header);
         } else if (fieldId != 2) {
            ParcelReader.skipUnknownField(parcel, header);
         } else {
            // A repeated field 2 replaces the earlier list; only the last one is kept.
            arrayList = ParcelReader.createTypedList(parcel, header, zac.CREATOR);
         }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new StringToIntConverter(versionCode, arrayList);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array typed as StringToIntConverter, matching the objects this creator builds.
      return new StringToIntConverter[size];
   }
}
