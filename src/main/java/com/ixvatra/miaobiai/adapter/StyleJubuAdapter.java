/*
 * Shows style entries in a RecyclerView, each row with a name, an image and a background that
 * marks the selected row. Binding reads the caller's list by reference. A tap on a row's
 * background sends its position to OnItemClick, and setSelect then stores the highlighted position
 * and rebinds all rows. Unlike StyleAllTanAdapter, this adapter does not clear image loads when a
 * row is recycled, and its selected colour differs.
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

public class StyleJubuAdapter extends RecyclerView.Adapter<StyleJubuAdapter.ViewHolder> {

    private List<StyleNewBean> list;
    private Context context;
    /**
     * Highlighted position; 999 matches no row below that index, so no row starts highlighted.
     */
    private int select = 999;

    public StyleJubuAdapter(Context context, List<StyleNewBean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Receives the position of a tapped row from each bound row's background.
     */
    public StyleJubuAdapter.OnItemClick clickListener;
    public void setOnItemClick(StyleJubuAdapter.OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public StyleJubuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate from item_stylejubu_menu and are then forced to WRAP_CONTENT width,
        // whatever the XML says.
        StyleJubuAdapter.ViewHolder holder = new StyleJubuAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stylejubu_menu, parent, false));
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleJubuAdapter.ViewHolder viewHolder, int position, @NonNull List payLoads) {
        // An update that carries payloads does nothing here, so such a row keeps its previous
        // content.
        if (payLoads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public void onBindViewHolder(final StyleJubuAdapter.ViewHolder viewHolder, int position) {
        // Tagging the item view with its position lets the click handler read the latest bound
        // position of this reused holder.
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

        // Every bind sets both the selected and normal looks in full: background, colour, paint
        // style and a stroke of 1.8 or 0.1. This stops a reused holder from keeping the bold
        // stroke of a row bound earlier.
        if(select == position) {
            viewHolder.ivBg.setImageResource(R.drawable.main_style_selbg);
            viewHolder.tv_name.setTextColor(Color.parseColor("#7835FF"));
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

    public void setSelect(int pos){
        // notifyDataSetChanged rebinds all rows, so the old highlight is removed and the new one
        // applied in the same pass.
        this.select = pos;
        notifyDataSetChanged();
    }

    public interface OnItemClick{
        void onItemClick(int position);
    }

}
