/*
 * Shows style entries in a RecyclerView, each row with a name, an image loaded from the entry's
 * URL and a background that marks the single selected row. The list is held by reference, so
 * getItemCount and binding always read the caller's current list. A tap on a row's background
 * reports that row's position through OnItemClick. The caller then chooses which row to highlight
 * with setSelect, which stores the position and rebinds every row. Recycled rows have their
 * pending Glide image load cleared.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.StyleNewBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class StyleAllTanAdapter extends RecyclerView.Adapter<StyleAllTanAdapter.ViewHolder> {

    private List<StyleNewBean> list;
    private Context context;
    /**
     * Position of the highlighted row, compared with each bound position; the starting 999 matches
     * no row at positions 0 to 998, so nothing is highlighted until setSelect is called.
     */
    private int select = 999;

    public StyleAllTanAdapter(Context context, List<StyleNewBean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Called from the background click handler of every bound row with that row's position.
     */
    public StyleAllTanAdapter.OnItemClick clickListener;
    public void setOnItemClick(StyleAllTanAdapter.OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public StyleAllTanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's width is replaced with WRAP_CONTENT, so each row is as wide as its
        // content rather than the width given in the XML.
        StyleAllTanAdapter.ViewHolder holder = new StyleAllTanAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_styletan_menu, parent, false));
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleAllTanAdapter.ViewHolder viewHolder, int position, @NonNull List payLoads) {
        // Only an update without payloads rebinds the row; a payload update leaves the row exactly
        // as it was last bound.
        if (payLoads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public void onBindViewHolder(final StyleAllTanAdapter.ViewHolder viewHolder, int position) {
        // The position is stored on the item view, so the click handler reports the position from
        // the most recent bind of this reused holder.
        viewHolder.itemView.setTag(position);
        viewHolder.bgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick((Integer) viewHolder.itemView.getTag());
            }
        });

        final StyleNewBean menuBean = list.get(position);
        viewHolder.tv_name.setText(menuBean.getFengge_name()); //标题
        ImageUtil.loadStyleImg(context, menuBean.getImg_url(), viewHolder.ivTool);

        // Both branches set the colour, paint style and stroke width, because a reused holder
        // keeps whatever the previous bind set. The stroke of 1.8 thickens the selected name, and
        // the stroke of 0.1 keeps the others thin.
        if(select == position) {
            viewHolder.ivBg.setImageResource(R.drawable.main_style_selbg);
            viewHolder.tv_name.setTextColor(Color.parseColor("#7754FF"));
            viewHolder.tv_name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            viewHolder.tv_name.getPaint().setStrokeWidth((float) 1.8);//描边粗细
        } else {
            viewHolder.ivBg.setImageResource(R.drawable.main_style_norbg);
            viewHolder.tv_name.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            viewHolder.tv_name.getPaint().setStrokeWidth((float) 0.1);//描边粗细
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBg;
        private ImageView ivTool;
        private RelativeLayout bgLay;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_item_bg);
            ivTool = itemView.findViewById(R.id.iv_item_img);
            bgLay = itemView.findViewById(R.id.bg_lay);
            tv_name = itemView.findViewById(R.id.name_img_tv);
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView img = holder.ivTool;
        if (img != null) {
            // Clearing the icon view cancels any pending load, so a late image cannot land in a
            // holder that now shows another entry.
            Glide.with(context).clear(img);
        }
    }

    public void setSelect(int pos){
        // A full refresh rebinds every row, so the row that was highlighted before goes back to
        // the normal background and black text.
        this.select = pos;
        notifyDataSetChanged();
    }

    public interface OnItemClick{
        void onItemClick(int position);
    }

}
