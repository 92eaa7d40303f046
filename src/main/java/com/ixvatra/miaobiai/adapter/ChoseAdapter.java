/*
 * Lists ExpBean prompts as tappable rows. Tapping a row's content layout passes that row's prompt
 * text to the OnClick listener set through setOnClick. Rows reuse their views through a holder
 * kept in the tag, and both the text and the listener are bound again each time getView runs.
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

public class ChoseAdapter extends BaseAdapter {

    private Context context;
    private List<ExpBean> data;

    public void setOnClick(OnClick mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the prompt of the tapped row and is assigned only through setOnClick.
     */
    private OnClick mOnItemClickListener;

    public ChoseAdapter(Context context, List<ExpBean> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a new row; recycled rows take their holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_chose_menu, null);
            viewHolder.contentLay = convertView.findViewById(R.id.content_lay);
            viewHolder.tv_content = convertView.findViewById(R.id.item_chose_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is rebound on every bind and captures the current position, so a recycled
        // row reports the prompt it shows now, not the one it was created for.
        viewHolder.contentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickItem(data.get(position).getPrompt());
            }
        });
        // The shown text and the text passed on a tap both come from getPrompt, so the listener
        // receives exactly what the user sees.
        viewHolder.tv_content.setText(data.get(position).getPrompt());

        return convertView;
    }

    static class ViewHolder {
        private RelativeLayout contentLay;
        private TextView tv_content;
    }

    /**
     * Callback raised with the prompt text of the tapped row.
     */
    public interface OnClick {
        void onClickItem(String str);
    }
}
