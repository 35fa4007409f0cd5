/*
 * Static switch for whether to prompt before playing on mobile data. It stays off until it is
 * enabled again, and a null ad never prompts.
 */
package com.ixtavio.mobad.rewardvideo.ctrl.support;

import com.ixtavio.mobad.model.data.AdItemData;

/**
 * 流量播放提示开关，进程内有效
 */
public class MobileDataPrompt {
    private static boolean enabled = true;

    public static boolean shouldShow(AdItemData ad) {
        return enabled && null != ad;
    }

    public static void setEnabled(boolean enabled) {
        MobileDataPrompt.enabled = enabled;
    }
}
