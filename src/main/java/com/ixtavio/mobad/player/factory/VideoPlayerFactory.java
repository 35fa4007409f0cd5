/*
 * Every call returns a new MediaVideoPlayer bound to the given listener, whatever playerType is
 * passed.
 */
package com.ixtavio.mobad.player.factory;

import android.content.Context;

import com.ixtavio.mobad.player.api.PlayerListener;
import com.ixtavio.mobad.player.api.VideoPlayer;
import com.ixtavio.mobad.player.media.MediaVideoPlayer;

public class VideoPlayerFactory {
    public static VideoPlayer create(Context context, int playerType, PlayerListener listener) {
        return new MediaVideoPlayer(context, listener);
    }
}
