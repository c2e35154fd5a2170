package repo;

/**
 * Data of the live module (kept by PlatformLiveService; the live state itself is on the camera and the platform).
 */
public class LiveRepository {
}
