/*
 * Robolectric tests of the home screen that MainActivity hosts: tab switching, interstitial
 * requests, icon navigation, free, rewarded and failed item flows, the permission prompt and photo
 * picking. Each test builds a fresh MainActivity, clicks views, rows or dialog buttons, idles the
 * main looper so posted work runs, and checks the shadow activity's queue of started intents. Ads
 * are steered through the "ad" preferences CApplication reads and the one-shot static flags on
 * ATRewardVideoAd.
 */
package com.alranor.hezan;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alranor.hezan.activity.AddMoreWatermarkActivity;
import com.alranor.hezan.activity.CameraActivity;
import com.alranor.hezan.activity.CustomWatermarkActivity;
import com.alranor.hezan.activity.MainActivity;
import com.alranor.hezan.activity.ReportActivity;
import com.alranor.hezan.adapter.CheckStickerAdapter;
import com.alranor.hezan.util.AdJyUtils;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.hfd.common.activity.VipActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // isBack is static, so it is cleared before the activity is built and no earlier test's
        // value can leak in.
        AdJyUtils.isBack = false;
        // setup() takes the activity through create, start, resume and visible, so the grids are
        // laid out before any test reads rows.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Default tab: sticker grid shown, paper grid gone, first indicator visible, second invisible,
     * sticker title black, paper title 0xFF636363; sticker row 3 shows titles[3] and
     * sticker_skin_4_bg, and the ten papers end with icon_paper_10.
     */
    @Test
    public void launcherShowsStickerAndPaperGrids() {
        RecyclerView stickers = activity.findViewById(R.id.rv_list_sticker);
        CheckStickerAdapter papers = (CheckStickerAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list_paper)).getAdapter();
        String[] titles = activity.getResources().getStringArray(R.array.sticker_name);
        assertEquals(titles.length, stickers.getAdapter().getItemCount());
        TextView title = stickers.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_title);
        assertEquals(titles[3], title.getText().toString());
        assertEquals(R.mipmap.sticker_skin_4_bg, ((CheckStickerAdapter) stickers.getAdapter()).getItem(3).getImageId());
        assertEquals(10, papers.getItemCount());
        assertEquals(R.mipmap.icon_paper_10, papers.getItem(9).getImageId());
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE, 0xFF000000, 0xFF636363), tabs());
    }

    /**
     * Each tab click should log one ATInterstitial entry, so two clicks give 2; after "插屏" is
     * stored false the third click adds none and the count stays 2.
     */
    @Test
    public void tabsSwapGridsAndRequestInterstitials() {
        click(R.id.tv_paper);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, 0xFF636363, 0xFF000000), tabs());
        click(R.id.tv_app_sticker);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE, 0xFF000000, 0xFF636363), tabs());
        assertEquals(2, ShadowLog.getLogsForTag("ATInterstitial").size());
        switchAdOff("插屏");
        click(R.id.tv_paper);
        assertEquals(2, ShadowLog.getLogsForTag("ATInterstitial").size());
    }

    /**
     * icon_h_5, 6 and 7 send type 2 - i, so 2, 1 and 0.
     */
    @Test
    public void iconsOpenReportAndCamera() {
        click(R.id.icon_h_1);
        assertEquals(ReportActivity.class.getName(), next().getComponent().getClassName());
        int[] icons = {R.id.icon_h_5, R.id.icon_h_6, R.id.icon_h_7};
        for (int i = 0; i < icons.length; i++) {
            click(icons[i]);
            Intent intent = next();
            assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(2 - i, intent.getIntExtra("type", -1));
        }
    }

    /**
     * Sticker 1 and paper 0 are free: each opens CameraActivity at once, stickerPaperType 0 then
     * 1, and no dialog is ever created.
     */
    @Test
    public void freeStickerAndPaperOpenCamera() {
        clickItem(R.id.rv_list_sticker, 1);
        assertCamera(1, 0);
        assertTrue(AdJyUtils.isBack);
        click(R.id.tv_paper);
        clickItem(R.id.rv_list_paper, 0);
        assertCamera(0, 1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Sticker 2 first shows the reward dialog and starts nothing; confirming loads and plays a
     * video that rewards then closes, so the camera opens for position 2.
     */
    @Test
    public void rewardedStickerOpensCameraAndClosesLoadingDialog() {
        clickItem(R.id.rv_list_sticker, 2);
        assertNull(next());
        press(DialogInterface.BUTTON_POSITIVE);
        assertCamera(2, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * skipNextReward closes the video without onReward, which should lead to VipActivity;
     * failNextLoad makes loading fail, so nothing opens. Both flags clear themselves after one
     * use.
     */
    @Test
    public void unrewardedOrFailedVideoOpensNoItem() {
        ATRewardVideoAd.skipNextReward = true;
        clickItem(R.id.rv_list_sticker, 3);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(VipActivity.class.getName(), next().getComponent().getClassName());
        ATRewardVideoAd.failNextLoad = true;
        clickItem(R.id.rv_list_sticker, 2);
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(next());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With "激励视频" off, paper 3 opens CameraActivity directly and no reward dialog is created.
     */
    @Test
    public void rewardPlacementOffOpensPaperAtOnce() {
        switchAdOff("激励视频");
        click(R.id.tv_paper);
        clickItem(R.id.rv_list_paper, 3);
        assertCamera(3, 1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Cancelling the first dialog requests nothing; confirming requests all three permissions with
     * code 101 and leaves a different dialog showing.
     */
    @Test
    public void withoutPermissionsDialogRequestsThemOnConfirm() {
        click(R.id.icon_h_2);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        click(R.id.icon_h_2);
        AlertDialog dialog = press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, notice);
        assertTrue(notice.isShowing());
    }

    /**
     * Two OK paths from icon_h_2 reach AddMoreWatermarkActivity in order under dataList; a
     * cancelled pick and an OK pick without media each start nothing.
     */
    @Test
    public void pickedPhotosOpenWatermarkScreens() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        pick(R.id.icon_h_2, Activity.RESULT_OK, "/sdcard/a.jpg", "/sdcard/b.jpg");
        Intent intent = next();
        assertEquals(AddMoreWatermarkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"), intent.getStringArrayListExtra("dataList"));
        pick(R.id.icon_h_3, Activity.RESULT_OK, "/sdcard/c.jpg");
        assertEquals(CustomWatermarkActivity.class.getName(), next().getComponent().getClassName());
        pick(R.id.icon_h_3, Activity.RESULT_CANCELED, "/sdcard/c.jpg");
        pick(R.id.icon_h_3, Activity.RESULT_OK);
        assertNull(next());
    }

    /**
     * Clicks an icon, expects PictureSelectorActivity, then returns the given paths as LocalMedia
     * through PictureSelector.putIntentResult.
     */
    private void pick(int icon, int resultCode, String... paths) {
        // Under Robolectric this advances the test clock by a second rather than blocking, spacing
        // out consecutive icon clicks.
        SystemClock.sleep(1000);
        click(icon);
        Intent picker = next();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        List<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(path);
            media.add(localMedia);
        }
        shadowOf(activity).receiveResult(picker, resultCode, PictureSelector.putIntentResult(media));
    }

    private void switchAdOff(String placement) {
        // commit writes synchronously into the preferences CApplication.isShowAd reads, so the
        // next click sees the change.
        activity.getSharedPreferences("ad", Context.MODE_PRIVATE).edit().putBoolean(placement, false).commit();
    }

    /**
     * Uses the newest AlertDialog and returns it so callers can compare it with later dialogs.
     */
    private AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private void clickItem(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Pops one intent per call, and returns null once the queue is empty.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sticker and paper items are expected to send type 0 along with the row position and list
     * type.
     */
    private void assertCamera(int position, int stickerPaperType) {
        Intent intent = next();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("type", -1));
        assertEquals(position, intent.getIntExtra("checkPosition", -1));
        assertEquals(stickerPaperType, intent.getIntExtra("stickerPaperType", -1));
    }

    /**
     * Order: sticker grid, paper grid, view_1 and view_2 visibilities, then the sticker and paper
     * tab text colours as ARGB ints.
     */
    private List<Integer> tabs() {
        List<Integer> list = new ArrayList<>();
        for (int id : new int[]{R.id.rv_list_sticker, R.id.rv_list_paper, R.id.view_1, R.id.view_2}) {
            list.add(activity.findViewById(id).getVisibility());
        }
        list.add(((TextView) activity.findViewById(R.id.tv_app_sticker)).getCurrentTextColor());
        list.add(((TextView) activity.findViewById(R.id.tv_paper)).getCurrentTextColor());
        return list;
    }
}
