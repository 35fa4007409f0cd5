/*
 * Reads an app's name, privacy text and permission list from its JSON object on each call.
 */
package com.ixtavio.mobad.model.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息
 */
public class AppInfo {
    private final JSONObject json;

    public AppInfo(JSONObject json) {
        this.json = json;
    }

    public String getName() {
        return json.optString("name");
    }

    public String getPrivacy() {
        return json.optString("privacy");
    }

    public List<String> getPermissions() {
        // Builds a new list on each call, and a missing permissions array yields an empty list.
        List<String> list = new ArrayList<String>();
        JSONArray array = json.optJSONArray("permissions");
        for (int i = 0; null != array && i < array.length(); i++) {
            // optString turns entries that aren't strings into their string form.
            list.add(array.optString(i));
        }
        return list;
    }
}
