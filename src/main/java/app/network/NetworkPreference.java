/*
 * Holds the three network-type codes (0 follow system, 1 prefer internet, 2 prefer Wi-Fi) and the
 * abstract setter subclasses implement to apply one of them.
 */
package app.network;

public abstract class NetworkPreference {

    public static final int NETWORK_TYPE_FOLLOW_SYSTEM = 0;
    public static final int NETWORK_TYPE_PRIORITY_INTERNET = 1;
    public static final int NETWORK_TYPE_PRIORITY_WIFI = 2;

    public abstract void setNetworkType(int type);
}
