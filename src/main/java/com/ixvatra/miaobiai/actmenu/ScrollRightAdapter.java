/*
 * Binds ScrollBean sections for the right-hand list. Header rows show the bean's header string.
 * Content rows show the text of the wrapped ScrollItemBean, using a white-on-selected or
 * dark-on-unselected background chosen by its isSelect flag.
 */
package com.ixvatra.miaobiai.actmenu;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvatra.miaobiai.R;

import java.util.List;

public class ScrollRightAdapter extends BaseSectionQuickAdapter<ScrollBean, BaseViewHolder> {

    public ScrollRightAdapter(int layoutResId, int sectionHeadResId, List<ScrollBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ScrollBean item) {
        helper.setText(R.id.right_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollBean item) {
        // Content rows carry their data in t, while header rows are bound through convertHead
        // instead.
        ScrollBean.ScrollItemBean cs = item.t;
        if (cs.isSelect()){
            helper.setBackgroundRes(R.id.right_text,R.drawable.lay_xiushisel_solid);
            helper.setTextColor(R.id.right_text, Color.parseColor("#FFFFFF"));
        }else {
            helper.setBackgroundRes(R.id.right_text,R.drawable.lay_xiushiunsel_solid);
            helper.setTextColor(R.id.right_text, Color.parseColor("#1C1C1E"));
        }
        helper.setText(R.id.right_text, cs.getText());

    }
}
