/*
 * Holds the main screen's tab bar: initModule looks up the radio group, four radio buttons and the
 * bar's container, and the setters show or hide them. initModule must run after the layout is
 * inflated and before any setter, or the fields it fills are still null.
 */
package com.ixvatra.miaobiai.mvc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ixvatra.miaobiai.R;

/**
 * @desc：首页
 */
public class MainsView extends RelativeLayout {

    public RadioGroup mainRadioGroup;//首页切换按钮
    public RadioButton fBtn;
    public RadioButton sBtn;
    public RadioButton tBtn;
    public RadioButton foBtn;
    public LinearLayout rgLay;

    public MainsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void initModule(){
        mainRadioGroup = (RadioGroup) findViewById(R.id.tabs_rgs);
        fBtn = (RadioButton) findViewById(R.id.tab_rb_as);//首页
        sBtn = (RadioButton) findViewById(R.id.tab_rb_bs);//交流
        tBtn = (RadioButton) findViewById(R.id.tab_rb_cs);
        foBtn = (RadioButton) findViewById(R.id.tab_rb_ds);//我的
        rgLay = findViewById(R.id.tabs_rgs_lay);
    }

    /**
     * Only the tab_rb_as button's label changes.
     */
    public void setText(String title){
        fBtn.setText(title);
    }

    /**
     * Only the value 1 shows the bar; 0, 2 or any other value hides it with GONE, which also frees
     * its layout space.
     */
    public void setShowRg(int isShow){
        if(isShow == 1){
            rgLay.setVisibility(View.VISIBLE);
        }else{
            rgLay.setVisibility(View.GONE);
        }
    }

    /**
     * Only the exact string "1" shows the button; null, "0" or "true" hide it, since
     * "1".equals(null) is false. The three setters below follow the same rule for their own
     * buttons.
     */
    public void setShouViewGone(String isShow) {
        if("1".equals(isShow)){
            fBtn.setVisibility(View.VISIBLE);
        }else{
            fBtn.setVisibility(View.GONE);
        }
    }

    public void setShowZhuan(String isShow) {
        if("1".equals(isShow)){
            sBtn.setVisibility(View.VISIBLE);
        }else{
            sBtn.setVisibility(View.GONE);
        }
    }

    public void setGuaViewGone(String isShow) {
        if("1".equals(isShow)){
            tBtn.setVisibility(View.VISIBLE);
        }else{
            tBtn.setVisibility(View.GONE);
        }
    }

    public void setShowMy(String isShow) {
        if("1".equals(isShow)){
            foBtn.setVisibility(View.VISIBLE);
        }else{
            foBtn.setVisibility(View.GONE);
        }
    }
}
