/*
 * Pairs a step name with its value as strings. Both getters turn null or empty into "", so even a
 * half-filled pair reads as two non-null strings.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class StepBean {
    private String step_name;
    private String step_value;

    public String getStep_name() {
        return TextUtils.isEmpty(step_name) ? "" : step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getStep_value() {
        return TextUtils.isEmpty(step_value) ? "" : step_value;
    }

    public void setStep_value(String step_value) {
        this.step_value = step_value;
    }
}
