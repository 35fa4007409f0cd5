/*
 * Builds a non-cancelable dialog in code, with a message above a row of two buttons, then fills in
 * the texts and click handlers each time show is called. The constructor lays out the views only
 * once, so the same instance can be shown again with other texts and listeners. Each show call
 * replaces the previous handlers.
 */
package com.ixtavio.cmn.ui.dialog.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavio.cmn.ui.dialog.common.listener.DialogClickListener;

/**
 * 确认框：一段文字，两个按钮
 */
public class ConfirmDialog extends Dialog {
    private final TextView message;
    private final Button left;
    private final Button right;

    public ConfirmDialog(Activity activity) {
        super(activity);
        // The Back key and touches outside don't close it, so the caller must dismiss it.
        setCancelable(false);
        message = new TextView(activity);
        left = new Button(activity);
        right = new Button(activity);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(left);
        buttons.addView(right);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(message);
        content.addView(buttons);
        setContentView(content);
    }

    public void show(CharSequence msg, String leftText, String rightText, final DialogClickListener listener) {
        message.setText(msg);
        left.setText(leftText);
        right.setText(rightText);
        // A null right label hides the right button and leaves a single-button tip, while the left
        // button stays visible.
        right.setVisibility(null == rightText ? View.GONE : View.VISIBLE);
        // Neither handler dismisses the dialog, so the listener has to do it.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report info is passed as null by both buttons, so listeners get none from this
                // dialog.
                listener.onLeftClick(v, null);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v, null);
            }
        });
        show();
    }
}
