/*
 * Hosts the home screen: a MainsView whose pages are switched by a MainsController built over it.
 * It opens on page 0 when started with a "hua_model" RedrawBean extra and on page 2 otherwise. It
 * exposes public wrappers that change the selected tab, switch pages or pass redraw data,
 * reachable through the static is field. Pressing back shows an exit dialog instead of leaving.
 */
package com.ixvatra.miaobiai.act;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.RedrawBean;
import com.ixvatra.miaobiai.mvc.MainsController;
import com.ixvatra.miaobiai.mvc.MainsView;
import com.ixvatra.miaobiai.utils.baseutil.AppManager;

//首页
public class MainActivity extends AppCompatActivity {

    private MainsView mainView;
    private MainsController mainsController;
    /**
     * onCreate sets this to the newest instance, and nothing in this class clears it.
     */
    public static MainActivity is;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = MainActivity.this;
        is = MainActivity.this;
        mainView = this.findViewById(R.id.main_view);
        // initModule runs before the controller is built, because the controller is given this
        // view.
        mainView.initModule();
        mainsController = new MainsController(mainView, this);
        RedrawBean redrawBean = (RedrawBean) getIntent().getSerializableExtra("hua_model");
        // A redraw template extra opens page 0; without one the screen starts on page 2.
        if (redrawBean != null) {
            mainsController.setCurrentItem(0);
        } else {
            mainsController.setCurrentItem(2);
        }
        AppManager.getInstance().addActivity(this);
    }

    public void setShowRg(int index) {
        mainView.setShowRg(index);//控制选中页
    }

    public void setCurrent(int position) {
        mainsController.setCurrentItem(position);//去哪个页面
    }

    public void toImgDraw() {
        mainsController.toImgDraw();//重绘模板跳转去绘画
    }

    public void setDrawData(RedrawBean bean) {
        mainsController.setDrawData(bean);//保存绘画重绘模板数据
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it only opens the exit dialog.
        showExit();
    }

    Dialog dialogs;

    private void showExit() {
        dialogs = new Dialog(activity, R.style.Dialog);
        View view = View.inflate(activity, R.layout.dialog_exit_lay, null);
        TextView exit_user_app = (TextView) view.findViewById(R.id.exit_user_app);
        TextView know_user_app = (TextView) view.findViewById(R.id.know_user_app);
        exit_user_app.setOnClickListener(click);
        know_user_app.setOnClickListener(click);
        // The dialog is not cancelable, so only its two buttons close it.
        dialogs.setCancelable(false);
        dialogs.setContentView(view);
        dialogs.show();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.exit_user_app) {
                dialogs.dismiss();
                // Confirming ends the whole process with System.exit(0) rather than just finishing
                // this activity.
                System.exit(0);
            } else if (id == R.id.know_user_app) {
                dialogs.dismiss();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
    }

    /**
     * super is not called, so no view state is saved.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        //不保存界面状态
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
    }
}
