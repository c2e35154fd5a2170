/*
 * Gson fills these fields by their serialized names, so renaming a Java field is harmless but
 * changing a SerializedName changes which JSON key is read. The token getters turn a missing value
 * into an empty string.
 */
package login;

import com.google.gson.annotations.SerializedName;

/** The Baidu OAuth token answer (token endpoint JSON), with the time it was saved. */
public class AccessToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("scope")
    private String scope;

    @SerializedName("save_time")
    private long saveTime;

    public String accessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public String refreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
