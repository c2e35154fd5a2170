/*
 * Factories for the BleCmd objects of live-stream setup; each call builds a new command from a
 * fixed name: live, and its SSID, password and address.
 */
package model;

import ble.BleCmd;

/**
 * The camera's live-streaming commands.
 */
public final class LiveCmds {

    private LiveCmds() {
    }

    public static BleCmd liveCmd() {
        return new BleCmd("live");
    }

    public static BleCmd ssidCmd() {
        return new BleCmd("live_ssid");
    }

    public static BleCmd passwordCmd() {
        return new BleCmd("live_password");
    }

    public static BleCmd addressCmd() {
        return new BleCmd("live_address");
    }
}
