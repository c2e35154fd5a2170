/*
 * Decides whether the file at a path is a video it can read and whether it carries GPS sentences.
 * isValidVideo looks at the first 12 bytes for an MP4 box type, else checks MPEG-TS sync bytes at
 * 188-byte steps. hasGpsData requires that check to pass, then scans byte ranges through search,
 * which reads 64 KB chunks and matches each GPS mark with indexOf.
 */
package parser;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads a camera video: MP4 ('ftyp' box first) or MPEG-TS (0x47 sync byte every 188 bytes).
 * Camera GPS tracks are stored in the file as NMEA sentences ($GPRMC / $GNRMC); without
 * scanWholeFile only the first and last 2 MB are searched.
 */
public class VideoFileParser implements MediaFileParser {

    /**
     * Files up to twice this window (4 MB) are scanned whole, since head and tail windows would
     * cover or overlap them anyway.
     */
    private static final int WINDOW = 2 * 1024 * 1024;
    private static final byte[][] GPS_MARKS = {
            "$GPRMC".getBytes(StandardCharsets.US_ASCII), "$GNRMC".getBytes(StandardCharsets.US_ASCII)};

    private final String path;
    private final String password;

    public VideoFileParser(String path, String password) {
        this.path = path;
        this.password = password;
    }

    @Override
    public boolean hasGpsData(boolean scanWholeFile) {
        if (!isValidVideo(false)) {
            return false;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long length = file.length();
            // Example: a 10 MB file without scanWholeFile searches bytes 0 to 2 MB and 8 to 10 MB;
            // a 3 MB file is searched end to end.
            if (scanWholeFile || length <= 2L * WINDOW) {
                return search(file, 0, length);
            }
            return search(file, 0, WINDOW) || search(file, length - WINDOW, length);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean isValidVideo(boolean scanWholeFile) {
        File f = new File(path == null ? "" : path);
        if (!f.isFile() || f.length() < 12) {
            return false;
        }
        try (RandomAccessFile file = new RandomAccessFile(f, "r")) {
            byte[] head = new byte[12];
            file.readFully(head);
            // MP4 files start with a box whose type sits at bytes 4 to 7, so 'ftyp' there counts
            // as a valid video with no further check.
            if (head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') {
                return true;
            }
            if (head[0] != 0x47) {
                return false;
            }
            // Without scanWholeFile at most 8 packets count, so offsets 188 through 1316 are
            // checked; a file under 376 bytes has one packet and passes on its first byte alone.
            long packets = scanWholeFile ? f.length() / 188 : Math.min(f.length() / 188, 8);
            for (long i = 1; i < packets; i++) {
                file.seek(i * 188);
                if (file.read() != 0x47) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean search(RandomAccessFile file, long from, long to) throws IOException {
        // Each next read starts 8 bytes before the previous end, so a 6-byte mark split between
        // two chunks is seen whole in the second.
        int overlap = 8;
        byte[] buffer = new byte[64 * 1024];
        long pos = from;
        while (pos < to) {
            file.seek(pos);
            int n = file.read(buffer, 0, (int) Math.min(buffer.length, to - pos));
            if (n <= 0) {
                return false;
            }
            for (byte[] mark : GPS_MARKS) {
                if (indexOf(buffer, n, mark)) {
                    return true;
                }
            }
            // Stops once the range end is reached, so the overlap step cannot keep rereading the
            // final bytes.
            if (pos + n >= to) {
                return false;
            }
            pos += n - overlap;
        }
        return false;
    }

    /**
     * Tries each start where the whole mark fits within the first length bytes and answers true on
     * the first full match.
     */
    private static boolean indexOf(byte[] data, int length, byte[] mark) {
        outer:
        for (int i = 0; i + mark.length <= length; i++) {
            for (int j = 0; j < mark.length; j++) {
                if (data[i + j] != mark[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
