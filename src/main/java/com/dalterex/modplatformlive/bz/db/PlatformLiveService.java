/*
 * Wraps the BLE commands that drive a camera's live streaming and holds the active platform live
 * client. It is a lazily created singleton shared by the whole process. Construction runs init,
 * which builds the repository, the BLE command manager and the default client, and points
 * liveClient at that default. Pairing pushes the Wi-Fi name, the password and the stream address
 * as tagged text, which sendCommand splits into small frames. Live on/off and status queries go
 * through the same BLE manager. Screens swap liveClient with setLiveClient and read it back with
 * getLiveClient.
 */
package com.dalterex.modplatformlive.bz.db;

import android.app.Application;

import ble.BleCmd;
import ble.BleCmdManager;

import com.clj.fastble.data.BleDevice;
import com.dalterex.app.core.modules.base.AbsService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.libs.comnutils.utils.ThreadUtils;
import com.dalterex.libs.transport.model.CmdResponse;
import com.dalterex.modplatformlive.bz.platform.PlatformLiveClient;

import douyin.DouyinLiveClient;

import java.util.ArrayList;
import java.util.List;

import model.LiveCmds;

import repo.LiveRepository;

import sync.ServiceLock;

public class PlatformLiveService extends AbsService {
    public BleCmdManager deviceManager;
    public volatile static PlatformLiveService instance;

    public LiveRepository repository;

    public PlatformLiveClient defaultClient;

    public PlatformLiveClient liveClient;

    /**
     * Double-checked locking on ServiceLock; the volatile field makes a fully constructed instance
     * visible to other threads.
     */
    public static PlatformLiveService getInstance() {
        if (instance == null) {
            synchronized (ServiceLock.class) {
                if (instance == null) {
                    instance = new PlatformLiveService();
                }
            }
        }
        return instance;
    }

    @Override
    public void initDelay() {

    }

    @Override
    public void init() {
        repository = new LiveRepository();
        deviceManager = new BleCmdManager(DalterexSDK.context);
        defaultClient = new DouyinLiveClient();
        // liveClient starts as the default client until setLiveClient replaces it.
        liveClient = defaultClient;
    }

    @Override
    public void onDestroy() {

    }

    public PlatformLiveService() {
        super(DalterexSDK.context);
        init();
    }

    /**
     * 获取直播状态
     *
     * @return 0-未连接，1-正在直播,2-直播空闲
     */
    public int getLiveStatus(String connectId) {
        // Only the presence of a connection for connectId is checked here; the status itself comes
        // from a live query through the BLE manager. Any successful reply other than "1" counts as
        // idle (2), and a failed query maps to 0, the same as a missing connection.
        BleDevice bleDevice = deviceManager.getConnectedDevice(connectId);
        if (bleDevice == null) {
            return 0;
        }
        CmdResponse res = deviceManager.query(LiveCmds.liveCmd());
        if (res.isSuccess()) {
            if (res.data.equals("1")) {
                return 1;
            }
            return 2;
        }
        return 0;
    }

    public boolean pairDevice(String connectId, String wifiSsid, String wifiPassword, String liveUrl) {
        BleDevice bleDevice = deviceManager.getConnectedDevice(connectId);
        if (bleDevice == null) {
            return false;
        }
        // Steps run in the order SSID, password, address, each after a 500 ms pause. The first
        // failure ends pairing with false and the rest are not sent.
        ThreadUtils.sleep(500);
        CmdResponse cmdResponse = sendCommand(LiveCmds.ssidCmd(), "<SSID>" + wifiSsid + "</END>");
        if (cmdResponse == null || !cmdResponse.isSuccess()) {
            return false;
        }

        ThreadUtils.sleep(500);
        cmdResponse = sendCommand(LiveCmds.passwordCmd(), "<PASS>" + wifiPassword + "</END>");
        if (cmdResponse == null || !cmdResponse.isSuccess()) {
            return false;
        }

        ThreadUtils.sleep(500);
        cmdResponse = sendCommand(LiveCmds.addressCmd(), "<ADDR>" + liveUrl + "</END>");
        return cmdResponse != null && cmdResponse.isSuccess();
    }

    // Sends the text in chunks of 18 characters, each terminated with "$$"
    public final CmdResponse sendCommand(BleCmd cmdType, String cmdText) {
        // Example: a 40-character text yields the frames 0–18, 18–36 and 36–40. Text of 18
        // characters or fewer, including an empty one, goes out as a single frame. The list is
        // never empty, so the loop below sends at least once.
        List<String> cmds = new ArrayList<>();
        int subLen = 18;
        int start = 0;
        int end = subLen;
        while (true) {
            if (cmdText.length() <= subLen) {
                cmds.add(cmdText + "$$");
                break;
            }
            if (start >= cmdText.length()) {
                break;
            }
            cmds.add(cmdText.substring(start, end) + "$$");
            start = end;
            end = Math.min(cmdText.length(), end + subLen);
        }
        CmdResponse cmdResponse = null;
        // Frames go out in order with a 10 ms gap. The first unsuccessful reply is returned at
        // once and later frames are not sent; otherwise the last frame's reply is returned.
        for (String cmd : cmds) {
            cmdResponse = deviceManager.send(cmdType, cmd);
            if (!cmdResponse.isSuccess()) {
                return cmdResponse;
            }
            ThreadUtils.sleep(10);
        }
        return cmdResponse;
    }

    public boolean setLiveEnabled(boolean isEnable) {
        // The short on/off text already carries the "$$" terminator, so it is sent as one frame
        // without going through sendCommand.
        String cmd = isEnable ? "LIVE=ON$$" : "LIVE=OFF$$";
        return deviceManager.send(LiveCmds.liveCmd(), cmd).isSuccess();
    }

    public PlatformLiveClient getLiveClient() {
        return liveClient;
    }

    public void initClient() {
        // Only the default client is initialized, whichever client liveClient points to. The cast
        // needs the service context to be an Application.
        defaultClient.init((Application)context);
    }

    public void setLiveClient(PlatformLiveClient liveClient) {
        this.liveClient = liveClient;
    }
}
