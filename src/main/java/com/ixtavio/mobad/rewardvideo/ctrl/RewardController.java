/*
 * Tracks the playback position against a reward point and grants the reward once through a
 * RewardListener. It also builds the tip texts shown before and during playback and when closing
 * early. bind must run before progress or tips are used, because the reward point comes from the
 * bound material. A click opens the ad's landing URL in a new task.
 */
package com.ixtavio.mobad.rewardvideo.ctrl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtavio.mobad.ad.RewardListener;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;

/**
 * 激励控制：奖励点、提示文案、落地页
 */
public class RewardController {
    private final Context context;
    private final RewardListener listener;
    private AdItemData adItem;
    private MaterialData material;
    /**
     * The last reported playback position in milliseconds, from which the seconds-left tips count.
     */
    private long position = 0;
    /**
     * Set once by reward. It makes later rewards do nothing and switches every tip to its rewarded
     * text.
     */
    private boolean rewarded = false;
    /**
     * Once set, reward never reaches the listener again.
     */
    private boolean destroyed = false;

    public RewardController(Context context, RewardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void bind(AdItemData adItem, MaterialData material) {
        this.adItem = adItem;
        this.material = material;
    }

    public void onProgress(long position) {
        this.position = position;
        // With 15 reward seconds and a 30000 ms video the point is 15000, so the first progress at
        // or past 15000 grants the reward.
        if (position >= getRewardPoint(material.getVideoDuration())) {
            reward(position);
        }
    }

    /**
     * 播放结束，奖励点不会晚于视频结尾
     */
    public void onComplete(long duration) {
        position = duration;
        // Grants the reward even if no progress event reached the point, for example after a seek
        // past it.
        reward(duration);
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public boolean canClose() {
        return rewarded;
    }

    public String getStartTip(long duration) {
        // With 15 reward seconds and a 10000 ms video the point is 10000, so the text says 10
        // seconds, and integer division drops any fraction.
        return rewarded ? "" : "观看" + getRewardPoint(duration) / 1000 + "秒视频可获得奖励";
    }

    public String getProgressTip(long duration) {
        return rewarded ? "已获得奖励" : getSecondsLeft(duration) + "秒后可获得奖励";
    }

    public CharSequence getCloseTip(long duration) {
        return rewarded ? "" : "再观看" + getSecondsLeft(duration) + "秒可获得奖励，\n确定关闭视频吗？";
    }

    public void onClick() {
        // Does nothing without an ad or with an empty landing URL.
        if (null == adItem || TextUtils.isEmpty(adItem.getLandingUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getLandingUrl()));
        // Android needs this flag when startActivity is called from a context that isn't an
        // activity, and startActivity throws if no app can open the URL.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void updateAdStatus(AdItemData adData, String requestId) {
        // Replaces the ad used for landing-page clicks, and the request id is not kept.
        adItem = adData;
    }

    public void showAdStatus(AdItemData adData, String requestId) {
        adItem = adData;
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * 奖励点：奖励秒数，视频更短时为视频结尾
     */
    private long getRewardPoint(long duration) {
        long point = material.getRewardSeconds() * 1000L;
        // A zero or negative duration keeps the full reward seconds, so 15 seconds with duration 0
        // gives 15000.
        return duration > 0 && duration < point ? duration : point;
    }

    private long getSecondsLeft(long duration) {
        // Adding 999 rounds up to whole seconds, so with point 15000 and position 999 it shows 15,
        // and once past the point it stays at 0.
        return Math.max(0, (getRewardPoint(duration) - position + 999) / 1000);
    }

    private void reward(long position) {
        // Guards both the progress and completion paths, so the listener fires at most once for
        // each instance.
        if (rewarded || destroyed) {
            return;
        }
        rewarded = true;
        // Passes the position in milliseconds as the only argument.
        listener.onReward(position);
    }
}
