/*
 * Drives RewardVideoActivity end to end under Robolectric. Each test builds an intent from the AD
 * template and lets the shadowed MediaPlayer run for chosen stretches of main-looper time. It then
 * checks visible texts, player states, toasts, logs, downloads and started activities. setUp
 * registers the fake video, keeps the newest player shadow in player, enables the mobile-data
 * prompt and connects Wi-Fi. Several tests call start again, which replaces activity and player
 * with a fresh launch.
 */
package com.ixtavio.mobad.rewardvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtavio.mobad.rewardvideo.ctrl.support.MobileDataPrompt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 每个用例走一项功能：由 Android（Robolectric）启动 RewardVideoActivity，播放 20 秒的视频，5 秒得奖励
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {
    /**
     * %d fills the material's completionAction. %s appends extra top-level fields and must begin
     * with a comma, for example ",reportUrl:'...'".
     */
    static final String AD = "{id:'ad1',title:'标题',desc:'描述',autoPlay:true,landingUrl:'https://example.com/ad',"
            + "app:{name:'应用',privacy:'隐私政策',permissions:['相机']},materials:[{videoDuration:20000,rewardSeconds:5,completionAction:%d}]%s}";
    Context context = RuntimeEnvironment.getApplication();
    ShadowMediaPlayer player;
    /**
     * 20000 ms of video with a 500 ms preparation delay. This is why tests idle 600 ms before
     * expecting STARTED.
     */
    ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(20000, 500);
    RewardVideoActivity activity;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/ad.mp4"), video);
        // Every new MediaPlayer replaces player, so assertions always check the latest launch.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // The prompt setting carries over between launches, as mobileDataAsksFirst shows, so each
        // test enables it again.
        MobileDataPrompt.setEnabled(true);
        setWifi(true);
    }

    void setWifi(boolean wifi) {
        // Connected in both cases. Only the network type switches between Wi-Fi and mobile.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, wifi ? ConnectivityManager.TYPE_WIFI
                        : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    ActivityController<RewardVideoActivity> start(int completionAction, String adExtra, int mobile, int autoPlayMode) {
        // setup() below takes the activity through create, start and resume before any assertion
        // runs.
        Intent intent = new Intent(context, RewardVideoActivity.class).putExtra("ad", String.format(AD, completionAction, adExtra))
                .putExtra("videoPath", "/ad.mp4").putExtra("requestId", "req1").putExtra("mobile", mobile)
                .putExtra("autoPlayMode", autoPlayMode);
        ActivityController<RewardVideoActivity> controller = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        activity = controller.get();
        return controller;
    }

    ActivityController<RewardVideoActivity> start() {
        // Defaults to completionAction 2, mobile 2 and autoPlayMode 2.
        return start(2, "", 2, 2);
    }

    static void idle(long ms) {
        // Runs the main-looper tasks due within ms, advancing the clock. This is how playback time
        // passes in these tests.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** 界面或最新对话框里文字为 text 的可见 view */
    TextView find(String text) {
        // Searches the latest dialog only while it is showing, and the activity window otherwise.
        View root = null != ShadowDialog.getLatestDialog() && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        return find(root, text);
    }

    static TextView find(View view, String text) {
        // Only exact, shown text matches, so a hidden item returns null and assertNull checks that
        // it is hidden.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    void click(String text) {
        // A text that is not found fails the test with a NullPointerException.
        find(text).performClick();
        idle(0);
    }

    /**
     * Clicks the first child of the content frame, which counts as a tap on the video area.
     */
    void tapVideo() {
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle(0);
    }

    static long logs(String prefix) {
        // Counts log lines under the RewardVideo tag that start with prefix, across every launch
        // in the test.
        return ShadowLog.getLogsForTag("RewardVideo").stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    @Test
    public void playsOnWifiAndRewardsOnce() {
        start();
        assertTrue(find("加载中...").isShown());
        // 600 ms passes the 500 ms preparation delay, so playback has started.
        idle(600);
        assertEquals(State.STARTED, player.getState());
        assertNull(find("加载中..."));
        assertEquals("观看5秒视频可获得奖励", ShadowToast.getTextOfLatestToast());
        assertTrue(find("5秒后可获得奖励").isShown());
        assertNull(find("关闭"));
        // 6000 more ms passes the 5 s reward point. The further 3000 ms checks that the reward is
        // still logged only once.
        idle(6000);
        assertTrue(find("已获得奖励").isShown());
        assertTrue(find("关闭").isShown());
        idle(3000);
        assertEquals(1, logs("reward"));
        assertEquals(1, logs("show ad1"));
    }

    @Test
    public void endOfVideoFollowsCompletionAction() {
        // 21000 ms is past preparation plus the whole 20 s video. Action 0 finishes the activity,
        // 1 shows the end page and 2 does neither.
        start(0, "", 2, 2);
        idle(21000);
        assertTrue(activity.isFinishing());

        start(1, "", 2, 2);
        idle(21000);
        assertTrue(find("标题\n描述").isShown());
        assertFalse(activity.isFinishing());

        start(2, "", 2, 2);
        idle(21000);
        assertNull(find("标题\n描述"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mobileDataAsksFirst() {
        setWifi(false);
        start();
        // Continuing on mobile data starts playback, and the next launch on mobile data no longer
        // asks.
        click("继续观看");
        idle(600);
        assertEquals(State.STARTED, player.getState());
        start();
        assertNull(find("继续观看"));

        // Re-enabled so the close path of the prompt can be tested.
        MobileDataPrompt.setEnabled(true);
        start();
        click("关闭视频");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingBeforeRewardAsks() {
        ActivityController<RewardVideoActivity> controller = start();
        // Back before any idle, with 5 s still to go, asks for confirmation.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertTrue(find("再观看5秒可获得奖励，\n确定关闭视频吗？").isShown());
        click("继续观看");
        idle(600);
        // Back while playing pauses the player, and continuing resumes it.
        click("返回");
        assertEquals(State.PAUSED, player.getState());
        click("继续观看");
        assertEquals(State.STARTED, player.getState());
        click("返回");
        click("关闭视频");
        assertTrue(activity.isFinishing());

        start();
        // 6600 ms is past preparation plus the 5 s reward, so back closes without asking.
        idle(6600);
        click("返回");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerErrorShowsTipThenCloses() {
        // Schedules player error 100 at 2000 ms into playback. The activity is expected to log
        // "error 10402" for it.
        video.scheduleErrorAtOffset(2000, 100, 0);
        start();
        idle(3000);
        click("确定");
        assertEquals(1, logs("error 10402"));
        assertTrue(activity.isFinishing());

        // setDataSource now throws, which is expected to log "error 10410".
        ShadowMediaPlayer.addException(DataSource.toDataSource("/ad.mp4"), new java.io.IOException("no file"));
        start();
        click("确定");
        assertEquals(1, logs("error 10410"));
    }

    @Test
    public void clicksAreReportedAndDownloadAsksOffWifi() {
        start();
        idle(600);
        // Without a download URL the button reads "查看详情" and opens the landing URL. A video tap is
        // not reported because the video is not clickable here.
        click("查看详情");
        assertEquals(1, logs("click"));
        assertEquals("https://example.com/ad", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        tapVideo();
        assertEquals(1, logs("click"));

        // Second launch with a clickable video and mobile 0. On Wi-Fi the tap enqueues a download
        // at once.
        start(2, ",downloadUrl:'https://example.com/app.apk',videoClickable:true", 0, 2);
        idle(600);
        tapVideo();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Off Wi-Fi each tap asks first. Cancel adds no download, and confirming adds the second.
        setWifi(false);
        tapVideo();
        click("取消");
        tapVideo();
        click("下载");
        // 1 click from the first launch plus 3 taps from this one; the cancelled tap is still
        // reported.
        assertEquals(4, logs("click"));
        assertEquals(2, shadowOf(downloads).getRequestCount());
        assertEquals(State.STARTED, player.getState());
    }

    @Test
    public void muteButtonAndVolumeKeysSetSound() {
        start();
        idle(600);
        // Playback starts at full volume.
        assertEquals(1f, player.getLeftVolume(), 0);
        click("静音");
        assertEquals(0f, player.getLeftVolume(), 0);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Volume up turns the sound back on, so the button reads "静音" again.
        assertTrue(find("静音").isShown());
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        // With the stream at 1, volume down reaches 0 and the player is muted.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0f, player.getLeftVolume(), 0);
    }

    @Test
    public void pauseAndResumeFollowActivityUnlessUserPaused() {
        // Paused before preparation ended, the player stays PREPARED and starts only on resume.
        ActivityController<RewardVideoActivity> controller = start().pause();
        idle(600);
        assertEquals(State.PREPARED, player.getState());
        controller.resume();
        assertEquals(State.STARTED, player.getState());
        controller.pause();
        assertEquals(State.PAUSED, player.getState());
        controller.resume();
        assertEquals(State.STARTED, player.getState());
        // Opening detail pauses the player, and an activity pause and resume then leaves it
        // paused.
        click("详情");
        controller.pause().resume();
        assertEquals(State.PAUSED, player.getState());
    }

    @Test
    public void skipDependsOnAutoPlayMode() {
        // In mode 0, skip closes at once, even before playback. In mode 1, skip does not close,
        // and the item is gone once the reward time has passed.
        start(2, "", 2, 0);
        click("跳过");
        assertTrue(activity.isFinishing());

        start(2, "", 2, 1);
        idle(600);
        click("跳过");
        assertFalse(activity.isFinishing());
        idle(6000);
        assertNull(find("跳过"));
    }

    @Test
    public void detailPrivacyAndPermissionsShow() {
        start();
        idle(600);
        click("详情");
        assertTrue(find("描述").isShown());
        click("播放");
        assertEquals(State.STARTED, player.getState());
        assertNull(find("描述"));
        click("隐私");
        click("应用\n隐私政策");
        assertNull(find("应用\n隐私政策"));
        click("权限");
        assertTrue(find("应用\n相机").isShown());
    }

    @Test
    public void adStatusShownAndDestroyReleasesPlayer() throws InterruptedException {
        ActivityController<RewardVideoActivity> controller = start();
        // Uses the activity's presenter field directly to show a status with a null first
        // argument.
        activity.presenter.showAdStatus(null, "req2");
        assertTrue(find("请求ID：req2").isShown());
        controller.destroy();
        // Polls for up to about 2 s, in 20 ms steps, for the player to reach END after destroy.
        for (int i = 0; i < 100 && State.END != player.getState(); i++) {
            Thread.sleep(20);
        }
        assertEquals(State.END, player.getState());
    }

    @Test
    public void eventsAreReportedToTheReportUrl() throws Exception {
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 picks a free local port. Each request's query string is queued.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/r", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // 204 with length -1 sends no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        start(2, ",reportUrl:'http://127.0.0.1:" + server.getAddress().getPort() + "/r'", 2, 2);
        idle(600);
        click("查看详情");
        click("返回");
        click("关闭视频");
        // After the presenter is destroyed, the next click sends no report, so only four events
        // arrive.
        activity.presenter.destroy();
        click("查看详情");
        List<String> names = new ArrayList<>();
        Map<String, String> events = new HashMap<>();
        // Reads until no query arrives for 2 s.
        for (String query; null != (query = queries.poll(2, TimeUnit.SECONDS)); ) {
            assertTrue(query, query.contains("requestId=req1"));
            // Pulls out the event value, for example "click" from "...event=click&...".
            names.add(query.replaceAll(".*event=(\\w+).*", "$1"));
            events.put(names.get(names.size() - 1), query);
        }
        server.stop(0);
        // Reports are sent from a thread pool and can arrive in any order, so the names are sorted
        // before comparing.
        Collections.sort(names);
        assertEquals(List.of("click", "close", "playStart", "videoStart"), names);
        assertTrue(events.get("videoStart").contains("vDrt=20000"));
        assertTrue(events.get("click").contains("area=Button"));
        assertTrue(events.get("click").contains("screen="));
        assertTrue(events.get("close").contains("vPlyPos=0"));
    }
}
