/*
 * Shows report reasons as a single-choice BaseAdapter list, each row with the reason text and an
 * icon that is checked only at the selected index. Rows are reused through a holder kept in the
 * view tag. setSelect stores a new index and redraws every row so that only that row shows as
 * checked.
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
import com.ixvatra.miaobiai.bean.FeedBean;

import java.util.List;

public class JubaoAdapter extends BaseAdapter {
    private List<FeedBean> list;
    private Context context;
    /**
     * Starts at 3, so the fourth reason shows as chosen before any call to setSelect; with fewer
     * than four rows none does.
     */
    private int select = 3;
    public JubaoAdapter(Context context,List<FeedBean> data) {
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
        // A null view is inflated and its children cached in a holder; a reused view gets its
        // holder back from the tag.
        if (view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_jubaocontent_lay,null);
            holder. ivChose= view.findViewById(R.id.iv_chose_item);
            holder.tvContent = view.findViewById(R.id.tv_chose_content);
            holder.bgLay = view.findViewById(R.id.type_lay);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        FeedBean data = list.get(i);
        holder.tvContent.setText(data.getContent());
        // The icon is set in both branches because a reused row may last have shown as checked.
        if (select == i){
            holder.ivChose.setImageResource(R.mipmap.feed_content_sel);
        }else {
            holder.ivChose.setImageResource(R.mipmap.feed_content_unsel);
        }
        return view;
    }
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
    static class ViewHolder {
        private ImageView ivChose;
        private TextView tvContent;
        private LinearLayout bgLay;
    }
}
