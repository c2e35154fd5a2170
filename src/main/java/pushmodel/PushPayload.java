package pushmodel;

/**
 * The app's payload of a push message (JSON from the vendor's data or notification content): what it says,
 * and the link it opens, either a web address or a route of the app ("host/path").
 */
public class PushPayload {

    public String title;

    public String content;

    public String link;
}
