/*
 * Callback that receives a clicked view and its index position.
 */
package com.dalterex.app.ui.widget.viewpager;

import android.view.View;

public interface OnItemClickListener {
    /**
     * Called when an item is clicked.
     * @param view  clicked view
     * @param position index
     */
    void onItemClick(View view, int position);
}
