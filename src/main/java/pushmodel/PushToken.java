package pushmodel;

/**
 * A push token (registration id) and the vendor push platform that gave it ("google", "honor", "vivo", "xiaomi").
 */
public class PushToken {

    public final String token;

    public final String platform;

    public PushToken(String token, String platform) {
        this.token = token;
        this.platform = platform;
    }
}
