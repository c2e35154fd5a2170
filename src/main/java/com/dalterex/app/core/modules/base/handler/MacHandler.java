package com.dalterex.app.core.modules.base.handler;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Finds a camera's MAC address from the phone's ARP table (by IP) or from its Wi-Fi name (by SSID).
 */
public final class MacHandler {

    private MacHandler() {
    }

    /** The MAC the ARP table holds for ip, null when none. */
    public static String getMacByIpAddress(String ip) {
        if (ip == null) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 4 && ip.equals(parts[0]) && !"00:00:00:00:00:00".equals(parts[3])) {
                    return parts[3];
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** The MAC written as the last 12 hex digits of an SSID ("CAM_AABBCCDDEEFF"), null when it has none. */
    public static String getMacFromSSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        String s = ssid.replace("\"", "");
        if (s.length() < 12) {
            return null;
        }
        String hex = s.substring(s.length() - 12);
        if (!hex.matches("[0-9A-Fa-f]{12}")) {
            return null;
        }
        return hex.replaceAll("(..)(?!$)", "$1:").toUpperCase();
    }
}
