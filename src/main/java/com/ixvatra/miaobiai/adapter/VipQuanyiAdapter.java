/*
 * Feeds a ListView or a similar AdapterView with benefit entries, each row showing an icon, a
 * title drawn with a slight stroke and a description. getView reuses a recycled row when one is
 * passed in and finds its child views through a ViewHolder stored in the row's tag. When no row is
 * passed in, it inflates a new one.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.QuanyiBean;

import java.util.List;

public class VipQuanyiAdapter extends BaseAdapter {

    private List<QuanyiBean> list;
    private Context context;

    public VipQuanyiAdapter(Context context, List<QuanyiBean> list) {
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
        // Item ids are the positions themselves, so ids change when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A new row is inflated and its child views are looked up once only when there is no view
        // to reuse. The holder is then stored as the tag, so the else branch can find the same
        // views without searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_quanyi_lay, null);
            holder.ivBiao = (ImageView) convertView.findViewById(R.id.quanyi_biao_iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.vip_quanyi_title);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.vip_quanyi_desc);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuanyiBean menuBean = list.get(position);
        holder.tvTitle.setText(menuBean.getMain_title()); //标题
        // The title's paint is restyled on every call, so reused rows get the same 1.3 stroke.
        holder.tvTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        holder.tvTitle.getPaint().setStrokeWidth((float) 1.3);//描边粗细

        holder.tvDesc.setText(menuBean.getMain_desc()); //描述文字

        // getPic is used as a drawable resource id, not as a URL.
        holder.ivBiao.setImageResource(menuBean.getPic());

        return convertView;
    }

    static class ViewHolder {
        private ImageView ivBiao;
        private TextView tvTitle;
        private TextView tvDesc;
    }

}
