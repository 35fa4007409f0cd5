/*
 * Process-wide singleton that keeps one skip listener, so a skip request closes whichever video
 * page registered last.
 */
package com.ixtavio.mobad.service;

import com.ixtavio.mobad.rewardvideo.ctrl.VideoCloseListener;

public class AdService {
    private static final AdService instance = new AdService();
    /**
     * Only one listener is held, and each registration replaces the previous one.
     */
    private VideoCloseListener skipListener;

    public static AdService getInstance() {
        return instance;
    }

    public void setSkipListener(VideoCloseListener listener) {
        this.skipListener = listener;
    }

    /**
     * 跳过正在播放的激励视频
     */
    public void handleSkip() {
        // With no listener registered, a skip does nothing.
        if (null != skipListener) {
            skipListener.onClose();
        }
    }
}
