package picker;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's media picker and hands back the picked media's result intent.
 */
public final class SystemAlbumPicker {

    public interface Callback {
        void onPicked(Object data);
    }

    private static int nextKey;

    private SystemAlbumPicker() {
    }

    /**
     * picture true asks for photos, false for videos; suffixes narrow the MIME types (mp4, ts...).
     * The callback runs only when the user picks something (RESULT_OK with data).
     */
    public static void pick(ComponentActivity activity, boolean picture, String[] suffixes, Callback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(picture ? "image/*" : "video/*");
        List<String> types = new ArrayList<>();
        for (String suffix : suffixes) {
            String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
            if (type != null) {
                types.add(type);
            }
        }
        if (!types.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("system_album_" + (nextKey++),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    holder[0].unregister();
                    if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
                        callback.onPicked(result.getData());
                    }
                });
        holder[0].launch(intent);
    }
}
