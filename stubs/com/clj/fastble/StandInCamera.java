// Stand-in for the camera behind Bluetooth (a device, not rebuilt), reached through the FastBle stand-in.
// It takes the live-streaming settings as tagged text in "$$"-terminated frames (<SSID>..</END>,
// <PASS>..</END>, <ADDR>..</END> on live_ssid/live_password/live_address), LIVE=ON / LIVE=OFF on "live", and
// answers a read of "wifi_ssid" with its own Wi-Fi name, and a read of "live" with "1" while streaming (on, with all three settings), else "0".
package com.clj.fastble;

import com.clj.fastble.data.BleDevice;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInCamera {

    public final BleDevice device;
    private final Map<String, StringBuilder> pending = new HashMap<>();
    public String ssid;
    public String password;
    public String address;
    public boolean liveOn;
    /** The camera's own Wi-Fi network, read on "wifi_ssid" (null: the camera has none). */
    public String wifiName;
    /** Every frame written, in order. */
    public final java.util.List<String> frames = new java.util.ArrayList<>();

    public StandInCamera(String mac, String name) {
        this.device = new BleDevice(mac, name);
    }

    synchronized boolean write(String characteristic, byte[] data) {
        String frame = new String(data, StandardCharsets.UTF_8);
        frames.add(characteristic + ":" + frame);
        if (!frame.endsWith("$$")) {
            return false;
        }
        String body = frame.substring(0, frame.length() - 2);
        if ("live".equals(characteristic)) {
            if ("LIVE=ON".equals(body)) {
                liveOn = true;
                return true;
            }
            if ("LIVE=OFF".equals(body)) {
                liveOn = false;
                return true;
            }
            return false;
        }
        StringBuilder text = pending.computeIfAbsent(characteristic, k -> new StringBuilder());
        text.append(body);
        if (text.indexOf("</END>") < 0) {
            return true;
        }
        String whole = text.toString();
        pending.remove(characteristic);
        String value = value(whole);
        switch (characteristic) {
            case "live_ssid":
                if (!whole.startsWith("<SSID>")) return false;
                ssid = value;
                return true;
            case "live_password":
                if (!whole.startsWith("<PASS>")) return false;
                password = value;
                return true;
            case "live_address":
                if (!whole.startsWith("<ADDR>")) return false;
                address = value;
                return true;
            default:
                return false;
        }
    }

    synchronized byte[] read(String characteristic) {
        if ("wifi_ssid".equals(characteristic)) {
            return wifiName == null ? null : wifiName.getBytes(StandardCharsets.UTF_8);
        }
        if (!"live".equals(characteristic)) {
            return null;
        }
        return (isStreaming() ? "1" : "0").getBytes(StandardCharsets.UTF_8);
    }

    public synchronized boolean isStreaming() {
        return liveOn && ssid != null && password != null && address != null;
    }

    private static String value(String tagged) {
        int start = tagged.indexOf('>') + 1;
        int end = tagged.indexOf("</END>");
        return tagged.substring(start, end);
    }
}
