/*
 * Single callback for closing the video page, which the activity uses to finish itself.
 */
package com.ixtavio.mobad.rewardvideo.ctrl;

public interface VideoCloseListener {
    void onClose();
}
