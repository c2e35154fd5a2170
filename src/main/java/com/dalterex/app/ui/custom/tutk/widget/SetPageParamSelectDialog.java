/*
 * Shows a titled list of options from a JSONArray through ParamAdapter. A tapped row's position is
 * reported together with paramKey to SetPageParamSelectCallback, and selectIndex highlights and
 * scrolls to a row.
 */
package com.dalterex.app.ui.custom.tutk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalterex.app.R;

import paramselect.ParamAdapter;

import org.json.JSONArray;

public class SetPageParamSelectDialog extends Dialog {
    public Context context;
    public ListView listView;
    public ParamAdapter adapter;
    public SetPageParamSelectCallback callback;
    public TextView titleText;
    /**
     * Set directly by the caller and passed back unchanged with each selection, so one callback
     * can serve several settings.
     */
    public String paramKey;

    public SetPageParamSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        this.setContentView(R.layout.dialog_param_select);
        listView = findViewById(R.id.listview_cfg_params);
        titleText = findViewById(R.id.textview_cfg_selet_title);
        // Starts with no data until setData supplies the options.
        adapter = new ParamAdapter(this.context, null);
        listView.setAdapter(adapter);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        this.onWindowAttributesChanged(lp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (callback != null) {
                    callback.respSelectedIndex(paramKey, position);
                }
            }
        });
    }

    /**
     * Highlights the row and scrolls it into view.
     */
    public void selectIndex(int index) {
        if (adapter != null) {
            adapter.setSelectedIndex(index);
            listView.smoothScrollToPosition(index);
        }
    }

    public void setData(JSONArray jsonArray) {
        if (adapter != null) {
            adapter.setData(jsonArray);
        }
    }

    public void setCallback(SetPageParamSelectCallback callback) {
        this.callback = callback;
    }

    public void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    /**
     * callback
     */
    public interface SetPageParamSelectCallback {
        public void respSelectedIndex(String configKey, int selectedIndex);
    };
}
