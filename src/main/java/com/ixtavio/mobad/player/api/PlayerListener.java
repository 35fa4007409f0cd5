/*
 * Callbacks a video player makes for error, prepare, start, complete, buffering, pause and resume.
 */
package com.ixtavio.mobad.player.api;

public interface PlayerListener {
    void onError(int errorCode, String msg);

    void onPrepared();

    void onStart();

    void onComplete();

    void onBufferingStart();

    void onBufferingEnd();

    void onPause();

    void onResume();
}
