/*
 * Operations a video player offers: load a path, control playback and volume, read position and
 * duration, and supply its view.
 */
package com.ixtavio.mobad.player.api;

import android.view.View;

public interface VideoPlayer {
    void setDataSource(String path);

    void start();

    void pause();

    void resume();

    void release();

    void setVolume(float volume);

    long getCurrentPosition();

    long getDuration();

    View getView();
}
