/*
 * Binds CiLeftBean names into the left-hand list and colours each row by the bean's isSelect flag.
 * It also records which TextView is bound at each layout position. With that record, selectItem
 * can restyle the visible rows directly without a rebind, and it gives the selected row a looping
 * marquee.
 */
package com.ixvatra.miaobiai.actmenu;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.actzhouyu.CiLeftBean;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ScrollLeftAdapter extends BaseQuickAdapter<CiLeftBean, BaseViewHolder> {
    /**
     * The index is the layout position, and each entry is the TextView bound there or null.
     */
    private List<TextView> tv = new ArrayList<>();

    public ScrollLeftAdapter(int layoutResId, List<CiLeftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CiLeftBean item) {
        baseViewHolder.setText(R.id.left_text,item.getName()).addOnClickListener(R.id.item);
        TextView leftText = baseViewHolder.getView(R.id.left_text);
        int pos = baseViewHolder.getLayoutPosition();
        // A recycled view must vacate its old slot. For example, a TextView moving from position 2
        // to 9 sets slot 2 to null, pads the list to size 10, and then fills slot 9.
        int old = tv.indexOf(leftText);
        if (old >= 0) {
            tv.set(old, null);
        }
        while (tv.size() <= pos) {
            tv.add(null);
        }
        // Layout position can be negative, as RecyclerView.NO_POSITION is -1, and such a row is
        // not recorded.
        if (pos >= 0) {
            tv.set(pos, leftText);
        }
        if (item.isSelect()){
            //选中的状态
            baseViewHolder.setBackgroundRes(R.id.left_text,R.drawable.lay_typesel_solid);
            baseViewHolder.setTextColor(R.id.left_text, Color.parseColor("#FFFFFF"));
        }else {
            //未选中状态
            baseViewHolder.setBackgroundRes(R.id.left_text,R.drawable.lay_typeunsel_solid);
            baseViewHolder.setTextColor(R.id.left_text, Color.parseColor("#1C1C1E"));
        }
    }


    /**
     * Changes only the views and never the beans' isSelect flags, so a later rebind restyles rows
     * from the beans. A position outside the data styles every bound row as unselected.
     */
    public void selectItem(int position) {

        LogUtil.log("数据长度"+getData().size());
        // Indexes tv with data positions; rows whose TextView is not currently bound are skipped.
        for (int i = 0; i < getData().size(); i++) {
            if (i >= tv.size() || tv.get(i) == null) {
                continue;
            }

            if (position == i) {
                tv.get(i).setBackgroundResource(R.drawable.lay_typesel_solid);
                tv.get(i).setTextColor(Color.parseColor("#FFFFFF"));
                tv.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv.get(i).setFocusable(true);
                tv.get(i).setFocusableInTouchMode(true);
                // A limit of -1 repeats the marquee forever, and the row is made focusable so that
                // the marquee can run.
                tv.get(i).setMarqueeRepeatLimit(-1);

            } else {
                tv.get(i).setBackgroundResource(R.drawable.lay_typeunsel_solid);
                tv.get(i).setTextColor(Color.parseColor("#1C1C1E"));
                tv.get(i).setEllipsize(TextUtils.TruncateAt.END);
                tv.get(i).setFocusable(false);
                tv.get(i).setFocusableInTouchMode(false);
                tv.get(i).setMarqueeRepeatLimit(0);
            }

        }
    }
}
