/*
 * Shows a modal dialog with a number wheel ranging from 18 to 60 and reports the chosen number
 * through an OnClick callback. The caller constructs it with an activity, registers a listener
 * through setOnClick, then calls showWarn. setNumberListener seeds the shared size field and the
 * wheel listener keeps it current. The confirm button hands size to the callback and then
 * dismisses the dialog.
 */
package com.ixvatra.miaobiai.actceshi;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogSizePicker {

    private Dialog dialog;

    private Activity activity;

    public OnClick clickListener;

    public interface OnClick {
        void onClick(int size);
    }

    public void setOnClick(OnClick onClick) {
        clickListener = onClick;
    }

    public DialogSizePicker(Activity activity) {
        this.activity = activity;
    }

    NumberPicker numberPicker;

    public void showWarn() {
        // The dialog is built only when AppUtil.isDismiss returns true for the activity. Each
        // build replaces the dialog field, and that field is what dismiss closes.
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            ImmersionBar.with(activity, dialog).init();
            // 获取布局
            View inflate = View.inflate(activity, R.layout.dialog_sizepicker_lay, null);
            TextView comTv = inflate.findViewById(R.id.commit_button_tv);
            TextView caTv = inflate.findViewById(R.id.cancle_button_tv);
            numberPicker = inflate.findViewById(R.id.number_picker);


            setNumberListener();

            caTv.setOnClickListener(click);
            comTv.setOnClickListener(click);

            // Releases the ImmersionBar state that was set up for this dialog, paired with the
            // init call above.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    ImmersionBar.destroy(activity, dialog);
                }
            });

            // 设置dialog其他属性
            dialog.setCancelable(false);
            // 将布局设置给dialog
            dialog.setContentView(inflate);
            // 显示dialog
            dialog.show();
        }
    }


    int size;

    private void setNumberListener() {
        // The range is 18 to 60 (18 + 42). Max is set before min, and the starting value is 38.
        numberPicker.setMaxValue(18 + 42);
        numberPicker.setMinValue(18);
        numberPicker.setValue(38);
        // Seeding size here means confirming without scrolling reports 38.
        size = numberPicker.getValue();
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // size starts at the value shown and follows the wheel as it moves.
                size = i1;
            }
        });
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cancle_button_tv) {
                dismiss();
            } else if (id == R.id.commit_button_tv) {

                // The listener must be registered through setOnClick before the confirm button is
                // pressed. It runs before the dialog closes.
                clickListener.onClick(size);
                dismiss();

            }
        }
    };


    public void dismiss() {
        // Does nothing when showWarn has not built a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
