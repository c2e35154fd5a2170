/*
 * Shows Wi-Fi networks as expandable rows and merges each new scan into the rows already shown.
 * updateWifiList keeps existing WifiItem objects that match a scanned network, or that must stay
 * visible, and appends networks not seen before. WifiViewHolder reads the adapter's shared items
 * list, connectLocked flag and click listener. When a row has a Device, the holder adds a nested
 * TestResultAdapter that lists each named JSON test result.
 */
package com.dalterex.app.ui.custom.tooltest.preview.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.app.R;
import com.dalterex.app.core.modules.base.model.VWifiInfo;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.utils.CollectionUtils;
import com.dalterex.base.widget.config.ConfigTableView;
import com.dalterex.libs.comnutils.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import wifitest.WifiItem;

public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.WifiViewHolder> {
    /**
     * The one list that backs the adapter. It is changed in place, so getItems, the holders and
     * refreshItem all see the same instance.
     */
    public final List<WifiItem> items = new ArrayList<>();
    public interface OnItemClickListener {
        void onItemCustomerConnect(WifiItem item);
    }
    /**
     * When null, taps on connect buttons are ignored.
     */
    public OnItemClickListener itemClickListener;

    @NonNull
    public List<WifiItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(WifiViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(2131493155, parent, false);
        return new WifiViewHolder(v);
    }

    /**
     * When true, bind hides every connect button and onConnectClick ignores taps. setConnectLocked
     * rebinds all rows, so both effects apply at once.
     */
    public boolean connectLocked = false;

    public void setConnectLocked(boolean lock) {
        connectLocked = lock;
        notifyDataSetChanged();
    }

    /**
     * The caller's list must be modifiable, because matched entries are removed from it. Example:
     * rows [A, B], scan [A', C]. A takes A' and stays; B stays only if it is connected, connecting
     * or retained; C is appended. The result is [A, B?, C].
     */
    public void updateWifiList(List<VWifiInfo> list) {
        List<WifiItem> newItems = new ArrayList<>();
        for (WifiItem item : items) {
            // Matches on both ssid and bssid through sameNetwork.
            VWifiInfo info = CollectionUtils.find(list, i -> sameNetwork(item, i));
            if (info != null) {
                //这里只更新了WifiInfo
                item.setWifiInfo(info);
                // The same WifiItem object is kept, so its expanded flag, device and test results
                // survive the refresh.
                newItems.add(item);
                // Removing the match stops it from being appended again below as a duplicate new
                // item.
                list.remove(info);
            } else if (item.isConnected() || item.connecting) {
                newItems.add(item);
            } else if (item.retained) {
                // A retained row stays, but its scanResult is cleared. bind then shows the
                // not-nearby text instead of a stale signal value.
                item.getWifiInfo().scanResult = null;
                newItems.add(item);
            }
        }
        // Whatever is left in the list was not matched to any row. Each entry becomes a new
        // WifiItem, added after the existing rows in scan order.
        List<WifiItem> appendItems = CollectionUtils.mapToList(list, i -> new WifiItem(i));
        if (!CollectionUtils.isNullOrEmpty(appendItems)) {
            newItems.addAll(appendItems);
        }
        //更新列表
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }


    /**
     * Both fields must match. Objects.equals treats two nulls as equal, so a network without an
     * ssid and bssid matches a row that also lacks them.
     */
    public static boolean sameNetwork(WifiItem item, VWifiInfo info) {
        return Objects.equals(info.bssid, item.getWifiInfo().bssid)
                && Objects.equals(info.ssid, item.getWifiInfo().ssid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks the item up with indexOf, so it relies on WifiItem equality. An item not in the list
     * triggers no refresh.
     */
    public void refreshItem(WifiItem item) {
        int index = items.indexOf(item);
        if (index > -1) {
            notifyItemChanged(index);
        }
    }

    /**
     * Declared as an inner class so it can read the adapter's items, connectLocked and
     * itemClickListener directly.
     */
    public class WifiViewHolder extends RecyclerView.ViewHolder {
        public final TextView rssiText;
        public final ViewGroup headerLayout;
        public final TextView ssidText;
        public final TextView bssidText;
        public final TextView statusText;
        public final TextView resultText;

        public final ViewGroup detailLayout;
        public final RecyclerView resultList;
        public final ConfigTableView versionTable;
        public final TextView connectButton;

        /**
         * The flag is stored on the item, not the view, so bind restores the right expanded state
         * after a holder is recycled.
         */
        public final void toggleDetail(WifiItem item, View view) {
            item.expanded = !item.expanded;
            ViewUtils.setVisible(item.expanded, detailLayout);
        }

        /**
         * The lock is checked again at tap time, so a button that is still showing does nothing
         * while connecting is locked.
         */
        public final void onConnectClick(WifiItem item, View view) {
            if (connectLocked || itemClickListener == null) {
                return;
            }
            itemClickListener.onItemCustomerConnect(item);
        }

        public WifiViewHolder(@NonNull View itemView) {
            super(itemView);
            rssiText = itemView.findViewById(R.id.wifi_rssi);
            headerLayout = itemView.findViewById(R.id.wifi_item_header);
            ssidText = itemView.findViewById(R.id.wifi_name);
            bssidText = itemView.findViewById(R.id.wifi_mac);
            statusText = itemView.findViewById(R.id.wifi_status);
            resultText = itemView.findViewById(R.id.wifi_result);
            detailLayout = itemView.findViewById(R.id.wifi_item_detail);
            resultList = itemView.findViewById(R.id.wifi_result_list);
            versionTable = itemView.findViewById(R.id.table_version);
            connectButton = itemView.findViewById(R.id.wifi_connect);
        }

        public void bind(int pos) {
            WifiItem item = getItems().get(pos);
            Device device = item.getDevice();
            VWifiInfo info = item.getWifiInfo();
            // Listeners are set again on every bind, because recycled holders must capture the
            // item now shown at this position.
            headerLayout.setOnClickListener(v -> toggleDetail(item, v));
            connectButton.setOnClickListener(v -> onConnectClick(item, v));
            ssidText.setText(info.ssid);
            bssidText.setText(info.bssid);
            // Signal strength is shown only when the network was seen in the latest scan.
            if (info.scanResult != null) {
                int rssi = info.getRssiLevel(100);
                rssiText.setText(String.valueOf(rssi));
            } else {
                rssiText.setText("附近没有该wifi");
            }
            // The connecting state wins over the connected check, so a row being joined always
            // shows progress text.
            if (item.connecting) {
                statusText.setText("正在连接...");
                statusText.setTextColor(ContextCompat.getColor(statusText.getContext(), 2131099698));
            } else {
                statusText.setText(item.isConnected() ? "已连接" : "未连接");
                int statusColorId = item.isConnected() ? 2131100256 : 2131099698;
                statusText.setTextColor(ContextCompat.getColor(statusText.getContext(), statusColorId));
            }
            ViewUtils.setVisible(item.expanded, detailLayout);
            // The version table and result list need a device. The pass/fail label also needs
            // non-null testResults.
            ViewUtils.setVisible(device != null, versionTable, resultList);
            ViewUtils.setVisible(device != null && item.testResults != null, resultText);
            // Connect is offered only for an idle, unconnected row while connecting is not locked.
            ViewUtils.setVisible(!connectLocked && !item.connecting && !item.isConnected(), connectButton);
            if (device != null) {
                versionTable.setText(!TextUtils.isEmpty(device.version) ? device.version : "null");
                // A fresh nested adapter is built on each bind. Null testResults leave the list
                // empty through setItems.
                TestResultAdapter adapter = new TestResultAdapter();
                resultList.setLayoutManager(new LinearLayoutManager(resultList.getContext()));
                resultList.setAdapter(adapter);
                adapter.setItems(item.testResults);
                if (item.isTestPassed()) {
                    resultText.setText("(测试通过)");
                    resultText.setTextColor(ContextCompat.getColor(resultText.getContext(), 2131100256));
                } else {
                    resultText.setText("(测试失败)");
                    resultText.setTextColor(ContextCompat.getColor(resultText.getContext(), 2131100401));
                }
            }
        }
    }

    public static class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.TestResultViewHolder> {
        public final List<Pair<String, JSONObject>> items = new ArrayList<>();

        /**
         * Copies the entries into this adapter's own list. Null input just clears it.
         */
        public void setItems(@Nullable List<Pair<String, JSONObject>> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull TestResultViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(TestResultViewHolder holder, int position) {
            Pair<String, JSONObject> pair = items.get(position);
            final String name = pair.first;
            final JSONObject object = pair.second;
            // optString returns an empty string for missing keys. A missing status therefore falls
            // into the failure branch, and a missing val shows the default pass text.
            final String val = object.optString("val");
            final String status = object.optString("status");
            holder.table.setName(name);
            // Compared without case, so "OK" and "ok" both count as passed.
            if (status.equalsIgnoreCase("ok")) {
                holder.table.setText(TextUtils.isEmpty(val) ? "测试通过" : val);
                holder.table.setTextColor(2131100256);
            } else {
                holder.table.setText("测试失败");
                holder.table.setTextColor(2131100401);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public TestResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(2131493179, parent, false);
            return new TestResultViewHolder(v);
        }

        public static class TestResultViewHolder extends RecyclerView.ViewHolder {
            public final ConfigTableView table;

            public TestResultViewHolder(@NonNull View itemView) {
                super(itemView);
                table = itemView.findViewById(R.id.test_result_item_table);
            }
        }
    }
}
