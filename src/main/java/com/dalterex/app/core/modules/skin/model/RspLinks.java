package com.dalterex.app.core.modules.skin.model;

import com.dalterex.app.core.fw.db.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's resource links (shop, support...) as the server hands them out; the app keeps the
 * last answer as JSON ({"links":[{"type":1,"url":"..."}]}) in its preference store under
 * "app_res_links_tagstring".
 */
public class RspLinks {

    public static final String KEY = "app_res_links_tagstring";

    public static class Link {
        public int type;
        public String url;
    }

    /** The stored link of that type, null when there is none. */
    public static Link getLinkByType(int type) {
        String json = PreferenceStore.get(KEY, "");
        try {
            JSONArray links = new JSONObject(json).optJSONArray("links");
            for (int i = 0; links != null && i < links.length(); i++) {
                JSONObject item = links.getJSONObject(i);
                if (item.optInt("type", -1) == type) {
                    Link link = new Link();
                    link.type = type;
                    link.url = item.optString("url", null);
                    return link;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
