/*
 * Returns the ad's app info, or null when the ad is null or has no app data.
 */
package com.ixtavio.mobad.rewardvideo.ctrl;

import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.AppInfo;

public class AdInfoHelper {
    public static AppInfo getAppInfo(AdItemData ad) {
        return null == ad ? null : ad.getAppInfo();
    }
}
