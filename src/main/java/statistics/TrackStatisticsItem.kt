package statistics

/** One row of a track's statistics: a title and four values. */
data class TrackStatisticsItem(
    val title: String,
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val fourthText: String
)
