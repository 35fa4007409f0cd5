/*
 * Builds a reward-video screen in code as a FrameLayout. The player's view is the bottom layer,
 * and above it sit three bars of clickable text items. Every text item and the frame itself send
 * clicks to one onClick, which turns them into Listener calls and passes along the last touch
 * coordinates that dispatchTouchEvent recorded. The show methods switch one shared info text
 * between loading, end page, detail, privacy, permission and status content. setListener has to
 * run before the view is attached or clicked, because those callbacks call the listener directly.
 */
package com.ixtavio.mobad.rewardvideo.ctrl.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavio.mobad.cmn.action.click.ClickArea;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.AppInfo;

import java.util.Arrays;

/**
 * 激励视频 view：播放器画面在下，控件在上
 */
public class RewardVideoView extends FrameLayout implements View.OnClickListener {
    private final TextView backView;
    private final TextView progressView;
    private final TextView muteView;
    private final TextView skipView;
    private final TextView closeView;
    private final TextView titleView;// 挂件
    private final TextView detailView;
    private final TextView privacyView;
    private final TextView permissionView;
    private final TextView buttonView;
    private final TextView infoView;// 加载、结束页、详情、隐私、权限、状态
    private final TextView playView;
    private final int[] reportInfo = new int[4];// 按下 x、y，抬起 x、y
    private AdItemData adItem;
    private View playerView;
    private Listener listener;

    public RewardVideoView(Context context) {
        super(context);
        // Each bar sizes to its content and sits at its gravity within the frame. The player view
        // that bind adds at index 0 lies beneath all three.
        LinearLayout topBar = addBar(Gravity.TOP, LinearLayout.HORIZONTAL);
        LinearLayout centerBox = addBar(Gravity.CENTER, LinearLayout.VERTICAL);
        LinearLayout bottomBar = addBar(Gravity.BOTTOM, LinearLayout.HORIZONTAL);
        backView = addText(topBar, "返回");
        progressView = addText(topBar, "");
        muteView = addText(topBar, "");
        skipView = addText(topBar, "跳过");
        closeView = addText(topBar, "关闭");
        infoView = addText(centerBox, "");
        playView = addText(centerBox, "播放");
        titleView = addText(bottomBar, "");
        detailView = addText(bottomBar, "详情");
        privacyView = addText(bottomBar, "隐私");
        permissionView = addText(bottomBar, "权限");
        buttonView = addText(bottomBar, "");
        // These start hidden. setAutoPlayState shows skip, showRewardReached shows close and
        // showDetail shows play.
        skipView.setVisibility(GONE);
        closeView.setVisibility(GONE);
        playView.setVisibility(GONE);
        // Makes the frame itself clickable, so taps outside every text item reach onClick as
        // clicks on the video.
        setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Adds the player view at index 0 so it is drawn under the bars. The button reads "立即下载" when
     * the ad has a download URL and "查看详情" otherwise.
     */
    public void bind(AdItemData adItem, View playerView) {
        this.adItem = adItem;
        this.playerView = playerView;
        addView(playerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView.setText(adItem.getTitle());
        buttonView.setText(TextUtils.isEmpty(adItem.getDownloadUrl()) ? "查看详情" : "立即下载");
    }

    public void showLoading() {
        showInfo("加载中...");
    }

    public void showPlaying() {
        // Hides only the info text and the play item; the bars stay as they are.
        infoView.setVisibility(GONE);
        playView.setVisibility(GONE);
    }

    public void showFinished() {
        // Shows the end page as the title and the description on two lines, for example "标题\n描述".
        showInfo(adItem.getTitle() + "\n" + adItem.getDescription());
    }

    public void showRewardReached() {
        closeView.setVisibility(VISIBLE);
    }

    public void showDetail() {
        showInfo(adItem.getDescription());
        playView.setVisibility(VISIBLE);
    }

    public void showPrivacy(AppInfo appInfo) {
        // A null app info leaves the current info text untouched.
        if (null != appInfo) {
            showInfo(appInfo.getName() + "\n" + appInfo.getPrivacy());
        }
    }

    public void showPermission(AppInfo appInfo) {
        if (null != appInfo) {
            // Puts each permission on its own line under the app name. For example, name "应用" with
            // ["相机"] gives "应用\n相机".
            showInfo(appInfo.getName() + "\n" + TextUtils.join("\n", appInfo.getPermissions()));
        }
    }

    public void showStatus(String requestId) {
        showInfo("请求ID：" + requestId);
    }

    public void setSoundOn(boolean soundOn) {
        // The text names the action a tap will take, so "静音" shows while the sound is on.
        muteView.setText(soundOn ? "静音" : "开启声音");
    }

    /**
     * @param state 0 隐藏跳过，1、2 显示跳过
     */
    public void setAutoPlayState(int state) {
        // Any value other than 0 shows the skip item.
        skipView.setVisibility(0 == state ? GONE : VISIBLE);
    }

    public void setProgressText(String text) {
        progressView.setText(text);
    }

    public void resetArea() {
        // Zeroes the coordinates, so a click that arrives without a fresh touch reports four
        // zeros.
        Arrays.fill(reportInfo, 0);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        requestLayout();
    }

    public void destroy() {
        // Removes only the player view; the bars stay attached.
        removeView(playerView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN writes the first pair. Move, up and cancel all overwrite the second
        // pair, so it ends up holding the last position seen.
        int offset = MotionEvent.ACTION_DOWN == event.getActionMasked() ? 0 : 2;
        reportInfo[offset] = (int) event.getX();
        reportInfo[offset + 1] = (int) event.getY();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        int[] reportInfo = this.reportInfo.clone();// onAreaClick 会重置点击区域
        if (v == this) {
            // Splits the height into thirds by the last up y, using integer division. For example,
            // height 1800 and y 1300 give 1300*3/1800 = 2. Math.max keeps a zero height before
            // layout from dividing by zero.
            listener.onAreaClick(reportInfo[3] * 3 / Math.max(1, getHeight()));
            // onAreaClick runs before onClick, and both receive the same copied array.
            listener.onClick(v, reportInfo, ClickArea.Video);
        } else if (v == backView) {
            listener.onBackClick(v, reportInfo);
        } else if (v == muteView) {
            listener.onMuteClick(v, reportInfo);
        } else if (v == skipView) {
            listener.onSkipClick(v, reportInfo);
        } else if (v == closeView) {
            listener.onCloseClick(v, reportInfo);
        } else if (v == infoView) {
            // Tapping the info text hides it without telling the listener.
            infoView.setVisibility(GONE);
        } else if (v == playView) {
            // Always asks to play; this view never sends false.
            listener.onPlayClick(true);
        } else if (v == titleView) {
            listener.onPendantClick(v, reportInfo);
        } else if (v == detailView) {
            listener.onDetailClick(v, reportInfo);
        } else if (v == privacyView) {
            listener.onPrivacyClick(v, reportInfo);
        } else if (v == permissionView) {
            listener.onPermissionClick(v, reportInfo);
        } else if (v == buttonView) {
            listener.onButtonClick(v, reportInfo, ClickArea.Button);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach are passed on as shown and hidden.
        listener.onViewShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener.onViewHidden();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE counts as visible, so INVISIBLE and GONE both report false.
        listener.onVisibilityChanged(VISIBLE == visibility);
    }

    private void showInfo(CharSequence text) {
        infoView.setText(text);
        infoView.setVisibility(VISIBLE);
    }

    private LinearLayout addBar(int gravity, int orientation) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(orientation);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private TextView addText(LinearLayout bar, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // 24 pixels of padding on every side enlarges each item's tap area.
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(this);
        bar.addView(view);
        return view;
    }

    /**
     * Receives every user action and window change from the view. Methods given reportInfo receive
     * a copy taken at click time.
     */
    public interface Listener {
        void onViewShown();

        void onViewHidden();

        void onVisibilityChanged(boolean visible);

        void onAreaClick(int areaId);

        void onClick(View view, int[] reportInfo, ClickArea clickArea);

        void onButtonClick(View view, int[] reportInfo, ClickArea clickArea);

        void onPendantClick(View view, int[] reportInfo);

        void onPlayClick(boolean toPlay);

        void onCloseClick(View view, int[] reportInfo);

        void onSkipClick(View view, int[] reportInfo);

        void onDetailClick(View view, int[] reportInfo);

        void onPrivacyClick(View view, int[] reportInfo);

        void onPermissionClick(View view, int[] reportInfo);

        void onBackClick(View view, int[] reportInfo);

        void onMuteClick(View view, int[] reportInfo);
    }
}
