/*
 * Starts a platform live session for the camera held by CameraService, sends the camera the Wi-Fi
 * details and stream id over BLE, and can show a QR code built from the same stored data. initData
 * runs startLiveAndPair in the background and then onConnectResult, which starts a timer that
 * polls the live status every 5 seconds. onPause cancels the timer and onResume restarts it once
 * the live session has started. The back key and the next-step button both lead to a stop
 * confirmation. After it, stopLiveTask turns live off on the camera and onStopResult stops the
 * platform session and closes the screen.
 */
package com.dalterex.modplatformlive.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import camera.DeviceUtils;

import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.base.ui.activity.AbsActionbarActivity;
import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.libs.comnutils.utils.NamedTimer;
import com.dalterex.libs.comnutils.utils.ViewUtils;
import com.dalterex.modplatformlive.R;
import com.dalterex.modplatformlive.bz.db.PlatformLiveService;

import dialog.DialogHelper;

import java.util.Objects;
import java.util.TimerTask;

import qrcode.QrCodeUtils;

import task.TaskRunner;

import toast.ToastUtils;

import widget.ConfirmDialog;

public class LiveRoomQRCodeActivity extends AbsActionbarActivity {
    public ImageView qrCodeView;
    public TextView stateView;
    public TextView nextStepButton;

    public NamedTimer statusTimer;

    public final PlatformLiveService platformService = PlatformLiveService.getInstance();
    public Device device;
    /**
     * Set once the start attempt has finished with a non-null result; onResume restarts polling
     * only after that.
     */
    public boolean liveStarted;
    public boolean showQrCode = false;

    /**
     * When true, the live session is started without BLE pairing and without status polling.
     */
    public boolean onlyShowQrCode = false;

    @Override
    public String getTitleText() {
        return "正在直播";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room_qr_code;
    }

    @Override
    public boolean parseArguments(Bundle savedInstanceState) {
        // Both flags come from the screen's arguments (the intent extras).
        if (savedInstanceState != null) {
            showQrCode = savedInstanceState.getBoolean("IS_SHOW_QRCODE");
            onlyShowQrCode = savedInstanceState.getBoolean("ONLY_SHOW_QRCODE");
        }
        return super.parseArguments(savedInstanceState);
    }

    @Override
    public void initListeners() {
        nextStepButton.setOnClickListener(this::onNextStepClick);
    }

    @Override
    public void initViews() {
        super.initViews();
        stateView = findViewById(R.id.tv_live_state);
        qrCodeView = findViewById(R.id.iv_qr_code);
        nextStepButton = findViewById(R.id.tv_next_step);

        // The QR image view is visible only when showQrCode is set.
        ViewUtils.setVisible(showQrCode, qrCodeView);
    }

    @Override
    public void initData() {
        CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        Objects.requireNonNull(cameraService);
        // Without a stick device the screen closes before any BLE or platform work.
        device = cameraService.getStickDevice();
        if (device == null) {
            finish();
            return;
        }
        ViewUtils.showIf(DeviceUtils.isBrand(device, "SHUNCHI"), findViewById(R.id.tv_live_tips));
        // The loading indicator stays up until onConnectResult hides it.
        showLoading(60);
        TaskRunner.run(this::startLiveAndPair, this::onConnectResult);
    }

    public final Boolean startLiveAndPair() {
        refreshQrCode();
        // A camera already reporting live (1) is left alone and the method returns true, unless
        // onlyShowQrCode forces a new session.
        if (onlyShowQrCode || platformService.getLiveStatus(device.bleInfo) != 1) {
            //正在启动直播
            String uid = platformService.getLiveClient().startLive(this);
            // An empty id from startLive returns null, which makes onConnectResult close the
            // screen.
            if (TextUtils.isEmpty(uid)) {
                return null;
            }
            // This second refresh rebuilds the QR code from preferences after the session has
            // started.
            refreshQrCode();
            if (!onlyShowQrCode) {
                String wifiInfo = PreferenceStore.get("pair_wifi_info_tagstring", "");
                // Expects the stored text to hold at least two comma-separated parts, SSID first
                // and password second; for example "Home,secret" gives "Home" and "secret". With
                // no Wi-Fi stored yet there is nothing to pair with, and pairing fails.
                String[] wifiArr = wifiInfo.split(",", 2);
                if (wifiArr.length < 2 || !platformService.pairDevice(device.bleInfo, wifiArr[0], wifiArr[1], uid)) {
                    return false;
                }
                // The result is false if pairing fails; otherwise it is whether the camera
                // accepted LIVE=ON.
                return platformService.setLiveEnabled(true);
            }
        }
        return true;
    }

    private void onNextStepClick(View v) {
        // With no stored live room info there is nothing to stop, so the screen just closes.
        String uid = PreferenceStore.get("live_room_info_tagstring", "");
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        final ConfirmDialog dlg = DialogHelper.createConfirmDialog(this,
                "请确认是否停止直播?",
                "stop_platform_live");
        dlg.setCancelText(getString(R.string.comm_btn_cancel));
        dlg.setConfirmText(getString(R.string.comm_btn_confirm));
        dlg.setOnConfirmListener(view -> {
            dlg.dismiss();
            stopLive();
        });
        dlg.show(this);
    }

    public final Boolean stopLiveTask() {
        // The BLE reply is ignored, so onStopResult always stops the platform session and
        // finishes.
        platformService.setLiveEnabled(false);
        return true;
    }

    public final void onStopResult(Boolean result) {
        platformService.getLiveClient().stopLive();
        hideLoading();
        finish();
    }

    public final String getStatusText(int playerStatus) {
        // Codes 1 and 2 match the live and idle values from getLiveStatus. Code 0, meaning not
        // connected, and any other unlisted code show empty text.
        switch (playerStatus) {
            case 1:
                return "正在直播";
            case 2:
                return "正在等待相机推流...";
            case 3:
                return "直播已结束";
        }
        return "";
    }

    public final void onConnectResult(Boolean result) {
        hideLoading();
        // null means startLive gave no id, and the screen closes. false only shows a toast, and
        // polling still starts.
        if (result == null) {
            finish();
        } else {
            if (!result) {
                ToastUtils.show("连接失败");
            }
            startStatusTimer();
            liveStarted = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the next-step button, so leaving asks to stop the
        // live session whenever room info is stored.
        nextStepButton.performClick();
    }

    @Override
    public void onDestroy() {
        cancelStatusTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelStatusTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveStarted) {
            startStatusTimer();
        }
    }

    public final void refreshQrCode() {
        if (!showQrCode) {
            return;
        }
        // Called from the background task, so the bitmap is handed to the UI thread below. The
        // stored Wi-Fi text needs both comma-separated parts.
        String wifiInfo = PreferenceStore.get("pair_wifi_info_tagstring", "");
        String[] wifiArr = wifiInfo.split(",", 2);
        String liveRoomInfo = PreferenceStore.get("live_room_info_tagstring", "");
        String[] liveArr = liveRoomInfo.split(",");

        StringBuilder content = new StringBuilder();
        // The content holds one value per line: a fixed header, the SSID, the password, the first
        // comma-separated field of the stored room info, then three fixed values.
        content.append("SJ5\n");
        content.append(wifiArr[0]).append("\n");
        content.append(wifiArr[1]).append("\n");
        content.append(liveArr[0]).append("\n");
        content.append("2\n");
        content.append("0\n");
        content.append("7\n");

        // The QR content carries the Wi-Fi password, so it is not logged
        Logger.debug(TAG, "refreshQRCode");
        Bitmap bitmap = QrCodeUtils.createQrCode(content.toString(), 500, 500, "UTF-8", "L", "1", Color.BLACK, Color.WHITE);
        runOnUiThread(() -> showQrBitmap(bitmap));
    }

    public final void showQrBitmap(Bitmap bitmap) {
        qrCodeView.setImageBitmap(bitmap);
    }

    public final void startStatusTimer() {
        if (onlyShowQrCode) {
            return;
        }
        if (device == null) {
            finish();
            return;
        }
        // A timer that is still running is kept, so repeated calls from onResume and
        // onConnectResult do not stack polls.
        if (statusTimer == null || statusTimer.isCancelled()) {
            statusTimer = new NamedTimer("check_live_status_timer");
            statusTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer thread. It stops itself when the device has no
                    // BLE id, queries the status over BLE on that thread and posts the text update
                    // to the UI thread. The first run is immediate, then one every 5000 ms.
                    if (device == null || TextUtils.isEmpty(device.bleInfo)) {
                        statusTimer.cancel();
                        return;
                    }
                    int status = PlatformLiveService.getInstance().getLiveStatus(device.bleInfo);
                    runOnUiThread(() -> {
                        updateStatusText(status);
                    });
                }
            }, 0, 5000);
        }
    }

    public final void updateStatusText(int status) {
        stateView.setText(getStatusText(status));
        // Status 3 marks the end: the button switches to an acknowledge label, the text turns red
        // and polling stops.
        if (status == 3) {
            nextStepButton.setText(R.string.comm_btn_iknown);
            stateView.setTextColor(ContextCompat.getColor(this, R.color.red));
            cancelStatusTimer();
        }
    }

    public final void cancelStatusTimer() {
        if (statusTimer != null) {
            statusTimer.cancel();
            // Nulling the field lets startStatusTimer create a fresh timer later.
            statusTimer = null;
        }
    }

    public final void stopLive() {
        // The loading indicator stays until onStopResult hides it and finishes the activity.
        showLoading(10);
        TaskRunner.run(this::stopLiveTask, this::onStopResult);
    }
}
