/*
 * Abstract, Comparable network client carrying a token and a NetworkPreference; load fetches a
 * client by id through ThreadPools.lookup and switches its preference to internet priority.
 */
package app.network;

public abstract class NetworkClient implements Comparable {

    public String token;

    public NetworkPreference preference;

    public static NetworkClient load(String id) {
        NetworkClient client = ThreadPools.lookup(id);
        client.preference.setNetworkType(NetworkPreference.NETWORK_TYPE_PRIORITY_INTERNET);
        return client;
    }

}
