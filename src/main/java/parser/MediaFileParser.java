package parser;

/**
 * Reads what a media file holds.
 */
public interface MediaFileParser {

    /** True when the file holds GPS records (NMEA RMC sentences). */
    boolean hasGpsData(boolean scanWholeFile);

    /** True when the file is a readable video (MP4 or MPEG-TS). */
    boolean isValidVideo(boolean scanWholeFile);
}
