/*
 * Passes playback position and errors on to a RewardVideoCallback until destroy is called.
 * Progress reports the current position, completion reports the full duration, and close reports
 * the position at closing. All three go through one guarded method, so after destroy every call is
 * dropped.
 */
package com.ixtavio.mobad.rewardvideo.ctrl;

import android.content.Context;
import android.view.View;

import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;
import com.ixtavio.mobad.rewardvideo.ctrl.support.RewardVideoCallback;

/**
 * 把播放进度、结束和错误交给回调
 */
public class EndCardView {
    private final RewardVideoCallback callback;
    private AdItemData adItem;
    /**
     * Set by destroy and never cleared, so a destroyed instance stays silent.
     */
    private boolean stopped = false;

    public EndCardView(Context context, String requestId, RewardVideoCallback callback) {
        this.callback = callback;
    }

    public void bind(AdItemData adItem, MaterialData material, long videoDuration) {
        this.adItem = adItem;
    }

    public void onProgress(long position, long duration) {
        onPlayPosition(position);
    }

    public void onComplete(long duration) {
        // The duration is reported as the final position, so a 30000 ms video reports 30000.
        onPlayPosition(duration);
    }

    public void onClose(View view, int[] reportInfo, long position) {
        onPlayPosition(position);
    }

    public void onError(int code, String msg) {
        if (!stopped) {
            callback.onError(code, msg);
        }
    }

    public void destroy() {
        stopped = true;
    }

    private void onPlayPosition(long position) {
        if (!stopped) {
            callback.onPlayPosition(position);
        }
    }
}
