/*
 * Shows a non-cancelable dialog telling the user where to grant storage-related permission in the
 * system settings, with the text chosen from the device manufacturer string. Its single button
 * calls OnClick.onToSet and then dismisses. The listener is read only when the button is tapped,
 * so setting it after showWarn, as PermissionAsk does, still works.
 */
package com.ixvatra.miaobiai.utils.permission;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogSetConfirm {
    private Dialog dialog;
    private Activity activity;

    public OnClick clickListener;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }
    public interface OnClick {
        // 确定开启权限
        void onToSet();
    }

    public DialogSetConfirm(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);

            View v = View.inflate(activity, R.layout.dialog_setconfirm_lay, null);

            TextView set_info_tv = v.findViewById(R.id.set_info_tv);

            // Build.MANUFACTURER is matched exactly and case-sensitively against the listed
            // values. Any other value, including a different letter case, falls to the default
            // text, which is identical to the first case.
            String manufacturer = Build.MANUFACTURER;
            switch (manufacturer) {
                case "HUAWEI":
                    // Each message is a settings navigation path with the app name from
                    // R.string.app_name inserted, built fresh each time the dialog is shown.
                    set_info_tv.setText("设置-->应用和服务-->应用管理-->" + activity.getResources().getString(R.string.app_name) + "-->权限-->存储-->点击允许即可");
                    break;
                case "Xiaomi":
                    set_info_tv.setText("设置-->应用设置-->应用管理-->" + activity.getResources().getString(R.string.app_name) + "-->权限管理-->点击‘访问照片和视频’允许即可");
                    break;
                case "vivo":
                    set_info_tv.setText("设置-->应用和权限-->应用管理-->" + activity.getResources().getString(R.string.app_name) + "-->权限管理-->点击‘访问照片和视频’允许即可");
                    break;
                case "OPPO":
                    set_info_tv.setText("设置-->应用-->应用管理-->" + activity.getResources().getString(R.string.app_name) + "-->权限管理-->音乐和音频-->点击允许即可");
                    break;
                case "samsung":
                    set_info_tv.setText("设置-->应用程序-->" + activity.getResources().getString(R.string.app_name) + "-->权限-->文件和媒体权限-->点击允许即可");
                    break;
                case "Meizu":
                    set_info_tv.setText("设置-->应用管理-->所有应用-->" + activity.getResources().getString(R.string.app_name) + "-->权限管理-->手机存储-->点击允许即可");
                    break;
                default:
                    set_info_tv.setText("设置-->应用和服务-->应用管理-->" + activity.getResources().getString(R.string.app_name) + "-->权限-->存储-->点击允许即可");
                    break;
            }

            TextView set_yes_tv = v.findViewById(R.id.set_yes_tv);

            set_yes_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs before dismiss, so onToSet executes while the dialog is
                    // still visible; setOnClick must have been called before the tap.
                    clickListener.onToSet();

                    dismiss();
                }
            });

            // Not cancelable, so the button is the only way out apart from an external dismiss()
            // call.
            dialog.setCancelable(false);
            dialog.setContentView(v);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
