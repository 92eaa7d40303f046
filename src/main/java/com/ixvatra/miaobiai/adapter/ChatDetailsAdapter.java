/*
 * Shows a list of ExpBean items as text rows, each displaying the bean's title. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.ExpBean;

import java.util.List;

public class ChatDetailsAdapter extends BaseAdapter {

    private List<ExpBean> data;
    private Context context;

    public ChatDetailsAdapter(Context context, List<ExpBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_chatdetails_lay, null);
            viewHolder.mainLay = convertView.findViewById(R.id.root_view);
            viewHolder.descTv = convertView.findViewById(R.id.exp_desc_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The title is set on every bind so that a recycled row never keeps the text of its
        // previous item.
        viewHolder.descTv.setText(data.get(position).getTitle());
        return convertView;
    }

    static class ViewHolder {
        private RelativeLayout mainLay;
        private TextView descTv;
    }
}
