package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list adapter of plain items on one row layout; subclasses bind the rows.
 */
public abstract class ItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ItemAdapter(int layoutResId) {
        super(layoutResId);
    }
}
