/*
 * Shows CiLeftBean names as full-width RecyclerView rows, with at most one row highlighted. A tap
 * hands the row index to the registered OnItemClick. The highlight moves only when the host then
 * calls setSelect, which restyles every row.
 */
package com.ixvatra.miaobiai.actzhouyu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;

import java.util.List;

public class ZhouyuLeftAdapter  extends RecyclerView.Adapter<ZhouyuLeftAdapter.ViewHolder> {

    public interface OnItemClick{
        void onItemClick(int position);
    }

    public void setOnItemClick(OnItemClick clickListener){
        this.clickListener=clickListener;
    }

    private CiLeftBean data;

    private List<CiLeftBean> list;
    private Context context;
    public OnItemClick clickListener;

    /**
     * Starts at 9999, so no row is highlighted before setSelect runs, as long as the list has no
     * more than 9999 items.
     */
    private int select=9999;


    public ZhouyuLeftAdapter(Context context, List<CiLeftBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuoyu_left, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Forces each row to span the RecyclerView's width, whatever the layout file sets.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);

        return new ZhouyuLeftAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZhouyuLeftAdapter.ViewHolder viewHolder, int position) {
        data = list.get(position);
        //这样设置onClick 可以获取点击索引
        viewHolder.itemView.setTag(position);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read when the tap happens, so the index is the one from this holder's
                // latest bind.
                clickListener.onItemClick((int)viewHolder.itemView.getTag());
            }
        });

        viewHolder.ciTv.setText(data.getName());

        // The else branch resets unselected rows, which a reused holder needs so it does not keep
        // another row's highlight.
        if(select==position){
            viewHolder.ciTv.setBackgroundResource(R.drawable.lay_typesel_solid);
            viewHolder.ciTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            viewHolder.ciTv.setBackgroundResource(R.drawable.lay_typeunsel_solid);
            viewHolder.ciTv.setTextColor(Color.parseColor("#1C1C1E"));
        }

    }

    public void setSelect(int position) {
        // A full rebind repaints both the old and the new highlighted row; a value that matches no
        // position clears the highlight.
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootView;
        TextView ciTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);

            ciTv = itemView.findViewById(R.id.left_list_item);
        }
    }
}
