/*
 * Shows saved entries in a RecyclerView, each row with a title, its text, a use button and a
 * delete icon. Each bind tags the row with its position. The two click handlers read that tag and
 * send the position to either onDelClick or onUseClick on the single OnItemClick listener. The
 * list is held by reference, so the caller changes the data and then notifies the adapter.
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
import com.ixvatra.miaobiai.bean.ZhouyuSaveBean;

import java.util.List;

public class ZhouyuSaveAdapter extends RecyclerView.Adapter<ZhouyuSaveAdapter.ViewHolder> {

    private List<ZhouyuSaveBean> list;
    private Context context;
    /**
     * Stored by setSelect but never read while binding.
     */
    private int select = 999;

    public ZhouyuSaveAdapter(Context context, List<ZhouyuSaveBean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * One listener serves both row actions, so the caller must implement onDelClick and
     * onUseClick.
     */
    public ZhouyuSaveAdapter.OnItemClick clickListener;
    public void setOnItemClick(ZhouyuSaveAdapter.OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ZhouyuSaveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate from item_zhouyusave_menu and are then set to WRAP_CONTENT width,
        // overriding the XML width.
        ZhouyuSaveAdapter.ViewHolder holder = new ZhouyuSaveAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhouyusave_menu, parent, false));
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ZhouyuSaveAdapter.ViewHolder viewHolder, int position, @NonNull List payLoads) {
        // Payload updates do not rebind, so such a row keeps its current title and text.
        if (payLoads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public void onBindViewHolder(final ZhouyuSaveAdapter.ViewHolder viewHolder, int position) {
        // Both handlers read this tag when tapped rather than capturing position, so they report
        // the latest position bound to this holder.
        viewHolder.itemView.setTag(position);
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete icon passes the position only; any removal from the list and
                // notification is up to the listener.
                clickListener.onDelClick((Integer) viewHolder.itemView.getTag());
            }
        });
        viewHolder.tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onUseClick((Integer) viewHolder.itemView.getTag());
            }
        });

        // Only the title and text come from the bean; the delete and use views keep their layout
        // content.
        final ZhouyuSaveBean menuBean = list.get(position);
        viewHolder.tv_title.setText(menuBean.getTitle()); //标题
        viewHolder.tv_content.setText(menuBean.getZhouyu_text()); //内容
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout bgLay;
        TextView tv_title;
        TextView tv_use;
        TextView tv_content;
        private ImageView ivDel;

        public ViewHolder(View itemView) {
            super(itemView);
            bgLay = itemView.findViewById(R.id.middle_lay);
            tv_title = itemView.findViewById(R.id.save_title_tv);
            tv_content = itemView.findViewById(R.id.save_content_tv);
            tv_use = itemView.findViewById(R.id.save_use_tv);
            ivDel = itemView.findViewById(R.id.save_del_iv);
        }
    }

    public void setSelect(int pos){
        // Triggers a full rebind, though binding never reads the stored value.
        this.select = pos;
        notifyDataSetChanged();
    }

    public long getItemId(int position) {
        // The item id is the position, matching the value passed to both callbacks.
        return position;
    }

    public interface OnItemClick{
        void onDelClick(int position);
        void onUseClick(int position);
    }

}
