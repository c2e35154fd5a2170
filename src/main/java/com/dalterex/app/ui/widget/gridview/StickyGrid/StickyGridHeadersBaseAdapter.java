package com.dalterex.app.ui.widget.gridview.StickyGrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter for a grid split into sections, reporting the number of headers, the item count for each
 * header, and each header's view.
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {
    int getNumHeaders();

    int getCountForHeader(int header);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
