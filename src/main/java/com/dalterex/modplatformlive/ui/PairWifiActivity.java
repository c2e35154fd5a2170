/*
 * Collects a Wi-Fi name and password, remembers them, and then opens a QR code screen using the
 * intent extras. initViews binds the views and takes the network manager from the phone module.
 * initData fills the fields from the stored "ssid,password" string, or from the current
 * connection if nothing is stored. The next-step button checks both fields, stores them, and
 * launches the QR screen either directly or after the pairing and permission checks.
 */
package com.dalterex.modplatformlive.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.service.NetworkMgr;
import com.dalterex.app.core.modules.base.service.PhoneService;
import com.dalterex.base.ui.activity.AbsActionbarActivity;
import com.dalterex.libs.comnutils.utils.ViewUtils;
import com.dalterex.modplatformlive.R;
import com.dalterex.modplatformlive.bz.db.PlatformLiveService;

import java.util.Objects;

import helper.ActivityHelper;
import permission.PermissionHelper;

import qrcode.QrCodeLauncher;
import toast.ToastUtils;

public class PairWifiActivity extends AbsActionbarActivity {

    public TextView nextStepView;
    public EditText ssidInput;
    public EditText passwordInput;
    public ImageView passwordToggle;
    public TextView selectWifiView;

    /**
     * Set in initViews; initData and fillCurrentWifiSsid read it, so both rely on
     * initViews having run first.
     */
    public NetworkMgr networkMgr;

    @Override
    public String getTitleText() {
        return "Wi-Fi设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pair_wifi;
    }

    @Override
    public void initListeners() {
        passwordToggle.setOnClickListener(this::togglePasswordVisibility);
        selectWifiView.setOnClickListener(this::onSelectCurrentWifi);
        nextStepView.setOnClickListener(this::onNextStepClick);
    }

    private void togglePasswordVisibility(View v) {
        boolean showPassword = !passwordToggle.isSelected();
        ViewUtils.setSelected(showPassword, passwordToggle);
        // visible password text vs. hidden password text
        passwordInput.setInputType(showPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moves the cursor after the last character so typing continues at the end after the input
        // type switch.
        passwordInput.setSelection(passwordInput.getText().toString().length());
    }

    private void onSelectCurrentWifi(View v) {
        ActivityHelper.runWithWifiPermission(this, this::fillCurrentWifiSsid);
    }

    @Override
    public void initViews() {
        super.initViews();
        nextStepView = findViewById(R.id.tv_next_step);
        selectWifiView = findViewById(R.id.tv_select_current_wifi);
        ssidInput = findViewById(R.id.et_wifi_ssid);
        passwordInput = findViewById(R.id.et_wifi_password);
        passwordToggle = findViewById(R.id.iv_password_show);

        PhoneService phoneService = (PhoneService) DalterexSDK.getModule("module_phone");
        networkMgr = phoneService.netMgr;
    }

    @Override
    public void initData() {
        // saved as "ssid,password"
        String savedInfo = PreferenceStore.get("pair_wifi_info_tagstring", "");
        String ssid;
        String password;
        if (!TextUtils.isEmpty(savedInfo)) {
            // A limit of 2 splits at the first comma only, so a password containing commas stays
            // whole: "Home,a,b" gives ssid "Home" and password "a,b".
            String[] split = savedInfo.split(",", 2);
            ssid = split[0];
            password = split[1];
        } else {
            ssid = networkMgr.getValidConnectedSsid();
            password = "";
        }
        ssidInput.setText(ssid);
        ssidInput.setSelection(ssid.length());
        passwordInput.setText(password);
        passwordInput.setSelection(password.length());
    }

    public final void fillCurrentWifiSsid() {
        String ssid = ssidInput.getText().toString();
        String connectedSsid = networkMgr.getValidConnectedSsid();
        // The fields change only when the connected network differs from the typed one; the
        // password is cleared because it belonged to the previous name.
        if (!Objects.equals(ssid, connectedSsid)) {
            ssidInput.setText(connectedSsid);
            passwordInput.setText("");
        }
    }

    /**
     * Passed as the condition to PermissionHelper.request in requestPermissionAndShow.
     */
    public static Boolean isPlatformLiveEnabled() {
        return PlatformLiveService.getInstance().deviceManager.isReady();
    }

    public final void requestPermissionAndShow(Bundle bundle) {
        PermissionHelper.request(PairWifiActivity::isPlatformLiveEnabled, result -> onBluetoothPermissionResult(bundle, result));
    }

    /**
     * A true result opens the QR screen with the same extras that reached onNextStepClick;
     * otherwise only a toast is shown.
     */
    public final void onBluetoothPermissionResult(Bundle bundle, Boolean result) {
        if (result) {
            QrCodeLauncher.launch(this, bundle);
        } else {
            ToastUtils.showResource(R.string.permission_fine_bluetooth_hit);
        }
    }

    public final void onNextStepClick(View view) {
        String ssid = ssidInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showMessage("请输入Wi-Fi名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage("请输入Wi-Fi密码");
            return;
        }

        // Builds the same "ssid,password" format that initData parses.
        String wifiInfo = TextUtils.join(",", new String[]{ssid, password});
        // The pair is stored before the extras are checked, so it is kept even when no QR screen
        // follows.
        PreferenceStore.put("pair_wifi_info_tagstring", wifiInfo);
        Bundle extras = getIntent().getExtras();
        // Without extras, nothing happens after saving.
        if (extras == null) {
            return;
        } else if (extras.getBoolean("ONLY_SHOW_QRCODE")) {
            QrCodeLauncher.launch(this, extras);
        } else {
            // Chain: pairing permission, then the request in requestPermissionAndShow, then
            // onBluetoothPermissionResult, which opens the QR screen.
            ActivityHelper.runWithPairPermission(this, () -> requestPermissionAndShow(extras));
        }
    }
}
