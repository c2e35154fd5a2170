/*
 * Feeds a list from a JSONArray, inflating the platform's one-line text row and colouring it by
 * whether its position equals selectedIndex. Callers replace the array or move the selection
 * through the setters, which each redraw the list.
 */
package paramselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalterex.app.R;

import org.json.JSONArray;

/**
 * The rows of a parameter select dialog: one row per option of a JSONArray (its text), with the
 * selected row highlighted.
 */
public class ParamAdapter extends BaseAdapter {
    private final Context context;
    private JSONArray data;
    /**
     * -1 selects no row, since no position equals it.
     */
    private int selectedIndex = -1;

    public ParamAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    public void setData(JSONArray data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array shows an empty list.
        return data == null ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        // opt answers null for a position outside the array instead of throwing.
        return data.opt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is the TextView this method inflated earlier, so the cast holds and only
        // text and colour are reset.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // optString gives an empty string for a missing position.
        view.setText(data.optString(position));
        // The colour is set on every bind, so a recycled row that was selected turns back to
        // normal.
        view.setTextColor(ContextCompat.getColor(context, position == selectedIndex
                ? R.color.param_select_text_selected : R.color.param_select_text_normal));
        return view;
    }
}
