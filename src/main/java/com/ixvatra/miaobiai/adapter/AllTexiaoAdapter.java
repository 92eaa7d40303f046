/*
 * Lays out TeXiaoBean entries as wrap-width rows, each showing a name, the entry's own image and
 * one shared result image given at construction. A click passes the row index to the registered
 * OnItemClick, and the host marks a row with setSelect, which colors its name. When a holder is
 * recycled, its shared-image view is cleared through Glide.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.actvideo.TeXiaoBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class AllTexiaoAdapter extends RecyclerView.Adapter<AllTexiaoAdapter.ViewHolder> {

    public interface OnItemClick{
        void onItemClick(int position);
    }

    public void setOnItemClick(OnItemClick clickListener){
        this.clickListener=clickListener;
    }

    private TeXiaoBean data;

    private List<TeXiaoBean> list;
    private Context context;
    public OnItemClick clickListener;

    /**
     * Starts at 999, so no name is colored until setSelect runs, provided the list has no more
     * than 999 items.
     */
    private int select=999;
    /**
     * The same image source is loaded into ivMenu for every row, unlike ivGif, which gets each
     * entry's texiao_img_url.
     */
    String resultImg;

    public AllTexiaoAdapter(Context context,String resultImg, List<TeXiaoBean> list) {
        this.list = list;
        this.context = context;
        this.resultImg=resultImg;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alltexiao_lay, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // WRAP_CONTENT here makes each row only as wide as its content.
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);

        return new AllTexiaoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllTexiaoAdapter.ViewHolder viewHolder, int position) {
        data = list.get(position);
        //这样设置onClick 可以获取点击索引
        viewHolder.itemView.setTag(position);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick((int)viewHolder.itemView.getTag());
            }
        });

        viewHolder.nameTv.setText(data.getTexiao_name());

        ImageUtil.loadImg(context,data.getTexiao_img_url(),viewHolder.ivGif);

        ImageUtil.loadImg(context,resultImg,viewHolder.ivMenu);

        // The selected row's name gets the highlight color and all others are reset to black, so a
        // reused holder does not keep an old highlight.
        if(select==position){
            viewHolder.nameTv.setTextColor(Color.parseColor("#FF00B8"));
        }
        else {
            viewHolder.nameTv.setTextColor(Color.parseColor("#000000"));
        }

    }


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView=holder.ivMenu;

        // Glide's clear cancels any pending load into ivMenu and releases the resources held for
        // it; ivGif is not cleared here.
        if(imageView!=null)Glide.with(context).clear(imageView);
    }

    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivMenu,ivGif;
        RelativeLayout rootView;
        TextView nameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMenu =    itemView.findViewById(R.id.iv_menu_item);
            rootView = itemView.findViewById(R.id.root_view);
            nameTv = itemView.findViewById(R.id.texiao_name_tv);
            ivGif = itemView.findViewById(R.id.iv_gif_item);

        }
    }
}
