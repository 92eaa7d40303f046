/*
 * RecyclerView adapter that shows DrawTypeBean entries, each with a name, a description and an
 * image loaded through ImageUtil. Taps are reported to an OnItemClick listener by adapter
 * position. During bind, the position is stored in the holder's itemView tag, and the click
 * handler reads it back from there. The data field is overwritten on every bind and holds only the
 * last bound bean.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.DrawTypeBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class DrawTypeAdapter extends RecyclerView.Adapter<DrawTypeAdapter.ViewHolder> {

    private List<DrawTypeBean> list;
    private Context context;
    /**
     * Receives tapped positions; it is set through setOnItemClick.
     */
    public OnItemClick clickListener;

    public void setOnItemClick(OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    public DrawTypeAdapter(Context context, List<DrawTypeBean> list) {
        this.list = list;
        this.context = context;
    }
    /**
     * Holds only the bean from the most recent bind. Clicks read the position from the tag rather
     * than this field, so later binds do not change what a click reports.
     */
    private DrawTypeBean data;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMenu;
        LinearLayout rootView;
        TextView nameTv, descTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ivMenu = itemView.findViewById(R.id.iv_type_item);
            rootView = itemView.findViewById(R.id.root_drawtype_view);
            nameTv = itemView.findViewById(R.id.draw_name_tv);
            descTv = itemView.findViewById(R.id.draw_desc_tv);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the view layout params of the
        // parent's type, so getLayoutParams returns an object that can be edited.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drawtype_lay, parent, false);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // The width is forced to fill the parent, whatever width the item layout declares.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //重新设置ViewHolder布局参数
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        data = list.get(position);

        // The tag records the position last bound to this holder; the click handler reads it back,
        // so a recycled holder reports its newest position.
        viewHolder.itemView.setTag(position);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick((Integer) viewHolder.itemView.getTag());
            }
        });

        viewHolder.nameTv.setText(data.getTypeName());
        viewHolder.descTv.setText(data.getTypeDesc());

        // The image is loaded with the context passed to the constructor, not the parent's context
        // used for inflation.
        ImageUtil.loadImg(context, data.getTypeImg(), viewHolder.ivMenu);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
