/*
 * Lists the available live platforms, currently one entry built in code around the service's
 * default client, and shows each platform's initialization or authorization status. The user
 * authorizes with a tap, unbinds with a long press and continues once authorized. initViews
 * registers with the event bus and creates the adapter; initData then fills it and makes the
 * selected item's client the service's live client. Each onResume re-initializes the client and
 * registers a progress callback whose updates redraw only the matching row through a payload,
 * while bus messages redraw the whole list. onDestroy unregisters from the bus and clears the
 * callback.
 */
package com.dalterex.modplatformlive.ui;

import adapter.ItemAdapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalterex.app.core.fw.msg.EventBusMsg;
import com.dalterex.app.core.utils.CollectionUtils;
import com.dalterex.base.ui.activity.BaseActivity;
import com.dalterex.base.ui.activity.InternetActivity;
import com.dalterex.base.widget.config.ConfigTableView;
import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.modplatformlive.R;
import com.dalterex.modplatformlive.bz.db.PlatformLiveService;
import com.dalterex.modplatformlive.bz.platform.PlatformLiveClient;
import com.xiaojinzi.component.anno.RouterAnno;

import dialog.DialogHelper;

import douyin.DouyinLiveClient;


import java.util.ArrayList;
import java.util.List;

import model.PlatformItem;

import nav.LiveNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils;

import widget.ConfirmDialog;

@RouterAnno(
        host = "modplatformlive",
        path = "platform_live_list"
)
public class LivePlatformListActivity extends InternetActivity {
    public PlatformAdapter listAdapter;
    public TextView nextStepButton;

    @Override
    public String getTitleText() {
        return "直播平台";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_platform_list;
    }

    @Override
    public void initListeners() {
        nextStepButton.setOnClickListener(this::onNextStepClick);
    }

    private void onNextStepClick(View v) {
        // Only the first list entry decides the next step. An authorized platform forwards this
        // screen's intent extras to the next screen. Other states, such as initializing, fall
        // through to a toast with the status text, where progress -1 leaves out the percentage.
        PlatformItem bean = (PlatformItem) CollectionUtils.getOrNull(listAdapter.getData(), 0);
        if (bean == null) {
            Logger.info(TAG, "bean==null");
            return;
        }
        int bindStatus = bean.getStatus();
        if (bindStatus == CLIENT_STATUS_AUTHORIZED) {
            LiveNavigator.toNextStep(this, getIntent().getExtras());
        } else if (bindStatus == CLIENT_STATUS_UNAUTHORIZED || bindStatus == CLIENT_STATUS_AUTHORIZE_FAIL) {
            ToastUtils.show("请先完成授权");
        } else if (bindStatus == CLIENT_STATUS_UN_INITIALIZED) {
            ToastUtils.show("正在重新初始化，请稍后...");
            // A failed initialization is retried here by re-initializing the client and
            // re-registering the progress callback.
            refreshPlatformStatus();
        } else {
            ToastUtils.show(getStatusText(bindStatus, -1));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // This registration pairs with the unregister in onDestroy and lets onMsgReceive receive
        // bus messages.
        EventBus.getDefault().register(this);
        nextStepButton = findViewById(R.id.tv_next_step);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new PlatformAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void initData() {
        //构建数据
        List<PlatformItem> listData = new ArrayList<>();
        listData.add(new PlatformItem()
                .setType(2)
                .setName("抖音")
                .setIconRes(R.drawable.ic_platform_douyin)
                .setSelected(true)
                .setClient(PlatformLiveService.getInstance().defaultClient)
        );
        // The item flagged as selected supplies the client the service uses from now on; with no
        // selected item the service keeps its current client. setList below needs the listAdapter
        // created in initViews.
        PlatformItem selectItem = CollectionUtils.find(listData, it -> it.selected);
        if (selectItem != null) {
            PlatformLiveService.getInstance().setLiveClient(selectItem.client);
        }
        //初始化适配器
        listAdapter.setList(listData);
    }

    /**
     * Status codes compared against PlatformItem.getStatus(). Codes 0 to 2 describe client
     * initialization, with 2 shown as a failed initialization, and codes 3 to 6 describe account
     * authorization.
     */
    private static final int CLIENT_STATUS_UN_INITIALIZED = 2;
    private static final int CLIENT_STATUS_INITIALIZING = 0;
    private static final int CLIENT_STATUS_INITIALIZED = 1;

    private static final int CLIENT_STATUS_UNAUTHORIZED = 3;
    private static final int CLIENT_STATUS_PENDING_AUTHORIZE = 4;
    private static final int CLIENT_STATUS_AUTHORIZED = 5;
    private static final int CLIENT_STATUS_AUTHORIZE_FAIL = 6;

    /**
     * Binds each PlatformItem to a row. A full bind sets up the whole row, while a payload bind
     * from refreshItem updates only the status text and color.
     */
    public class PlatformAdapter extends ItemAdapter {

        public PlatformAdapter() {
            super(R.layout.item_platform_live);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            bindItem(holder, (PlatformItem) item);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item, List payloads) {
            bindItemWithPayload(holder, (PlatformItem) item, payloads);
        }

        public void bindItem(BaseViewHolder holder, final PlatformItem item) {
            fillItemView(holder, item, null);
        }

        public void bindItemWithPayload(BaseViewHolder holder, final PlatformItem item, List<?> payloads) {
            fillItemView(holder, item, payloads);
        }

        /**
         * Only an authorized platform offers unbinding. Returning false in both cases leaves the
         * long press unconsumed.
         */
        public final boolean onItemLongClick(PlatformItem item, View v) {
            if (item.getStatus() != CLIENT_STATUS_AUTHORIZED) {
                return false;
            }
            showUnbindDialog(item.client);
            return false;
        }

        public final void onItemClick(final PlatformItem item, View v) {
            // Taps are ignored while the client is initializing, has failed to initialize, is
            // waiting for authorization or is already authorized. Other states ask for
            // confirmation and then start the platform's login flow from the hosting activity.
            int status = item.getStatus();
            if (status == CLIENT_STATUS_UN_INITIALIZED
                    || status == CLIENT_STATUS_INITIALIZING
                    || status == CLIENT_STATUS_PENDING_AUTHORIZE
                    || status == CLIENT_STATUS_AUTHORIZED) {
                return;
            }
            BaseActivity activity = (BaseActivity) getContext();
            ConfirmDialog dialog = DialogHelper.createConfirmDialog(activity,
                    "是否使用" + item.name + "账号授权？",
                    "authorKsDialog");
            dialog.setCancelText(getContext().getString(R.string.no));
            dialog.setConfirmText(getContext().getString(R.string.yes));
            dialog.setOnConfirmListener(view -> {
                item.client.authorLogin(activity);
                dialog.dismiss();
            });
            dialog.show(activity);
        }

        public void refreshItem(PlatformItem data) {
            // Rows are found by equality in the adapter data, and an item no longer in the list is
            // skipped. The payload makes fillItemView skip the full rebinding.
            int itemPosition = getData().indexOf(data);
            if (itemPosition > -1) {
                notifyItemChanged(itemPosition, "payload_refresh");
            }
        }

        //刷洗条目内容
        public final void fillItemView(BaseViewHolder holder, PlatformItem item, List<?> payloads) {
            ConfigTableView platView = holder.getView(R.id.ctv_platform_live);
            // Status text and color are refreshed on every bind, and the color is green only when
            // the platform is authorized.
            int status = item.getStatus();
            platView.setText(getStatusText(status, item.progress));
            platView.setTextColor(status == CLIENT_STATUS_AUTHORIZED ? R.color.green_19e8a1 : R.color.color_FFE60A14);

            // Icon, selection mark, name and click handlers are set only on a full bind, because a
            // payload bind reuses the row as already set up.
            if (CollectionUtils.isNullOrEmpty(payloads)) {
                holder.setImageResource(R.id.iv_platform_live, item.iconRes);
                ImageView checkView = holder.findView(R.id.iv_select);
                if (checkView != null) {
                    checkView.setSelected(item.selected);
                }
                platView.setName(item.name);
                platView.setOnLongClickListener(v -> onItemLongClick(item, v));
                platView.setOnClickListener(v -> onItemClick(item, v));
            }
        }
    }

    public final String getStatusText(int status, int progress) {
        // Example: status 0 with progress 45 gives the initializing text ending in " 45%", while a
        // negative progress drops the percentage. Unknown codes give an empty string.
        switch (status) {
            case CLIENT_STATUS_INITIALIZING:
                return progress < 0 ? "初始化中,请稍后..." :
                        "初始化中,请稍后 " + progress + "%";
            case CLIENT_STATUS_INITIALIZED:
                return "初始化完成";
            case CLIENT_STATUS_AUTHORIZE_FAIL:
                return "授权失败";
            case CLIENT_STATUS_AUTHORIZED:
                return "授权成功";
            case CLIENT_STATUS_UNAUTHORIZED:
                return "未授权";
            case CLIENT_STATUS_PENDING_AUTHORIZE:
                return "授权中";
            case CLIENT_STATUS_UN_INITIALIZED:
                return "初始化失败";
        }
        return "";
    }

    public final void refreshPlatformStatus() {
        // Runs on every onResume and on a failed-initialization retry, so the callback is
        // registered again each time. The full redraw picks up whatever status the items now
        // report.
        PlatformLiveService.getInstance().initClient();
        PlatformLiveService.getInstance().getLiveClient().registerPlatformStatusCallback((client, progress) -> {
            onPlatformStatusChanged(client, progress);
        });
        listAdapter.notifyDataSetChanged();
    }

    public final void onPlatformStatusChanged(PlatformLiveClient client, int progress) {
        // The row is matched by client identity, and only its progress is stored before a payload
        // redraw; the status itself is read from the item when the row binds.
        PlatformItem updateItem = (PlatformItem) CollectionUtils.find(listAdapter.getData(), item -> ((PlatformItem) item).client == client);
        if (updateItem != null) {
            updateItem.progress = progress;
            listAdapter.refreshItem(updateItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the callback registered in refreshPlatformStatus so that progress reports no
        // longer reach this activity.
        PlatformLiveService.getInstance().getLiveClient().registerPlatformStatusCallback(null);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceive(EventBusMsg<?> apiEvent) {
        // Runs on the main thread; either of these two message ids redraws the whole list.
        if (apiEvent.msgId == DouyinLiveClient.MSG_INIT_STATUS
                || apiEvent.msgId == DouyinLiveClient.MSG_AUTH_STATUS) {
            listAdapter.notifyDataSetChanged();
        }
    }

    public final void showUnbindDialog(final PlatformLiveClient client) {
        final ConfirmDialog dlg = DialogHelper.createConfirmDialog(this,
                "解绑后需要重新授权才能使用该功能，确定要解绑？",
                "unbind_account");
        dlg.setCancelText(getString(R.string.comm_btn_cancel));
        dlg.setConfirmText(getString(R.string.comm_btn_confirm));
        dlg.setConfirmTextColor(R.color.color_front_warn);
        // Confirming logs the client out and dismisses the dialog. The dialog itself does not
        // redraw the list.
        dlg.setOnConfirmListener(view -> {
            //删除认证状态
            client.logout();
            dlg.dismiss();
        });
        dlg.show(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-initializes the client and redraws the list each time the screen returns to the
        // foreground.
        refreshPlatformStatus();
    }
}
