package i6;

/**
 * The preview mode the user picked (0 the default).
 */
public final class PreviewModeHolder {

    public static int previewMode;

    private PreviewModeHolder() {
    }
}
