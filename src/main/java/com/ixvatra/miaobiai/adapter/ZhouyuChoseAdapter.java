/*
 * Lists chosen word entries in a RecyclerView, each row showing the entry's Chinese text and a
 * close icon. Tapping the close icon reports that row's position through OnItemClick. The caller
 * can swap in a different list with setNewData, which replaces the reference and rebinds all rows.
 * setSelect also stores a position and rebinds, but binding never reads it.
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
import com.ixvatra.miaobiai.actzhouyu.CiChildBean;

import java.util.List;

public class ZhouyuChoseAdapter extends RecyclerView.Adapter<ZhouyuChoseAdapter.ViewHolder> {

    private List<CiChildBean> list;
    private Context context;
    /**
     * Written by setSelect but never compared during binding, so it changes nothing on screen.
     */
    private int select = 999;

    public ZhouyuChoseAdapter(Context context, List<CiChildBean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Called only from a row's close icon, with that row's position.
     */
    public ZhouyuChoseAdapter.OnItemClick clickListener;
    public void setOnItemClick(ZhouyuChoseAdapter.OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ZhouyuChoseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_chosezhouyu_menu and then given WRAP_CONTENT width in
        // place of the XML width.
        ZhouyuChoseAdapter.ViewHolder holder = new ZhouyuChoseAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chosezhouyu_menu, parent, false));
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ZhouyuChoseAdapter.ViewHolder viewHolder, int position, @NonNull List payLoads) {
        // An update with payloads skips binding, so the row keeps its current text.
        if (payLoads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public void onBindViewHolder(final ZhouyuChoseAdapter.ViewHolder viewHolder, int position) {
        // The click handler reads this tag when the icon is tapped, so it reports the position
        // from the latest bind of the reused holder.
        viewHolder.itemView.setTag(position);
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick((Integer) viewHolder.itemView.getTag());
            }
        });

        final CiChildBean menuBean = list.get(position);
        // Only the text is bound; bgLay is looked up but left untouched.
        viewHolder.tv_name.setText(menuBean.getContent_chinese()); //标题
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout bgLay;
        TextView tv_name;
        private ImageView ivClose;

        public ViewHolder(View itemView) {
            super(itemView);
            bgLay = itemView.findViewById(R.id.middle_lay);
            tv_name = itemView.findViewById(R.id.name_img_tv);
            ivClose = itemView.findViewById(R.id.tishici_close_iv);
        }
    }

    public void setSelect(int pos){
        this.select = pos;
        notifyDataSetChanged();
    }

    public void setNewData(List<CiChildBean> list){
        // The new list replaces the old reference; later changes to the old list no longer show,
        // and getItemCount follows the new one.
        this.list = list;
        notifyDataSetChanged();
    }

    public long getItemId(int position) {
        // Returns the position as the id, the same value used by the click tag.
        return position;
    }

    public interface OnItemClick{
        void onItemClick(int position);
    }

}
