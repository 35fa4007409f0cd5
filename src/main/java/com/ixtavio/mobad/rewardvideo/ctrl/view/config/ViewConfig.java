/*
 * Captures the display's width and height in pixels from the context's resources, and the ad
 * argument doesn't change the result.
 */
package com.ixtavio.mobad.rewardvideo.ctrl.view.config;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ixtavio.mobad.model.data.AdItemData;

/**
 * 屏幕尺寸，用于点击上报
 */
public class ViewConfig {
    public final int width;
    public final int height;

    private ViewConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ViewConfig create(Context context, AdItemData ad) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Sizes reflect the metrics at call time, and the fields are final, so a new instance is
        // needed after they change.
        return new ViewConfig(metrics.widthPixels, metrics.heightPixels);
    }
}
