/*
 * Drives one reward video ad on screen by joining a video player, an ad view, an end card, a
 * reward controller and a reporter, with dialogs for close confirmation, mobile-data and download
 * prompts. The constructor wires player, view and dialog callbacks into this presenter, and play()
 * binds the ad data and starts playback or first asks about mobile data. Player events update two
 * shared integers: state, which drives the view's loading, playing and finished looks, and
 * videoState, which records what the player last reported so a dismissed dialog can restore the
 * matching view state. A one-second main-thread task polls the playback position to feed the end
 * card, the controller and the reward threshold. destroy() sets state to 4, which makes the timer,
 * dialogs and visibility callbacks stop acting.
 */
package com.ixtavio.mobad.rewardvideo.ctrl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ixtavio.cmn.an.log.LogUtil;
import com.ixtavio.cmn.an.sys.audio.AudioTool;
import com.ixtavio.cmn.an.sys.net.NetTool;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.cmn.ui.dialog.common.ConfirmDialog;
import com.ixtavio.cmn.ui.dialog.common.listener.DialogClickListener;
import com.ixtavio.mobad.ad.RewardListener;
import com.ixtavio.mobad.cmn.action.WifiDownloadHelper;
import com.ixtavio.mobad.cmn.action.click.ClickArea;
import com.ixtavio.mobad.cmn.action.click.ClickChecker;
import com.ixtavio.mobad.cmn.action.click.ReportParams;
import com.ixtavio.mobad.cmn.service.pkginstall.PkgInstallService;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;
import com.ixtavio.mobad.player.api.PlayerListener;
import com.ixtavio.mobad.player.api.VideoPlayer;
import com.ixtavio.mobad.player.factory.VideoPlayerFactory;
import com.ixtavio.mobad.rewardvideo.ctrl.support.MobileDataPrompt;
import com.ixtavio.mobad.rewardvideo.ctrl.support.RewardVideoCallback;
import com.ixtavio.mobad.rewardvideo.ctrl.view.RewardVideoView;
import com.ixtavio.mobad.rewardvideo.ctrl.view.config.ViewConfig;
import com.ixtavio.mobad.rewardvideo.ctrl.view.dialog.helper.DefaultDialogHelper;
import com.ixtavio.mobad.rewardvideo.ctrl.view.dialog.helper.DialogHelper;
import com.ixtavio.mobad.service.AdService;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频 presenter
 */
public class RewardVideoPresenter implements VideoPresenterApi {
    private final String logTag = RewardVideoPresenter.class.getSimpleName();

    private MaterialData material;
    private AdItemData adItem;
    /**
     * Last polled playback position, in the player's units; set to duration on completion so a
     * close after the end reports the full length.
     */
    private long position = 0;
    /**
     * Taken from the player on prepare and on start; stays 0 until then, so earlier close tips and
     * reports see zero.
     */
    private long duration = 0;

    private VideoCloseListener listener;

    private AdReporter reporter;// 数据上报管理类
    private RewardController adControl;//广告控制类
    private RewardVideoView adView;//视频view
    private EndCardView endCardView;


    /**
     * 1 lets skip close the ad once the controller allows it, 0 hands skip to AdService, 2 and any
     * other value make skip do nothing; see applyAutoPlayMode for the matching view state.
     */
    private int autoPlayMode = 2;//自动播放模式
    private Context appContext;
    private VideoPlayer player;

    private Handler handler;
    private DialogHelper dialogHelper;

    /**
     * Repeats every second on the main-looper handler; it keeps rescheduling itself until state
     * becomes 3 or 4, so a completion action that leaves state at 2 keeps it running.
     */
    private Runnable progressTask = new Runnable() {

        @Override
        public void run() {
            // 已销毁或播放结束后不再轮询进度
            if (4 == state || 3 == state) {
                return;
            }

            // The end card and controller get the position even while paused in state 5, but the
            // reward badge and progress text are only refreshed outside state 5.
            position = player.getCurrentPosition();
            endCardView.onProgress(position, duration);
            adControl.onProgress(position);

            if (5 != state) {
                updateProgress();
            }
            handler.postDelayed(this, 1000);
        }
    };
    private ConfirmDialog confirmDialog;
    private boolean soundOn = false;
    // 0 初始，1 缓冲，2 播放中，3 播放结束，4 已销毁，5 暂停等待用户操作
    private int state = 0;
    /**
     * Last state reported by the player: 1 buffering, 2 playing, 3 completed or failed, 4 paused;
     * restoreState maps 1 to 3 back onto state.
     */
    private int videoState = 0;
    /**
     * Set by the host lifecycle calls onPause and onResume, so a view becoming visible does not
     * resume playback while the host is paused.
     */
    private int visibleFlag = 0;// 0 是可见，1 是不可见

    public RewardVideoPresenter(final Activity context, final String requestId, WifiDownloadHelper wifiDownloadHelper, RewardVideoView view, final int playerType, final RewardVideoCallback callback, PkgInstallService.InstallCallback installedCallback) {

        appContext = context.getApplicationContext();
        // Bound to the main looper so progressTask and view updates run on the UI thread.
        handler = new Handler(context.getMainLooper());

        // Reporter events go straight to the ad callback; onStart is ignored.
        reporter = new AdReporter(appContext, requestId, wifiDownloadHelper, installedCallback, new AdReporter.Callback() {
            @Override
            public void onStart() {
                //do nothing
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onError(errorCode, msg);
            }

            @Override
            public void onPlayPosition(long position) {
                callback.onPlayPosition(position);
            }

            @Override
            public void onShowResult(String adShowResultList) {
                callback.onShowResult(adShowResultList);
            }

            @Override
            public void onClick() {
                callback.onClick();
            }
        });

        // When the reward is granted the auto-play state is recomputed, since mode 1 shows state 0
        // once isRewarded() is true.
        adControl = new RewardController(context.getApplicationContext(), new RewardListener() {
            @Override
            public void onReward(Object... params) {
                applyAutoPlayMode();
                if (null != callback) {
                    callback.onReward(params);
                }
            }
        });

        endCardView = new EndCardView(context.getApplicationContext(), requestId, callback);

        player = VideoPlayerFactory.create(context.getApplicationContext(), playerType, new PlayerListener() {

            @Override
            public void onError(int errorCode, String msg) {
                // A failure counts as the finished video state, so restoreState after a dialog
                // shows the finished look.
                videoState = 3;
                showErrorDialog(mapErrorCode(errorCode));
            }

            @Override
            public void onPrepared() {
                duration = player.getDuration();
                // Reapplies the current sound setting to the player now that its source is ready.
                setSoundOn(soundOn);
                showToast(duration);
            }

            @Override
            public void onStart() {
                videoState = 2;

                duration = player.getDuration();
                // Starting the timer here means polling begins only after the first start event;
                // startProgressTimer also updates progress once at once.
                changeState(2);

                startProgressTimer();
                Map<String, String> paramMap = ReportParams.build("0", 0, duration);
                reporter.reportVideoStart(paramMap);
                endCardView.onProgress(0, duration);
            }

            @Override
            public void onComplete() {
                videoState = 3;
                LogUtil.debug(logTag, "video complete");
                // Makes later close reports and end-card progress use the full duration rather
                // than the last one-second sample.
                position = duration;

                // The reward badge is shown on completion even when the reward threshold was not
                // reached by polling.
                adView.showRewardReached();
                endCardView.onComplete(duration);
                adControl.onComplete(duration);
                handleMaterialAction();
            }

            @Override
            public void onBufferingEnd() {
                videoState = 2;

                changeState(2);
            }

            // Only videoState changes here; the view state stays whatever set the pause, often 5
            // from a dialog.
            @Override
            public void onPause() {
                videoState = 4;
                LogUtil.debug(logTag, "video pause");
            }

            @Override
            public void onBufferingStart() {
                videoState = 1;

                changeState(1);
            }

            @Override
            public void onResume() {
                videoState = 2;
                changeState(2);
            }
        });

        adView = view;
        adView.setListener(new RewardVideoView.Listener() {

            @Override
            public void onViewShown() {

            }

            @Override
            public void onAreaClick(int areaId) {
                // The area click is only reported, not treated as an ad click; resetArea clears it
                // for the next tap.
                reporter.reportClickArea(areaId);
                adView.resetArea();
            }

            @Override
            public void onPendantClick(View view, int[] reportInfo) {
                onClickAction(view, reportInfo, ClickArea.Pendant);
            }


            @Override
            public void onClick(View view, int[] reportInfo, ClickArea clickArea) {
                onClickAction(view, reportInfo, clickArea);
            }

            @Override
            public void onPlayClick(boolean toPlay) {
                // The toPlay flag is ignored: any play tap resumes and switches the view to
                // playing.
                if (null == player) {
                    return;
                }

                player.resume();
                changeState(2);
            }

            @Override
            public void onViewHidden() {

            }

            @Override
            public void onCloseClick(View view, int[] reportInfo) {
                onCloseClicked(view, reportInfo);
            }


            @Override
            public void onButtonClick(View view, int[] reportInfo, ClickArea clickArea) {
                onClickAction(view, reportInfo, clickArea);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                LogUtil.debug("", "video visible:" + visible);
                if (4 == state) {
                    return;
                }

                // Playback resumes only when the view is visible, the host is not paused, and the
                // user is not on a dialog or finished screen; every other case pauses.
                if (visible && visibleFlag == 0) {
                    if (5 != state && 3 != state) {
                        player.resume();
                    }
                } else {
                    player.pause();
                }
            }

            @Override
            public void onSkipClick(View view, int[] reportInfo) {
                // Mode 1 closes through the normal close path, with report and listener, only once
                // canClose() allows it; mode 0 delegates the skip; other modes do nothing.
                if (1 == autoPlayMode) {
                    if (adControl.canClose()) {
                        onCloseClicked(view, reportInfo);
                    }
                } else if (0 == autoPlayMode) {
                    AdService.getInstance().handleSkip();
                }

            }

            @Override
            public void onDetailClick(View view, int[] reportInfo) {
                if (null != adView) {
                    adView.showDetail();
                    // State 5 stops the timer from updating reward progress and keeps host
                    // onResume and visibility events from resuming while the detail page is open.
                    changeState(5);
                    player.pause();
                }
            }

            @Override
            public void onPrivacyClick(View view, int[] reportInfo) {
                if (null != adView) {
                    adView.showPrivacy(AdInfoHelper.getAppInfo(adItem));
                }
            }

            @Override
            public void onPermissionClick(View view, int[] reportInfo) {
                if (null != adView) {
                    adView.showPermission(AdInfoHelper.getAppInfo(adItem));
                }
            }

            @Override
            public void onBackClick(View view, int[] reportInfo) {
                // Back in the view always goes through the confirmation, unlike the hardware back
                // key, which only does so while loading.
                confirmClose();
            }

            @Override
            public void onMuteClick(View view, int[] reportInfo) {
                setSoundOn(!soundOn);
            }

        });

        dialogHelper = new DefaultDialogHelper(context);
        confirmDialog = new ConfirmDialog(context);
        // Any confirm dialog shown for a non-Wi-Fi download pauses playback and marks state 5
        // while it is up.
        confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                changeState(5);
                player.pause();
            }
        });

        wifiDownloadHelper.setDialogListener(new WifiDownloadHelper.DialogListener() {
            @Override
            public void dismiss() {
                confirmDialog.dismiss();
            }

            @Override
            public void showConfirm(final WifiDownloadHelper.Decision callback) {
                String msg = "当前为非Wi-Fi环境，\n是否继续下载？";
                String yes = "下载";
                String no = "取消";

                confirmDialog.show(msg, yes, no, new DialogClickListener() {
                    @Override
                    public void onLeftClick(View view, int[] reportInfo) {
                        // Both buttons resume the player before passing on the user's choice;
                        // state is left at 5 here.
                        player.resume();
                        callback.proceed();
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onRightClick(View view, int[] reportInfo) {
                        player.resume();
                        callback.cancel();
                        confirmDialog.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public void setAutoPlayMode(int autoPlayMode) {
        this.autoPlayMode = autoPlayMode;
        // Reapplied right away so the view reflects the new mode without waiting for a reward.
        applyAutoPlayMode();
    }

    @Override
    public void updateAdStatus(final AdItemData adData, String requestId) {
        adControl.updateAdStatus(adData, requestId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and back are always consumed; volume keys return false so the key is still handled
        // normally after the sound setting is updated.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back opens the close confirmation only in the initial or buffering state; during
                // playback, pause or the end screen it is swallowed with no effect.
                if (1 == state || 0 == state) {
                    confirmClose();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                adjustVolume(false);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                adjustVolume(true);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        visibleFlag = 1;
        if (null != player) {
            player.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (null != adView) {
            adView.onConfigurationChanged(newConfig);
        }
    }


    public void play(final AdItemData adData, final int mobile, String videoPath, VideoCloseListener listener) {
        adItem = adData;
        // Only the first material of the ad is used; an empty list throws here before anything is
        // bound.
        material = adData.getMaterialList().get(0);

        this.listener = listener;
        // The reporter must be bound before playback so start and close reports carry this ad and
        // material.
        reporter.bind(adItem, material, 213, ViewConfig.create(appContext, adData));


        endCardView.bind(adItem, material, material.getVideoDuration());
        adControl.bind(adItem, material);

        adView.bind(adData, player.getView());
        // Sound starts on unless the ad asks for voice off; this also updates the mute icon.
        setSoundOn(!adData.isVoiceOff());

        // The prompt is shown only when mode 2 is requested, the device is not on Wi-Fi and
        // MobileDataPrompt allows it; otherwise playback starts at once.
        if (mobile == 2 && !NetTool.isWifi(appContext)
                && MobileDataPrompt.shouldShow(adItem)) {
            showMobileDataDialog(videoPath);
        } else {
            startPlay(videoPath);
        }

    }

    @Override
    public void destroy() {
        // Set first so the progress task, visibility callbacks, dialogs and restoreState all see
        // the destroyed state and stop.
        state = 4;
        if (null != player) {
            // Pause and release run on a pool thread, so the player may still be releasing after
            // destroy() returns.
            ThreadPoolTool.execute(new Runnable() {
                @Override
                public void run() {
                    if (null != player){
                        player.pause();
                        player.release();
                    }
                }
            });
        }

        reporter.destroy();
        endCardView.destroy();
        adControl.destroy();

        if (null != adView) {
            adView.destroy();
        }

        confirmDialog.dismiss();
        // Cleared so no close callback reaches the host after destruction.
        listener = null;
    }

    @Override
    public void showAdStatus(final AdItemData adData, String requestId) {
        if (null != adView) {
            adView.showStatus(requestId);
        }

        adControl.showAdStatus(adData, requestId);

    }

    @Override
    public void onResume() {
        visibleFlag = 0;
        if (null != player) {
            // States 5 and 3 are left paused so returning to the app does not override a dialog,
            // detail page or finished screen.
            if (5 != state && 3 != state) {
                player.resume();
            }
        }
    }

    /**
     * Every close path comes here except completion action 0: end card and reporter are told the
     * current position, then the host is asked to close.
     */
    private void onCloseClicked(View view, int[] reportInfo) {

        endCardView.onClose(view, reportInfo, position);

        reporter.reportClose(buildReportParams(position));
        if (null != listener) {
            listener.onClose();
        }
    }

    private void onClickAction(View view, int[] reportInfo, ClickArea clickArea) {
        handleClickReport(view, reportInfo, clickArea);
    }

    /**
     * Nothing happens after destroy; otherwise playback is held in state 5 until the user picks
     * close or continue.
     */
    private void showMobileDataDialog(final String videoPath) {
        if (4 == state) {
            return;
        }
        changeState(5);
        player.pause();

        dialogHelper.showConfirm("当前为非WIFI环境,是否使用\n流量观看？",
                "关闭视频", "继续观看", new DialogClickListener() {
                    @Override
                    public void onLeftClick(View view, int[] reportInfo) {
                        dialogHelper.dismissConfirm();
                        onCloseClicked(view, reportInfo);
                    }

                    @Override
                    public void onRightClick(View view, int[] reportInfo) {
                        dialogHelper.dismissConfirm();
                        startPlay(videoPath);
                        // After the user agrees once, the mobile-data prompt is switched off
                        // through MobileDataPrompt, so it is not asked again here.
                        MobileDataPrompt.setEnabled(false);
                    }
                });
    }


    private void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        // Sound is all or nothing: volume 1.0 when on and 0.0 when off, and the view's mute icon
        // follows.
        player.setVolume(this.soundOn ? 1.0F : 0.0F);
        adView.setSoundOn(soundOn);
    }


    private void showErrorDialog(final int code) {
        if (4 == state) {
            return;
        }

        // The tip dialog has one button; only the left click is handled, which reports the mapped
        // error to the end card and then closes the ad.
        dialogHelper.showTip("暂时没有视频了，稍后再试试吧", "确定", new DialogClickListener() {
            @Override
            public void onLeftClick(View view, int[] reportInfo) {
                dialogHelper.dismissTip();
                endCardView.onError(code, "暂时没有视频了，稍后再试试吧");
                onCloseClicked(view, reportInfo);
            }

            @Override
            public void onRightClick(View view, int[] reportInfo) {
            }
        });
    }


    private void handleClickReport(View view, int[] reportInfo, ClickArea clickArea) {

        // A click is reported and passed to the controller only when ClickChecker allows it for
        // this ad and area; other clicks are ignored.
        if (ClickChecker.canClick(adItem, clickArea)) {
            Map<String, String> paramMap = buildReportParams(position);
            reporter.reportClick(view, reportInfo, clickArea, position, paramMap);

            adControl.onClick();
        }
    }


    private void startPlay(String videoPath) {
        // The view shows loading until the player reports start or buffering end.
        changeState(1);

        player.setDataSource(videoPath);
        player.start();

        reporter.reportPlayStart();
    }


    private void adjustVolume(boolean volumeDown) {
        try {
            // Muting on volume down happens only when the music volume is at 1 or 0; for example a
            // press at volume 1 mutes, and a press at volume 5 or any volume-up press turns sound
            // on.
            if (volumeDown && (1 == AudioTool.getMusicVolume(appContext) || AudioTool.getMusicVolume(appContext) == 0)) {
                setSoundOn(false);
            } else {
                setSoundOn(true);
            }

        } catch (Exception e) {
            LogUtil.warn(logTag, "", e);
        }

    }


    /**
     * vDrt comes from the material's declared duration, not the player's duration; vPlyPos is the
     * given position, both turned into strings.
     */
    private Map<String, String> buildReportParams(long position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vDrt", "" + material.getVideoDuration());
        map.put("vPlyPos", "" + position);
        return map;
    }


    /**
     * 更改状态
     *
     * @param state
     */
    private void changeState(int state) {
        LogUtil.debug(logTag, "change state =" + state);

        this.state = state;
        // States 4 and 5 change no view; 5 only marks a user-held pause.
        switch (state) {
            case 0:
            case 1:
                adView.showLoading();
                break;
            case 2:
                adView.showPlaying();
                break;
            case 3:
                adView.showFinished();
                break;
            default:
                break;

        }
    }

    /**
     * 错误码转换
     */
    private int mapErrorCode(int code) {
        // Player error codes 0, 1, 2, 100 and 101 map to fixed codes; any other code becomes -1.
        switch (code) {
            case 0:
                return 10410;
            case 1:
                return 10411;
            case 2:
                return 10412;
            case 100:
                return 10402;
            case 101:
                return 10409;
            default:
                return -1;
        }
    }


    private void applyAutoPlayMode() {
        if (null == adView) {
            return;
        }

        // Mode 1 gives view state 1 until the reward is granted, then 0; mode 2 gives 0; any other
        // mode gives 2 only if the ad supports auto play, otherwise 0.
        if (adControl.isRewarded() && 1 == autoPlayMode) {
            adView.setAutoPlayState(0);
        } else if (1 == autoPlayMode) {
            adView.setAutoPlayState(1);
        } else if (2 == autoPlayMode) {
            adView.setAutoPlayState(0);
        } else {
            if (null != adItem && adItem.supportsAutoPlay()) {
                adView.setAutoPlayState(2);
            } else {
                adView.setAutoPlayState(0);
            }
        }
    }


    private void handleMaterialAction() {

        if (null == adItem || null == material) {
            return;
        }

        // Action 0 asks the host to close without a close report; 1 shows the finished view and
        // ends polling; 2 leaves the player as it is; any other value takes the full close path
        // with no view.
        switch (material.getCompletionAction()) {
            case 0:
                if (null != listener) {
                    listener.onClose();
                }
                break;
            case 1:
                changeState(3);
                break;
            case 2:
                break;
            default:
                onCloseClicked(null, null);
                break;
        }
    }


    /**
     * 弹出退出视频框
     */
    private void confirmClose() {

        if (4 == state) {
            return;
        }

        // An empty close tip from the controller means the ad can close at once; otherwise
        // playback is held behind a confirmation.
        final CharSequence msg = adControl.getCloseTip(duration);
        if (TextUtils.isEmpty(msg)) {
            onCloseClicked(null, null);
        } else {
            changeState(5);
            player.pause();

            dialogHelper.showConfirm(msg,
                    "关闭视频", "继续观看", new DialogClickListener() {
                        @Override
                        public void onLeftClick(View view, int[] reportInfo) {
                            dialogHelper.dismissConfirm();
                            onCloseClicked(view, reportInfo);
                        }

                        @Override
                        public void onRightClick(View view, int[] reportInfo) {
                            dialogHelper.dismissConfirm();
                            // Resuming alone does not clear state 5, so restoreState sets the view
                            // back from videoState.
                            player.resume();
                            restoreState();
                        }
                    });


        }
    }

    /**
     * 恢复状态
     */
    private void restoreState() {
        if (4 == state) {
            return;
        }

        // A videoState of 0 or 4 leaves state at 5, which keeps the timer from refreshing progress
        // until the player reports start, resume or buffering end.
        switch (videoState) {
            case 1:
                changeState(1);
                break;
            case 2:
                changeState(2);
                break;
            case 3:
                changeState(3);
                break;
            default:
                break;
        }

    }

    private void showToast(final long duration) {
        try {
            // Failures from the controller tip or from showing the toast are only logged, so
            // preparing goes on.
            String msg = adControl.getStartTip(duration);
            if (!TextUtils.isEmpty(msg)) {

                Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();

            }

        } catch (Exception e) {
            LogUtil.warn(logTag, "", e);
        }
    }


    private void updateProgress() {
        if (null == adView) {
            return;
        }

        // For example, 15 reward seconds give a 15000 threshold, so a polled position of 15200
        // shows the reward badge on that tick.
        if (position >= getPlayThresholdMs()) {
            adView.showRewardReached();
        }

        reportProgress();

    }

    private void startProgressTimer() {
        // The first repeat comes one second later, while the immediate call below updates the
        // badge and text from the current position.
        handler.postDelayed(progressTask, 1000);
        updateProgress();
    }

    private int getPlayThresholdMs() {
        // Seconds to milliseconds; a material with 0 seconds reaches the threshold on the first
        // update.
        return material.getRewardSeconds() * 1000;
    }

    private void reportProgress() {
        // The progress text comes from the controller for the current duration; once rewarded,
        // auto-play state is forced to 0 on every tick.
        String msg = adControl.getProgressTip(duration);
        adView.setProgressText(msg);

        if (adControl.isRewarded()) {
            adView.setAutoPlayState(0);
        }
    }

}
