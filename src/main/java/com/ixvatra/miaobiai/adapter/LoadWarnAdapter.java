/*
 * Shows a list of text lines in a RecyclerView with content-width rows. One line, chosen by
 * setSelect, is highlighted with white text and an animated GIF beside it, while the other lines
 * are grey with the image hidden. setSelect stores the index and redraws every row, so the old
 * highlight is cleared and the new one drawn.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class LoadWarnAdapter extends RecyclerView.Adapter<LoadWarnAdapter.ViewHolder>{

    private List<String> list;
    private Context context;
    public OnItemClick clickListener;
    /**
     * With lists of up to 999 lines no row matches 999, so nothing is highlighted until setSelect
     * is called.
     */
    private int select = 999;

    public void setOnItemClick(OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    public LoadWarnAdapter(Context context, List<String> data) {
        this.list = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loadwarn_menu, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it follows position rather than content.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        // A payload change leaves the row as it is; only full binds redraw it.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        // Both branches set visibility and colour because a recycled holder may carry the previous
        // row's highlight.
        if (select == position) {
            viewHolder.ivgift.setVisibility(View.VISIBLE);
            // The GIF comes from a bundled resource and is loaded again on each bind of the
            // selected row.
            ImageUtil.loadShouImgGif(context,R.mipmap.load_ad_gif,viewHolder.ivgift);
            viewHolder.tv_name.setTextColor(Color.parseColor("#ffffff"));
        }else {
            viewHolder.ivgift.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(Color.parseColor("#999999"));
        }
        viewHolder.tv_name.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout bgLay;
        TextView tv_name;
        ImageView ivgift;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgLay = itemView.findViewById(R.id.middle_lay);
            tv_name = itemView.findViewById(R.id.warn_text_tv);
            ivgift = itemView.findViewById(R.id.anim_gift_iv);
        }
    }
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
    public interface OnItemClick {
        void onItemClick(int position);
    }
}
