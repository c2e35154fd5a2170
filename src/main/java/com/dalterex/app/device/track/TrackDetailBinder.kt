/*
 * Fills the track statistics screen from one DevTrack, setting the title date, the start–end time,
 * the distance, the average altitude, the maximum and average speeds, and the duration. It then
 * draws the route on the activity's map. Because it is a function object, the activity passes it
 * straight to a LiveData observe call, so it runs on every track emission. It reads the speed unit
 * from the SDK config on each call and uses the activity's own date and time formats.
 */
package com.dalterex.app.device.track

import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.core.modules.netdev.model.DevTrack
import com.dalterex.app.databinding.ActivityTrackStatisticsDataBinding
import java.util.Locale
import utils.DateFormatUtils
import utils.SpeedUnitUtils

class TrackDetailBinder(
    private val binding: ActivityTrackStatisticsDataBinding, private val activity: TrackStatisticsDataActivity
) : (DevTrack) -> Unit {
    override fun invoke(track: DevTrack) {
        val unit = DalterexSDK.configMgr.config.speedUnit
        binding.title.text = activity.dateFormat.format(track.startTime)
        binding.startEndTime.text =
            "${activity.timeFormat.format(track.startTime)} - ${activity.timeFormat.format(track.endTime)}"
        // The distance is divided by 1000 before unit conversion, so 12345 becomes 12.345 and
        // prints with two decimals. The English locale keeps the decimal point a dot.
        binding.distance.text =
            "%.2f".format(Locale.ENGLISH, SpeedUnitUtils.convertLength(track.distance / 1000f, unit))
        binding.unitDist.text = SpeedUnitUtils.getDistanceUnit(unit)
        binding.avgAltitude.text =
            "%.1f".format(Locale.ENGLISH, SpeedUnitUtils.convertAltitude(track.altitude, unit)) + SpeedUnitUtils.getAltitudeUnit(
                unit
            )
        // Multiplying by 3600 and dividing by 1000 turns per-second meters into per-hour
        // kilometers, so 10 becomes 36.0. The unit's speed name is appended as the suffix.
        binding.maxSpeed.text =
            "%.1f".format(Locale.ENGLISH, SpeedUnitUtils.convertLength(track.speedMax * 3600 / 1000f, unit)) + SpeedUnitUtils.getSpeedUnit(unit)
        binding.avgSpeed.text =
            "%.1f".format(Locale.ENGLISH, SpeedUnitUtils.convertLength(track.speedAvg * 3600 / 1000f, unit)) + SpeedUnitUtils.getSpeedUnit(unit)
        // If the end time comes before the start time, the duration shows "--" instead of passing
        // a negative span to formatDuration.
        binding.time.text = if (track.endTime - track.startTime >= 0) {
            DateFormatUtils.formatDuration(
                track.endTime - track.startTime
            )
        } else "--"
        // The route is drawn only when the fix list is non-null and non-empty, because drawTrack
        // reads locations[0] and would throw on an empty list.
        track.gnrmcCacheList?.let { fixes ->
            if (fixes.isNotEmpty()) {
                activity.drawTrack(binding.mapview,
                    fixes.map { it.latlng }.toMutableList())
            }
        }
    }
}
