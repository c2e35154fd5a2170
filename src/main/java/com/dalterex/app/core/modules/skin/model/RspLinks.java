package com.dalterex.app.core.modules.skin.model;

import com.dalterex.app.core.fw.db.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's resource links from its config (banners, help, customer service...), each with a
 * type; kept as JSON ({"links":[{"type":1,"url":"..."}]}) in the app's preference store under
 * "app_res_links_tagstring".
 */
public class RspLinks {
    public static final String KEY = "app_res_links_tagstring";

    public List<Link> links = new ArrayList<>();

    public static class Link {
        public int type;
        public String url;
        public String title;
        public String cover;
    }

    /** The stored link of the type, or null. */
    public static Link getLinkByType(int type) {
        for (Link link : load().links) {
            if (link.type == type) {
                return link;
            }
        }
        return null;
    }

    static RspLinks load() {
        RspLinks rsp = new RspLinks();
        String json = PreferenceStore.get(KEY, "");
        try {
            JSONArray array = new JSONObject(json).optJSONArray("links");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Link link = new Link();
                link.type = item.optInt("type");
                link.url = item.optString("url");
                link.title = item.optString("title");
                link.cover = item.optString("cover");
                rsp.links.add(link);
            }
        } catch (org.json.JSONException e) {
            // nothing stored yet, or unreadable: no links
        }
        return rsp;
    }

    /** The link type of the memory-card help page. */
    public static final int TYPE_SD_CARD = 4;

    /** The memory-card help link among rsp's links, or null. */
    public static Link getSDCardLink(RspLinks rsp) {
        if (rsp == null || rsp.links == null) {
            return null;
        }
        for (Link link : rsp.links) {
            if (link.type == TYPE_SD_CARD) {
                return link;
            }
        }
        return null;
    }
}
