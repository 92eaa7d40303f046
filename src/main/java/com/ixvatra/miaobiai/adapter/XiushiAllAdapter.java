/*
 * Feeds a list of StyleBean.ZiBean items to an AdapterView, showing each item's getFengge_name
 * text in an inflated row. Rows are reused: a new view and ViewHolder are created only when no
 * convertView is passed in. The holder is stored in the view's tag, so later calls skip the
 * findViewById lookups.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.StyleBean;

import java.util.List;

public class XiushiAllAdapter extends BaseAdapter {
    private List<StyleBean.ZiBean> list;
    private Context context;

    public XiushiAllAdapter(Context context, List<StyleBean.ZiBean> list) {

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    static class ViewHolder {
        private TextView tvContent;
        private LinearLayout bgLay;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View view = null;
        ViewHolder holder = null;
        if (arg1 == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_xiushiallci_menu, null);
            holder.tvContent = (TextView) view.findViewById(R.id.ci_content_tv);
            holder.bgLay = (LinearLayout) view.findViewById(R.id.ci_layout);
            view.setTag(holder);
        } else {
            view = arg1;
            // A recycled view must have been created by this adapter, since its tag is cast to
            // ViewHolder.
            holder = (ViewHolder) view.getTag();
        }

        StyleBean.ZiBean data = list.get(arg0);


        holder.tvContent.setText(data.getFengge_name());

        return view;
    }

}
