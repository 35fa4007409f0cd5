/*
 * Plays a video through the platform MediaPlayer, draws it on a SurfaceView it creates itself, and
 * passes player events on to a PlayerListener. One int state field decides what start, pause and
 * resume do, and both the public calls and the MediaPlayer callbacks change it. Callers set a data
 * source and then call start, which prepares asynchronously. Playback then begins in the prepared
 * callback unless pause came first. The SurfaceHolder callbacks attach the display when the view's
 * surface appears and detach it when the surface goes away.
 */
package com.ixtavio.mobad.player.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ixtavio.mobad.player.api.PlayerListener;
import com.ixtavio.mobad.player.api.VideoPlayer;

/**
 * 基于 MediaPlayer 的播放器，画面在 SurfaceView 上
 */
public class MediaVideoPlayer implements VideoPlayer, SurfaceHolder.Callback {
    // 0 未准备，1 准备中，2 播放中，3 暂停，4 播放结束，5 出错或已释放，6 准备好但已暂停
    private int state = 0;
    // 准备中被暂停，准备好后不自动播放
    private boolean pausedWhilePreparing = false;
    /**
     * Created together with the instance. Once release() has set state 5, start, pause and resume
     * no longer touch it.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final SurfaceView surfaceView;
    private final PlayerListener listener;

    public MediaVideoPlayer(Context context, final PlayerListener listener) {
        this.listener = listener;
        surfaceView = new SurfaceView(context);
        // Registers this object for surface events, so the display is attached only once a surface
        // exists.
        surfaceView.getHolder().addCallback(this);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared();
                // If pause() arrived during preparation, the player stays in state 6 and does not
                // start. A later resume() then starts it and reports onStart rather than onResume.
                if (pausedWhilePreparing) {
                    state = 6;
                    return;
                }
                // onPrepared has already gone to the listener before playback starts, and onStart
                // follows.
                mp.start();
                state = 2;
                listener.onStart();
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                    listener.onBufferingStart();
                } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                    listener.onBufferingEnd();
                }
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = 4;
                listener.onComplete();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = 5;
                listener.onError(what, "extra=" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener. State stays 5 rather than becoming 4.
                return true;
            }
        });
    }

    @Override
    public void setDataSource(String path) {
        try {
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            // A bad source leaves state 5, so a later start() does nothing and no preparation
            // runs. The error code is 0 and the message comes from the exception.
            state = 5;
            listener.onError(0, e.getMessage());
        }
    }

    @Override
    public void start() {
        // Prepares only from state 0. A second start, or a start after an error or release, is
        // ignored.
        if (0 == state) {
            state = 1;
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void pause() {
        // While preparing there is nothing to pause yet, so only the flag is set. onPrepared reads
        // it and holds playback.
        if (1 == state) {
            pausedWhilePreparing = true;
        } else if (2 == state) {
            mediaPlayer.pause();
            state = 3;
            listener.onPause();
        }
    }

    @Override
    public void resume() {
        // Clearing the flag first covers a resume that comes while still preparing. For example,
        // pause in state 1 and then resume in state 1 lets onPrepared start playback as usual.
        pausedWhilePreparing = false;
        if (6 == state) {
            mediaPlayer.start();
            state = 2;
            listener.onStart();
        } else if (3 == state) {
            mediaPlayer.start();
            state = 2;
            listener.onResume();
        }
    }

    @Override
    public void release() {
        // State is set before releasing, so getCurrentPosition stops querying the player from this
        // point on.
        state = 5;
        mediaPlayer.release();
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public long getCurrentPosition() {
        // State 5 covers both errors and release, and gives 0 in either case.
        return 5 == state ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public View getView() {
        return surfaceView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the display when the surface goes away. surfaceCreated attaches the new one if
        // it comes back.
        mediaPlayer.setDisplay(null);
    }
}
