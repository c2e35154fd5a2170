/*
 * Static helpers that convert between Google LatLng, VLatlng and Location, measure the distance
 * between two LatLng points, and move a VLatlng between coordinate types 0, 1 and 2 through
 * CoordinateConverter.
 */
package map.geo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.dalterex.app.core.libs.maps.modle.VLatlng;

import coordinate.CoordinateConverter;

public abstract class GeoUtils
{
	/**
	 * Returns metres from Location.distanceBetween, or 0 when either point is null.
	 */
	public static double distance(LatLng latLng1, LatLng latLng2)
	{
		if (latLng1 != null && latLng2 != null)
		{
			float[] result = new float[1];
			Location.distanceBetween(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude, result);
			return result[0];
		}
		return 0.0D;
	}
	
	public static LatLng toGoogleLatLng(VLatlng vLatlng)
	{
		// The converted LatLng is cached on the VLatlng, so the conversion to type 0 runs only on
		// the first call.
		if (vLatlng.getMapLatLng() == null)
		{
			VLatlng wgs84 = convert(vLatlng, 0);
			vLatlng.setMapLatLng(new LatLng(wgs84.latitude, wgs84.longitude));
		}
		return (LatLng) vLatlng.getMapLatLng();
	}
	
	public static VLatlng toVLatlng(LatLng latLng)
	{
		return new VLatlng(latLng.latitude, latLng.longitude, 0);
	}
	
	public static Location toLocation(VLatlng vLatlng)
	{
		// The provider name is empty, and only latitude and longitude are set.
		Location loc = new Location("");
		loc.setLatitude(vLatlng.latitude);
		loc.setLongitude(vLatlng.longitude);
		return loc;
	}
	
	// Returns the input unchanged when no conversion applies
	public static VLatlng convert(VLatlng latlng, int toType)
	{
		VLatlng converted = null;
		// Same-type or unlisted pairs leave converted null. Example: coordType 1 with toType 2
		// calls gcj02ToBd09, and the result is tagged 2.
		switch (latlng.coordType)
		{
			case 0:
				switch (toType)
				{
					case 1:
						converted = CoordinateConverter.wgs84ToGcj02(latlng);
						break;
					case 2:
						converted = CoordinateConverter.wgs84ToBd09(latlng);
						break;
				}
				break;
			case 1:
				switch (toType)
				{
					case 0:
						converted = CoordinateConverter.gcj02ToWgs84(latlng);
						break;
					case 2:
						converted = CoordinateConverter.gcj02ToBd09(latlng);
						break;
				}
				break;
			case 2:
				switch (toType)
				{
					case 0:
						converted = CoordinateConverter.bd09ToWgs84(latlng);
						break;
					case 1:
						converted = CoordinateConverter.bd09ToGcj02(latlng);
						break;
				}
				break;
		}
		if (converted != null)
		{
			converted.coordType = toType;
			return converted;
		}
		else
		{
			return latlng;
		}
	}
}
