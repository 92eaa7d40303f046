/*
 * Runs a text-to-image form. The user types a description into etContent, can pick and crop a
 * reference picture, chooses a style, a biliType and a xiangsiParams level, and toHeCheng then
 * starts LoadingActivity with all of these as extras. At setup, server requests fill the style
 * lists and the cached free-use and jifen counts. A tap on the bottom layout runs syncImage,
 * isUseCount, checkDesc and toHeCheng in that order, and each step goes on only when login, input
 * and counts allow. Network callbacks, dialogs and activity results write shared fields such as
 * styleBean, styleParam, usePath and transePath, which are read when the final intent is built.
 */
package com.ixvatra.miaobiai.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.actmenu.CropImgActivity;
import com.ixvatra.miaobiai.actmenu.LoadingActivity;
import com.ixvatra.miaobiai.actmenu.TishiciActivity;
import com.ixvatra.miaobiai.adapter.StyleAllAdapter;
import com.ixvatra.miaobiai.adapter.TiShiCiAdapter;
import com.ixvatra.miaobiai.base.CenterLayoutManager;
import com.ixvatra.miaobiai.base.GlideEngine;
import com.ixvatra.miaobiai.base.MyApp;
import com.ixvatra.miaobiai.bean.JifenBean;
import com.ixvatra.miaobiai.bean.RedrawBean;
import com.ixvatra.miaobiai.bean.StyleBean;
import com.ixvatra.miaobiai.bean.StyleNewBean;
import com.ixvatra.miaobiai.photo.EasyPhotos;
import com.ixvatra.miaobiai.photo.callback.SelectCallback;
import com.ixvatra.miaobiai.photo.models.album.entity.Photo;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.DialogStyle;
import com.ixvatra.miaobiai.utils.dialogutil.DialogWarn;
import com.ixvatra.miaobiai.utils.dialogutil.DialogWeiJinci;
import com.ixvatra.miaobiai.utils.dialogutil.DialogXiangsi;
import com.ixvatra.miaobiai.utils.dialogutil.MianToVipDialog;
import com.ixvatra.miaobiai.utils.dialogutil.UseWarnDialog;
import com.ixvatra.miaobiai.utils.download.DownloadUtil;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.DateUtils;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.utils.permission.PermissionUtil;
import com.ixvatra.miaobiai.views.ScrollEditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Views are looked up through the host activity rather than the fragment's own view, so every id
 * used in initView must be reachable from the activity's window.
 */
public class OneFrag extends Fragment {

    /**
     * Set in onViewCreated and used from then on as the context for views, dialogs, intents and
     * the redraw extra read in setMainData.
     */
    private Activity activity;


    ScrollView oneScrollView;
    LinearLayout hiddenLay, xiushiLay, styleCiLay, biliLay, xiangsiLay, xiangsiLay1, xiangsiLay2, xiangsiLay3, tabFangLay, tabShuLay, tabHengLay;
    LinearLayout choseImgLay, deleteImgLay;
    ImageView ivShowHidden, ivTishi, ivChoseImg;
    /**
     * Starts false, so hiddenLay is collapsed on first display. show_hidden_iv flips it and
     * showHindLay applies it.
     */
    private boolean isshowMore;
    private SeekBar seekBar;
    ScrollEditText etContent;
    TextView ziCountTv, fenCountTv;
    RecyclerView xiushiView, styleView, styleAllView;
    TextView tvChose;
    LinearLayout fenLay;
    RelativeLayout choseImgBgLay, deleteBgLay;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.afragment_onef, container, false);
        return view;
    }

    /**
     * Values 1, 2 and 3 select fangChi, shuChi or hengChi in toHeCheng and the highlighted tab in
     * setViewBg. The value is also passed as crop_type. It is 0 until onViewCreated sets it, and
     * setMainData can set 0 again from redraw data; onHiddenChanged skips its refresh while it is
     * 0.
     */
    private int biliType;
    /**
     * Passed unchanged as the bili_params extra. For example, biliType 2 sends "1024*1536".
     */
    private String fangChi = "1024*1024", shuChi = "1024*1536", hengChi = "1536*1024";

    /**
     * The setup order matters: views and listeners are bound before any request is sent, so the
     * callbacks can fill them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // When AppUtil.isDismiss returns false, the method returns at once and no view is bound or
        // loaded.
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        initView();
        // The dialog is stored in loading, and the onError and onStatus branches of the requests
        // dismiss it.
        showDialog("加载中……");
        initLayManager();
        controlContent();
        showHindLay();
        // The default biliType is set before the style request, so redraw data returned by
        // getStyleData can still override it in setMainData.
        biliType = 1;
        setViewBg(biliType);
        getStyleData();
        // Type 1 makes getJifen show showMianDialog whenever free uses remain, whether or not the
        // user tapped anything.
        getJifen(1);
    }

    private void initView() {
        // These are the activity-level findViewById calls described above. A missing id returns
        // null and fails only when a listener is attached below.
        oneScrollView = activity.findViewById(R.id.one_scrollview);
        TextView checkAllStyleTv = activity.findViewById(R.id.check_allstyle_tv);
        hiddenLay = activity.findViewById(R.id.hidden_one_lay);
        xiushiLay = activity.findViewById(R.id.xiushici_top_lay);
        styleCiLay = activity.findViewById(R.id.yishuci_top_lay);
        biliLay = activity.findViewById(R.id.one_bili_lay);
        ivShowHidden = activity.findViewById(R.id.show_hidden_iv);
        xiangsiLay = activity.findViewById(R.id.xiangsi_lay);
        seekBar = activity.findViewById(R.id.xiangsi_seekBar);
        xiangsiLay1 = activity.findViewById(R.id.xiangsi1_lay);
        xiangsiLay2 = activity.findViewById(R.id.xiangsi2_lay);
        xiangsiLay3 = activity.findViewById(R.id.xiangsi3_lay);
        ivTishi = activity.findViewById(R.id.iv_style_tishi);
        etContent = activity.findViewById(R.id.input_content_et);
        ziCountTv = activity.findViewById(R.id.et_zi_count);
        xiushiView = activity.findViewById(R.id.xiushici_item_view);
        styleView = activity.findViewById(R.id.yishustyle_item_view);
        styleAllView = activity.findViewById(R.id.one_allstyle_recyclerview);
        tabFangLay = activity.findViewById(R.id.tab_rb_one);
        tabShuLay = activity.findViewById(R.id.tab_rb_two);
        tabHengLay = activity.findViewById(R.id.tab_rb_three);
        choseImgLay = activity.findViewById(R.id.chose_img_lay);
        choseImgBgLay = activity.findViewById(R.id.choseimg_bglay);
        ivChoseImg = activity.findViewById(R.id.iv_chose_img);
        deleteImgLay = activity.findViewById(R.id.delete_img_lay);
        deleteBgLay = activity.findViewById(R.id.deleteimg_bglay);
        tvChose = activity.findViewById(R.id.img_chose_tv);
        ImageView ivImgTishi = activity.findViewById(R.id.iv_img_tishi);
        ImageView cleanIv = activity.findViewById(R.id.clean_iv);
        fenLay = activity.findViewById(R.id.jifen_count_lay);
        fenCountTv = activity.findViewById(R.id.jifen_count_tv);
        LinearLayout suijiSyncBtn = activity.findViewById(R.id.suiji_sync_btn);
        LinearLayout bottomLay = activity.findViewById(R.id.bottom_lay);
        xiaohaoTv = activity.findViewById(R.id.jifen_xiaohao_tv);
        // initListener also sets up the seek bar before the other click targets are wired.
        initListener();
        fenLay.setOnClickListener(click);
        bottomLay.setOnClickListener(click);
        cleanIv.setOnClickListener(click);
        ivTishi.setOnClickListener(click);
        suijiSyncBtn.setOnClickListener(click);
        checkAllStyleTv.setOnClickListener(click);
        ivImgTishi.setOnClickListener(click);
    }

    private void initListener() {
        xiushiLay.setOnClickListener(click);
        styleCiLay.setOnClickListener(click);
        ivShowHidden.setOnClickListener(click);
        tabFangLay.setOnClickListener(click);
        tabShuLay.setOnClickListener(click);
        tabHengLay.setOnClickListener(click);
        choseImgLay.setOnClickListener(click);
        deleteImgLay.setOnClickListener(click);
        xiangsiLay1.setOnClickListener(click);
        xiangsiLay2.setOnClickListener(click);
        xiangsiLay3.setOnClickListener(click);
        setSeekBar();
    }

    /**
     * Holds "10", "40" or "90" for seek bar positions 0, 1 and 2. The "40" default matches the
     * setProgress(1) call in setSeekBar. It is sent as the xiangsi_params extra.
     */
    String xiangsiParams = "40";

    private void setSeekBar() {
        // A max of 2 gives exactly three positions, matching the three xiangsi layouts.
        seekBar.setMax(2);
        seekBar.setProgress(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The value is read only when the finger lifts, so dragging across positions changes
            // xiangsiParams once. For example, dragging from 1 to 2 and releasing stores "90".
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() == 0) {
                    xiangsiParams = "10";
                } else if (seekBar.getProgress() == 1) {
                    xiangsiParams = "40";
                } else if (seekBar.getProgress() == 2) {
                    xiangsiParams = "90";
                }
            }
        });
    }

    /**
     * One listener serves every clickable view and dispatches on the view id. Ids with no case are
     * ignored.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jifen_count_lay:
                    // isClickVip marks that the user left for login or VIP, so that getJifen(2) on
                    // return shows showMianDialog if free uses now remain.
                    isClickVip = true;
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        toIntent(LoginActivity.class);
                    } else {
                        toIntent(VipActivity.class);
                    }
                    break;
                case R.id.tab_rb_one:
                    biliType = 1;
                    selectBili();
                    break;
                case R.id.tab_rb_two:
                    biliType = 2;
                    selectBili();
                    break;
                case R.id.tab_rb_three:
                    biliType = 3;
                    selectBili();
                    break;
                // setProgress called from code does not fire onStopTrackingTouch, so each label
                // tap also sets xiangsiParams directly to keep the two in step.
                case R.id.xiangsi1_lay:
                    seekBar.setProgress(0);
                    xiangsiParams = "10";
                    break;
                case R.id.xiangsi2_lay:
                    seekBar.setProgress(1);
                    xiangsiParams = "40";
                    break;
                case R.id.xiangsi3_lay:
                    seekBar.setProgress(2);
                    xiangsiParams = "90";
                    break;
                // Without a cached user id the picker is not opened and login starts instead.
                // Otherwise the choose background is highlighted, the delete background is
                // cleared, and the permission check runs.
                case R.id.chose_img_lay:
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        isClickVip = true;
                        toIntent(LoginActivity.class);
                    } else {
                        isClickVip = false;
                        deleteBgLay.setBackgroundResource(R.color.translate);
                        choseImgBgLay.setBackgroundResource(R.mipmap.main_image_chosesel);
                        requestPermission();
                    }
                    break;
                case R.id.show_hidden_iv:
                    isshowMore = !isshowMore;
                    showHindLay();
                    break;
                case R.id.yishuci_top_lay:
                case R.id.xiushici_top_lay:
                    isClickVip = false;
                    toTishici();
                    break;
                case R.id.check_allstyle_tv:
                    // Passes the current home-list position, so the dialog opens with the current
                    // style preselected.
                    getTanStyleData(styleSelIndex);
                    break;
                case R.id.iv_style_tishi:
                    DialogWarn dialogWarn = new DialogWarn(activity);
                    dialogWarn.showWarn();
                    break;
                case R.id.suiji_sync_btn:
                    isClicksui = true;
                    getSuijiCi();
                    break;
                case R.id.clean_iv:
                    etContent.setText("");
                    break;
                case R.id.delete_img_lay:
                    setNoimg();
                    break;
                case R.id.bottom_lay:
                    // syncImage runs only when IsAvailable.isNotFastClick returns true, so taps in
                    // quick succession do not start several checks.
                    if (IsAvailable.isNotFastClick()) {
                        syncImage();
                    }
                    break;
                case R.id.iv_img_tishi:
                    showXiangsi();
                    break;

            }
        }
    };

    /**
     * Switches the highlight to the delete tab and resets the label in every case. Files and paths
     * are cleared only when a picture was picked, that is when oriImgPath is non-empty.
     * onHiddenChanged also calls it for logged-out users.
     */
    private void setNoimg() {
        deleteBgLay.setBackgroundResource(R.mipmap.main_image_chosesel);
        choseImgBgLay.setBackgroundResource(R.color.translate);
        tvChose.setText("上传图片");
        // The saved copy (transePath) and the crop result (usePath) are deleted before the paths
        // are cleared, so no file is left without a reference.
        if (!TextUtils.isEmpty(oriImgPath)) {
            if (!TextUtils.isEmpty(transePath)) {
                DownloadUtil.deleteFile(transePath);
            }
            if (!TextUtils.isEmpty(usePath)) {
                DownloadUtil.deleteFile(usePath);
            }
            transePath = "";
            usePath = "";
            oriImgPath = "";
            // Hiding xiangsiLay undoes the setVisibility(VISIBLE) in saveBitmap, so the level row
            // only shows while a picture is chosen.
            xiangsiLay.setVisibility(View.GONE);
            ImageUtil.clearImg(activity, ivChoseImg);
            ImageUtil.loadImg(activity, R.mipmap.main_choseimg, ivChoseImg);
        }
    }

    /**
     * When READ_EXTERNAL_STORAGE is already granted, the picker opens at once. Otherwise
     * PermissionUtil asks, opens the picker on success, or shows a toast on refusal.
     */
    private void requestPermission() {
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            choseImage();
        } else {
            PermissionUtil.requestEach(activity, new PermissionUtil.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    choseImage();
                }

                @Override
                public void onFailed(boolean shouldTips) {
                    ToastHelper.showCenterToast("未授权相关权限，\n该功能无法使用", Toast.LENGTH_SHORT);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * setCount(1) limits the album to one photo, which is why the callback reads only
     * photos.get(0).
     */
    private void choseImage() {
        EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCount(1)//参数说明：最大可选择数
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        LogUtil.log(isOriginal + "图片路径" + photos.get(0).path);
                        // Spaces are stripped from the path before the existence check and before
                        // the path is stored.
                        String imgPath = photos.get(0).path.replace(" ", "");
                        File file = new File(imgPath);
                        if (file.exists()) {
                            // A non-empty oriImgPath is the flag that setNoimg and selectBili use
                            // to tell whether a picture is chosen.
                            oriImgPath = imgPath;
                            ImageUtil.loadImgCenter(activity, oriImgPath, ivChoseImg);
                            try {
                                // The stream is not closed here. If decodeStream returns null,
                                // the error toast is shown instead.
                                FileInputStream fis = new FileInputStream(imgPath);
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                if (bitmap != null) {
                                    // saveBitmap writes a JPEG copy of the decoded image and then
                                    // opens the crop screen.
                                    saveBitmap(bitmap);
                                } else {
                                    ToastHelper.showCenterToast("文件错误,请重新\n选择其它文件试试", Toast.LENGTH_SHORT);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastHelper.showCenterToast("文件错误,请重新\n选择其它文件试试", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * oriImgPath is the picked file, transePath the JPEG copy handed to the crop screen, and
     * usePath the file sent to LoadingActivity. usePath equals transePath until a crop result
     * replaces it.
     */
    private String usePath = "", oriImgPath = "", transePath = "";

    /**
     * Writes the bitmap at JPEG quality 100 to
     * getExternalFilesDir(null)/miaobicrop/chose_<DateUtils.currentTime()>.jpg, updates the path
     * fields, shows xiangsiLay, recycles the bitmap and starts the crop.
     */
    public void saveBitmap(Bitmap bitmap) {
        Context context = MyApp.getContext();
        String path = context.getExternalFilesDir(null) + "/miaobicrop/chose_" + DateUtils.currentTime() + ".jpg";
        File mediaFile = new File(path);
        File dir = mediaFile.getParentFile();
        // The miaobicrop folder is created on first use so that the FileOutputStream can open the
        // file.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(mediaFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        try {
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The first save sets both paths. A later save under a different name deletes the previous
        // copy, so only the newest chose_ file stays referenced. If the name is the same, the
        // paths are left unchanged.
        if (TextUtils.isEmpty(transePath)) {
            usePath = path;
            transePath = path;
        } else {
            if (!transePath.equals(path)) {
                DownloadUtil.deleteFile(transePath);
                usePath = path;
                transePath = path;
            }
        }
        xiangsiLay.setVisibility(View.VISIBLE);
        // The scroll is posted so that it runs after layout has measured the newly visible
        // xiangsiLay, and FOCUS_DOWN then reaches the real bottom.
        oneScrollView.post(new Runnable() {
            @Override
            public void run() {
                oneScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        tvChose.setText("重新上传");
        // The bitmap is recycled after compress, because from here on only the file on disk is
        // used.
        bitmap.recycle();
        toCropImage();
    }

    /**
     * Opens the crop screen with request code 101. onActivityResult accepts its answer only with
     * result code 102 and an "img_crop" extra. crop_type carries biliType so the crop frame
     * matches the chosen tab.
     */
    private void toCropImage() {
        Intent intent = new Intent(activity, CropImgActivity.class);
        intent.putExtra("img_path", transePath);
        intent.putExtra("crop_type", biliType);
        startActivityForResult(intent, 101);
    }

    /**
     * isClickVip decides whether a later getJifen(2) shows the free-use dialog. isClicksui lets
     * getSuijiCi fill the box for a logged-out user only after a tap.
     */
    boolean isClickVip, isClicksui;

    /**
     * The checks run in order: login first, then non-empty text, then the counts in isUseCount.
     * Only the last step sends anything to the server.
     */
    private void syncImage() {
        if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
            isClickVip = true;
            toIntent(LoginActivity.class);
        } else if (TextUtils.isEmpty(etContent.getText())) {
            ToastHelper.showCenterToast("请输入描述词", Toast.LENGTH_SHORT);
        } else {
            isUseCount();
        }
    }

    DialogLoading loading;


    /**
     * Sends the user id, the prompt and the channel and version strings. An empty success string
     * means the prompt passed and toHeCheng runs; any other text opens DialogWeiJinci. Every
     * request in this class first sets the same base URL on the shared RetrofitManagers instance.
     */
    private void checkDesc(String desc) {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("prompt", desc);
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().checkDesc(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String successDesc) {
                if (TextUtils.isEmpty(successDesc)) {
                    toHeCheng();
                } else {
                    // The dialog's toContinue still leads to toHeCheng, so a flagged prompt can be
                    // sent after the user confirms.
                    showCheckDesc();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {
                if (loading != null) {
                    loading.dismiss();
                }
                // Only status "1002" with a non-empty message is shown to the user. Every status
                // still dismisses the loading dialog.
                if ("1002".equals(errorBean.getStatus())) {
                    if (!TextUtils.isEmpty(errorBean.getMessage())) {
                        ToastHelper.showCenterToast(errorBean.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }
        }));
    }

    private void showCheckDesc() {
        DialogWeiJinci dialogWarn = new DialogWeiJinci(activity);
        dialogWarn.showWarn();
        dialogWarn.setOnClick(new DialogWeiJinci.OnClick() {
            @Override
            public void toContinue() {
                toHeCheng();
            }

            @Override
            public void onClose() {

            }
        });
    }

    TextView xiaohaoTv;

    /**
     * Free uses take priority. Otherwise jifen must be positive and at least the selected style's
     * cost. For example, with 5 cached and a style costing 8, showByDialog opens; with a cost of
     * 5, the check passes because the comparison is <=. If jifen is positive but styleBean is
     * null, neither branch runs.
     */
    private void isUseCount() {
        if (SharePManager.getCache_MianFee_Use() > 0) {
            showDialog("处理中……");
            // Full-width commas are converted to ASCII before the check, matching the conversion
            // toHeCheng applies to the text it sends.
            String newDesc = etContent.getText().toString().replace("，", ",");
            checkDesc(newDesc);
        } else {
            if (SharePManager.getCache_Jifen() > 0) {
                if (styleBean != null) {
                    if (styleBean.getJifen() <= SharePManager.getCache_Jifen()) {
                        showDialog("处理中……");
                        String newDesc = etContent.getText().toString().replace("，", ",");
                        checkDesc(newDesc);
                    } else {
                        showByDialog();
                    }
                }
            } else {
                showByDialog();
            }
        }
    }

    /**
     * Offers the VIP screen when no free use or not enough jifen remains. Cancel does nothing.
     */
    private void showByDialog() {
        MianToVipDialog mianToVipDialog = new MianToVipDialog(activity);
        mianToVipDialog.showInfo("");
        mianToVipDialog.setOnClick(new MianToVipDialog.OnClick() {
            @Override
            public void toVip() {
                toIntent(VipActivity.class);
            }

            @Override
            public void toCancel() {

            }
        });
    }

    /**
     * Tapping the dialog resets isClickVip, so the next return to this screen does not show it
     * again unless the user leaves for login or VIP once more.
     */
    private void showMianDialog() {
        UseWarnDialog useWarnDialog = new UseWarnDialog(activity);
        useWarnDialog.showInfo();
        useWarnDialog.setOnClick(new UseWarnDialog.OnClick() {
            @Override
            public void onClick() {
                isClickVip = false;
            }
        });
    }

    /**
     * A new DialogXiangsi is built on each tap and replaces the one kept here.
     */
    DialogXiangsi xiangsiDialog;

    private void showXiangsi() {
        xiangsiDialog = new DialogXiangsi(activity);
        xiangsiDialog.showInfo();
    }

    /**
     * Builds the LoadingActivity extras from the text, styleParam, the size string for biliType,
     * xiangsiParams, come_from and usePath. If biliType is not 1, 2 or 3, bili_params is the empty
     * string.
     */
    private void toHeCheng() {
        String geShiParams = "";
        if (biliType == 1) {
            geShiParams = fangChi;
        } else if (biliType == 2) {
            geShiParams = shuChi;
        } else if (biliType == 3) {
            geShiParams = hengChi;
        }
        String finalParams = geShiParams;

        String userString = etContent.getText().toString();
        // The emptiness check also protects substring(length - 1), which would throw on an empty
        // string.
        if (!TextUtils.isEmpty(userString)) {
            String result = userString.replace("，", ",");
            // Only one trailing comma is removed. For example, "cat,dog," becomes "cat,dog", while
            // "cat,," becomes "cat,".
            if (",".equals(result.substring(result.length() - 1))) {
                result = result.substring(0, result.length() - 1);
            }
            String finalResult = result;
            Intent intent = new Intent(activity, LoadingActivity.class);
            intent.putExtra("input_str", finalResult);
            intent.putExtra("style_params", styleParam);
            intent.putExtra("bili_params", finalParams);
            intent.putExtra("xiangsi_params", xiangsiParams);
            // come_from is added only when a style has been selected. LoadingActivity then gets no
            // such extra.
            if (styleBean != null) {
                intent.putExtra("come_from", styleBean.getCome_from());
            }
            // usePath is empty when no picture is chosen, and holds the crop result once one has
            // returned.
            intent.putExtra("img_path", usePath);
            startActivity(intent);
        }
    }

    /**
     * A tab change re-highlights the tabs and, if a picture is chosen, reopens the crop screen
     * with the new crop_type.
     */
    private void selectBili() {
        setViewBg(biliType);
        if (!TextUtils.isEmpty(oriImgPath)) {
            toCropImage();
        }
    }

    /**
     * All three tabs are reset before one is highlighted, so exactly one stands out for types 1 to
     * 3 and none for 0.
     */
    private void setViewBg(int type) {
        tabFangLay.setBackgroundResource(R.drawable.radio_bg1_normal);
        tabShuLay.setBackgroundResource(R.drawable.radio_bg2_normal);
        tabHengLay.setBackgroundResource(R.drawable.radio_bg3_normal);
        if (type == 1) {
            tabFangLay.setBackgroundResource(R.drawable.radio_bg1_select);
        } else if (type == 2) {
            tabShuLay.setBackgroundResource(R.drawable.radio_bg2_select);
        } else if (type == 3) {
            tabHengLay.setBackgroundResource(R.drawable.radio_bg3_select);
        }
    }

    /**
     * Applies isshowMore: the icon and hiddenLay visibility always change together.
     */
    private void showHindLay() {
        if (isshowMore) {
            ivShowHidden.setImageResource(R.mipmap.main_shouqi_tx);
            hiddenLay.setVisibility(View.VISIBLE);
        } else {
            ivShowHidden.setImageResource(R.mipmap.main_zhankai_tx);
            hiddenLay.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for type "0" style groups. Only a non-empty list reaches setMainData, which fills the
     * word lists and the home style grid.
     */
    private void getStyleData() {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("type", "0");
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getStyleData(map), new RxObserverListener<List<StyleBean>>() {
            @Override
            public void onSuccess(List<StyleBean> disData) {
                if (disData != null && !disData.isEmpty()) {
                    setMainData(disData);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {
                if (loading != null) {
                    loading.dismiss();
                }

            }
        }));
    }

    /**
     * styleBean is the selected style and supplies the cost and come_from. styleParam is its
     * fengge_value, sent as style_params. styleSelIndex is its position in styleAllData.
     */
    StyleNewBean styleBean;
    private String styleParam = "";
    List<StyleNewBean> styleAllData;
    StyleAllAdapter styleAllAdapter;
    int styleSelIndex;

    /**
     * Searches linearly for the first entry whose fengge_value equals styleParam. It returns 0
     * when there is no match, so the first style is used instead.
     */
    private int getParamsIndex() {
        for (int i = 0; i < styleAllData.size(); i++) {
            if (styleParam.equals(styleAllData.get(i).getFengge_value())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Loads the full style list (type "4", geshi "1") into DialogStyle. A pick there updates
     * styleParam, the home-grid position, styleBean and the cost label. The dialog opens only if
     * the home list from setMainData has also loaded.
     */
    private void getTanStyleData(int selectIndex) {
        showDialog("数据加载中……");
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("type", "4");
        map.put("geshi", "1");
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getStyleData(map), new RxObserverListener<List<StyleNewBean>>() {
            @Override
            public void onSuccess(List<StyleNewBean> disData) {
                if (disData != null && !disData.isEmpty() && styleAllData != null && !styleAllData.isEmpty()) {
                    // The dialog preselects by uuid: that of the home-list position passed when
                    // the link was tapped.
                    DialogStyle dialogStyle = new DialogStyle(activity, styleAllData.get(selectIndex).getUuid());
                    dialogStyle.showWarnDialog(disData);
                    dialogStyle.setOnClick(new DialogStyle.OnClick() {
                        @Override
                        public void onClick(String selectItem) {
                            styleParam = selectItem;
                            // The dialog returns a value, not a position, so the home-grid index
                            // is found by matching values. A value missing from the home list maps
                            // to index 0.
                            styleSelIndex = getParamsIndex();
                            // styleAllData is already loaded by setMainData, as checked above.
                            styleBean = styleAllData.get(styleSelIndex);
                            if (styleBean != null) {
                                if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                                    xiaohaoTv.setVisibility(View.GONE);
                                } else {
                                    // The cost label is shown only when the user is logged in and
                                    // has no free uses left. This is the same rule used in
                                    // setMainData and the home-grid click.
                                    if (SharePManager.getCache_MianFee_Use() == 0) {
                                        xiaohaoTv.setVisibility(View.VISIBLE);
                                        xiaohaoTv.setText("（消耗" + styleBean.getJifen() + "积分）");
                                    } else {
                                        xiaohaoTv.setVisibility(View.GONE);
                                    }
                                }
                            }
                            styleAllAdapter.setSelect(styleSelIndex);
                            // The grid scrolls so that the newly chosen item is on screen.
                            styleAllView.scrollToPosition(styleSelIndex);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {
                if (loading != null) {
                    loading.dismiss();
                }

            }
        }));
    }


    /**
     * Fetches a random description. For a logged-in user it replaces the text whenever it arrives.
     * For a logged-out user it is applied only after a tap set isClicksui, and the flag is then
     * cleared.
     */
    private void getSuijiCi() {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getSuijiCi(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String disData) {
                if (disData != null && !disData.isEmpty()) {
                    if (!TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        etContent.setText(disData);
                    } else {
                        if (isClicksui) {
                            etContent.setText(disData);
                            isClicksui = false;
                        }
                    }
                }
            }


            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }

    /**
     * Groups passed to TishiciActivity as Serializable extras. Each stays null if the server
     * response had no group with its type name.
     */
    List<StyleBean.ZiBean> goutuData, sheyData, renxData, imgData;

    /**
     * Uses 999 as the not-found marker for each group index. When a type name appears more than
     * once, the later entry overwrites the index. Each group found then fills its list, and the
     * group behind paramsIndex becomes the home style grid.
     */
    private void setMainData(List<StyleBean> disData) {
        int ciIndex = 999;
        int renIndex = 999;
        int paramsIndex = 999;
        int goutuIndex = 999;
        int sheyIndex = 999;
        int renxIndex = 999;
        int imgIndex = 999;

        if (disData != null) {
            for (int i = 0; i < disData.size(); i++) {
                if ("推荐修饰词".equals(disData.get(i).getType_name())) {
                    ciIndex = i;
                } else if ("艺术风格-首页".equals(disData.get(i).getType_name())) {
                    paramsIndex = i;
                } else if ("人像推荐描述词".equals(disData.get(i).getType_name())) {
                    renIndex = i;
                } else if ("构图".equals(disData.get(i).getType_name())) {
                    goutuIndex = i;
                } else if ("摄影增强".equals(disData.get(i).getType_name())) {
                    sheyIndex = i;
                } else if ("人像增强".equals(disData.get(i).getType_name())) {
                    renxIndex = i;
                } else if ("图像细节".equals(disData.get(i).getType_name())) {
                    imgIndex = i;
                }
            }
            if (goutuIndex != 999) {
                goutuData = disData.get(goutuIndex).getAidraw_fengge_list();
            }
            if (sheyIndex != 999) {
                sheyData = disData.get(sheyIndex).getAidraw_fengge_list();
            }
            if (renxIndex != 999) {
                renxData = disData.get(renxIndex).getAidraw_fengge_list();
            }
            if (imgIndex != 999) {
                imgData = disData.get(imgIndex).getAidraw_fengge_list();
            }

            // Tapping a word in either horizontal list appends its fengge_value to the description
            // through setEtContent.
            if (ciIndex != 999) {
                List<StyleBean.ZiBean> list = disData.get(ciIndex).getAidraw_fengge_list();
                if (list != null && !list.isEmpty()) {
                    TiShiCiAdapter adapter = new TiShiCiAdapter(activity, list);
                    xiushiView.setAdapter(adapter);
                    adapter.setOnItemClick(new TiShiCiAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            setEtContent(list.get(position).getFengge_value());
                        }
                    });
                }
            }
            if (renIndex != 999) {
                List<StyleBean.ZiBean> list = disData.get(renIndex).getAidraw_fengge_list();
                if (list != null && !list.isEmpty()) {
                    TiShiCiAdapter adapter = new TiShiCiAdapter(activity, list);
                    styleView.setAdapter(adapter);
                    adapter.setOnItemClick(new TiShiCiAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            setEtContent(list.get(position).getFengge_value());
                        }
                    });
                }
            }


            // A RedrawBean in the host activity's "hua_model" extra restores an earlier request:
            // style, text and biliType.
            RedrawBean redrawBean = (RedrawBean) activity.getIntent().getSerializableExtra("hua_model");

            if (paramsIndex != 999) {
                // StyleAllAdapter takes StyleNewBean, which has the same fields as StyleBean.ZiBean.
                styleAllData = JSON.parseArray(JSON.toJSONString(disData.get(paramsIndex).getAidraw_fengge_list()), StyleNewBean.class);
                if (styleAllData != null && !styleAllData.isEmpty()) {
                    styleAllAdapter = new StyleAllAdapter(activity, styleAllData);
                    styleAllView.setAdapter(styleAllAdapter);
                    // With redraw data, the style is matched by value through getParamsIndex.
                    // Without it, the first style is selected.
                    if (redrawBean != null) {
                        styleParam = redrawBean.getStyleParams();
                        styleSelIndex = getParamsIndex();
                        styleBean = styleAllData.get(styleSelIndex);
                        etContent.setText(redrawBean.getXishici());
                        // Maps ImageBili "0", "1" and "2" to biliType 1, 2 and 3. For example, "1"
                        // gives 2, which sends shuChi. Any other value gives 0: no tab is
                        // highlighted and onHiddenChanged skips its refresh.
                        if ("0".equals(redrawBean.getImageBili())) {
                            biliType = 1;
                        } else if ("1".equals(redrawBean.getImageBili())) {
                            biliType = 2;
                        } else if ("2".equals(redrawBean.getImageBili())) {
                            biliType = 3;
                        } else {
                            biliType = 0;
                        }
                        setViewBg(biliType);
                        styleAllAdapter.setSelect(styleSelIndex);
                        // styleParam is taken back from the matched entry. If the redraw value was
                        // not found, it becomes the first style's value, matching index 0.
                        styleParam = styleAllData.get(styleSelIndex).getFengge_value();
                    } else {
                        styleSelIndex = 0;
                        styleBean = styleAllData.get(styleSelIndex);
                        styleBean = styleAllData.get(0);
                        styleAllAdapter.setSelect(0);
                        styleParam = styleAllData.get(0).getFengge_value();
                    }

                    // The cost label rule: hidden when logged out, shown with styleBean's cost
                    // when no free uses remain, otherwise hidden.
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        xiaohaoTv.setVisibility(View.GONE);
                    } else {
                        if (SharePManager.getCache_MianFee_Use() == 0) {
                            xiaohaoTv.setVisibility(View.VISIBLE);
                            xiaohaoTv.setText("（消耗" + styleBean.getJifen() + "积分）");
                        } else {
                            xiaohaoTv.setVisibility(View.GONE);
                        }
                    }

                    // A grid tap updates styleBean, the cost label, the position, the highlight
                    // and styleParam together, so all of them point at the same entry.
                    styleAllAdapter.setOnItemClick(new StyleAllAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(int selectIndex) {
                            styleBean = styleAllData.get(selectIndex);
                            if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                                xiaohaoTv.setVisibility(View.GONE);
                            } else {
                                if (SharePManager.getCache_MianFee_Use() == 0) {
                                    xiaohaoTv.setVisibility(View.VISIBLE);
                                    xiaohaoTv.setText("（消耗" + styleBean.getJifen() + "积分）");
                                } else {
                                    xiaohaoTv.setVisibility(View.GONE);
                                }
                            }
                            styleSelIndex = selectIndex;
                            styleAllAdapter.setSelect(styleSelIndex);
                            styleParam = styleAllData.get(selectIndex).getFengge_value();
                        }
                    });
                }
            }
        }
    }

    /**
     * Appends a word to the description with one ASCII comma between entries. For example,
     * "cat，dog" plus "red" gives "cat,dog,red", and "cat," plus "red" gives "cat,red". An empty
     * word is ignored.
     */
    private void setEtContent(String fenggeValue) {
        String etString = etContent.getText().toString();
        if (!TextUtils.isEmpty(fenggeValue)) {
            if (TextUtils.isEmpty(etString)) {
                etContent.setText(fenggeValue);
            } else {
                etString = etString.replace("，", ",");
                if (",".equals(etString.substring(etString.length() - 1))) {
                    etContent.setText(etString + fenggeValue);
                } else {
                    etContent.setText(etString + "," + fenggeValue);
                }
            }
        }
    }

    /**
     * 文字输入框字数统计监听器
     */
    private void controlContent() {
        // While etContent has focus, each change is filtered through stringFilter. Every change
        // also posts message 1, so mHandler updates the counter after the edit is done.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When filtering changed the text, setText runs this watcher again. The second
                // pass sees a fixed text and only posts the message, so the nesting stops after
                // one level.
                String editable = etContent.getText().toString();
                String str = stringFilter(editable);
                if (etContent.hasFocus()) {
                    if (!editable.equals(str)) {
                        etContent.setText(str);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept so that toTishici can pass the current text without reading the view.
                userInputStr = etContent.getText().toString();
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 过滤不需要项
     *
     * @param str 过滤前的文字
     * @return 过滤后的文字
     * @throws PatternSyntaxException
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // The negated class matches any character that is not an ASCII letter or digit, a
        // character in U+4E00 to U+9FA5, or one of the listed punctuation marks, space and
        // newline. replaceAll then deletes each match. For example, "a\tb" becomes "ab" because
        // tab is not listed.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5，。@{}【】*￥$&='“”,%./<>?？!！\\[\\] ~^（）\\n();；‘：#:’《》…]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * Bound to the thread that creates the fragment. Message 1 updates ziCountTv and caps the text
     * at 500 characters. For example, 520 characters give a toast, cutting to the first 500, the
     * cursor moved to the end and the label "500".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    if (etContent.getText().toString().length() > 500) {
                        ToastHelper.showCenterToast("输入内容不能超过500字", Toast.LENGTH_SHORT);
                        String subString = etContent.getText().toString().substring(0, 500);
                        // This setText fires the watcher again and posts another message. That
                        // pass finds exactly 500 characters and only sets the count.
                        etContent.setText(subString);
                        etContent.setSelection(500);
                        ziCountTv.setText("500");
                    } else {
                        ziCountTv.setText(String.valueOf(etContent.getText().toString().length()));
                    }
                } else {
                    ziCountTv.setText("0");
                }
            }
        }
    };

    /**
     * Starts empty, so toTishici sends an empty string until the first edit.
     */
    private String userInputStr = "";

    /**
     * 显示Dialog
     *
     * @param tip 显示内容
     */
    private void showDialog(String tip) {
        // Each call makes a new DialogLoading and stores it in loading, which the request
        // callbacks dismiss.
        loading = new DialogLoading(activity);
        loading.showLoading(tip);
    }

    /**
     * The two word lists scroll horizontally with CenterLayoutManager. The style grid has 2 spans
     * and a horizontal orientation, so its items fill two rows and scroll sideways.
     */
    private void initLayManager() {
        CenterLayoutManager xiushiLayoutManager = new CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        xiushiView.setLayoutManager(xiushiLayoutManager);
        // With no item animator, adapter updates are redrawn without change animations.
        xiushiView.setItemAnimator(null);
        xiushiView.setNestedScrollingEnabled(false);
        xiushiView.setHasFixedSize(true);
        xiushiView.setFocusable(false);

        CenterLayoutManager renvLayoutManager = new CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        styleView.setLayoutManager(renvLayoutManager);
        styleView.setItemAnimator(null);
        styleView.setNestedScrollingEnabled(false);
        styleView.setHasFixedSize(true);
        styleView.setFocusable(false);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        styleAllView.setLayoutManager(layoutManager);
    }

    /**
     * Opens the word editor with request code 100. onActivityResult takes its answer with result
     * code 101. Full-width commas in the current text are converted first.
     */
    private void toTishici() {
        Intent intent = new Intent(activity, TishiciActivity.class);
        intent.putExtra("goutu_data", (Serializable) goutuData);
        intent.putExtra("renxiang_data", (Serializable) renxData);
        intent.putExtra("shexiang_data", (Serializable) sheyData);
        intent.putExtra("tuxiang_data", (Serializable) imgData);
        intent.putExtra("input_str", userInputStr.replace("，", ","));
        startActivityForResult(intent, 100);
    }


    /**
     * Only two pairs are handled: (100, 101) replaces the description and (101, 102) takes a crop
     * result. A null data intent skips both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 100 && resultCode == 101) {
                String reEditStr = data.getStringExtra("re_edit_str");
                // An empty "re_edit_str" clears the box rather than keeping the old text.
                if (TextUtils.isEmpty(reEditStr)) {
                    etContent.setText("");
                } else {
                    etContent.setText(reEditStr);
                }
            }
            if (requestCode == 101 && resultCode == 102) {
                String imgCrop = data.getStringExtra("img_crop");

                // When a crop path comes back, it becomes usePath. Otherwise the preview is
                // reloaded from the existing usePath.
                if (!TextUtils.isEmpty(imgCrop)) {
                    usePath = data.getStringExtra("img_crop");
                    ImageUtil.loadImgNoCache(activity, usePath, ivChoseImg);
                } else {
                    ImageUtil.loadImgNoCache(activity, usePath, ivChoseImg);
                }
            }
        }
    }

    /**
     * Every screen opened this way receives the extra "type" = 1.
     */
    private void toIntent(Class cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while visible is handled like the fragment being shown, so counts refresh on
        // return from the login or VIP screens.
        if (isVisible()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // While biliType is 0 nothing refreshes. A logged-out user loses the chosen picture
            // and sees a jifen count of "0".
            if (biliType != 0) {
                if (!TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                    getJifen(2);
                } else {
                    setNoimg();
                    fenCountTv.setText("0");
                }
            }
        }
    }

    /**
     * Caches free_times and jifen in SharePManager, where isUseCount and the cost label read them.
     * With free uses left, type 1 always shows showMianDialog and type 2 only after isClickVip. An
     * empty description then triggers getSuijiCi.
     */
    private void getJifen(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", activity.getString(R.string.update_version));
        map.put("qudao", activity.getString(R.string.youmeng_channel));
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getJifen(map), new RxObserverListener<JifenBean>() {
            @Override
            public void onSuccess(JifenBean jifenBean) {
                if (jifenBean != null) {
                    SharePManager.setCache_MianFee_Use(jifenBean.getFree_times());
                    SharePManager.setCache_Jifen(jifenBean.getJifen());
                    fenCountTv.setText(String.valueOf(jifenBean.getJifen()));
                    if (jifenBean.getFree_times() > 0) {
                        xiaohaoTv.setVisibility(View.GONE);
                        if (type == 1) {
                            showMianDialog();
                        } else {
                            if (isClickVip) {
                                showMianDialog();
                            }
                        }
                        if (TextUtils.isEmpty(etContent.getText())){
                            getSuijiCi();
                        }
                    } else {
                        xiaohaoTv.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onStatus(ErrorBean errorBean) {
                // Status "1002" hides the cost label and fetches a random description when the box
                // is empty. Other statuses change nothing.
                if ("1002".equals(errorBean.getStatus())) {
                    xiaohaoTv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(etContent.getText())){
                        getSuijiCi();
                    }
                }
            }
        }));
    }

}
