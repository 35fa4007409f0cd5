/*
 * Unit tests for RewardController's reward timing. Each test builds an ad from a one-material
 * JSON, binds the controller and feeds it positions in milliseconds. The first argument of each
 * reward callback is recorded in rewards.
 */
package com.ixtavio.mobad.rewardvideo.ctrl;

import static org.junit.Assert.assertEquals;

import com.ixtavio.mobad.model.data.AdItemData;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RewardControllerTest {
    final List<Object> rewards = new ArrayList<>();

    RewardController bind(String material) throws Exception {
        // The first constructor argument is null. The reward callback stores params[0].
        RewardController control = new RewardController(null, params -> rewards.add(params[0]));
        AdItemData ad = new AdItemData(new JSONObject("{materials:[" + material + "]}"));
        control.bind(ad, ad.getMaterialList().get(0));
        return control;
    }

    @Test
    public void rewardsOnceWhenRewardSecondsPass() throws Exception {
        RewardController control = bind("{videoDuration:20000,rewardSeconds:5}");
        // At 4200 ms, 800 ms remain until the 5 s mark, and the tip shows 1 second, so the
        // remainder is rounded up.
        control.onProgress(4200);
        assertEquals("再观看1秒可获得奖励，\n确定关闭视频吗？", control.getCloseTip(20000));
        control.onProgress(5000);
        control.onProgress(6000);
        control.onComplete(20000);
        // 5000 ms, 6000 ms and completion all pass the mark, yet only one reward is given, with
        // value 5000.
        assertEquals(List.of(5000L), rewards);
        // Once the reward is given, the close tip is empty.
        assertEquals("", control.getCloseTip(20000));
    }

    @Test
    public void videoShorterThanRewardSecondsRewardsAtItsEnd() throws Exception {
        RewardController control = bind("{videoDuration:3000,rewardSeconds:5}");
        // A 3 s video with a 5 s reward uses the video's length for both the tip and the reward.
        assertEquals("观看3秒视频可获得奖励", control.getStartTip(3000));
        control.onProgress(3000);
        assertEquals(List.of(3000L), rewards);
    }

    @Test
    public void noRewardAfterDestroy() throws Exception {
        RewardController control = bind("{videoDuration:20000,rewardSeconds:5}");
        control.destroy();
        // After destroy, even completion gives no reward.
        control.onComplete(20000);
        assertEquals(List.of(), rewards);
    }
}
