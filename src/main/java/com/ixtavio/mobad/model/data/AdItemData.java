/*
 * Wraps an ad's JSON object. The materials array and the app object are parsed once in the
 * constructor. Every other field is read from the JSON on each call. Because the opt getters don't
 * throw, a missing string field reads as an empty string and a missing flag reads as false.
 */
package com.ixtavio.mobad.model.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告数据，从广告 JSON 读取
 */
public class AdItemData {
    private final JSONObject json;
    private final List<MaterialData> materialList = new ArrayList<MaterialData>();
    private final AppInfo appInfo;

    public AdItemData(JSONObject json) {
        this.json = json;
        JSONArray materials = json.optJSONArray("materials");
        // A missing materials array leaves the list empty, and an entry that isn't an object
        // becomes a MaterialData wrapping null.
        for (int i = 0; null != materials && i < materials.length(); i++) {
            materialList.add(new MaterialData(materials.optJSONObject(i)));
        }
        JSONObject app = json.optJSONObject("app");
        // Without an app object, getAppInfo returns null, so callers must check for it.
        appInfo = null == app ? null : new AppInfo(app);
    }

    public List<MaterialData> getMaterialList() {
        // Returns the internal list itself, not a copy, so a caller's changes show up in later
        // calls.
        return materialList;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("desc");
    }

    public String getReportUrl() {
        return json.optString("reportUrl");
    }

    public String getDownloadUrl() {
        return json.optString("downloadUrl");
    }

    public String getLandingUrl() {
        return json.optString("landingUrl");
    }

    public boolean isVideoClickable() {
        return json.optBoolean("videoClickable");
    }

    public boolean isVoiceOff() {
        return json.optBoolean("voiceOff");
    }

    public boolean supportsAutoPlay() {
        return json.optBoolean("autoPlay");
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
