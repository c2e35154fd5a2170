/*
 * Wraps a PopupWindow around a layout and places it below or above an anchor view. The builder
 * collects anchor, layout id and vertical offset, and build() inflates the layout, so both must be
 * set before it; show() then works out the drop-down position from the anchor and the content's
 * height.
 */
package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small menu (a layout) shown next to an anchor view.
 */
public class PopupMenu {

    public enum PopupPosition { TOP, BOTTOM }

    public enum PopupAlignment { START, END }

    private final View anchorView;
    private final View contentView;
    private final int offset;
    private final PopupWindow window;

    PopupMenu(View anchorView, View contentView, int offset) {
        this.anchorView = anchorView;
        this.contentView = contentView;
        this.offset = offset;
        // Focusable with outside touches enabled, so a tap outside the menu closes it.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void show(PopupPosition position, PopupAlignment alignment) {
        // END lines the menu's end edge up with the anchor's end edge; any other alignment lines
        // up the start edges.
        int gravity = alignment == PopupAlignment.END ? Gravity.END : Gravity.START;
        if (position == PopupPosition.BOTTOM) {
            window.showAsDropDown(anchorView, 0, offset, gravity);
        } else {
            // The content has not been laid out before its first showing, so it is measured
            // unconstrained to learn its height.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Example: an anchor of 48 px, content of 120 px and offset 8 give a y offset of -176,
            // moving the menu from below the anchor to end 8 px above its top.
            window.showAsDropDown(anchorView, 0, -anchorView.getHeight() - contentView.getMeasuredHeight() - offset, gravity);
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    public static class PopupMenuBuilder {
        private final Context context;
        private View anchorView;
        private int layoutId;
        private int offset;

        public PopupMenuBuilder(Context context) {
            this.context = context;
        }

        public PopupMenuBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PopupMenuBuilder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public PopupMenuBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public PopupMenu build() {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied and the window's WRAP_CONTENT size rules.
            return new PopupMenu(anchorView, LayoutInflater.from(context).inflate(layoutId, null), offset);
        }
    }
}
