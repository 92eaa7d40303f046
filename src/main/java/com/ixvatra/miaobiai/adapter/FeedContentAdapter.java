/*
 * Shows a list of FeedBean options, with each row's text color, check icon and background
 * switching between a selected and an unselected style according to getSelect. The adapter only
 * reads that flag. To change which rows look selected, the caller updates the beans and asks the
 * list to redraw.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.FeedBean;

import java.util.List;

public class FeedContentAdapter extends BaseAdapter {

    private Context context;
    private List<FeedBean> list;

    public FeedContentAdapter(Context context, List<FeedBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up once per new row and reused from the tag afterwards.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_feedcontent_lay, null);
            viewHolder.ivChose = convertView.findViewById(R.id.iv_chose_item);
            viewHolder.tvContent = convertView.findViewById(R.id.tv_chose_content);
            viewHolder.bgLay = convertView.findViewById(R.id.type_lay);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bean is read once and used for both the text and the style choice.
        FeedBean bean = list.get(position);
        viewHolder.tvContent.setText(bean.getContent());

        // A getSelect of 1 means selected; any other value gets the unselected style. Both
        // branches set all three properties, so a recycled row never keeps the previous row's
        // style.
        if (bean.getSelect() == 1) {
            viewHolder.tvContent.setTextColor(Color.parseColor("#7176FF"));
            viewHolder.ivChose.setImageResource(R.mipmap.feed_content_sel);
            viewHolder.bgLay.setBackgroundResource(R.drawable.lay_feedstrock_selbj);
        } else {
            viewHolder.tvContent.setTextColor(Color.parseColor("#7D7BB0"));
            viewHolder.ivChose.setImageResource(R.mipmap.feed_content_unsel);
            viewHolder.bgLay.setBackgroundResource(R.drawable.lay_feedstrock_unselbj);
        }
        return convertView;
    }

    /**
     * Caches the icon, text and background layout looked up for a row.
     */
    static class ViewHolder {
        private ImageView ivChose;
        private TextView tvContent;
        private LinearLayout bgLay;
    }
}
