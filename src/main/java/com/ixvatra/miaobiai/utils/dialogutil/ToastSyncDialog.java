package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvatra.miaobiai.databinding.DialogToasttanLayBinding;

/**
 * Toast-like dialog with an exclamation icon (dialog_toasttan_lay), e.g. a drawing is still being made; it shows and closes as ToastChaDialog.
 */
public class ToastSyncDialog extends ToastChaDialog {

    public ToastSyncDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected View inflate(LayoutInflater inflater, String msg) {
        // The exclamation layout uses the same toastWarnTv id; timing, tapping and closing all
        // come from ToastChaDialog.
        DialogToasttanLayBinding binding = DialogToasttanLayBinding.inflate(inflater);
        binding.toastWarnTv.setText(msg);
        return binding.getRoot();
    }
}
