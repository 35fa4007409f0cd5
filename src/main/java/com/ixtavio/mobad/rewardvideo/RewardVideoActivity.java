/*
 * Hosts a rewarded video ad. It parses the ad JSON from the launching intent, builds the presenter
 * with its view, download helper and logging callback, and then starts playback. Key presses,
 * pause, resume, configuration changes and destroy are passed on to the presenter. The close
 * listener finishes the activity and is also registered with AdService, so a skip request from
 * elsewhere closes the page in the same way.
 */
package com.ixtavio.mobad.rewardvideo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixtavio.cmn.an.log.LogUtil;
import com.ixtavio.mobad.cmn.action.WifiDownloadHelper;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.rewardvideo.ctrl.RewardVideoPresenter;
import com.ixtavio.mobad.rewardvideo.ctrl.VideoCloseListener;
import com.ixtavio.mobad.rewardvideo.ctrl.support.RewardVideoCallback;
import com.ixtavio.mobad.rewardvideo.ctrl.view.RewardVideoView;
import com.ixtavio.mobad.service.AdService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 激励视频页。Intent 参数：ad（广告 JSON）、videoPath、requestId、playerType、
 * mobile（2：非 Wi-Fi 时先询问）、autoPlayMode
 */
public class RewardVideoActivity extends Activity {
    private static final String TAG = "RewardVideo";
    /**
     * Null if onCreate stopped on bad ad JSON, which is why onDestroy checks it first.
     */
    RewardVideoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        AdItemData adItem;
        try {
            // Malformed ad JSON is logged and ends the activity before any view or presenter
            // exists.
            adItem = new AdItemData(new JSONObject(intent.getStringExtra("ad")));
        } catch (JSONException e) {
            LogUtil.warn(TAG, "bad ad", e);
            finish();
            return;
        }
        RewardVideoView view = new RewardVideoView(this);
        // The player type defaults to 0 when the extra is missing.
        presenter = new RewardVideoPresenter(this, intent.getStringExtra("requestId"), new WifiDownloadHelper(this),
                view, intent.getIntExtra("playerType", 0), new LogCallback(), null);
        setContentView(view);

        VideoCloseListener closeListener = new VideoCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        };
        // The shared AdService keeps only this listener, so its handleSkip finishes this activity
        // until another one registers.
        AdService.getInstance().setSkipListener(closeListener);
        // The network mode defaults to 2 when the extra is absent and goes to the presenter with
        // the video path.
        presenter.play(adItem, intent.getIntExtra("mobile", 2), intent.getStringExtra("videoPath"), closeListener);
        // The auto-play mode is set after play starts and also defaults to 2.
        presenter.setAutoPlayMode(intent.getIntExtra("autoPlayMode", 2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees the key first, and only when it returns false does the default
        // handling run, such as Back finishing the activity.
        return presenter.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips cleanup when onCreate returned before the presenter was created.
        if (null != presenter) {
            presenter.destroy();
        }
    }

    /**
     * 接入方的回调，这里只记日志
     */
    private static class LogCallback implements RewardVideoCallback {
        @Override
        public void onError(int errorCode, String msg) {
            LogUtil.debug(TAG, "error " + errorCode + " " + msg);
        }

        @Override
        public void onPlayPosition(long position) {
            LogUtil.debug(TAG, "position " + position);
        }

        @Override
        public void onShowResult(String adShowResultList) {
            LogUtil.debug(TAG, "show " + adShowResultList);
        }

        @Override
        public void onClick() {
            LogUtil.debug(TAG, "click");
        }

        @Override
        public void onReward(Object... params) {
            // Arrays.toString prints every argument, so a single argument 15000 logs "reward
            // [15000]".
            LogUtil.debug(TAG, "reward " + Arrays.toString(params));
        }
    }
}
