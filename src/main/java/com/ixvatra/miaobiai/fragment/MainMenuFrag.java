/*
 * Drives the app's main drawing screen. A tab group switches it between prompt-based generation
 * (mode 0) and image-based generation (mode 1). Each mode loads its own style list from the
 * server, and text mode also loads the resolution list for the selected style. Submission runs
 * syncImage, then checkHecZhong, then checkDesc in text mode, then toLoadingSync, which hands a
 * SyncModel to SyncUtils. All of this works through shared mutable fields: huihuaType, the
 * selected style, resolution and image beans, imgtoimgPath and the string parameters. Callers
 * outside the fragment switch it to image mode with setImgtoImgDraw, or preload a redraw with
 * setDrawData.
 */
package com.ixvatra.miaobiai.fragment;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.actmenu.CropImgActivity;
import com.ixvatra.miaobiai.actmenu.MianFeeUseActivity;
import com.ixvatra.miaobiai.adapter.BiliAllAdapter;
import com.ixvatra.miaobiai.adapter.StepAdapter;
import com.ixvatra.miaobiai.adapter.StyleAllAdapter;
import com.ixvatra.miaobiai.base.CenterLayoutManager;
import com.ixvatra.miaobiai.base.GlideEngine;
import com.ixvatra.miaobiai.bean.BiliBean;
import com.ixvatra.miaobiai.bean.RedrawBean;
import com.ixvatra.miaobiai.bean.StepBean;
import com.ixvatra.miaobiai.bean.StyleNewBean;
import com.ixvatra.miaobiai.bean.SyncModel;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.photo.EasyPhotos;
import com.ixvatra.miaobiai.photo.callback.SelectCallback;
import com.ixvatra.miaobiai.photo.models.album.entity.Photo;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.BaseTools;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeed;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeedSuc;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoginExp;
import com.ixvatra.miaobiai.utils.dialogutil.DialogWarn;
import com.ixvatra.miaobiai.utils.dialogutil.DialogWeiJinci;
import com.ixvatra.miaobiai.utils.dialogutil.DialogXiufuWarn;
import com.ixvatra.miaobiai.utils.dialogutil.ToastSyncDialog;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.DateUtils;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.utils.permission.PermissionAsk;
import com.ixvatra.miaobiai.views.MyGridView;
import com.ixvatra.miaobiai.views.ScrollEditText;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MainMenuFrag extends Fragment {
    /**
     * Stays 0 until onViewCreated has finished its setup, so onHiddenChanged does no refresh work
     * before the views exist.
     */
    private int isinit;
    MyGridView bushuView;
    RecyclerView styleTxtView;
    RadioButton txtImgRb;
    CenterLayoutManager biliLayoutManager;
    RecyclerView biliView;
    LinearLayout textImgView;
    LinearLayout imgtoimgView;
    LinearLayout chosetwoLay;
    ImageView ivShowTwo;
    RelativeLayout twoShowLay, mianfeeLay;
    ScrollEditText etContent;
    RedrawBean reDrawData;
    StyleAllAdapter styleTxtAdapter;
    RecyclerView styleImgView;
    LinearLayout seekLay;
    SeekBar mSeekBar2;
    TextView tvXSValue2;
    ImageView ivGaoqing, ivTishi, ivDeleteTwo;
    DialogLoading loading;
    TextView ziCountTv;
    List<StyleNewBean> styleAllData;
    StyleNewBean styleBeanImg, styleBeanTxt;
    private Activity activity;
    BiliBean biliBean;
    ImageView drawTitleIv;
    LinearLayout erciPayLay, noVipLay;
    /**
     * Handles messages queued by the prompt watcher (what 1, which updates the character counter)
     * and by setBiliData (what 11, a delayed scroll to the selected resolution).
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                if (!TextUtils.isEmpty(etContent.getText())) {
                    // Cuts the prompt to 500 characters and puts the cursor at the end. For
                    // example, a 520-character paste keeps characters 0 to 499 and the counter
                    // shows "500". The setText call runs the text watcher again, which queues
                    // another what-1 message that now finds exactly 500 characters.
                    if (etContent.getText().toString().length() > 500) {
                        ToastHelper.showCenterToast("输入内容不能超过500字", 0);
                        String newContent = etContent.getText().toString().substring(0, 500);
                        etContent.setText(newContent);
                        etContent.setSelection(500);
                        ziCountTv.setText("500");
                    } else {
                        ziCountTv.setText(String.valueOf(etContent.getText().toString().length()));
                    }
                } else {
                    ziCountTv.setText("0");
                }
            } else if (11 == msg.what) {
                biliLayoutManager.smoothScrollToPosition(biliView, new RecyclerView.State(), selectIndex);
            }
        }
    };
    /**
     * Shared by the style and resolution selections. setStyleData writes the matched style index,
     * and setBiliData then overwrites it with the resolution index that message 11 scrolls to.
     */
    int selectIndex;
    /**
     * Resolution string of the current choice. It is kept across style changes, so the next
     * resolution list reselects the same resolution when it contains it and falls back to the
     * first entry otherwise.
     */
    private String bilivalue = "";
    /**
     * Similarity percentage sent in image mode. It starts at "50" to match the label set in
     * initView and is updated from the seek bar's progress.
     */
    String xiangsiParams2 = "50";
    /**
     * Both are sent as the strings "0" or "1". stepSync holds the value of the chosen step option,
     * and isGaoqing holds the toggle state set by setSwitch.
     */
    String stepSync = "0", isGaoqing = "0";
    /**
     * One listener serves every clickable view wired in initView, dispatching on the view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bottom_lay:
                    //同步
                    if (IsAvailable.isNotFastClick()) {
                        syncImage();
                    }

                    break;
                case R.id.choseimg_two_lay:
                case R.id.img_chosetwo_lay:
                    requestPermission();
                    break;
                case R.id.iv_delete_two:
                    // Forgets the chosen image so syncImage asks for a new one, and swaps back
                    // from the preview layout to the picker layout.
                    if (!TextUtils.isEmpty(imgtoimgPath)) {
                        imgtoimgPath = "";
                        ImageUtil.clearImg(activity, ivShowTwo);
                        chosetwoLay.setVisibility(View.VISIBLE);
                        twoShowLay.setVisibility(View.GONE);
                    }
                    break;
                case R.id.xiufu_iv:
                    // Flips the toggle, since setSwitch(1) turns it on and setSwitch(0) turns it
                    // off.
                    if ("0".equals(isGaoqing)) {
                        setSwitch(1);
                    } else {
                        setSwitch(0);
                    }
                    break;
                // Clears the stored redraw prompt as well as the field, so a later setStyleData
                // pass does not restore the old prompt.
                case R.id.main_cleancontent_tv:
                    if (reDrawData != null) {
                        reDrawData.setXishici("");
                    }
                    etContent.setText("");
                    break;
                case R.id.main_feed_tv:
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        //未登录
                        toIntent(LoginActivity.class);
                    } else {
                        showFeedDialog();
                    }
                    break;
                case R.id.mianfee_use_lay:
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        //未登录
                        toIntent(LoginActivity.class);
                    } else {
                        toIntent(MianFeeUseActivity.class);
                    }
                    break;
                // A random prompt is only requested in text mode, and only once a text style has
                // been selected by setStyleData.
                case R.id.suiji_lay:
                    //随机词
                    if (huihuaType == 0) {
                        if (styleBeanTxt != null)
                            getSuijici(styleBeanTxt.getFengge_name());
                    }
                    break;
                case R.id.iv_style_tishi:
                    new DialogWarn(activity).showWarn();
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * Current generation mode: 0 is text-based, 1 is image-based. The tab listener, setTypeLayShow
     * and setDrawData set it, and the submission chain and style callbacks read it.
     */
    private int huihuaType = 0;
    /**
     * An empty string means no image is chosen. choseImage sets the picked path, onActivityResult
     * may replace it with the cropped path, and the delete button clears it.
     */
    private String imgtoimgPath = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.afragment_mainmenu, container, false);
    }


    /**
     * Runs setup only when AppUtil.isDismiss accepts the host activity. It wires the views, opens
     * the loading dialog, attaches the prompt watcher and marks the fragment initialised. It then
     * requests the text-mode style list and refreshes the free-use entry, either from the
     * membership call or directly when no user id is cached.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        if (AppUtil.isDismiss(activity)) {
            initView();
            showDialog("加载中……");
            controlContent();
            isinit = 1;
            getStyleData("89");
            //判断是否登录
            if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                isShowMianfee();
            } else {
                getIsVip();
            }
        }
    }

    /**
     * 控制免费使用入口的显示
     */
    private void isShowMianfee() {
        //判断是否是华为，其他手机展示
        if (BaseTools.isHuaWei(activity)) {
            // On devices that BaseTools.isHuaWei reports, the entry is shown only while
            // DateUtils.getControlTime accepts the configured showtime string.
            String showTime = getString(R.string.showtime);
            boolean control = DateUtils.getControlTime(showTime);
            if (control) {//开始展示
                noVipLay.setVisibility(View.VISIBLE);
            } else {
                noVipLay.setVisibility(View.GONE);
            }
        } else {
            // On every other device the entry is always shown.
            noVipLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views are looked up through the host activity rather than the fragment's root view, so each
     * id must resolve in the activity's hierarchy. The two style grids scroll horizontally with 3
     * rows (text) and 2 rows (image), and the resolution row uses CenterLayoutManager so it can
     * scroll an item to the centre.
     */
    private void initView() {

        RadioGroup typeRg = activity.findViewById(R.id.tabs_menu_type);
        txtImgRb = activity.findViewById(R.id.tab_rb_txttoimg);
        TextView feedTv = activity.findViewById(R.id.main_feed_tv);
        mianfeeLay = activity.findViewById(R.id.mianfee_use_lay);
        noVipLay = activity.findViewById(R.id.mianfee_fee_lay);
        //文字生图
        textImgView = activity.findViewById(R.id.texttoimg_root_view);
        biliView = activity.findViewById(R.id.one_allbili_recyclerview);
        oneScrollView = activity.findViewById(R.id.one_scrollview);

        etContent = activity.findViewById(R.id.input_content_et);
        ziCountTv = activity.findViewById(R.id.et_zi_count);
        ivTishi = activity.findViewById(R.id.iv_style_tishi);
        erciPayLay = activity.findViewById(R.id.erci_pay_lay);
        ivGaoqing = activity.findViewById(R.id.xiufu_iv);
        bushuView = activity.findViewById(R.id.one_bushu_view);
        styleTxtView = activity.findViewById(R.id.one_txtstyle_recyclerview);
        LinearLayout suijiLay = activity.findViewById(R.id.suiji_lay);
        suijiLay.setOnClickListener(click);
        //图生图
        imgtoimgView = activity.findViewById(R.id.imgtoimg_root_view);

        seekLay = activity.findViewById(R.id.seek_lay);
        mSeekBar2 = activity.findViewById(R.id.xiangsi_seekbar2);
        tvXSValue2 = activity.findViewById(R.id.xiangsi_value_tv2);
        tvXSValue2.setText("当前相似度：50%");
        styleImgView = activity.findViewById(R.id.one_imgstyle_recyclerview);
        chosetwoLay = activity.findViewById(R.id.choseimg_two_lay);
        ivShowTwo = activity.findViewById(R.id.img_two_iv);
        twoShowLay = activity.findViewById(R.id.img_chosetwo_lay);
        ivDeleteTwo = activity.findViewById(R.id.iv_delete_two);
        TextView cleanContent = activity.findViewById(R.id.main_cleancontent_tv);

        drawTitleIv = activity.findViewById(R.id.main_drawtitle_iv);
        LinearLayout bottomLay = activity.findViewById(R.id.bottom_lay);
        bottomLay.setOnClickListener(click);
        ivTishi.setOnClickListener(click);
        cleanContent.setOnClickListener(click);
        twoShowLay.setOnClickListener(click);
        ivDeleteTwo.setOnClickListener(click);
        chosetwoLay.setOnClickListener(click);
        mianfeeLay.setOnClickListener(click);
        ivGaoqing.setOnClickListener(click);
        feedTv.setOnClickListener(click);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleTxtView.setLayoutManager(manager);
        GridLayoutManager imgmanager = new GridLayoutManager(activity, 2);
        imgmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleImgView.setLayoutManager(imgmanager);
        biliLayoutManager = new CenterLayoutManager(activity);
        biliLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        biliView.setLayoutManager(biliLayoutManager);
        // Starts in text mode and fills the step options before the tab listener is attached.
        setTypeLayShow(1);
        initBushuData();
        // Each tab change resets the mode and layout, then requests the style list for that mode
        // ("89" for text, "99" for image). The response reattaches the adapter in setStyleData.
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.tab_rb_txttoimg:
                        //文生图
                        huihuaType = 0;
                        setTypeLayShow(1);
                        getStyleData("89");
                        break;
                    case R.id.tab_rb_imgtoimg:
                        //图生图
                        huihuaType = 1;
                        setTypeLayShow(2);
                        getStyleData("99");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 步数数据
     */
    private void initBushuData() {
        // Two fixed step options with values "0" and "1". A tap stores the option's value in
        // stepSync and moves the adapter highlight. Until a tap, stepSync keeps its initial "0".
        StepBean step1 = new StepBean();
        step1.setStep_name("常规");
        step1.setStep_value("0");
        StepBean step2 = new StepBean();
        step2.setStep_name("加长");
        step2.setStep_value("1");
        List<StepBean> data = new ArrayList<>();
        data.add(step1);
        data.add(step2);
        StepAdapter adapter = new StepAdapter(activity, data);

        bushuView.setAdapter(adapter);
        bushuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stepSync = data.get(position).getStep_value();
                adapter.setSel(position);
            }
        });
    }

    DialogFeed feedDialog;
    ScrollView oneScrollView;

    /**
     * 反馈弹出框
     */
    private void showFeedDialog() {
        // The feedback dialog's click callback dismisses it and then opens the success dialog.
        feedDialog = new DialogFeed(activity);
        feedDialog.showWarn();
        feedDialog.setOnClick(new DialogFeed.OnClick() {
            @Override
            public void onClick(int type, String text) {

                feedDialog.dismiss();
                showFeedSuc();


            }

        });
    }

    /**
     * 反馈成功
     */
    private void showFeedSuc() {
        // Shows the confirmation after feedback has been submitted through showFeedDialog.
        DialogFeedSuc feedSucDialog = new DialogFeedSuc(activity);
        feedSucDialog.showWarn();
        feedSucDialog.setOnClick(new DialogFeedSuc.OnClick() {
            @Override
            public void onClick() {

            }
        });
    }

    /**
     * 修复弹出框
     */
    private void showXiufuWarn() {
        // Opened by setSwitch when the toggle is turned on and the cached counter from
        // SharePManager.getCache_Xiufu_Tan() is 0.
        DialogXiufuWarn dialog = new DialogXiufuWarn(activity);
        dialog.showWarn();
        dialog.setOnClick(new DialogXiufuWarn.OnClick() {
            @Override
            public void onUse() {

            }

        });
    }

    /**
     * 修复
     *
     * @param type 1 开 0 关
     */
    private void setSwitch(int type) {

        // Values other than 1 and 0 change nothing. Turning on updates both the state string and
        // the icon before the warning is shown.
        if (type == 1) {
            //开
            isGaoqing = "1";
            ivGaoqing.setImageResource(R.mipmap.chose_btn_showlay);
            if (SharePManager.getCache_Xiufu_Tan() == 0) {
                showXiufuWarn();
            }
        } else if (type == 0) {

            isGaoqing = "0";
            ivGaoqing.setImageResource(R.mipmap.chose_btn_hindlay);
        }
    }

    /**
     * 设置类型布局显示
     *
     * @param type 1 文生图 2 图生图
     */
    private void setTypeLayShow(int type) {

        // Switches the visible root layout. In mode 2 it also attaches the seek-bar listener,
        // which turns each progress value into xiangsiParams2 and the label, so progress 73 stores
        // "73" and shows 73%.
        if (type == 1) {
            //文生图
            huihuaType = 0;
            if (textImgView.getVisibility() == View.GONE) {
                textImgView.setVisibility(View.VISIBLE);
            }
            imgtoimgView.setVisibility(View.GONE);
        } else if (type == 2) {
            //图生图
            huihuaType = 1;
            textImgView.setVisibility(View.GONE);
            if (imgtoimgView.getVisibility() == View.GONE) {
                imgtoimgView.setVisibility(View.VISIBLE);
            }

            mSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    xiangsiParams2 = String.valueOf(progress);
                    tvXSValue2.setText("当前相似度：" + progress + "%");

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

        }
    }

    /**
     * 判断权限
     */
    private void requestPermission() {

        // The picker opens only through the PermissionAsk callback, so choseImage runs after the
        // permission step reports control back.
        PermissionAsk per = new PermissionAsk(activity);
        per.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                choseImage();
            }
        });
        per.showMethod();
    }


    /**
     * Opens a single-photo album. An accepted photo becomes imgtoimgPath, is previewed, and is
     * sent to the crop screen under request code 501.
     */
    private void choseImage() {
        EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        LogUtil.log(isOriginal + "图片路径" + photos.get(0).path);

                        String originPatch = photos.get(0).path;
                        File normalFile = new File(originPatch);
                        if (normalFile.exists()) {
                            long size = getFileSize(normalFile);
                            // With no image style selected yet, the pick is dropped silently
                            // because there is no size limit to check it against.
                            if (styleBeanImg == null) {
                                return;
                            }
                            // The style's limit is in megabytes and is converted to bytes. For
                            // example, a limit of 5 gives 5 × 1024 × 1024 = 5,242,880 bytes, so a
                            // 6,000,000-byte photo is rejected with a toast.
                            long f = styleBeanImg.getPicture_size() * 1024 * 1024;
                            //判断图片大小是否超过风格允许的大小
                            if (size > f) {
                                ToastHelper.showCenterToast("图片大于" + styleBeanImg.getPicture_size() + "M,请重新选择", 1);
                            } else {
                                // The uncropped path is stored before cropping starts, so it is
                                // still used if the crop screen returns without a result.
                                imgtoimgPath = originPatch;
                                twoShowLay.setVisibility(View.VISIBLE);
                                chosetwoLay.setVisibility(View.GONE);
                                ImageUtil.loadImgNoCache(activity, imgtoimgPath, ivShowTwo);
                                //去裁剪
                                Intent intent = new Intent(activity, CropImgActivity.class);
                                intent.putExtra("huihua_type", 1);
                                intent.putExtra("chose_imgpath", imgtoimgPath);
                                startActivityForResult(intent, 501);
                            }
                        } else {
                            ToastHelper.showCenterToast("文件错误,请重新\n选择其它文件试试", 0);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Takes the size from available() on a newly opened stream. It returns 0 when the file is
     * missing or opening fails, so such files always pass the size check in choseImage.
     */
    @SuppressLint("WrongConstant")
    public long getFileSize(File f) {
        long size = 0;
        //判断文件是否存在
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
     * Only request 501 with result 502 and non-null data replaces the path with the cropped image
     * and refreshes the preview. Any other result keeps the path choseImage stored.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501) {
            if (resultCode == 502) {
                if (data != null) {
                    imgtoimgPath = data.getStringExtra("img_crop_img");
                    ImageUtil.loadImgNoCache(activity, imgtoimgPath, ivShowTwo);

                }
            }
        }
    }


    /**
     * 同步执行
     */
    private void syncImage() {
        // Entry point of submission. It requires a cached user id, then a prompt in text mode or a
        // chosen image in image mode. Text mode goes through isCanUse, which opens the loading
        // dialog. Image mode calls checkHecZhong directly, and only when an image style is
        // selected.
        if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
            //未登录
            toIntent(LoginActivity.class);
        } else {
            //已登录
            if (huihuaType == 0) {

                if (TextUtils.isEmpty(etContent.getText())) {
                    ToastHelper.showCenterToast("请输入描述词", 0);
                } else {
                    isCanUse();
                }

            } else if (huihuaType == 1) {
                //图生图
                if (TextUtils.isEmpty(imgtoimgPath)) {
                    ToastHelper.showCenterToast("请选择照片", 0);
                } else {
                    if (styleBeanImg != null) {
                        checkHecZhong();
                    }
                }

            }
        }
    }

    /**
     * 检测描述
     */
    private void checkDesc() {
        // Second step for text mode, reached from checkHecZhong. It sends the prompt for checking
        // and submits it only after an empty reply or after the user confirms the warning dialog.
        Map<String, String> map = new HashMap<>();
        // Full-width commas become ASCII commas. The normalised string is both checked and later
        // submitted, so "猫，狗" is sent as "猫,狗".
        String str = etContent.getText().toString().replace("，", ",");
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("prompt", str);
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers manager = RetrofitManagers.getInstance();
        manager.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        rxManager.addObserver(manager.doRequest(manager.getRequestService().checkDesc(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String o) {
                // An empty reply submits directly. Any non-empty reply opens the warning dialog,
                // whose continue button submits the same normalised prompt.
                if (TextUtils.isEmpty(o)) {

                    toLoadingSync(str);
                } else {

                    showCheckDesc(str);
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
                // For status "1002", the server message is toasted when present. Other statuses
                // only close the loading dialog.
                if ("1002".equals(errorBean.getStatus())) {
                    if (!TextUtils.isEmpty(errorBean.getMessage())) {
                        ToastHelper.showCenterToast(errorBean.getMessage(), 1);
                    }
                }
            }
        }));
    }

    /**
     * 违禁词检测
     */
    private void showCheckDesc(String str) {
        // toContinue submits the prompt unchanged, and onClose leaves the screen as it is with
        // nothing submitted.
        DialogWeiJinci weijinciDialog = new DialogWeiJinci(activity);
        weijinciDialog.showWarn();
        weijinciDialog.setOnClick(new DialogWeiJinci.OnClick() {
            @Override
            public void toContinue() {

                toLoadingSync(str);
            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * 是否都能执行
     */
    private void isCanUse() {
        // Picks the selected style for the current mode. Without one it does nothing, and the
        // loading dialog is not opened.
        StyleNewBean styleNewBean = null;
        if (huihuaType == 1) {
            styleNewBean = styleBeanImg;
        } else {
            styleNewBean = styleBeanTxt;
        }
        if (styleNewBean != null) {
            showDialog("处理中……");
            checkHecZhong();
        }
    }

    /**
     * 检测是否有合成中的记录
     */
    private void checkHecZhong() {
        // Sends user id, device id, channel and version. The result is decided entirely in
        // onStatus: "1001" continues the chain, "1009" offers a fresh login, and any other status
        // shows the in-progress notice.
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("device_id", SharePManager.getKEY_CACHED_DEVICEID());
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers manager = RetrofitManagers.getInstance();
        manager.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        rxManager.addObserver(manager.doRequest(manager.getRequestService().checkSyning(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String o) {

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
                // In image mode there is no prompt to check, so it goes straight to toLoadingSync
                // with an empty string. Text mode continues to checkDesc.
                if ("1001".equals(errorBean.getStatus())) {
                    if (huihuaType == 1) {
                        toLoadingSync("");
                    } else if (huihuaType == 0) {
                        checkDesc();
                    }
                } else if ("1009".equals(errorBean.getStatus())) {
                    // Confirming the dialog opens LoginActivity and then clears the SharePManager
                    // cache.
                    DialogLoginExp loginExpDialog = new DialogLoginExp(activity);
                    loginExpDialog.showWarn();
                    loginExpDialog.setOnClick(new DialogLoginExp.OnClick() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            SharePManager.clearCache();
                        }
                    });
                } else {
                    showPaidui();
                }
            }
        }));
    }

    /**
     * 提示排队
     */
    private void showPaidui() {
        // Shown for every checkHecZhong status other than "1001" and "1009".
        ToastSyncDialog dialog = new ToastSyncDialog(activity);
        dialog.showWarn("您有正在合成中的记录，\n不能发起新的绘画创作。", 0);
    }


    /**
     * 去加载
     */
    private void toLoadingSync(String str) {
        // Builds the job for SyncUtils from the current selections. Text mode sends step, toggle,
        // prompt, resolution and style. Image mode sends style, similarity and image path.
        SyncModel model = new SyncModel();
        if (huihuaType == 0) {
            model.setHuihuaType(0);
            model.setStep(stepSync);
            model.setGaoqing(isGaoqing);
            model.setContent(str);
            // The text-mode request cannot be built without a resolution. getAllBili clears
            // biliBean on every style change, and only setBiliData sets it again.
            if (biliBean == null) {
                return;
            }
            model.setResolutionId(biliBean.getUuid());
            model.setStyleId(styleBeanTxt.getUuid());
            model.setStylefrom(styleBeanTxt.getCome_from());
        } else if (huihuaType == 1) {
            model.setHuihuaType(1);
            model.setStyleId(styleBeanImg.getUuid());
            model.setStylefrom(styleBeanImg.getCome_from());
            model.setXiangsi(xiangsiParams2);
            model.setImg(imgtoimgPath);
        }
        new SyncUtils(activity, model.getHuihuaType(), model).toLoad();
    }

    /**
     * 获取风格数据
     */
    private void getStyleData(String model) {
        // Requests styles for the given model code. A null or empty list leaves styleAllData and
        // the current adapter as they were. A non-empty list replaces them through setStyleData.
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("free", "0");
        map.put("model", model);
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers manager = RetrofitManagers.getInstance();
        manager.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        rxManager.addObserver(manager.doRequest(manager.getRequestService().getStyleData(map), new RxObserverListener<List<StyleNewBean>>() {
            @Override
            public void onSuccess(List<StyleNewBean> options) {
                if (options != null && !options.isEmpty()) {

                    styleAllData = options;
                    LogUtil.log("获取数据成功");
                    setStyleData();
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
     * Returns the first style whose name equals str, or 0 when none matches, so an unknown redraw
     * style falls back to the first style.
     */
    private int getParamsIndex(String str) {

        for (int i = 0; i < styleAllData.size(); i++) {

            if (str.equals(styleAllData.get(i).getFengge_name())) {
                return i;
            }
        }
        return 0;

    }

    /**
     * 设置风格数据
     */
    private void setStyleData() {
        // Builds a fresh adapter and attaches it to the grid for the mode current when the
        // response arrives, not the mode that made the request.
        if (styleAllData != null && !styleAllData.isEmpty()) {

            styleTxtAdapter = new StyleAllAdapter(activity, styleAllData);
            if (huihuaType == 0) {
                styleTxtView.setAdapter(styleTxtAdapter);
            } else {
                styleImgView.setAdapter(styleTxtAdapter);
            }

            // Redraw path, for text mode only. It selects the stored style by name, restores the
            // prompt, counter and resolution string, and scrolls the grid to the style. For
            // example, a stored style matching entry 4 selects and scrolls to index 4.
            if (reDrawData != null && huihuaType == 0) {

                selectIndex = getParamsIndex(reDrawData.getStyleParams());
                styleBeanTxt = styleAllData.get(selectIndex);
                etContent.setText(reDrawData.getXishici());
                bilivalue = reDrawData.getImageBili();
                ziCountTv.setText(String.valueOf(reDrawData.getXishici().length()));
                styleTxtAdapter.setSelect(selectIndex);
                styleTxtView.smoothScrollToPosition(selectIndex);
            } else {
                // Without redraw data, the first style is selected for the current mode.
                if (huihuaType == 0) {

                    styleBeanTxt = styleAllData.get(0);
                } else {
                    styleBeanImg = styleAllData.get(0);
                    LogUtil.log("默认" + styleBeanImg.getUuid());
                }
                styleTxtAdapter.setSelect(0);

            }
            // Only text mode has resolutions, so only it requests them for the selected style.
            if (huihuaType == 0)
                getAllBili(styleBeanTxt.getUuid());

            // Tapping a style replaces the selection for the current mode. In text mode it also
            // drops the redraw data and reloads resolutions for the new style.
            styleTxtAdapter.setOnItemClick(new StyleAllAdapter.OnItemClick() {
                @Override
                public void onItemClick(int i) {
                    if (huihuaType == 0) {
                        styleBeanTxt = styleAllData.get(i);
                        reDrawData = null;
                        //获取分辨率等
                        getAllBili(styleBeanTxt.getUuid());
                    } else {
                        styleBeanImg = styleAllData.get(i);
                        LogUtil.log("点击" + styleBeanImg.getUuid());
                    }
                    styleTxtAdapter.setSelect(i);
                }
            });
        }

    }

    /**
     * 获取随机词
     */
    private void getSuijici(String fengge) {
        // Sends device, style name and version. A successful reply replaces the whole prompt. The
        // text watcher only filters and counts while the field has focus, so without focus the
        // counter is not updated for the new text.
        RxManager rxManager = new RxManager();
        Map<String, String> map = new HashMap<>();
        map.put("device", "android");
        map.put("fengge_name", fengge);
        map.put("versions", getString(R.string.update_version));
        LogUtil.log("参数" + map.toString());
        RetrofitManagers manager = RetrofitManagers.getInstance();
        manager.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        rxManager.addObserver(manager.doRequest(manager.getRequestService().getSuijiCi(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String s) {
                etContent.setText(s);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));

    }

    /**
     * 设置bili数据
     */
    private void setBiliData(List<BiliBean> biliData) {
        // Picks the index of the remembered resolution, or 0 when none is remembered or none
        // matches. It then stores the chosen bean and records its resolution in bilivalue for the
        // next style change.
        if (TextUtils.isEmpty(bilivalue)) {

            selectIndex = 0;
        } else {
            selectIndex = getBiliParamsIndex(biliData);
        }
        BiliAllAdapter biliAdapter = new BiliAllAdapter(activity, biliData);

        biliView.setAdapter(biliAdapter);
        biliBean = biliData.get(selectIndex);
        biliAdapter.setSelect(selectIndex);
        bilivalue = biliBean.getResolution();
        // Items 0 to 3 are left where they are. A later index, such as 5, is scrolled into the
        // centre after 500 ms through message 11.
        if (selectIndex > 3) {
            mHandler.sendEmptyMessageDelayed(11, 500);
        }
        // A tap updates both the bean and the string, moves the highlight and centres the tapped
        // item.
        biliAdapter.setOnItemClick(new BiliAllAdapter.OnItemClick() {
            @Override
            public void onItemClick(int i) {
                bilivalue = biliData.get(i).getResolution();
                biliBean = biliData.get(i);
                biliAdapter.setSelect(i);
                biliLayoutManager.smoothScrollToPosition(biliView, new RecyclerView.State(), i);
            }
        });

    }

    /**
     * Returns the first item whose resolution equals bilivalue, or 0 when none does.
     */
    private int getBiliParamsIndex(List<BiliBean> allData) {

        for (int i = 0; i < allData.size(); i++) {

            if (bilivalue.equals(allData.get(i).getResolution())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取所有分辨率参数
     */
    private void getAllBili(String styleId) {
        // Cleared before the request, so a submission made before the list arrives has no ratio;
        // toLoadingSync then returns without submitting.
        biliBean = null;
        // Asks for the resolutions of one style id. A null or empty list leaves biliBean null, so
        // text-mode submission stays blocked until a style with resolutions is chosen.
        Map<String, String> map = new HashMap<>();
        map.put("id_fengge", styleId);
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers manager = RetrofitManagers.getInstance();
        manager.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        rxManager.addObserver(manager.doRequest(manager.getRequestService().getAllBili(map), new RxObserverListener<List<BiliBean>>() {
            @Override
            public void onSuccess(List<BiliBean> options) {
                if (options != null && !options.isEmpty()) {
                    setBiliData(options);
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));


    }

    /**
     * Watches the prompt field. Removing disallowed characters and updating the counter happen
     * only while the field has focus.
     */
    private void controlContent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed range, so one pass cleans a pasted
                // block entirely.
                String sstr = etContent.getText().toString();
                String filter = stringFilter(sstr);

                if (etContent.hasFocus()) {

                    // Writing the filtered text back re-enters this watcher. On that pass the text
                    // already equals its filtered form, so only the counter message is sent and
                    // the loop ends. For example, "猫😀" becomes "猫".
                    if (!sstr.equals(filter)) {
                        etContent.setText(filter);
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
     * 过滤特殊字符
     */
    public String stringFilter(String str) throws PatternSyntaxException {

        // The negated class matches every character outside the allowed set: ASCII letters and
        // digits, CJK ideographs from U+4E00 to U+9FA5, space, newline and the listed ASCII and
        // full-width punctuation. replaceAll removes each match.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5，。@{}【】*￥$&='“”,%./<>?？!！\\[\\] ~^（）\\n();；‘：#:’《》…]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");


    }

    /**
     * 显示dialog
     */
    private void showDialog(String msg) {
        // Replaces the shared loading reference, so request callbacks dismiss the most recently
        // opened dialog.
        loading = new DialogLoading(activity);
        loading.showLoading(msg);
    }

    /**
     * Every screen opened this way receives the extra "type" = 1.
     */
    @SuppressLint("WrongConstant")
    private void toIntent(Class cls) {
        Intent intent1 = new Intent(activity, cls);
        intent1.putExtra("type", 1);
        startActivity(intent1);
    }

    /**
     * Makes resuming while visible take the same refresh path as being shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Once setup has run, each showing refreshes the free-use entry: through the
            // membership call when a user id is cached, otherwise directly. It also resets the
            // status bar to dark text.
            if (isinit != 0) {
                if (!TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                    getIsVip();
                } else {
                    isShowMianfee();
                }

                ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
            }

        }
    }

    /**
     * Uses activity.getString rather than the fragment's own lookup for the version and channel.
     */
    private void getIsVip() {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", activity.getString(R.string.update_version));
        map.put("qudao", activity.getString(R.string.youmeng_channel));
        RxManager manager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        manager.addObserver(retrofitManagers.doRequest(
                retrofitManagers.getRequestService().isVip(map)
                , new RxObserverListener<VipBean>() {
                    @Override
                    public void onSuccess(VipBean vipBean) {
                        if (vipBean != null) {
                            // The membership flag, points and plan name are cached before the
                            // check below, and the check reads them back from SharePManager.
                            SharePManager.setCachedVip(vipBean.getIs_member());
                            SharePManager.setCache_Jifen(vipBean.getJifen());
                            SharePManager.setCachedVipType(vipBean.getVip_name());
                            // Members (flag 1) and users with more than 0 points never see the
                            // free-use entry. For everyone else the device and time rule in
                            // isShowMianfee decides.
                            if (SharePManager.getCachedVip() == 1 || SharePManager.getCache_Jifen() > 0) {
                                noVipLay.setVisibility(View.GONE);
                            } else {
                                isShowMianfee();
                            }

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
     * 设置图生图
     */
    public void setImgtoImgDraw() {

        ((RadioButton) activity.findViewById(R.id.tab_rb_imgtoimg)).setChecked(true);
    }

    /**
     * 设置重绘参数
     */
    public void setDrawData(RedrawBean reDrawData) {

        // Forces text mode and keeps the redraw data, so the next text-mode setStyleData restores
        // the stored style, prompt and resolution.
        huihuaType = 0;
        this.reDrawData = reDrawData;
        if (textImgView.getVisibility() == View.GONE) {
            textImgView.setVisibility(View.VISIBLE);
        }
        // If the text tab was not already checked, this fires the tab listener, which resets the
        // layout and requests the text styles as well. Either response reaches setStyleData while
        // reDrawData is set.
        txtImgRb.setChecked(true);
        imgtoimgView.setVisibility(View.GONE);

        getStyleData("89");
    }
}
