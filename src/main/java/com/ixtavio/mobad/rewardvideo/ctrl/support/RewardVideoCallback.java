/*
 * Adds error, play-position, show-result and click events to the reward callback.
 */
package com.ixtavio.mobad.rewardvideo.ctrl.support;

import com.ixtavio.mobad.ad.RewardListener;

/**
 * 激励视频回调
 */
public interface RewardVideoCallback extends RewardListener {
    void onError(int errorCode, String msg);

    void onPlayPosition(long position);

    void onShowResult(String adShowResultList);

    void onClick();
}
