/*
 * Lists StyleBean.ZiBean entries as cells with a name and an image, and reports the tapped
 * position through the OnItemClick callback. A full bind sets the text, loads the image through
 * ImageUtil and attaches a fresh click listener. Binds that carry a payload change nothing. The
 * list is held by reference, and Glide requests on the image are cleared when a cell is recycled.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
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
import com.ixvatra.miaobiai.bean.StyleBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class TiShiCiAdapter extends RecyclerView.Adapter<TiShiCiAdapter.ViewHolder> {
    private List<StyleBean.ZiBean> list;
    private Context context;
    public OnItemClick clickListener;
    private int select = 999;

    public TiShiCiAdapter(Context context, List<StyleBean.ZiBean> list) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClick(OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public TiShiCiAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated against the parent so it gets non-null layout params of the
        // parent's type; the width is then forced to wrap content, so each cell is only as wide as
        // its content.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tishicitop_menu, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        TiShiCiAdapter.ViewHolder holder = new TiShiCiAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * A payload-carrying update, such as notifyItemChanged(pos, payload), leaves the cell exactly
     * as it was. An empty payload list falls through to the full bind below.
     */
    @Override
    public void onBindViewHolder(TiShiCiAdapter.ViewHolder holder, final int position, List<Object> payloads) {
        // Full bind only when no payload is given
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(TiShiCiAdapter.ViewHolder holder, final int position) {
        // A new listener is set on each bind and captures the position passed to that bind.
        // clickListener is called without a null check, so setOnItemClick must be called before
        // any cell can be tapped.
        holder.bgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position);
            }
        });
        StyleBean.ZiBean ziBean = list.get(position);

        holder.tv_name.setText(ziBean.getFengge_name());
        // The image is loaded into ivTool by ImageUtil, and onViewRecycled later clears that same
        // view with Glide.
        ImageUtil.loadImg(context,ziBean.getImg_url(),holder.ivTool);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        private ImageView ivTool;
        private RelativeLayout bgLay;
        public ViewHolder(View itemView) {
            super(itemView);
            ivTool = itemView.findViewById(R.id.iv_item_img);
            bgLay = itemView.findViewById(R.id.bg_lay);
            tv_name = itemView.findViewById(R.id.name_img_tv);
        }
    }

    @Override
    public void onViewRecycled(@NonNull TiShiCiAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv = holder.ivTool;
        if (iv != null) {
            Glide.with(context).clear(iv); //如果有使用Glide加载图片，推荐在RecyclerView的onViewRecycled回调方法中调用这个方法，断开这个View和图片的链接
        }
    }

    public void setSelect(int select) {
        this.select = select;
        // Stores the value and rebinds every visible cell, since no single position is named.
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onItemClick(int pos);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item moved to another index gets a different id.
        return position;
    }


}
