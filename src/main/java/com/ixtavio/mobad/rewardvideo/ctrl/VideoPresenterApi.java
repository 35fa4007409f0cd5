/*
 * Methods a video presenter offers: setting the auto-play mode, updating ad status, handling keys
 * and lifecycle events, and teardown.
 */
package com.ixtavio.mobad.rewardvideo.ctrl;

import android.content.res.Configuration;
import android.view.KeyEvent;

import com.ixtavio.mobad.model.data.AdItemData;

public interface VideoPresenterApi {
    void setAutoPlayMode(int autoPlayMode);

    void updateAdStatus(AdItemData adData, String requestId);

    /**
     * The activity treats true as consumed and then skips its own key handling.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onPause();

    void onResume();

    void onConfigurationChanged(Configuration newConfig);

    void showAdStatus(AdItemData adData, String requestId);

    void destroy();
}
