/*
 * Sends ad events as fire-and-forget GET requests to the bound ad's report URL. Each request
 * carries the event name, the request ID and the caller's params as query parameters, and selected
 * outcomes are passed on to a Callback. reportClick and reportVideoStart read the data set by
 * bind, so bind has to come first. With no ad or no report URL, report sends nothing but still
 * counts as success. After destroy, report returns false, which stops both requests and the
 * callbacks that depend on it.
 */
package com.ixtavio.mobad.rewardvideo.ctrl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixtavio.cmn.an.log.LogUtil;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.mobad.cmn.action.WifiDownloadHelper;
import com.ixtavio.mobad.cmn.action.click.ClickArea;
import com.ixtavio.mobad.cmn.service.pkginstall.PkgInstallService;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;
import com.ixtavio.mobad.rewardvideo.ctrl.view.config.ViewConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报：每个事件一次 GET 广告的上报地址
 */
public class AdReporter {
    private final String logTag = AdReporter.class.getSimpleName();
    private final String requestId;
    private final WifiDownloadHelper downloadHelper;
    private final Callback callback;
    /**
     * Set by bind and null until then. report treats null as having no URL.
     */
    private AdItemData adItem;
    private ViewConfig viewConfig;
    /**
     * Once true, every report returns false, so no request is sent and no callback tied to a
     * report fires.
     */
    private boolean destroyed = false;

    public AdReporter(Context context, String requestId, WifiDownloadHelper downloadHelper, PkgInstallService.InstallCallback installCallback, Callback callback) {
        this.requestId = requestId;
        this.downloadHelper = downloadHelper;
        this.callback = callback;
    }

    /**
     * A later bind replaces the ad and view size used by every report after it.
     */
    public void bind(AdItemData adItem, MaterialData material, int adType, ViewConfig viewConfig) {
        this.adItem = adItem;
        this.viewConfig = viewConfig;
    }

    public void reportPlayStart() {
        // Fires only while not destroyed, including when the ad has no report URL.
        if (report("playStart", new HashMap<String, String>())) {
            callback.onStart();
        }
    }

    public void reportVideoStart(Map<String, String> params) {
        if (report("videoStart", params)) {
            // The ad's ID is passed as the show result.
            callback.onShowResult(adItem.getId());
        }
    }

    public void reportClick(View view, int[] reportInfo, ClickArea area, long position, Map<String, String> params) {
        // Writes into the caller's map. For example, reportInfo {10,20,30,40} becomes touch "[10,
        // 20, 30, 40]", and a 1080 by 1920 config becomes screen "1080x1920".
        params.put("area", area.name());
        params.put("position", "" + position);
        params.put("touch", Arrays.toString(reportInfo));
        params.put("screen", viewConfig.width + "x" + viewConfig.height);
        // When destroyed, the map has still been filled, but nothing is sent, no callback runs and
        // no download starts.
        if (!report("click", params)) {
            return;
        }
        callback.onClick();
        // A download starts only after a reported click, and only when the ad has a download URL.
        if (!TextUtils.isEmpty(adItem.getDownloadUrl())) {
            downloadHelper.download(adItem.getDownloadUrl());
        }
    }

    public void reportClickArea(int areaId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaId", "" + areaId);
        // The result is ignored because this event has no callback.
        report("clickArea", params);
    }

    public void reportClose(Map<String, String> params) {
        report("close", params);
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * @return 未销毁时 true
     */
    private boolean report(String event, Map<String, String> params) {
        if (destroyed) {
            return false;
        }
        if (null == adItem || TextUtils.isEmpty(adItem.getReportUrl())) {
            // Returns true without sending anything, so callers still run their callbacks for ads
            // that have no report URL.
            return true;
        }
        // Parameters are appended after any already in the report URL, with values encoded, in
        // this order: event, requestId, then the params in the map's iteration order. A param with
        // the same name as an existing one is appended again rather than replaced.
        Uri.Builder builder = Uri.parse(adItem.getReportUrl()).buildUpon()
                .appendQueryParameter("event", event)
                .appendQueryParameter("requestId", requestId);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        final String url = builder.build().toString();
        ThreadPoolTool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // getResponseCode sends the request and waits for the status line. The
                        // body is never read, and disconnect runs even if the call throws.
                        connection.getResponseCode();
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // Failed requests are only logged. Nothing is retried and no callback hears
                    // about it.
                    LogUtil.warn(logTag, "report " + event + " failed", e);
                }
            }
        });
        // True means the request was handed to the pool, not that it reached the server.
        return true;
    }

    public interface Callback {
        void onStart();

        void onError(int errorCode, String msg);

        void onPlayPosition(long position);

        void onShowResult(String adShowResultList);

        void onClick();
    }
}
