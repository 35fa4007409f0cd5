/*
 * Queues a file download with the system DownloadManager. On Wi-Fi it queues at once; otherwise it
 * first asks through a dialog listener that the caller supplies. The listener receives a Decision,
 * where proceed queues the download and cancel does nothing.
 */
package com.ixtavio.mobad.cmn.action;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.ixtavio.cmn.an.sys.net.NetTool;

/**
 * 下载：Wi-Fi 下直接下载，否则先询问用户
 */
public class WifiDownloadHelper {
    private final Context context;
    private DialogListener dialogListener;

    public WifiDownloadHelper(Context context) {
        // Keeps the application context so the helper doesn't hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Must be set before download is called off Wi-Fi, because that path calls this listener
     * directly.
     */
    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    public void download(final String url) {
        if (NetTool.isWifi(context)) {
            enqueue(url);
            return;
        }
        dialogListener.showConfirm(new Decision() {
            @Override
            public void proceed() {
                enqueue(url);
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void enqueue(String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system notification stays visible while the file downloads and after it completes.
        manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }

    public interface DialogListener {
        void dismiss();

        void showConfirm(Decision decision);
    }

    public interface Decision {
        void proceed();

        void cancel();
    }
}
