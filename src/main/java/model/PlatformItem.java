package model;

import com.dalterex.modplatformlive.bz.platform.PlatformLiveClient;

/**
 * A row of the live platform list: the platform, its icon, whether it is the chosen one, its client and the
 * client's last initialisation progress.
 */
public class PlatformItem {

    public int type;
    public String name;
    public int iconRes;
    public boolean selected;
    public PlatformLiveClient client;
    public int progress = -1;

    public PlatformItem setType(int type) {
        this.type = type;
        return this;
    }

    public PlatformItem setName(String name) {
        this.name = name;
        return this;
    }

    public PlatformItem setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public PlatformItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public PlatformItem setClient(PlatformLiveClient client) {
        this.client = client;
        return this;
    }

    /** The client's status code (0..6). */
    public int getStatus() {
        return client.getPlatformStatus();
    }
}
