/*
 * Shows and dismisses a two-button confirm dialog and a one-button tip dialog, and each reports
 * clicks to a DialogClickListener.
 */
package com.ixtavio.mobad.rewardvideo.ctrl.view.dialog.helper;

import com.ixtavio.cmn.ui.dialog.common.listener.DialogClickListener;

public interface DialogHelper {
    void showConfirm(CharSequence msg, String left, String right, DialogClickListener listener);

    void dismissConfirm();

    void showTip(String msg, String button, DialogClickListener listener);

    void dismissTip();
}
