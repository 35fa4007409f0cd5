/*
 * Reads one material's video length, reward seconds and end-of-play action from its JSON, with 0
 * for any missing number.
 */
package com.ixtavio.mobad.model.data;

import org.json.JSONObject;

/**
 * 素材数据
 */
public class MaterialData {
    private final JSONObject json;

    public MaterialData(JSONObject json) {
        this.json = json;
    }

    /** 视频时长，毫秒 */
    public long getVideoDuration() {
        return json.optLong("videoDuration");
    }

    public int getRewardSeconds() {
        // Whole seconds, which RewardController multiplies by 1000 to compare with millisecond
        // positions.
        return json.optInt("rewardSeconds");
    }

    /** 播放结束动作：0 关闭，1 结束页，2 停留，其它 关闭并上报 */
    public int getCompletionAction() {
        return json.optInt("completionAction");
    }
}
