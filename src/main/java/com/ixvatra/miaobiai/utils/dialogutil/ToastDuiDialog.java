package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvatra.miaobiai.databinding.DialogToastduiLayBinding;

/**
 * Toast-like dialog with a tick icon (dialog_toastdui_lay) for a success; it shows and closes as ToastChaDialog.
 */
public class ToastDuiDialog extends ToastChaDialog {

    public ToastDuiDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected View inflate(LayoutInflater inflater, String msg) {
        // The tick layout uses the same toastWarnTv id; timing, tapping and closing all come from
        // ToastChaDialog.
        DialogToastduiLayBinding binding = DialogToastduiLayBinding.inflate(inflater);
        binding.toastWarnTv.setText(msg);
        return binding.getRoot();
    }
}
