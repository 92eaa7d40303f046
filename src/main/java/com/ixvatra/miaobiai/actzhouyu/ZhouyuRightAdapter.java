/*
 * Shows AllciDataBean groups, each as a type name above a LineBreakLayout filled from the group's
 * list_type. Taps inside a LineBreakLayout arrive as a CiChildBean and are passed on to the
 * registered OnItemClick. setNewData and setSelect both swap in a new list and switch the adapter
 * into a mode where every later bind clears the LineBreakLayout before refilling it.
 */
package com.ixvatra.miaobiai.actzhouyu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;

import java.util.List;

public class ZhouyuRightAdapter  extends RecyclerView.Adapter<ZhouyuRightAdapter.ViewHolder> {

    public interface OnItemClick{
        void onItemClick(CiChildBean data);
    }

    public void setOnItemClick(OnItemClick clickListener){
        this.clickListener=clickListener;
    }

    private List<AllciDataBean> list;
    private Context context;

    public OnItemClick clickListener;

    /**
     * Holds 99999 until setNewData or setSelect sets it to 77777; nothing sets it back, so the
     * clearing mode stays on once entered.
     */
    int index=99999;

    public ZhouyuRightAdapter(Context context, List<AllciDataBean> list) {
        this.list = list;
        this.context = context;
    }

    public void setNewData(List<AllciDataBean> list){
        index=77777;
        this.list=list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuoyu_right, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZhouyuRightAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);

        viewHolder.ciTv.setText(list.get(position).getType_name());

        if(index==77777){

            // In the clearing mode the layout's child views are removed first, so setLables starts
            // from an empty layout on a rebound row.
            viewHolder.ceshiLay.removeAllViews();
            viewHolder.ceshiLay.setLables(list.get(position).getList_type());
        }
        else {
            viewHolder.ceshiLay.setLables(list.get(position).getList_type());
        }

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        viewHolder.ceshiLay.setOnClickItem(new LineBreakLayout.OnClickItem() {
            @Override
            public void onClick(CiChildBean bean) {
                clickListener.onItemClick(bean);
            }
        });

    }

    public void setSelect(int position,List<AllciDataBean> poslist) {
        index=77777;
        // Replaces the whole list but notifies only one position, so other visible rows keep what
        // they were bound with until they are rebound.
        list=poslist;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootView;
        TextView ciTv;
        LineBreakLayout ceshiLay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.right_view);

            ciTv = itemView.findViewById(R.id.right_type_tv);

            ceshiLay = itemView.findViewById(R.id.lineBreakLayout);
        }
    }
}
