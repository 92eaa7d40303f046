/*
 * Feeds a ListView or a similar AdapterView with saved entries, each row showing a title and its
 * text. getView reuses a recycled row when one is given, finding its views through a ViewHolder
 * stored in the row's tag. Otherwise it inflates a fresh row and caches its views for later reuse.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.ZhouyuSaveBean;

import java.util.List;

public class XiuShiCiAdapter extends BaseAdapter {
    private List<ZhouyuSaveBean> list;
    private Context context;
    /**
     * Starts at 999; none of the methods here read or change it.
     */
    private int select = 999;

    public XiuShiCiAdapter(Context context, List<ZhouyuSaveBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Child lookups happen only when a row is first inflated; reused rows get their views back
        // from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_xiutishici_menu, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.ci_content_tv);
            holder.bgLay = (LinearLayout) convertView.findViewById(R.id.middle_lay);
            holder.tv_name = (TextView) convertView.findViewById(R.id.ci_title_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ZhouyuSaveBean menuBean = list.get(position);
        holder.tv_name.setText(menuBean.getTitle());
        holder.tv_content.setText(menuBean.getZhouyu_text()); //描述文字

        return convertView;
    }

    static class ViewHolder {
        /**
         * Filled when a row is inflated, but getView never writes to it afterwards.
         */
        LinearLayout bgLay;
        TextView tv_name;
        TextView tv_content;
    }
}
