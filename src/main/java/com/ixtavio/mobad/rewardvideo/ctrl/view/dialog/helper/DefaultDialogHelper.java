/*
 * Implements DialogHelper with two separate ConfirmDialog instances, one for two-button
 * confirmations and one for single-button tips. Each can be shown and dismissed on its own.
 */
package com.ixtavio.mobad.rewardvideo.ctrl.view.dialog.helper;

import android.app.Activity;

import com.ixtavio.cmn.ui.dialog.common.ConfirmDialog;
import com.ixtavio.cmn.ui.dialog.common.listener.DialogClickListener;

public class DefaultDialogHelper implements DialogHelper {
    private final ConfirmDialog confirmDialog;
    private final ConfirmDialog tipDialog;

    public DefaultDialogHelper(Activity activity) {
        confirmDialog = new ConfirmDialog(activity);
        tipDialog = new ConfirmDialog(activity);
    }

    @Override
    public void showConfirm(CharSequence msg, String left, String right, DialogClickListener listener) {
        confirmDialog.show(msg, left, right, listener);
    }

    @Override
    public void dismissConfirm() {
        confirmDialog.dismiss();
    }

    @Override
    public void showTip(String msg, String button, DialogClickListener listener) {
        // A null right label hides the second button, and the tip's only button is the left one,
        // so its taps reach onLeftClick.
        tipDialog.show(msg, button, null, listener);
    }

    @Override
    public void dismissTip() {
        tipDialog.dismiss();
    }
}
