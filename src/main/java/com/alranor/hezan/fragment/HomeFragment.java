/*
 * Home screen fragment with two tabbed grids of sticker and paper templates plus shortcut icons,
 * each routing to a camera, report or watermark screen. initData builds the two item lists and
 * binds them to grid adapters, and initClick wires the tabs and icons. Grid taps on the first two
 * items open the camera at once, while later items pass through showAd: either an interstitial and
 * then the camera, or a rewarded video whose outcome picks the camera or the VIP screen. The
 * watermark icons store a mode in type, check permissions and open the gallery picker, and
 * onActivityResult reads type back to choose the next screen.
 */
package com.alranor.hezan.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alranor.hezan.R;
import com.alranor.hezan.activity.AddMoreWatermarkActivity;
import com.alranor.hezan.activity.CameraActivity;
import com.alranor.hezan.activity.CustomWatermarkActivity;
import com.alranor.hezan.activity.ReportActivity;
import com.alranor.hezan.adapter.CheckStickerAdapter;
import com.alranor.hezan.model.CheckStickerData;
import com.alranor.hezan.sticker.StickerView2;
import com.alranor.hezan.util.AdJyUtils;
import com.hfd.common.CApplication;
import com.hfd.common.activity.VipActivity;
import com.hfd.common.ad.myinterface.RewardVideoExListener;
import com.hfd.common.ad.util.RewardVideoAdUtil;
import com.hfd.common.base.BaseActivity;
import com.hfd.common.base.BaseFragment;
import com.hfd.common.dialog.RewardAdDialog;
import com.hfd.common.dialog.TopDialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    TextView tvSticker, tvPaper;
    RecyclerView rvListSticker, rvListPaper;
    View view_1, view_2;
    private String[] titles;
    /**
     * Sticker items built by initSticker, one per entry of the sticker_name string array; the
     * adapter is created from this list, so it must exist before initStickerAdpater runs.
     */
    private List<CheckStickerData> dataList;
    /**
     * Paper items, built alongside dataList and shown by the second grid.
     */
    private List<CheckStickerData> paperList;
    //1插屏2激励视频
    private int adType;
    /**
     * Set by the two watermark icons before the picker opens and read in onActivityResult after it
     * returns, so it carries the chosen mode across the gallery round trip.
     */
    public int type;//3添加水印，4自定义水印
    /**
     * Cleared at the start of each showReward call and set only by onReward, so onClose can tell a
     * rewarded video from one closed early.
     */
    boolean isReward;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        tvSticker = fvbi(R.id.tv_app_sticker);
        tvPaper = fvbi(R.id.tv_paper);
        rvListSticker = fvbi(R.id.rv_list_sticker);
        rvListPaper = fvbi(R.id.rv_list_paper);
        view_1 = fvbi(R.id.view_1);
        view_2 = fvbi(R.id.view_2);
    }

    @Override
    protected void initData() {
        // The lists are built before the adapters because both adapters are created from dataList
        // and paperList.
        initSticker();
        initStickerAdpater();
        initPaperAdpater();
    }

    @Override
    protected void initClick() {
        // The two tabs mirror each other. The tapped tab turns black and the other grey
        // (0xFF636363). Its grid becomes visible while the other grid is GONE, and its indicator
        // shows while the other is INVISIBLE, so the hidden indicator still holds its space. Every
        // tap, even on the tab already selected, also requests an interstitial.
        tvSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSticker.setTextColor(Color.BLACK);
                tvPaper.setTextColor(0xFF636363);
                rvListSticker.setVisibility(View.VISIBLE);
                rvListPaper.setVisibility(View.GONE);
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.INVISIBLE);
                AdJyUtils.showInsert(requireActivity());
            }
        });
        tvPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSticker.setTextColor(0xFF636363);
                tvPaper.setTextColor(Color.BLACK);
                rvListPaper.setVisibility(View.VISIBLE);
                rvListSticker.setVisibility(View.GONE);
                view_2.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.INVISIBLE);
                AdJyUtils.showInsert(requireActivity());
            }
        });
        fvbi(R.id.icon_h_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(ReportActivity.class);
            }
        });
        fvbi(R.id.icon_h_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 3 is read back in onActivityResult to open AddMoreWatermarkActivity; up to
                // 9 images can be picked.
                type = 3;
                permissions(9);
            }
        });
        fvbi(R.id.icon_h_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 4 leads to CustomWatermarkActivity once the picked images come back.
                type = 4;
                permissions(9);
            }
        });

        // The three camera shortcuts differ only in the "type" extra, 2, 1 and 0 in order; the
        // sticker and paper grids also launch with 0 but add a checked position.
        fvbi(R.id.icon_h_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                toClass(CameraActivity.class, bundle);
            }
        });

        fvbi(R.id.icon_h_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toClass(CameraActivity.class, bundle);
            }
        });
        fvbi(R.id.icon_h_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                toClass(CameraActivity.class, bundle);
            }
        });
    }

    private void initSticker() {
        // Item i gets stored position i + 1 and the image "sticker_skin_<i+1>_bg", so the first
        // title pairs with sticker_skin_1_bg.
        titles = getContext().getResources().getStringArray(R.array.sticker_name);
        dataList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            CheckStickerData data = new CheckStickerData();
            data.setCheck(false);
            // Only the second sticker (index 1) carries a StickerView2 instance; the others leave
            // it unset.
            if (i == 1) {
                data.setBaseStickerView(new StickerView2(getContext()));
            }
            data.setTitle(titles[i]);
            data.setPosition(i + 1);
            data.setImageId(getMipmapId("sticker_skin_" + (i + 1) + "_bg"));
            dataList.add(data);
        }

        paperList = new ArrayList<>();
        // The paper count is fixed at ten and does not depend on any resource array; item i uses
        // icon_paper_<i+1>, from icon_paper_1 to icon_paper_10.
        for (int i = 0; i < 10; i++) {
            CheckStickerData data = new CheckStickerData();
            data.setCheck(false);
            data.setPosition(i + 1);
            data.setImageId(getMipmapId("icon_paper_" + (i + 1)));
            paperList.add(data);
        }
    }

    private int getMipmapId(String name) {
        // Looks the image up by name at runtime; Android returns 0 when no mipmap of that name
        // exists, so a missing image yields id 0 rather than an exception.
        return getContext().getResources().getIdentifier(name, "mipmap", getContext().getPackageName());
    }

    private void initStickerAdpater() {
        CheckStickerAdapter adapter = new CheckStickerAdapter(dataList);
        rvListSticker.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvListSticker.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is the zero-based adapter index, not the item's stored i + 1 value.
                // Indexes 0 and 1 open directly, and from index 2 on the ad step runs first, with
                // kind 1 marking a sticker.
                if (position < 2) {
                    toCamearActivitySticker(position);
                } else {
                    showAd(position, 1);
                }
            }
        });
    }

    private void initPaperAdpater() {
        CheckStickerAdapter adapter = new CheckStickerAdapter(paperList);
        rvListPaper.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvListPaper.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same rule as the sticker grid, with kind 2 so the ad path ends at the paper
                // launch.
                if (position < 2) {
                    toCamearActivityPaper(position);
                } else {
                    showAd(position, 2);
                }
            }
        });
    }

    /**
     * adType 1 shows an interstitial and navigates immediately without waiting for it to close;
     * any other value, including the field's default 0, goes through the rewarded flow. kind 1
     * selects the sticker launch and any other value the paper launch.
     */
    private void showAd(int position, int kind) {
        if (adType == 1) {
            AdJyUtils.showInsert(requireActivity());
            if (kind == 1) {
                toCamearActivitySticker(position);
            } else {
                toCamearActivityPaper(position);
            }

        } else {
            showReward(position, kind);
        }
    }

    /**
     * @param position 要跳的贴纸
     * @param type     贴纸=1，文字纸=2
     */
    private void showReward(int position, int type) {
        // Reset here so a reward earned from an earlier video cannot unlock this item.
        isReward = false;
        // When the rewarded placement is switched off, the item opens directly with no ad or
        // dialog.
        if (CApplication.getInstance().isShowAd("激励视频")) {
            new RewardAdDialog(requireActivity(), new RewardAdDialog.IConfirm() {
                @Override
                public void confirm() {
                    ((BaseActivity) requireActivity()).showDialog("提示", "获取资源中，请稍后...");
                    // A waiting dialog covers the load; it is dismissed either on failure or right
                    // after showAd is called.
                    RewardVideoAdUtil.getInstance().loadAd("激励视频",
                            requireActivity(), new RewardVideoExListener() {
                                // On failure only the waiting dialog closes; nothing is opened and
                                // the user stays on the home screen.
                                @Override
                                public void onRewardFailed(ATAdInfo atAdInfo) {
                                    ((BaseActivity) requireActivity()).dissmiss();
                                }

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    // The ad is shown as soon as it finishes loading, and the
                                    // waiting dialog is dismissed after that.
                                    RewardVideoAdUtil.getInstance().showAd(requireActivity());
                                    ((BaseActivity) requireActivity()).dissmiss();
                                }

                                @Override
                                public void onReward(ATAdInfo atAdInfo) {
                                    isReward = true;
                                }

                                @Override
                                public void onClose(ATAdInfo atAdInfo) {
                                    // Closing decides the outcome: with a reward the chosen item
                                    // opens, otherwise the VIP screen opens. For example, a user
                                    // on index 3 who closes the video before onReward fires lands
                                    // on VipActivity.
                                    if (isReward) {
                                        if (type == 1) {
                                            toCamearActivitySticker(position);
                                        } else {
                                            toCamearActivityPaper(position);
                                        }
                                    } else {
                                        toClass(VipActivity.class);
                                    }
                                }
                            });
                }
            }).show();
        } else {
            // Same branching on type as onClose, taken when no ad is shown at all.
            if (type == 1) {
                toCamearActivitySticker(position);
            } else {
                toCamearActivityPaper(position);
            }
        }
    }

    /**
     * Both launchers send type 0 plus the tapped adapter index as checkPosition; stickerPaperType
     * is 0 here and 1 in the paper version. The static AdJyUtils.isBack flag is set right after
     * the screen is started.
     */
    private void toCamearActivitySticker(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("checkPosition", position);
        bundle.putInt("stickerPaperType", 0);
        toClass(CameraActivity.class, bundle);
        AdJyUtils.isBack = true;
    }

    private void toCamearActivityPaper(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("checkPosition", position);
        bundle.putInt("stickerPaperType", 1);
        toClass(CameraActivity.class, bundle);
        AdJyUtils.isBack = true;
    }

    /**
     * When all three permissions are already granted, the picker opens at once. Otherwise a
     * confirmation dialog explains the need, and confirming shows a top notice and starts the
     * system permission request; this path does not open the picker itself.
     */
    public void permissions(int maxSelectNum) {
        if (checkCameraStoragePermission()) {
            selectImage(maxSelectNum);
        } else {
            new AlertDialog.Builder(mContext)
                    .setIcon(com.hfd.common.R.mipmap.icon_logo_bg)
                    .setTitle("提示")
                    .setMessage("此功能需要拍照和选择照片权限是否同意(权限用于拍照添加水印)")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            TopDialogUtil.getInstance().showTopDialog("照片上传权限说明\n" + "为了功能可以正常运行，向您申请以下权限，" + "允许应用程序访问设备存储，" + "读取相册图片，保存图片到相册" +
                                    "拒绝后如需要使用请在应用设置界面手动打开", getContext());
                            // Requests the same three permissions that checkCameraStoragePermission
                            // tests, with request code 101.
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Opens an image-only gallery with a three-column grid, previews and an in-gallery camera
     * entry; the selection is capped at maxSelectNum, which both watermark icons set to 9.
     */
    private void selectImage(int maxSelectNum) {
        // The request code must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .selectionMode(100)
                .glideOverride(160, 160).previewImage(true)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private boolean checkCameraStoragePermission() {
        int checkPermission1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        int checkPermission2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkPermission3 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Returns true only when camera, write storage and read storage are all granted; one
        // missing permission is enough to show the dialog.
        if (checkPermission1 == PackageManager.PERMISSION_GRANTED && checkPermission2 == PackageManager.PERMISSION_GRANTED && checkPermission3 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Converts the result intent into the picked media entries, and each entry contributes
            // its getPath value in list order.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // An empty selection launches nothing.
            if (list.size() > 0) {
                // This local list shadows the field of the same name and holds only the picked
                // file paths, passed on under the "dataList" key.
                ArrayList<String> dataList = new ArrayList<>();
                for (LocalMedia localMedia : list) {
                    dataList.add(localMedia.getPath());
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("dataList", dataList);
                // A type other than 3 or 4 drops the result without opening any screen.
                if (type == 3) {
                    toClass(AddMoreWatermarkActivity.class, bundle);
                } else if (type == 4) {
                    toClass(CustomWatermarkActivity.class, bundle);
                }
            }
        }
    }
}
