/*
 * Callback for colour picking: live changes, confirmation and cancellation.
 */
package com.ixvatra.miaobiai.actceshi;

/**
 * 颜色选择回调
 */
public interface OnColorPickerListener {

    void onColorChange(ColorPickerDialog dialog, int color);

    void onColorConfirm(ColorPickerDialog dialog, int color);

    void onColorCancel(ColorPickerDialog dialog);
}
