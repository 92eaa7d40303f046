/*
 * Lists workflow steps in a BaseAdapter and picks each row's icon and background from two facts:
 * whether the step's value is "0", and whether the row is the selected one. That gives four
 * backgrounds, normal or add style, each in a selected and an unselected form. setSel stores the
 * index and redraws every row, and the first row starts selected.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.StepBean;

import java.util.List;

public class StepAdapter extends BaseAdapter {

    private List<StepBean> list;
    private Context context;
    /**
     * Starts at 0, so the first step is highlighted until setSel picks another.
     */
    private int select = 0;
    public StepAdapter(Context context, List<StepBean> data) {
        this.list = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view is inflated with its children cached in a holder; a reused view gets its
        // holder back from the tag.
        if (view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_step_menu,null);
            holder.bgLay= view.findViewById(R.id.middle_lay);
            holder.tv_name= view.findViewById(R.id.step_name_tv);
            holder.iv_biao= view.findViewById(R.id.iv_normal);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        StepBean data = list.get(i);
        holder.tv_name.setText(data.getStep_name());
        // "0".equals works on a null value without failing, and a null value falls to the non-zero
        // icon.
        if ("0".equals(data.getStep_value())){
            holder.iv_biao.setImageResource(R.mipmap.main_normal_tong);
        }else {
            holder.iv_biao.setImageResource(R.mipmap.main_vip_tong);
        }
        // For example, a selected step with value "0" gets step_normal_sel, and an unselected step
        // with value "1" gets step_add_normal.
        if (select == i){
            if ("0".equals(data.getStep_value())){
                holder.bgLay.setBackgroundResource(R.mipmap.step_normal_sel);
            }else {
                holder.bgLay.setBackgroundResource(R.mipmap.step_add_sel);
            }
        }else {
            if ("0".equals(data.getStep_value())){
                holder.bgLay.setBackgroundResource(R.mipmap.step_normal_normal);
            }else {
                holder.bgLay.setBackgroundResource(R.mipmap.step_add_normal);
            }
        }
        return view;
    }
    public void setSel(int position){
        this.select = position;
        notifyDataSetChanged();
    }
    static class ViewHolder {
        LinearLayout bgLay;
        TextView tv_name;
        ImageView iv_biao;
    }
}
