/*
 * Drives the main screen: it builds five fragments for the tab container, asks a server for update
 * info as soon as it is constructed, and wires the tab radio group to a membership check. A
 * successful update reply replaces the download URL, sets isDown and opens a dialog that cannot be
 * cancelled. Tapping the dialog's progress label runs a permission prompt and downloads the
 * package, with progress shown in that dialog. A second prompt follows, then the package is
 * installed from the Downloads folder, but only when its package name and signatures match the
 * running app. isDown is the shared flag that lets a download start once per update reply.
 */
package com.ixvatra.miaobiai.mvc;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.adapter.FragmentTabsAdapter;
import com.ixvatra.miaobiai.base.MyFileProvider;
import com.ixvatra.miaobiai.bean.RedrawBean;
import com.ixvatra.miaobiai.bean.UpdateBean;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.fragment.ChatFrg;
import com.ixvatra.miaobiai.fragment.HualangFrg;
import com.ixvatra.miaobiai.fragment.JubuDrawFrg;
import com.ixvatra.miaobiai.fragment.MainMenuFrag;
import com.ixvatra.miaobiai.fragment.MyFrg;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc：首页控制器
 */
public class MainsController  {

    /**
     * Tab host view; the adapter built in setCurrentItem is handed it, and setRbText changes its
     * first button's label.
     */
    private MainsView mMainView;
    private MainActivity mContext;

    /**
     * Downloads-folder path and full apk path, rebuilt on every install attempt.
     */
    private String folderName;
    private String saveFileName;
    /**
     * Tab fragments in the index order that setCurrentItem uses: 0 main menu, 1 frg_two, 2 image,
     * 3 banmian, 4 myFrg.
     */
    private List<Fragment> list = new ArrayList<>();


    /**
     * Views inside the update dialog; they stay null until showUpdateTan runs, and the download
     * callbacks write to them.
     */
    private ProgressBar mProgress;
    private TextView mPro;
    /**
     * Starts as the resource default and is replaced by the server's download_url when an update
     * reply arrives.
     */
    private String Update_URL;
    /**
     * Set true by an update reply; cleared when a download starts, so further taps on the dialog
     * do not start a second download.
     */
    private boolean isDown;
    /**
     * Kept outside the list as well, so toImgDraw and setDrawData can call into the fragment at
     * index 0.
     */
    MainMenuFrag mainmenuFragment;

    public MainsController(MainsView mMainView, MainActivity mContext) {
        this.mMainView = mMainView;
        this.mContext = mContext;
        Update_URL = mContext.getResources().getString(R.string.download_url);
        // The fragments are built and the version request is sent as soon as the controller is
        // created.
        initLayout();

    }

    private void initLayout(){
        setLayout();
        setUpdate();
    }

    private void setLayout(){
        // Construction order differs from list order; the add calls below are what fix the tab
        // indexes.
        final ChatFrg frg_two = new ChatFrg();
        final JubuDrawFrg banmian = new JubuDrawFrg();
        final HualangFrg image = new HualangFrg();
        mainmenuFragment = new MainMenuFrag();
        final MyFrg myFrg = new MyFrg();
        list.add(mainmenuFragment);
        list.add(frg_two);
        list.add(image);
        list.add(banmian);
        list.add(myFrg);
    }

    public void toImgDraw(){
        // Tab 0 is selected before the main menu fragment receives the call.
        setCurrentItem(0);
        mainmenuFragment.setImgtoImgDraw();
    }

    public void setDrawData(RedrawBean bean){
        setCurrentItem(0);
        mainmenuFragment.setDrawData(bean);
    }

    public void setRbText(String title){
        mMainView.setText(title);
    }
    /**
     * 版本更新
     */
    private void setUpdate(){
        // Sends the app's version resource under the key versions.
        Map<String, String> params = new HashMap<>();
        String ixvatra = mContext.getString(R.string.update_version);
        params.put("versions",ixvatra);
        getVersionData(params);
    }
    private void getVersionData(final Map<String, String> params) {
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
       // Sets this base URL on the instance from getInstance() before the request is built, as
       // getIsVip also does.
       managers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().getUpdateUrl(params), new RxObserverListener<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean bean) {
                // A null body is ignored, so no dialog appears and isDown stays false.
                if (bean != null) {
                    Update_URL = bean.getDownload_url();
                    isDown = true;
                    // The dialog is shown only when AppUtil.isDismiss(mContext) returns true.
                    if(AppUtil.isDismiss(mContext)){
                        showUpdateTan(bean.getMsg());
                    }
                }

            }

            // Failures are ignored; the screen carries on without an update prompt.
            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }

    /**
     * 切换Fragment
     * @param position
     */
    public void setCurrentItem(int position){
        // A new FragmentTabsAdapter is built on each call and handed the full list, the
        // tab_content container, the view and the index to select; nothing happens when
        // AppUtil.isDismiss returns false.
        if (AppUtil.isDismiss(mContext)) {
            new FragmentTabsAdapter(mContext, list,
                    R.id.tab_content, mMainView,position)
                    .setOnRgsExtraCheckedChangedListener(new FragmentTabsAdapter.OnRgsExtraCheckedChangedListener() {
                        @Override
                        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                            super.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
                            // Checking the tab_rb_as button refreshes the cached membership flag
                            // and jifen value from the server.
                            if(checkedId == R.id.tab_rb_as){
                                getIsVip();
                            }
                        }
                    });
        }
    }

    /**
     * 是否是VIP用户
     */
    private void getIsVip(){
        // Sends the cached user id, the version resource and the channel resource under id_user,
        // versions and qudao.
        Map<String, String> params = new HashMap<>();
        String userid = SharePManager.getCachedUserid();
        String ixvatra = mContext.getString(R.string.update_version);
        params.put("id_user",userid);
        params.put("versions",ixvatra);
        String qudao = mContext.getString(R.string.youmeng_channel);
        params.put("qudao",qudao);
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
       managers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().isVip(params), new RxObserverListener<VipBean>() {
            @Override
            public void onSuccess(VipBean bean) {
                // The cache changes only on a non-null reply; errors leave the earlier cached
                // values in place.
                if(bean != null){
                    SharePManager.setCachedVip(bean.getIs_member());
                    SharePManager.setCache_Jifen(bean.getJifen());
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }

    /**
     * 处理云端更新
     */
    private void requestDown(){
        // The download waits behind a permission prompt; toControl is the callback handed to
        // PermissionAsk.
        PermissionAsk ask = new PermissionAsk(mContext);
        ask.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                // isDown is cleared before downloading, so a tap during the download does nothing.
                if(isDown){
                    isDown = false;
                    downloadFile();
                }
            }
        });
        ask.showMethod();
    }

    private void downloadFile() {
        // Each callback below posts its work to the UI thread with runOnUiThread before touching
        // views or showing a toast.
        new DownloadUtil("update").downloadFile(Update_URL,new DownloadListener() {
            @Override
            public void onStart() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onProgress(final int currentLength) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // currentLength is shown with a percent sign; above 50 the label turns
                        // white, so 51 gives white and 50 gives red.
                        mProgress.setProgress(currentLength);
                        if(currentLength > 50){
                            mPro.setTextColor(Color.parseColor("#ffffff"));
                        }else{
                            mPro.setTextColor(Color.parseColor("#f71a1a"));
                        }
                        mPro.setText(currentLength+"%");
                    }
                });
            }

            @Override
            public void onFinish(String path) {
                // The reported path is not used; update installs from the fixed Downloads path
                // built in inistall.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                });

            }

            @Override
            public void onFailure(final String erroInfo) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the failure message in a centred toast; the dialog stays open
                        // because nothing here dismisses it.
                        ToastHelper.showCenterToast(erroInfo,0);
                    }
                });
            }
        });
    }

    private void update(){
        // A second permission prompt runs before installing.
        PermissionAsk ask = new PermissionAsk(mContext);
        ask.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                inistall();
            }
        });
        ask.showMethod();
    }

    /**
     * 安装apk
     */
    private void inistall() {
        // Gives the external storage root plus /Download/, so on a device whose root is
        // /storage/emulated/0 the apk is /storage/emulated/0/Download/update.apk.
        folderName = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS +"/";
        saveFileName = folderName + "update.apk";
        File file = new File(saveFileName);
        // A missing file or a failed signature check ends the install silently, with no message to
        // the user.
        if (!file.exists()) {

            return;
        }
        if (!isSignedAsThisApp(saveFileName)) {
            return;
        }
        // The apk is exposed as a content URI through MyFileProvider.getUriForFile with the
        // authority from R.string.file_name; FLAG_GRANT_READ_URI_PERMISSION lets the installer
        // read that URI and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        Uri uri = MyFileProvider.getUriForFile(mContext,mContext.getString(R.string.file_name),new File(folderName,"update.apk"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri,"application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, its package name equals this app's, it has at
     * least one signature and its signature array equals the installed app's element by element; a
     * NameNotFoundException gives false.
     */
    private boolean isSignedAsThisApp(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // The null and length checks stop two null or empty arrays from counting as equal
            // under Arrays.equals.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    private void showUpdateTan(String info){
        // Builds the dialog from dialog_update_lay and keeps its progress bar and label in fields
        // for the download callbacks.
        Dialog dialog = new Dialog(mContext,R.style.Dialog);
        View view = View.inflate(mContext,R.layout.dialog_update_lay,null);
        mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
        mPro = (TextView)view.findViewById(R.id.update_progress_info);
        TextView updateInfo = (TextView) view.findViewById(R.id.update_info);
        updateInfo.setText(info);
        mPro.setOnClickListener(click);
        // With cancelling off, back presses and outside taps do not close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Only the progress label uses this listener; a tap starts the permission and download path
     * while isDown is true.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.update_progress_info:
                    if(isDown)
                    requestDown();
                    break;
            }
        }
    };
}
