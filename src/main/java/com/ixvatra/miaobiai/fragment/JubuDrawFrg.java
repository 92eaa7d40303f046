/*
 * Drives a partial-redraw screen: the user picks a photo, crops it, paints a mask over the area to
 * change, types a prompt, chooses a style and starts a job. The image, crop and mask steps run
 * through activities chained by request codes 901 and 801, and their results fill jubuImgPath,
 * maskImg and showPath. Styles come from the server and are split across one or two horizontal
 * rows, with the current choice held in styleBean and styleParamId. Starting a job first asks the
 * server about running jobs, then checks the prompt, then hands a SyncModel to SyncUtils. Every
 * request first sets the base URL on the shared RetrofitManagers instance.
 */
package com.ixvatra.miaobiai.fragment;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.actmenu.CropImgActivity;
import com.ixvatra.miaobiai.actmenu.JubuRedrawActivity;
import com.ixvatra.miaobiai.adapter.StyleJubuAdapter;
import com.ixvatra.miaobiai.base.GlideEngine;
import com.ixvatra.miaobiai.bean.StyleNewBean;
import com.ixvatra.miaobiai.bean.SyncModel;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.photo.EasyPhotos;
import com.ixvatra.miaobiai.photo.callback.SelectCallback;
import com.ixvatra.miaobiai.photo.models.album.entity.Photo;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeed;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeedSuc;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoginExp;
import com.ixvatra.miaobiai.utils.dialogutil.DialogStyle;
import com.ixvatra.miaobiai.utils.dialogutil.DialogWeiJinci;
import com.ixvatra.miaobiai.utils.dialogutil.ToastSyncDialog;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.utils.permission.PermissionAsk;
import com.ixvatra.miaobiai.views.ScrollEditText;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class JubuDrawFrg extends Fragment {
    private Activity activity;
    private LinearLayout choseImgLay;
    private LinearLayout changImgLay;
    private LinearLayout changeQuyuLay;
    private ImageView ivShowImg;
    ScrollEditText inputEt;
    TextView countTv;
    TextView syncBtn;
    TextView checkAllstyle;
    RecyclerView styleView1;
    RecyclerView styleView2;

    /**
     * Uuid of the selected style, kept in step with styleBean by every selection path and passed
     * to DialogStyle as its current choice.
     */
    String styleParamId = "";
    /**
     * Full style list from the last setStyleData call; styleData1 and styleData2 are subList
     * ranges of it, one per row.
     */
    List<StyleNewBean> styleAllData;
    List<StyleNewBean> styleData1;
    List<StyleNewBean> styleData2;
    /**
     * Position in styleAllData of the last item in the first row, or 9999 when all styles fit in
     * one row; getTanStyleData uses it to map a full-list index onto a row and a position within
     * that row.
     */
    int midIndex;
    StyleJubuAdapter jubuAdapter1;
    StyleJubuAdapter jubuAdapter2;
    DialogFeed feedDialog;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.afragment_jubudraw, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is cached once here, and all view lookups, dialogs and intents go
        // through it.
        activity = getActivity();
        // Setup runs only when AppUtil.isDismiss returns true for the host activity; otherwise no
        // views are bound, no listeners are attached and no requests are sent.
        if (AppUtil.isDismiss(activity)) {
            initView();
            controlContent();
            // Both requests start at once and share the single loading field, so an error or
            // status callback from getIsVip can also dismiss the dialog that getStyleData opened.
            getStyleData();
            getIsVip();
        }
    }

    private void initView() {
        // Views are looked up through the host activity rather than the inflated view, so these
        // ids must be found in the activity's view tree.
        TextView feedTv = activity.findViewById(R.id.jubu_feed_tv);
        choseImgLay = activity.findViewById(R.id.redraw_uploadimg_lay);
        changImgLay = activity.findViewById(R.id.redraw_changeimg_lay);
        changeQuyuLay = activity.findViewById(R.id.redraw_changequyu_lay);
        ivShowImg = activity.findViewById(R.id.redraw_img_iv);
        inputEt = activity.findViewById(R.id.redraw_input_et);
        countTv = activity.findViewById(R.id.redraw_etzi_count);
        TextView clearTv = activity.findViewById(R.id.redraw_clean_et);
        syncBtn = activity.findViewById(R.id.redraw_sync_btn);
        checkAllstyle = activity.findViewById(R.id.redraw_checkallstyle_tv);
        styleView1 = activity.findViewById(R.id.redraw_style_recyclerview1);
        styleView2 = activity.findViewById(R.id.redraw_style_recyclerview2);

        // Until an image has been cropped, only the upload area is offered; the change-image and
        // change-area buttons stay hidden.
        setVisible(1);
        feedTv.setOnClickListener(click);
        choseImgLay.setOnClickListener(click);
        changImgLay.setOnClickListener(click);
        changeQuyuLay.setOnClickListener(click);
        clearTv.setOnClickListener(click);
        syncBtn.setOnClickListener(click);
        checkAllstyle.setOnClickListener(click);


        // Each row gets its own LinearLayoutManager because a RecyclerView layout manager cannot
        // be attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleView1.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleView2.setLayoutManager(layoutManager2);
    }

    /**
     * Type 1 hides both edit buttons; any other value shows them.
     */
    private void setVisible(int type) {
        if (type == 1) {
            changImgLay.setVisibility(View.GONE);
            changeQuyuLay.setVisibility(View.GONE);
        } else {
            changImgLay.setVisibility(View.VISIBLE);
            changeQuyuLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener serves all clickable views on the screen and dispatches on the view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.jubu_feed_tv:
                    // Feedback needs a cached user id; without one the login screen opens instead
                    // of the form.
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        toIntent(LoginActivity.class);
                    } else {
                        showFeedDialog();
                    }
                    break;
                case R.id.redraw_uploadimg_lay:
                // Uploading and replacing the image share one path, and picking a new photo there
                // clears the old mask and preview.
                case R.id.redraw_changeimg_lay:
                    requestPermission();
                    break;
                case R.id.redraw_changequyu_lay:
                    // Reopens the mask editor on the current jubuImgPath; its 802 result replaces
                    // maskImg and showPath in onActivityResult.
                    Intent intent4 = new Intent(activity, JubuRedrawActivity.class);
                    intent4.putExtra("img_path", jubuImgPath);
                    startActivityForResult(intent4, 801);
                    break;
                case R.id.redraw_clean_et:
                    inputEt.setText("");
                    break;
                case R.id.redraw_checkallstyle_tv:
                    getTanStyleData();
                    break;
                case R.id.redraw_sync_btn:
                    // A sync starts only when IsAvailable.isNotFastClick() returns true.
                    if (IsAvailable.isNotFastClick()) {
                        syncImage();
                    }
                    break;
            }
        }
    };

    private void showFeedDialog() {
        // The dialog is kept in a field so the callback below can dismiss it.
        feedDialog = new DialogFeed(activity);
        feedDialog.showWarn();
        feedDialog.setOnClick(new DialogFeed.OnClick() {
            @Override
            public void onClick(int type, String mail) {
                // Any confirm from the form closes it and opens the success dialog.
                feedDialog.dismiss();
                showFeedSuc();
            }
        });
    }

    private void showFeedSuc() {
        DialogFeedSuc mDialog = new DialogFeedSuc(activity);
        mDialog.showWarn();
        mDialog.setOnClick(new DialogFeedSuc.OnClick() {
            @Override
            public void onClick() {

            }
        });
    }

    private void syncImage() {
        // The checks run in a fixed order: login, chosen image, painted mask, prompt text. The
        // first one that fails opens the login screen or shows a toast, and nothing is sent.
        if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
            toIntent(LoginActivity.class);
        } else {
            if (TextUtils.isEmpty(jubuImgPath)) {
                ToastHelper.showCenterToast("请选择照片", Toast.LENGTH_SHORT);
            } else {
                // maskImg is filled only by an 802 result from the mask editor and is cleared
                // whenever a new photo is chosen, so each new photo needs a fresh mask.
                if (TextUtils.isEmpty(maskImg)) {
                    ToastHelper.showCenterToast("请涂抹要修改的区域", Toast.LENGTH_SHORT);
                } else {
                    if (TextUtils.isEmpty(inputEt.getText())) {
                        ToastHelper.showCenterToast("请输入描述词", Toast.LENGTH_SHORT);
                    } else {
                        isCanUse();
                    }
                }
            }
        }
    }

    private void isCanUse() {
        // The loading dialog goes into the loading field, so the checkHecZhong callbacks can
        // dismiss it.
        showDialog("处理中……");
        checkHecZhong();
    }

    private void checkDesc() {
        // Sends the prompt with the user id, channel and version. By the time this runs,
        // checkHecZhong's status callback has already dismissed the loading dialog.
        Map<String, String> maps = new HashMap<>();
        String miaobi = inputEt.getText().toString();
        maps.put("id_user", SharePManager.getCachedUserid());
        maps.put("prompt", miaobi);
        maps.put("qudao", getString(R.string.youmeng_channel));
        maps.put("versions", getString(R.string.update_version));
        LogUtil.log(maps.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
        retrofitManager.setHEADER_URL("https://api.example/draw_api/");
        rxManager.addObserver(retrofitManager.doRequest(retrofitManager.getRequestService().checkDesc(maps), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String bean) {
                // An empty response means the prompt passed and the job starts. Any other text
                // opens a warning dialog that still lets the user go on.
                if (TextUtils.isEmpty(bean)) {
                    toHeCheng();
                } else {
                    showCheckDesc();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed check only closes the dialog; no job is started.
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
                // A toast appears only for status 1002 that carries a message; other statuses end
                // silently.
                if ("1002".equals(errorBean.getStatus())) {
                    if (!TextUtils.isEmpty(errorBean.getMessage())) {
                        ToastHelper.showCenterToast(errorBean.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }
        }));
    }

    private void toHeCheng() {
        // Huihua type 2 is the same value sent as huihua_type to the crop activity.
        SyncModel syncModel = new SyncModel();
        syncModel.setHuihuaType(2);
        // With no style loaded, styleBean is null and the model's style id and source are left
        // unset.
        if (null != styleBean) {
            syncModel.setStyleId(styleBean.getUuid());
            syncModel.setStylefrom(styleBean.getCome_from());
        }
        syncModel.setXiangsi(""); //相似度
        syncModel.setContent(inputEt.getText().toString());
        // jubuImgPath holds the cropped path at this point, because the 902 crop result overwrites
        // the original photo path.
        syncModel.setImg(jubuImgPath);
        syncModel.setImg_mask(maskImg);
        // The job type is read back from the model so SyncUtils gets the same value the model
        // carries.
        new SyncUtils(activity, syncModel.getHuihuaType(), syncModel).toLoad();
    }

    private void showCheckDesc() {
        DialogWeiJinci mDialog = new DialogWeiJinci(activity);
        mDialog.showWarn();
        mDialog.setOnClick(new DialogWeiJinci.OnClick() {
            // Closing the prompt warning does nothing; only continuing starts the job.
            @Override
            public void onClose() {
            }

            @Override
            public void toContinue() {
                toHeCheng();
            }
        });
    }

    private void toIntent(Class intentClass) {
        Intent intent = new Intent(activity, intentClass);
        startActivity(intent);
    }

    private void requestPermission() {
        // choseImage runs only when PermissionAsk calls toControl.
        PermissionAsk permissionAsk = new PermissionAsk(activity);
        permissionAsk.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                choseImage();
            }
        });
        permissionAsk.showMethod();
    }

    private void choseImage() {
        // Opens the album for a single image with the puzzle menu off.
        EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Only the first entry is read; setCount(1) limits the choice to one
                        // photo.
                        String path = photos.get(0).path;
                        File file = new File(path);
                        if (file.exists()) {
                            long size = getFileSize(file);
                            // The style's limit is in megabytes, so picture_size 5 gives 5 * 1024
                            // * 1024 = 5242880 bytes. With no style loaded the limit is
                            // Double.MAX_VALUE.
                            double maxsize = null != styleBean ? styleBean.getPicture_size() * 1024 * 1024 : Double.MAX_VALUE;
                            if (size > maxsize) {
                                // This branch is reachable only when styleBean is set, because no
                                // long size can exceed Double.MAX_VALUE.
                                ToastHelper.showCenterToast("图片大于" + styleBean.getPicture_size() + "M,请重新选择", Toast.LENGTH_LONG);
                            } else {
                                // The old preview and mask are cleared so a mask painted on a
                                // previous photo cannot be sent with the new one.
                                showPath = "";
                                maskImg = "";
                                jubuImgPath = path;
                                Intent intent = new Intent(activity, CropImgActivity.class);
                                intent.putExtra("huihua_type", 2);
                                intent.putExtra("chose_imgpath", jubuImgPath);
                                // Request code 901 is answered in onActivityResult, which then
                                // chains into the mask editor.
                                startActivityForResult(intent, 901);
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
     * The size is the available() count of a freshly opened stream, and the result is 0 when the
     * file is missing or cannot be opened.
     */
    public long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.log("获取文件大小不存在");
        }
        return size;
    }

    /**
     * Handles message 1, which the text watcher posts after each focused edit; it enforces the
     * 500-character limit and updates the counter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                if (!TextUtils.isEmpty(Objects.requireNonNull(inputEt.getText()).toString())) {
                    // For example, 503 characters are cut to the first 500, and the caret moves to
                    // the end. The setText call fires the watcher again, which posts another
                    // message 1 that counts 500.
                    if (inputEt.getText().toString().length() > 500) {
                        ToastHelper.showCenterToast("输入内容不能超过500字", Toast.LENGTH_SHORT);
                        String maobiTxt = inputEt.getText().toString().substring(0, 500);
                        inputEt.setText(maobiTxt);
                        inputEt.setSelection(500);
                        countTv.setText("500");
                    } else {
                        String size = String.valueOf(inputEt.getText().toString().length());
                        countTv.setText(size);
                    }
                } else {
                    countTv.setText("0");
                }

            }
        }
    };
    /**
     * showPath is the preview returned by the mask editor, jubuImgPath is the chosen and then
     * cropped image, and maskImg is the mask sent with a job.
     */
    String showPath = "";
    String jubuImgPath = "";
    String maskImg = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 901 is the crop step and 801 the mask step. A successful crop opens the mask editor at
        // once, so one image choice runs crop and then mask.
        if (requestCode == 801) {
            // Only result code 802 is accepted; any other result leaves the mask and preview as
            // they were.
            if (resultCode == 802) {
                if (intent != null) {
                    // maskImg is assigned even when the preview is empty, and becomes null if the
                    // extra is absent, since getStringExtra returns null for a missing key.
                    maskImg = intent.getStringExtra("mask_img");
                    showPath = intent.getStringExtra("show_img");
                    // The preview and the edit buttons change only when a non-empty show_img comes
                    // back.
                    if (!TextUtils.isEmpty(showPath)) {
                        setVisible(2);
                        choseImgLay.setVisibility(View.GONE);
                        ivShowImg.setVisibility(View.VISIBLE);
                        ImageUtil.loadImgNoCache(activity, showPath, ivShowImg);
                    }
                }
            }
        } else if (requestCode == 901) {
            // Only result code 902 is accepted from the crop screen.
            if (resultCode == 902) {
                if (intent != null) {
                    setVisible(2);
                    choseImgLay.setVisibility(View.GONE);
                    ivShowImg.setVisibility(View.VISIBLE);
                    // The cropped path replaces the picked one, so the mask editor and the sync
                    // both work on the crop.
                    jubuImgPath = intent.getStringExtra("jubu_crop_img");
                    ImageUtil.loadImgNoCache(activity, jubuImgPath, ivShowImg);

                    Intent intent4 = new Intent(activity, JubuRedrawActivity.class);
                    intent4.putExtra("img_path", jubuImgPath);
                    startActivityForResult(intent4, 801);
                }
            }
        }
    }

    /**
     * 填充特定风格的画风
     *
     * @param styleData
     */
    private void setStyleData(List<StyleNewBean> styleData) {
        // Seven or more styles are split into two rows with the extra item going to the first row;
        // six or fewer stay in one row. setStyleData rebuilds the first row's adapter every time
        // and resets the selection to the first style.
        styleAllData = styleData;
        if (styleAllData.size() > 6) {
            // Odd count, for example 9: midIndex = 4, row one holds indexes 0–4 and row two holds
            // 5–8.
            if (styleAllData.size() % 2 > 0) {
                midIndex = styleAllData.size() / 2;
                styleData1 = styleAllData.subList(0, styleAllData.size() / 2 + 1);
                styleData2 = styleAllData.subList(styleAllData.size() / 2 + 1, styleAllData.size());
            } else {
                // Even count, for example 8: midIndex = 3, row one holds indexes 0–3 and row two
                // holds 4–7.
                midIndex = (styleAllData.size() / 2) - 1;
                styleData1 = styleAllData.subList(0, styleAllData.size() / 2);
                styleData2 = styleAllData.subList(styleAllData.size() / 2, styleAllData.size());
            }
            if (styleData2 != null && !styleData2.isEmpty()) {
                styleView2.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                styleView2.setLayoutManager(layoutManager);
                jubuAdapter2 = new StyleJubuAdapter(activity, styleData2);
                styleView2.setAdapter(jubuAdapter2);
                // A tap in row two selects that item, sends 9999 to row one's adapter instead of a
                // real position, and moves styleBean and styleParamId to the tapped style.
                jubuAdapter2.setOnItemClick(new StyleJubuAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        jubuAdapter2.setSelect(position);
                        if (null != jubuAdapter1) {
                            jubuAdapter1.setSelect(9999);
                        }
                        styleBean = styleData2.get(position);
                        styleParamId = styleBean.getUuid();
                    }
                });
            } else {
                styleView2.setVisibility(View.GONE);
            }
        } else {
            // The 9999 marker tells getTanStyleData that every index maps straight into row one.
            midIndex = 9999;
            styleData1 = styleAllData;
            styleView2.setVisibility(View.GONE);
        }
        jubuAdapter1 = new StyleJubuAdapter(activity, styleData1);
        styleView1.setAdapter(jubuAdapter1);
        // Any earlier choice is lost here: the first style of row one becomes the selection each
        // time the lists are rebuilt.
        jubuAdapter1.setSelect(0);
        styleBean = styleData1.get(0);
        styleParamId = styleBean.getUuid();
        // A tap in row one mirrors the row-two handler: it selects the item, sends 9999 to row two
        // and updates both selection fields.
        jubuAdapter1.setOnItemClick(new StyleJubuAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                jubuAdapter1.setSelect(position);
                if (null != jubuAdapter2) {
                    jubuAdapter2.setSelect(9999);
                }
                styleBean = styleData1.get(position);
                styleParamId = styleBean.getUuid();
            }
        });
    }

    /**
     * The selected style; it is null until setStyleData first runs, and it sets the image size
     * limit and the style fields of a job.
     */
    StyleNewBean styleBean;
    private void checkHecZhong() {
        // Asks the server about jobs already running for this user and device; the next step
        // depends only on the status code.
        Map<String, String> maps = new HashMap<>();
        maps.put("id_user", SharePManager.getCachedUserid());
        maps.put("device_id", SharePManager.getKEY_CACHED_DEVICEID());
        maps.put("qudao", getString(R.string.youmeng_channel));
        maps.put("versions", getString(R.string.update_version));
        LogUtil.log(maps.toString());


        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
        retrofitManager.setHEADER_URL("https://api.example/draw_api/");
        rxManager.addObserver(retrofitManager.doRequest(retrofitManager.getRequestService().checkSyning(maps), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String bean) {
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
                // Status 1001 moves on to the prompt check, 1009 opens the login-expired dialog,
                // and any other status shows the job-in-progress notice.
                if ("1001".equals(errorBean.getStatus())) {
                    checkDesc();
                } else {
                    if ("1009".equals(errorBean.getStatus())) {
                        DialogLoginExp mDialog = new DialogLoginExp(activity);
                        mDialog.showWarn();
                        mDialog.setOnClick(new DialogLoginExp.OnClick() {
                            @Override
                            public void onClick() {
                                // The login screen starts first, and then the cached session data
                                // is cleared.
                                Intent intent = new Intent(activity, LoginActivity.class);
                                startActivity(intent);
                                SharePManager.clearCache();
                            }
                        });
                    } else {
                        showPaidui();
                    }
                }
            }
        }));
    }

    private void showPaidui() {
        new ToastSyncDialog(activity).showWarn("您有正在合成中的记录，\n不能发起新的绘画创作。", 0);
    }

    private void showDialog(String msg) {
        // Each call creates a new dialog and replaces the loading field, so callbacks always
        // dismiss the most recently shown one.
        loading = new DialogLoading(activity);
        loading.showLoading(msg);
    }


    DialogLoading loading;

    //查看是否是vip
    private void getIsVip() {
        // Refreshes membership data for the cached user and stores the member flag, jifen and vip
        // name in SharePManager for other screens.
        Map<String, String> maps = new HashMap<>();
        maps.put("id_user", SharePManager.getCachedUserid());
        maps.put("versions", getString(R.string.update_version));
        maps.put("qudao", getString(R.string.youmeng_channel));

        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
        retrofitManager.setHEADER_URL("https://api.example/draw_api/");
        rxManager.addObserver(retrofitManager.doRequest(retrofitManager.getRequestService().isVip(maps), new RxObserverListener<VipBean>() {
            @Override
            public void onSuccess(VipBean bean) {
                // A null body leaves the previously cached values in place.
                if (null != bean) {
                    SharePManager.setCachedVip(bean.getIs_member());
                    SharePManager.setCache_Jifen(bean.getJifen());
                    SharePManager.setCachedVipType(bean.getVip_name());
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


    //获取风格列表
    private void getStyleData() {
        // Fetches the style list with model "99", the same request getTanStyleData sends for the
        // full style dialog.
        showDialog("加载中……");
        Map<String, String> maps = new HashMap<>();
        maps.put("id_user", SharePManager.getCachedUserid());
        maps.put("model", "99");
        maps.put("qudao", getString(R.string.youmeng_channel));
        maps.put("versions", getString(R.string.update_version));
        LogUtil.log(maps.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
        retrofitManager.setHEADER_URL("https://api.example/draw_api/");
        rxManager.addObserver(retrofitManager.doRequest(retrofitManager.getRequestService().getStyleData(maps), new RxObserverListener<List<StyleNewBean>>() {
            @Override
            public void onSuccess(List<StyleNewBean> bean) {
                // A null or empty list leaves both rows and the current selection as they were.
                if (bean != null && !bean.isEmpty()) {
                    setStyleData(bean);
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

    private void getTanStyleData() {
        // Fetches the style list again each time and shows it in DialogStyle, then mirrors the
        // user's pick onto the two rows.
        showDialog("数据加载中……");
        Map<String, String> maps = new HashMap<>();
        maps.put("id_user", SharePManager.getCachedUserid());
        maps.put("model", "99");
        maps.put("qudao", getString(R.string.youmeng_channel));
        maps.put("versions", getString(R.string.update_version));

        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
        retrofitManager.setHEADER_URL("https://api.example/draw_api/");
        rxManager.addObserver(retrofitManager.doRequest(retrofitManager.getRequestService().getStyleData(maps), new RxObserverListener<List<StyleNewBean>>() {
            @Override
            public void onSuccess(List<StyleNewBean> bean) {
                if (null != bean && !bean.isEmpty()) {
                    DialogStyle dialogStyle = new DialogStyle(activity, styleParamId);
                    dialogStyle.showWarnDialog(bean);
                    dialogStyle.setOnClick(new DialogStyle.OnClick() {
                        @Override
                        public void onClick(String styleName) {
                            // If the first load never filled the rows, they are built from this
                            // list first so the lookup below has data to search.
                            if (null == styleAllData) {
                                setStyleData(bean);
                            }
                            // The pick is matched by style name against styleAllData, and an
                            // unknown name falls back to index 0.
                            styleIndex = getJubuIndex(styleName);
                            styleBean = styleAllData.get(styleIndex);
                            styleParamId = styleBean.getUuid();
                            // With a single row, the full-list index is also the row position.
                            if (midIndex == 9999) {
                                jubuAdapter1.setSelect(styleIndex);
                                styleView1.smoothScrollToPosition(styleIndex);
                            } else {
                                if (styleIndex <= midIndex) {
                                    jubuAdapter1.setSelect(styleIndex);
                                    styleView1.smoothScrollToPosition(styleIndex);

                                    if (null != jubuAdapter2) {
                                        jubuAdapter2.setSelect(9999);
                                    }
                                } else {
                                    // For example, with 9 styles midIndex is 4, so picking index 6
                                    // selects position 6 - 4 - 1 = 1 in row two.
                                    jubuAdapter2.setSelect(styleIndex - midIndex - 1);
                                    styleView2.smoothScrollToPosition(styleIndex - midIndex - 1);

                                    if (null != jubuAdapter1) {
                                        jubuAdapter1.setSelect(9999);
                                    }
                                }
                            }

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

    int styleIndex;
    /**
     * A linear search by style name returns the first match, or 0 when no name matches.
     */
    private int getJubuIndex(String fengesName) {
        for (int i = 0; i < styleAllData.size(); i++) {
            StyleNewBean homeStyleBean = styleAllData.get(i);
            if (fengesName.equals(homeStyleBean.getFengge_name())) {
                return i;
            }
        }
        return 0;
    }

    private void controlContent() {
        // Every edit is filtered to the allowed characters and then counted through the handler.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inpuTxt = inputEt.getText().toString();
                String maobiTxt = stringFilter(inpuTxt);
                // Only edits made while the field has focus are filtered and counted.
                if (inputEt.hasFocus()) {
                    // setText runs this listener again. On that second pass the text already
                    // equals its filtered form, so only the count message is posted.
                    if (!inpuTxt.equals(maobiTxt)) {
                        inputEt.setText(maobiTxt);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Removes every character outside the allowed set: ASCII letters, digits, the CJK range
     * U+4E00–U+9FA5, the listed punctuation, spaces and newlines. For example, "ab😀c" becomes
     * "abc".
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5，。@{}【】*￥$&='“”,%./<>?？!！\\[\\] ~^（）\\n();；‘：#:’《》…]";
        // The pattern is compiled again on each call, which happens once per focused edit.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged is not called on resume, so a visible fragment runs the same refresh by
        // hand.
        if (isVisible()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the screen is shown, membership is refreshed if a user id is cached, and the
        // status bar is set to dark text.
        if (!hidden) {
            if (!TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                getIsVip();
            }
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();
        }
    }
}
