/*
 * Lets the user build a comma-separated list of style terms by tapping items in four grids, then
 * hands that list back to the calling screen as the activity result. onCreate reads the incoming
 * comma string and four item lists from the Intent. It marks items already named in the string as
 * selected, binds each list to a grid, and fills a horizontal bottom strip with the chosen terms.
 * Tapping a grid item appends its term to the shared arrList; tapping a strip entry removes it and
 * clears the selected flag on matching items in all four lists. Confirm joins arrList with commas
 * into the result.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.adapter.ChoseCiAdapter;
import com.ixvatra.miaobiai.adapter.XiushiAllAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.StyleBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.dialogutil.DialogWarn;
import com.ixvatra.miaobiai.views.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TishiciActivity extends BaseActivity {
    private Activity activity;
    /**
     * Comma-separated terms passed in as "input_str"; it seeds both the initial selection flags
     * and the bottom strip.
     */
    private String inputStr = "";
    MyGridView tuxiangView;
    MyGridView renxiangView;
    MyGridView shexiangView;
    MyGridView goutuView;
    XiushiAllAdapter tuxiangAdapter;
    XiushiAllAdapter renxiangAdapter;
    XiushiAllAdapter shexiangAdapter;
    XiushiAllAdapter goutuAdapter;
    /**
     * The four item lists arrive from the Intent and are mutated in place: is_select is set here
     * and read by the grid adapters that wrap the same list objects.
     */
    List<StyleBean.ZiBean> imgData;
    List<StyleBean.ZiBean> sheyData;
    List<StyleBean.ZiBean> renxData;
    List<StyleBean.ZiBean> goutuData;
    RecyclerView bottomView;
    ChoseCiAdapter choseAdapter;
    /**
     * Ordered terms shown in the bottom strip and joined for the result. Duplicates are allowed,
     * and it may be null after the clean button, so it is re-created lazily in setBottomLay.
     */
    List<String> arrList;
    private LinearLayout tishiBotLay;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tishici);
        activity = this;
        AppUtil.setBarTextColor(TishiciActivity.this, true);
        AppUtil.setStatusBarColor(activity, R.color.white);
        // The extra may be absent, so inputStr can be null; every later use goes through
        // TextUtils.isEmpty first.
        inputStr = getIntent().getStringExtra("input_str");
        // Any of these extras may be null, which initData and setViewData tolerate; the casts
        // assume the caller put serializable lists of ZiBean.
        goutuData = (List<StyleBean.ZiBean>) getIntent().getSerializableExtra("goutu_data");
        sheyData = (List<StyleBean.ZiBean>) getIntent().getSerializableExtra("shexiang_data");
        renxData = (List<StyleBean.ZiBean>) getIntent().getSerializableExtra("renxiang_data");
        imgData = (List<StyleBean.ZiBean>) getIntent().getSerializableExtra("tuxiang_data");
        // Order matters: flags must be set before adapters are built, and views must exist before
        // setBottomLay touches tishiBotLay and bottomView.
        initData();
        initView();
        setViewData();
        setBottomLay(1);
    }

    /**
     * Derives each item's is_select and self_type from inputStr before any adapter reads them.
     */
    private void initData() {
        List<String> inpList = new ArrayList<>();
        // Arrays.asList gives a fixed-size view, which is only read here. A string made only of
        // commas, such as ",", splits to an empty array and so takes the else branch.
        if (!TextUtils.isEmpty(inputStr)) {
            inpList = Arrays.asList(inputStr.split(","));
        }
        if (!inpList.isEmpty()) {
            if (imgData != null) {
                // Nested loop: each input term is compared against every item, so an item is
                // selected if any term equals its fengge_value. For example, input "a,c" with
                // values [a,b,c] marks items 0 and 2; the backward outer loop does not change the
                // outcome.
                for (int j = inpList.size() - 1; j >= 0; j--) {
                    String scStr = inpList.get(j);
                    for (int i = 0; i < imgData.size(); i++) {
                        if (scStr.equals(imgData.get(i).getFengge_value())) {
                            imgData.get(i).setIs_select(1);
                        }
                        // In this branch every item in every list gets self_type 1, set once per
                        // input term.
                        imgData.get(i).setSelf_type(1);
                    }
                }
            }
            if (renxData != null) {
                for (int j = inpList.size() - 1; j >= 0; j--) {
                    String scStr = inpList.get(j);
                    for (int i = 0; i < renxData.size(); i++) {
                        if (scStr.equals(renxData.get(i).getFengge_value())) {
                            renxData.get(i).setIs_select(1);
                        }
                        renxData.get(i).setSelf_type(1);
                    }
                }
            }
            if (sheyData != null) {
                for (int j = inpList.size() - 1; j >= 0; j--) {
                    String scStr = inpList.get(j);
                    for (int i = 0; i < sheyData.size(); i++) {
                        if (scStr.equals(sheyData.get(i).getFengge_value())) {
                            sheyData.get(i).setIs_select(1);
                        }
                        sheyData.get(i).setSelf_type(1);
                    }
                }
            }
            if (goutuData != null) {
                for (int j = inpList.size() - 1; j >= 0; j--) {
                    String scStr = inpList.get(j);
                    for (int i = 0; i < goutuData.size(); i++) {
                        if (scStr.equals(goutuData.get(i).getFengge_value())) {
                            goutuData.get(i).setIs_select(1);
                        }
                        goutuData.get(i).setSelf_type(1);
                    }
                }
            }
        } else {
            // With no input terms, nothing is selected and each list gets its own self_type: 1 for
            // images, 2 for portrait, 3 for camera and 4 for composition.
            if (imgData != null) {
                for (int i = 0; i < imgData.size(); i++) {
                    imgData.get(i).setSelf_type(1);
                }
            }
            if (renxData != null) {
                for (int i = 0; i < renxData.size(); i++) {
                    renxData.get(i).setSelf_type(2);
                }
            }
            if (sheyData != null) {
                for (int i = 0; i < sheyData.size(); i++) {
                    sheyData.get(i).setSelf_type(3);
                }
            }
            if (goutuData != null) {
                for (int i = 0; i < goutuData.size(); i++) {
                    goutuData.get(i).setSelf_type(4);
                }
            }
        }

    }

    private void initView() {
        tuxiangView = findViewById(R.id.tuxiang_view);
        renxiangView = findViewById(R.id.renxiang_view);
        shexiangView = findViewById(R.id.shexiang_view);
        goutuView = findViewById(R.id.goutu_view);
        RelativeLayout back_lay = findViewById(R.id.back_lay);
        bottomView = findViewById(R.id.tishi_allci_recyclerview);
        tishiBotLay = findViewById(R.id.tishi_bottom_lay);
        ImageView tishi_iv = findViewById(R.id.tishi_iv);
        TextView tishiCleanTv = findViewById(R.id.tishi_clean_tv);
        TextView tishiConfirmAdd = findViewById(R.id.tishi_confirm_add);
        back_lay.setOnClickListener(click);
        tishi_iv.setOnClickListener(click);
        tishiCleanTv.setOnClickListener(click);
        tishiConfirmAdd.setOnClickListener(click);
        // A horizontal manager makes the bottom strip scroll sideways, which the grid handlers
        // rely on when they scroll to the newest term.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottomView.setLayoutManager(layoutManager);
    }

    /**
     * Each grid gets its own adapter over the shared list, so changes to is_select show after
     * notifyDataSetChanged.
     */
    private void setViewData() {
        goutuAdapter = new XiushiAllAdapter(activity, goutuData);
        goutuView.setAdapter(goutuAdapter);
        goutuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Must run first: after the clean button arrList is null and choseAdapter may
                // never have been created, and setBottomLay(2) rebuilds both before they are used
                // below. Each tap therefore creates a new strip adapter over the same list.
                setBottomLay(2);
                // Appends without checking for duplicates, so tapping the same item twice lists
                // its term twice.
                arrList.add(goutuData.get(position).getFengge_value());
                // Scrolls to the last index so the term just added is visible; for example, with
                // three terms it scrolls to position 2.
                layoutManager.scrollToPosition(arrList.size() - 1);
                choseAdapter.notifyDataSetChanged();
                goutuAdapter.notifyDataSetChanged();
            }
        });
        tuxiangAdapter = new XiushiAllAdapter(activity, imgData);
        tuxiangView.setAdapter(tuxiangAdapter);
        tuxiangView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setBottomLay(2);
                arrList.add(imgData.get(position).getFengge_value());
                layoutManager.scrollToPosition(arrList.size() - 1);
                choseAdapter.notifyDataSetChanged();
                tuxiangAdapter.notifyDataSetChanged();
            }
        });
        renxiangAdapter = new XiushiAllAdapter(activity, renxData);
        renxiangView.setAdapter(renxiangAdapter);
        renxiangView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setBottomLay(2);
                arrList.add(renxData.get(position).getFengge_value());
                layoutManager.scrollToPosition(arrList.size() - 1);
                choseAdapter.notifyDataSetChanged();
                renxiangAdapter.notifyDataSetChanged();
            }
        });
        shexiangAdapter = new XiushiAllAdapter(activity, sheyData);
        shexiangView.setAdapter(shexiangAdapter);
        shexiangView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setBottomLay(2);
                arrList.add(sheyData.get(position).getFengge_value());
                layoutManager.scrollToPosition(arrList.size() - 1);
                choseAdapter.notifyDataSetChanged();
                shexiangAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * type 1 is the start-up fill from inputStr; any other value shows the strip and rebinds a new
     * ChoseCiAdapter to arrList.
     */
    private void setBottomLay(int type) {
        if (arrList == null) {
            arrList = new ArrayList<>();
        }
        if (type == 1) {
            if (!TextUtils.isEmpty(inputStr)) {
                tishiBotLay.setVisibility(View.VISIBLE);
                LogUtil.log("输入数据"+inputStr);
                // The same split as in initData, so the strip starts with exactly the terms whose
                // items were marked selected.
                String[] input = inputStr.split(",");
                arrList.addAll(Arrays.asList(input));
                LogUtil.log("集合数据"+arrList.toString());
                choseAdapter = new ChoseCiAdapter(activity, arrList);
                bottomView.setAdapter(choseAdapter);
                choseAdapter.setOnItemClick(new ChoseCiAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        // remove(int) returns the removed term, which is then used to clear
                        // matching selection flags.
                        String removeVal = arrList.remove(pos);
                        refreshSelState(removeVal);
                        choseAdapter.notifyDataSetChanged();
                        // The strip hides once the last term is gone; the next grid tap shows it
                        // again through setBottomLay(2).
                        if (arrList.isEmpty()) {
                            tishiBotLay.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                tishiBotLay.setVisibility(View.GONE);
            }
        } else {
            tishiBotLay.setVisibility(View.VISIBLE);
            choseAdapter = new ChoseCiAdapter(activity, arrList);
            bottomView.setAdapter(choseAdapter);
            choseAdapter.setOnItemClick(new ChoseCiAdapter.OnItemClick() {
                @Override
                public void onItemClick(int pos) {
                    String removeVal = arrList.remove(pos);
                    refreshSelState(removeVal);
                    choseAdapter.notifyDataSetChanged();
                    if (arrList.isEmpty()) {
                        tishiBotLay.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    //删除的数据在其他集合中的选择状态都需要变更
    private void refreshSelState(String removeFenggeVal) {
        LogUtil.log("删除数据"+removeFenggeVal);
        // Matches by value, not by position: every item in all four lists whose fengge_value
        // equals the removed term is deselected, even if another copy of that term is still in
        // arrList.
        for (int i = 0; i < imgData.size(); i++) {
            if (removeFenggeVal.equals(imgData.get(i).getFengge_value())) {
                imgData.get(i).setIs_select(0);
            }
        }
        for (int i = 0; i < renxData.size(); i++) {
            if (removeFenggeVal.equals(renxData.get(i).getFengge_value())) {
                renxData.get(i).setIs_select(0);
            }
        }
        for (int i = 0; i < sheyData.size(); i++) {
            if (removeFenggeVal.equals(sheyData.get(i).getFengge_value())) {
                sheyData.get(i).setIs_select(0);
            }
        }
        for (int i = 0; i < goutuData.size(); i++) {
            if (removeFenggeVal.equals(goutuData.get(i).getFengge_value())) {
                goutuData.get(i).setIs_select(0);
            }
        }
        // All four grids are refreshed because the removed term may have matched items in any of
        // them.
        goutuAdapter.notifyDataSetChanged();
        tuxiangAdapter.notifyDataSetChanged();
        renxiangAdapter.notifyDataSetChanged();
        shexiangAdapter.notifyDataSetChanged();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.back_lay:
                    finish();
                    break;
                case R.id.tishi_iv:
                    new DialogWarn(activity).showWarn();
                    break;
                // The strip adapter still holds the old list object, so clearing it before
                // dropping the field empties what the strip shows.
                case R.id.tishi_clean_tv:
                    if (arrList != null) {
                        arrList.clear();
                        // Setting arrList to null makes the next setBottomLay call start from a
                        // fresh list, and makes confirm return an empty string.
                        arrList = null;
                        if (choseAdapter != null) {
                            choseAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case R.id.tishi_confirm_add:
                    if (arrList != null) {
                        // Joins the terms in strip order with commas, the same format input_str is
                        // split on; for example, [a, b] gives "a,b".
                        String addContStr = StringUtils.join(arrList, ",");
                        Intent tihsi_intent = new Intent(activity, MainActivity.class);
                        tihsi_intent.putExtra("re_edit_str", addContStr);
                        // The caller gets result code 101 with the terms under "re_edit_str"; when
                        // arrList is null the value is an empty string.
                        setResult(101, tihsi_intent);
                    } else {
                        Intent tihsi_intent = new Intent(activity, MainActivity.class);
                        tihsi_intent.putExtra("re_edit_str", "");
                        setResult(101, tihsi_intent);
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
