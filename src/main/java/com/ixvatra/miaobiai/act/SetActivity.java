/*
 * Runs the settings screen: it shows the version, the cache label and the account rows, and sends
 * taps either to the activity's own onClick (the main rows and the account-cancel dialog buttons)
 * or to the click field (the logout dialog and the update dialog). The update flow goes in order:
 * setUpdate and getVersionData fetch an UpdateBean, showUpdateTan opens a progress dialog, tapping
 * its progress text runs requestDown and then downloadFile, and onFinish calls update and then
 * inistall. The isDown flag and the dialog fields are shared across these steps and the async
 * callbacks.
 */
package com.ixvatra.miaobiai.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.qiyukf.unicorn.api.Unicorn;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.base.MyFileProvider;
import com.ixvatra.miaobiai.bean.UpdateBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.RandomUntil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.download.DownloadListener;
import com.ixvatra.miaobiai.utils.download.DownloadUtil;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.utils.permission.PermissionAsk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the anonymous listeners and runOnUiThread callbacks can reach the activity as a
     * context.
     */
    private Activity activity;
    private TextView tvCache;
    /**
     * Set true when update info arrives, cleared when a download starts and set true again on
     * failure, so repeated taps on the progress text start only one download at a time.
     */
    private boolean isDown;//防止进度条点击多次的状态
    /**
     * Filled only by a successful version check, and read later by downloadFile.
     */
    private String Update_URL;//下载更新链接
    /**
     * The account-cancel dialog; it is created anew on each showZhuxiaoTan call, and zhuXiao
     * dismisses it on success.
     */
    private Dialog dialogZhu;
    /**
     * mProgress and mPro belong to the update dialog and are only assigned in showUpdateTan, so
     * progress callbacks need that dialog to have been shown first.
     */
    private ProgressBar mProgress;
    private TextView mPro;
    /**
     * folderName and saveFileName are recomputed on every inistall call, not kept between calls.
     */
    private String folderName;
    private String saveFileName;
    /**
     * The logout dialog, dismissed through the click field.
     */
    Dialog dialogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        activity = this;
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
                .init();
        RelativeLayout rLay = (RelativeLayout) findViewById(R.id.back_lay);
        LinearLayout banbenLay = (LinearLayout) findViewById(R.id.banben_lay);
        TextView exit_login = (TextView) findViewById(R.id.exit_login);
        TextView banenTv = (TextView) findViewById(R.id.banben_tv);
        tvCache = (TextView) findViewById(R.id.clean_tv);
        LinearLayout xieyiLay = (LinearLayout) findViewById(R.id.xieyi_lay);
        LinearLayout yinsiLay = (LinearLayout) findViewById(R.id.yinsi_lay);
        LinearLayout cleanLay = (LinearLayout) findViewById(R.id.clean_lay);
        LinearLayout zhuxiao_lay = (LinearLayout) findViewById(R.id.zhuxiao_lay);
        zhuxiao_lay.setOnClickListener(this);
        rLay.setOnClickListener(this);
        exit_login.setOnClickListener(this);
        cleanLay.setOnClickListener(this);
        banbenLay.setOnClickListener(this);
        xieyiLay.setOnClickListener(this);
        yinsiLay.setOnClickListener(this);
        String app_version = getResources().getString(R.string.app_version);
        banenTv.setText(app_version);//版本信息
        String s = String.valueOf(RandomUntil.getNum(120, 800));
        tvCache.setText(s + "KB");
        // TextUtils.isEmpty treats null and "" alike, so a missing cached user id hides both
        // logout and account-cancel rows.
        if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
            exit_login.setVisibility(View.GONE);
            zhuxiao_lay.setVisibility(View.GONE);
        } else {
            exit_login.setVisibility(View.VISIBLE);
            zhuxiao_lay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lay:
                finish();
                break;
            case R.id.banben_lay://版本更新
                setUpdate();
                break;
            case R.id.exit_login://退出登录
                showExit();
                break;
            case R.id.xieyi_lay:
                // WebActivity gets the extra "type", "1" for this row and "2" for the next one.
                toIntent(WebActivity.class, "1");
                break;
            case R.id.yinsi_lay:
                toIntent(WebActivity.class, "2");
                break;
            case R.id.clean_lay:
                ToastHelper.showCenterToast("已清理", 3);
                // Only the label changes here; nothing in this method deletes files.
                tvCache.setText("0.0KB");
                break;
            case R.id.zhuxiao_lay://注销
                showZhuxiaoTan();
                break;
            // These two ids live in the account-cancel dialog, which registers this activity as
            // their listener in showZhuxiaoTan.
            case R.id.queren_zhuxiao:
                // Unicorn logs out before the cancel request is sent, so it has already logged out
                // even if the server then rejects the request.
                Unicorn.logout();
                zhuXiao();
                break;
            case R.id.zaixiang_zhuxiao:
                dialogZhu.dismiss();
                break;
        }
    }

    private void toIntent(Class cls, String type) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void setUpdate() {
        //检测更新
        Map<String, String> data = new HashMap<String, String>();
        // The server compares this version string; a status of "1002" in the reply means no newer
        // version.
        data.put("versions", getString(R.string.update_version));
        getVersionData(data);
    }

    private void getVersionData(Map<String, String> data) {
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // Changes the base URL on the shared RetrofitManagers singleton, which holds for any later
        // request made through it; it must be set before doRequest builds this call.
        managers.setHEADER_URL("https://api.example/app/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().getUpdateUrl(data),
                new RxObserverListener<UpdateBean>() {
                    @Override
                    public void onSuccess(UpdateBean updateBeanRestful) {
                        if (updateBeanRestful != null) {
                            // The URL is saved and isDown enabled before the dialog shows, so the
                            // progress text works as soon as it is visible.
                            Update_URL = updateBeanRestful.getDownload_url();
                            isDown = true;
                            if (AppUtil.isDismiss(activity)) {
                                showUpdateTan(updateBeanRestful.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onStatus(ErrorBean errorBean) {
                        // Any other status is ignored here, so that check ends silently.
                        if ("1002".equals(errorBean.getStatus())) {
                            ToastHelper.showCenterToast("已是最新版本", 3);
                        }
                    }
                }));
    }

    private void zhuXiao() {
        Map<String, String> data = new HashMap<String, String>();
        // SharePManager.getCachedUserid() gives the id_user sent with the request; the row that
        // leads here only shows when that id is not empty.
        data.put("id_user", SharePManager.getCachedUserid());//用户id
        data.put("versions", getString(R.string.update_version));
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.example/app/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().zhuxiao(data),
                new RxObserverListener<String>() {
                    @Override
                    public void onSuccess(String reStr) {
                    }

                    @Override
                    public void onStatus(ErrorBean errorBean) {
                        // Status "1001" marks success; only then are the cached preferences
                        // cleared and the screen closed, and only if the dialog exists.
                        if ("1001".equals(errorBean.getStatus())) {
                            ToastHelper.showCenterToast("注销成功", 3);
                            if (dialogZhu != null) {
                                dialogZhu.dismiss();
                                SharePManager.clearCache();
                                finish();
                            }
                        } else {
                            if (TextUtils.isEmpty(errorBean.getMessage())) {
                                ToastHelper.showCenterToast("注销成功", 3);
                            } else {
                                ToastHelper.showCenterToast(errorBean.getMessage(), 0);
                            }
                        }
                    }
                }));
    }

    /**********************先判断权限********************************/
    private void requestDown() {
        // Download needs a permission step first; the callback runs only once PermissionAsk calls
        // toControl.
        PermissionAsk ask = new PermissionAsk(activity);
        ask.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                // Clearing isDown before the download starts stops a second permission callback
                // from starting another download.
                if (isDown) {
                    isDown = false;
                    downloadFile();
                }
            }
        });
        ask.showMethod();
    }
    //文件下载
    private void downloadFile() {
        DownloadUtil downloadUtil = new DownloadUtil("update");
        // The listener callbacks may arrive off the main thread, so each one posts its view work
        // through runOnUiThread.
        downloadUtil.downloadFile(Update_URL, new DownloadListener() {
            @Override
            public void onStart() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onProgress(int currentLength) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // currentLength is used both as the bar value and as a percent label, so
                        // it is read as 0 to 100.
                        mProgress.setProgress(currentLength);
                        // Text turns white above 50 and red at 50 or below; for example, 51 gives
                        // white and 50 gives red.
                        if (currentLength > 50) {
                            mPro.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            mPro.setTextColor(Color.parseColor("#f71a1a"));
                        }
                        mPro.setText(currentLength + "%");
                    }
                });
            }

            @Override
            public void onFinish(String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isDown stays false after a finished download, so tapping again does not
                        // start a new one.
                        update();
                    }
                });
            }

            @Override
            public void onFailure(final String erroInfo) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-enabling isDown after failure lets the user tap the progress text to
                        // retry.
                        isDown = true;
                        Toast.makeText(activity, erroInfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    private void update() {
        // A second permission step comes before install; the install itself runs in the toControl
        // callback.
        PermissionAsk ask = new PermissionAsk(activity);
        ask.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                inistall();
            }
        });
        ask.showMethod();
    }

    private void inistall() {
        // The APK is looked for at <external storage>/Download/update.apk, and its name must match
        // what DownloadUtil wrote.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                Environment.DIRECTORY_DOWNLOADS + "/";
        folderName = savePath;
        saveFileName = folderName + "update.apk";
        // If the file is missing, the method returns without any message.
        if (!new File(saveFileName).exists()) {
            return;
        }
        File file = new File(folderName, "update.apk");
        // The file is exposed through MyFileProvider with the authority in R.string.file_name,
        // rather than as a raw file path.
        Uri uri = MyFileProvider.getUriForFile(activity, getString(R.string.file_name), file);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI; without it the package installer could not open
        // the file.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(installIntent);
    }
    /**********************下面是弹窗******************************/
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.know_user_app://取消
                    dialogs.dismiss();
                    break;
                case R.id.update_progress_info:
                    // Guard against repeat taps, which downloadFile's flag handling relies on.
                    if (isDown) {
                        requestDown();
                    }
                    break;
                case R.id.exit_user_app:
                    dialogs.dismiss();
                    // Clears the cached preferences, so the user id is gone and the account rows
                    // will be hidden the next time onCreate runs.
                    SharePManager.clearCache();
                    Unicorn.logout();
                    finish();
                    break;
            }
        }
    };

    //更新的提示窗
    private void showUpdateTan(String msg) {
        // The dialog cannot be cancelled and has no dismiss path here, so it stays open during
        // download and install.
        Dialog dialog = new Dialog(activity, R.style.Dialog);
        View view = View.inflate(activity, R.layout.dialog_update_lay, null);
        mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
        mPro = (TextView) view.findViewById(R.id.update_progress_info);
        TextView mMsg = (TextView) view.findViewById(R.id.update_info);
        mMsg.setText(msg);
        mPro.setOnClickListener(click);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }
    //注销弹窗
    private void showZhuxiaoTan() {
        dialogZhu = new Dialog(activity, R.style.Dialog);
        View view = View.inflate(activity, R.layout.dialog_zhuxiao_lay, null);
        TextView querenZhuxiao = (TextView) view.findViewById(R.id.queren_zhuxiao);//确认注销
        TextView zaixiangZhuxiao = (TextView) view.findViewById(R.id.zaixiang_zhuxiao);//再想想吧
        // These buttons go to the activity's onClick, not the click field, where the
        // queren_zhuxiao and zaixiang_zhuxiao cases handle them.
        querenZhuxiao.setOnClickListener(this);
        zaixiangZhuxiao.setOnClickListener(this);
        dialogZhu.setCancelable(false);
        dialogZhu.setContentView(view);
        dialogZhu.show();
    }

    //退出登录
    private void showExit() {
        // Reassigned on each call, so the click field always dismisses the latest logout dialog.
        dialogs = new Dialog(activity, R.style.Dialog);
        View view = View.inflate(activity, R.layout.dialog_exit_lay, null);
        TextView exit = (TextView) view.findViewById(R.id.exit_user_app);
        TextView ok = (TextView) view.findViewById(R.id.know_user_app);
        TextView tuichuTv = (TextView) view.findViewById(R.id.tuichu_view);
        exit.setOnClickListener(click);
        ok.setOnClickListener(click);
        dialogs.setCancelable(false);
        dialogs.setContentView(view);
        dialogs.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The content view is replaced with the view_null layout after super.onDestroy returns.
        setContentView(R.layout.view_null);
    }
}
