package exceptions;

import java.io.IOException;

/** Thrown inside an upload to stop it when the user paused it; code tells why. */
public class CloudUploadCancelException extends IOException {

    public final int code;

    public CloudUploadCancelException(int code) {
        super("upload cancelled (" + code + ")");
        this.code = code;
    }
}
