/*
 * Stand-in for FastBle's com.clj.fastble.data.BleDevice (FastBle is not served by any registry
 * here): a Bluetooth LE peripheral seen by a scan, its name and MAC address.
 */
package com.clj.fastble.data;

public class BleDevice {

    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return name + " (" + mac + ")";
    }
}
