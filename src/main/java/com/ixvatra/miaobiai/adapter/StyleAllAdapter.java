/*
 * Shows art styles as content-width RecyclerView cards. Each card has a name, an image loaded from
 * the style's URL through ImageUtil, and a background and text style that mark the selected card.
 * A tap on a card's background layout reports the index stored in the row tag to OnItemClick.
 * setSelect stores an index and redraws every card. A listener must be set before any tap, because
 * the click handler calls it without a check.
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

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.StyleNewBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class StyleAllAdapter extends RecyclerView.Adapter<StyleAllAdapter.ViewHolder> {
    private List<StyleNewBean> list;
    private Context context;
    public OnItemClick clickListener;
    /**
     * With lists of up to 999 styles no card matches 999, so none is highlighted until setSelect
     * is called.
     */
    private int select = 999;
    public void setOnItemClick(OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    public StyleAllAdapter(Context context, List<StyleNewBean> data) {
        this.list = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_menu, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Overrides the layout's own width so cards take only their content width.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // A change that carries a payload leaves the card as it is; only full binds redraw it.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag keeps the index from this bind, and the handler reads it when tapped rather than
        // capturing position.
        viewHolder.itemView.setTag(position);
        viewHolder.bgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick((Integer) viewHolder.itemView.getTag());
            }
        });
        StyleNewBean data = list.get(position);
        viewHolder.tv_name.setText(data.getFengge_name());
        // Loaded on every bind so a recycled card shows this style's image.
        ImageUtil.loadStyleImg(context,data.getImg_url(),viewHolder.ivTool);
        if (select == position) {
            viewHolder.ivBg.setImageResource(R.drawable.main_style_selbg);
            viewHolder.tv_name.setTextColor(Color.parseColor("#7835FF"));
            // The selected name is drawn bolder by stroking the glyph outlines with a 1.8 px
            // stroke on top of the fill.
            viewHolder.tv_name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            viewHolder.tv_name.getPaint().setStrokeWidth(1.8f);
        }else {
            viewHolder.ivBg.setImageResource(R.drawable.main_style_norbg);
            viewHolder.tv_name.setTextColor(Color.parseColor("#59000000"));
            // The style and a thin 0.1 px stroke are set again here because the TextView's paint
            // keeps its settings across recycling; without this, a card that was once selected
            // would stay bold.
            viewHolder.tv_name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            viewHolder.tv_name.getPaint().setStrokeWidth(0.1f);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBg, ivTool;
        private RelativeLayout bgLay;
        TextView tv_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_item_bg);
            ivTool = itemView.findViewById(R.id.iv_item_img);
            bgLay = itemView.findViewById(R.id.bg_lay);
            tv_name = itemView.findViewById(R.id.name_img_tv);
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public void setSelect(int select) {
        this.select = select;
        // A full refresh is used so both the old and the new selected card are rebound.
        notifyDataSetChanged();
    }
}
