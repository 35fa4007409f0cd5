/*
 * Reads the current music-stream volume from the system AudioManager.
 */
package com.ixtavio.cmn.an.sys.audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioTool {
    public static int getMusicVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Returns the stream's volume index, not a percentage.
        return manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
