/*
 * Callbacks for a two-button dialog, each receiving the clicked view and report data.
 */
package com.ixtavio.cmn.ui.dialog.common.listener;

import android.view.View;

public interface DialogClickListener {
    void onLeftClick(View view, int[] reportInfo);

    void onRightClick(View view, int[] reportInfo);
}
