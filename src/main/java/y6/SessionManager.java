package y6;

/**
 * The session with the connected P2P camera; link is null until a camera is linked.
 */
public final class SessionManager {

    private static final Session SESSION = new Session();

    private SessionManager() {
    }

    public static Session getSession() {
        return SESSION;
    }

    public static class Session {
        public volatile Link link;
    }

    /** A link to a camera; linkType 1 is a UDP link. */
    public static class Link {
        public final int linkType;
        public volatile boolean connected;

        public Link(int linkType) {
            this.linkType = linkType;
        }

        public int getLinkType() {
            return linkType;
        }
    }
}
