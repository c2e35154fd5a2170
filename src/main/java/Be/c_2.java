package Be;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (k posts a message), on the EventBus library's default bus.
 */
public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    public static c_2 c() {
        return INSTANCE;
    }

    public void k(Object msg) {
        EventBus.getDefault().post(msg);
    }
}
