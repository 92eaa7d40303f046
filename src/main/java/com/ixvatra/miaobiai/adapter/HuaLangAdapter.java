/*
 * Binds gallery thumbnails into full-width RecyclerView rows and reports taps back by index. Each
 * row has two click targets. The root view calls onItemClick and the draw button calls
 * onDrawClick, both with the index stored in the row's tag at bind time. Rows whose item type is
 * 90 or 91 show the count block and the use label, and other rows hide them. The thumbnail is
 * loaded from the item's thumbnail URL through ImageUtil. A listener must be set before rows are
 * tapped, because both handlers call it without a check.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.HuaLangImgBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class HuaLangAdapter extends RecyclerView.Adapter<HuaLangAdapter.ViewHolder> {

    private List<HuaLangImgBean> list;
    private Context context;
    /**
     * Holds the item of the row being bound; every bind overwrites it, so it reflects only the
     * current row during onBindViewHolder.
     */
    private HuaLangImgBean data;
    public OnItemClick clickListener;


    public void setOnItemClick(OnItemClick clickListener){
        this.clickListener = clickListener;
    }
    public HuaLangAdapter(Context context, List<HuaLangImgBean> data) {
        this.list = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mubanmenu_lay, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Overrides the layout's width so every row spans the full width of the list.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        data = list.get(position);
        // Both handlers read this tag when tapped, so they report the position from the latest
        // bind.
        viewHolder.itemView.setTag(position);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick((Integer) viewHolder.itemView.getTag());
            }
        });
        viewHolder.drawTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onDrawClick((Integer) viewHolder.itemView.getTag());
            }
        });
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of a row of the other kind.
        if (data.getHualang_type() == 90 || data.getHualang_type() == 91) {
            viewHolder.ciLay.setVisibility(View.VISIBLE);
            // The draw button stays GONE in both branches.
            viewHolder.drawTv.setVisibility(View.GONE);
            viewHolder.useTv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ciLay.setVisibility(View.GONE);
            viewHolder.drawTv.setVisibility(View.GONE);
            viewHolder.useTv.setVisibility(View.GONE);
        }
        // Runs on every bind so a recycled ImageView gets this row's image instead of keeping the
        // last one.
        ImageUtil.loadDefImg(context, data.getImg_url_suoluetu(), viewHolder.ivMenu);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMenu;
        RelativeLayout rootView;
        TextView ciTv,useTv,drawTv;
        LinearLayout ciLay;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMenu = itemView.findViewById(R.id.iv_humenu_item);
            rootView = itemView.findViewById(R.id.root_view);
            ciTv = itemView.findViewById(R.id.all_ci_tv);
            useTv = itemView.findViewById(R.id.use_ci_tv);
            drawTv = itemView.findViewById(R.id.draw_same_tv);
            ciLay = itemView.findViewById(R.id.ci_control_lay);
        }
    }
    public interface OnItemClick {
        void onItemClick(int position);
        void onDrawClick(int position);
    }
}
