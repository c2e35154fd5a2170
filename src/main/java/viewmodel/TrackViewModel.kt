/*
 * setTrack must come before the other calls, which return quietly without a track. loadTrack takes
 * the cached fixes or parses the track file on the IO dispatcher, caches them on the track and
 * rebuilds the TrackArea. It then posts the loading, track and statistics LiveData on the main
 * thread. exportTrack writes those cached fixes as GPX through TrackFileReader, and TrackArea
 * gives the map's center and zoom.
 */
package viewmodel

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalterex.app.core.libs.maps.modle.VLatlng
import com.dalterex.app.core.map.MapView
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.core.modules.netdev.model.DevTrack
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.GnrmcData
import statistics.TrackStatisticsItem
import utils.DateFormatUtils
import utils.SpeedUnitUtils

/**
 * The track of the statistics screen: loads its GPS fixes (from its track file when not cached),
 * works out its statistics and area, and exports or shares its file.
 */
class TrackViewModel : ViewModel() {

    private var track: DevTrack? = null
    private val trackLive = MutableLiveData<DevTrack>()
    private val statisticsLive = MutableLiveData<List<TrackStatisticsItem>>()
    private val loadingLive = MutableLiveData<Boolean>()
    private val shareFileLive = MutableLiveData<File>()
    /**
     * Until loadTrack runs, the box is empty and centered at 0,0.
     */
    private var area = TrackArea(emptyList())

    fun setTrack(track: DevTrack) {
        this.track = track
    }

    fun getTrack(): DevTrack? = track

    fun trackData(): LiveData<DevTrack> = trackLive
    fun statisticsData(): LiveData<List<TrackStatisticsItem>> = statisticsLive
    fun loadingData(): LiveData<Boolean> = loadingLive
    fun shareFileData(): LiveData<File> = shareFileLive
    fun trackArea(): TrackArea = area

    fun loadTrack() {
        val t = track ?: return
        loadingLive.value = true
        viewModelScope.launch {
            // An empty cache counts as none, so the file is read again.
            val points = t.gnrmcCacheList?.takeIf { it.isNotEmpty() }
                ?: withContext(Dispatchers.IO) { TrackFileReader.read(t.localTrackPath) }
            // Cached on the track, so exportTrack and later loads reuse these fixes.
            t.gnrmcCacheList = points
            area = TrackArea(points.map { it.latlng })
            loadingLive.value = false
            trackLive.value = t
            statisticsLive.value = statistics(points)
        }
    }

    private fun statistics(points: List<GnrmcData>): List<TrackStatisticsItem> {
        // Without fixes no rows are made, since max, average and min below need a list that is not
        // empty.
        if (points.isEmpty()) return emptyList()
        val unit = DalterexSDK.configMgr.config.speedUnit
        // Fix speeds are in m/s; × 3600 / 1000 gives km/h (5 m/s gives 18 km/h), which becomes mph
        // when the unit is imperial.
        val speeds = points.map { SpeedUnitUtils.convertLength(it.speed * 3600 / 1000f, unit) }
        var meters = 0.0
        // The route length sums the great-circle distance from each fix to the next.
        for (i in 1 until points.size) meters += distance(points[i - 1].latlng, points[i].latlng)
        val speedUnit = SpeedUnitUtils.getSpeedUnit(unit)
        return listOf(
            TrackStatisticsItem(
                "Speed ($speedUnit)",
                "Max %.1f".format(Locale.ENGLISH, speeds.max()),
                "Avg %.1f".format(Locale.ENGLISH, speeds.average()),
                "Min %.1f".format(Locale.ENGLISH, speeds.min()),
                "Fixes ${points.size}"
            ),
            TrackStatisticsItem(
                "Route",
                points.first().latlng.toDegreeMinuteFormat(),
                points.last().latlng.toDegreeMinuteFormat(),
                "%.2f %s".format(Locale.ENGLISH, SpeedUnitUtils.convertLength((meters / 1000).toFloat(), unit),
                    SpeedUnitUtils.getDistanceUnit(unit)),
                DateFormatUtils.formatDuration(points.last().time - points.first().time)
            )
        )
    }

    /** Writes the track as a GPX file into the app's export folder. */
    fun exportTrack() {
        val t = track ?: return
        // Export needs the fixes that loadTrack cached; before that it does nothing.
        val points = t.gnrmcCacheList ?: return
        loadingLive.value = true
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                // Uses the app's external export folder, or an export folder in internal files
                // when external storage is not available.
                val dir = DalterexSDK.getContext().getExternalFilesDir("export") ?: File(DalterexSDK.getContext().filesDir, "export")
                dir.mkdirs()
                // Named after the track's start time, so exporting again overwrites the same file.
                File(dir, "track_${t.startTime}.gpx").apply { writeText(TrackFileReader.toGpx(points)) }
            }
            loadingLive.value = false
            Toast.makeText(DalterexSDK.getContext(), file.absolutePath, Toast.LENGTH_SHORT).show()
        }
    }

    /** Hands the track file to the screen for sharing. */
    fun shareTrack() {
        val path = track?.localTrackPath ?: return
        val file = File(path)
        if (file.exists()) shareFileLive.value = file
    }

    private fun distance(a: VLatlng, b: VLatlng): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        // Haversine distance in meters on a sphere of radius 6,371,000 m.
        return 2 * 6371000.0 * asin(sqrt(h))
    }
}

/** The box around a track's points. */
class TrackArea(points: List<VLatlng>) {
    /**
     * No points give a box of zero size at 0,0.
     */
    private val minLat = points.minOfOrNull { it.latitude } ?: 0.0
    private val maxLat = points.maxOfOrNull { it.latitude } ?: 0.0
    private val minLng = points.minOfOrNull { it.longitude } ?: 0.0
    private val maxLng = points.maxOfOrNull { it.longitude } ?: 0.0

    fun center(): VLatlng = VLatlng((minLat + maxLat) / 2, (minLng + maxLng) / 2)

    /** The Web Mercator zoom at which the box fills the map view (capped at 18). */
    fun zoomFor(map: MapView): Float {
        // The longitude span is taken as a fraction of the world's width, which is 256 px at zoom
        // 0.
        val lngSpan = abs(maxLng - minLng) / 360
        val latSpan = abs(mercator(maxLat) - mercator(minLat))
        // Taking 80% of the view leaves a margin; coerceAtLeast(1) keeps a view that has not been
        // measured from giving log2 of zero.
        val width = map.width.coerceAtLeast(1) * 0.8
        val height = map.height.coerceAtLeast(1) * 0.8
        // For example, 0.01° of longitude on a 1000 px view gives 800 / 256 / (0.01/360) =
        // 112,500, and log2 of that is about 16.8. A zero span, as with a single point, gives 18.
        val zx = if (lngSpan > 0) log2(width / 256 / lngSpan) else 18.0
        val zy = if (latSpan > 0) log2(height / 256 / latSpan) else 18.0
        // The tighter axis decides, and the result is kept between 1 and 18.
        return min(18.0, min(zx, zy)).coerceAtLeast(1.0).toFloat()
    }

    private fun mercator(lat: Double): Double {
        val rad = Math.toRadians(lat)
        // Gives the Mercator y normalized to 0 at the top and 1 at the bottom of the world map;
        // the equator gives 0.5.
        return (1 - ln(tan(rad) + 1 / cos(rad)) / Math.PI) / 2
    }
}

/** Reads the NMEA RMC sentences ($GNRMC / $GPRMC) of a track file, and writes GPX. */
object TrackFileReader {

    fun read(path: String?): List<GnrmcData> {
        val file = path?.let { File(it) } ?: return emptyList()
        if (!file.exists()) return emptyList()
        // Lines are trimmed, and any line that is not an active RMC fix is dropped.
        return file.readLines().mapNotNull { parse(it.trim()) }
    }

    /** An active fix of one RMC sentence; null for any other line. */
    fun parse(line: String): GnrmcData? {
        // The checksum after '*' is cut off and not checked.
        val f = line.substringBefore('*').split(',')
        // An 'A' in field 2 marks a valid fix; 'V' and short sentences are skipped.
        if (f.size < 10 || !f[0].endsWith("RMC") || f[2] != "A") return null
        val lat = degrees(f[3], 2) ?: return null
        val lng = degrees(f[5], 3) ?: return null
        // Field 9 is the ddmmyy date and field 1 the UTC time; the two are joined and read in UTC,
        // and a time that fails to parse becomes 0.
        val time = runCatching {
            SimpleDateFormat("ddMMyyHHmmss.SS", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(f[9] + f[1].padEnd(9, '0'))!!.time
        }.getOrDefault(0L)
        // Field 7 is the speed over ground in knots; × 0.514444 gives m/s, and a blank speed
        // counts as 0.
        return GnrmcData(
            VLatlng(if (f[4] == "S") -lat else lat, if (f[6] == "W") -lng else lng),
            (f[7].toFloatOrNull() ?: 0f) * 0.514444f,
            time
        )
    }

    /**
     * Reads ddmm.mmmm (latitude, 2 degree digits) or dddmm.mmmm (longitude, 3 degree digits);
     * "4807.038" gives 48 + 7.038/60 ≈ 48.1173.
     */
    private fun degrees(value: String, degreeDigits: Int): Double? {
        if (value.length <= degreeDigits) return null
        val deg = value.substring(0, degreeDigits).toIntOrNull() ?: return null
        val minutes = value.substring(degreeDigits).toDoubleOrNull() ?: return null
        return deg + minutes / 60
    }

    fun toGpx(points: List<GnrmcData>): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return buildString {
            append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\"><trk><trkseg>\n")
            points.forEach {
                append("<trkpt lat=\"${it.latlng.latitude}\" lon=\"${it.latlng.longitude}\"><time>${format.format(it.time)}</time></trkpt>\n")
            }
            append("</trkseg></trk></gpx>\n")
        }
    }
}
