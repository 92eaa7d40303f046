/*
 * Lists ZuoPinBean items in a RecyclerView, each row a background layout holding either an image
 * or a check-all layout depending on the item's type_id. Binding picks the layout, loads the
 * item's image URL through ImageUtil.loadMyImg, and wires a tap on the background to the
 * OnItemClick listener with the bound position. When a row is recycled, its Glide request on the
 * image view is cleared, so a reused row does not keep loading the previous item's image.
 */
package com.ixvatra.miaobiai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.ZuoPinBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class ZuoPinAdapter extends RecyclerView.Adapter<ZuoPinAdapter.ViewHolder> {

    private int select = 999;

    public OnItemClick clickListener;

    public void setOnItemClick(OnItemClick onItemclick) {
        this.clickListener = onItemclick;
    }

    private List<ZuoPinBean> list;
    private Context context;

    public ZuoPinAdapter(Context context, List<ZuoPinBean> list) {

        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zuopin_menu, parent, false);

        // Rows are forced to WRAP_CONTENT width, overriding the width in the layout file.
        ViewGroup.LayoutParams levDataItemParams = item_view.getLayoutParams();
        levDataItemParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        item_view.setLayoutParams(levDataItemParams);


        return new ViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i, @NonNull List<Object> payloads) {
        // Payload-carrying updates are ignored; only a payload-free update rebinds the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, i);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.itemView.setTag(position);

        ZuoPinBean bean = list.get(position);

        // Type id "001" marks the check-all entry: gray background, check-all layout shown, image
        // hidden; any other type shows the image and hides the check-all layout.
        if ("001".equals(bean.getType_id())) {
            holder.bgLay.setBackgroundResource(R.drawable.lay_maingray6_solid);
            holder.checkAll.setVisibility(View.VISIBLE);
            holder.ivTool.setVisibility(View.GONE);
        } else {
            holder.checkAll.setVisibility(View.GONE);
            holder.ivTool.setVisibility(View.VISIBLE);
        }

        // The image is loaded for every type, including "001" rows whose image view is hidden.
        ImageUtil.loadMyImg(context,bean.getImg_url(), holder.ivTool);

        holder.bgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, which matches the row's tag;
                // setOnItemClick must be called before taps arrive because the listener is called
                // directly.
                clickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide target cancels its load and releases the image before the holder is
        // bound to another item.
        ImageView viewById = holder.ivTool;
        if(viewById != null){
            Glide.with(context).clear(viewById);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout bgLay;
        private ImageView ivTool;
        LinearLayout checkAll;

        public ViewHolder(View itemView) {
            super(itemView);
            bgLay = itemView.findViewById(R.id.bg_lay);
            ivTool = itemView.findViewById(R.id.iv_item_img);
            checkAll = itemView.findViewById(R.id.check_all_lay);
        }
    }

    public interface OnItemClick {
        void onItemClick(int i);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
}
