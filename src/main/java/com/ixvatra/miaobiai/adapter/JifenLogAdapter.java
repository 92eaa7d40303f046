/*
 * Lists point history entries in a RecyclerView, one row for each JifenLogBean, showing its
 * description, its creation time and a change text. Rows are filled only from the list; the bind
 * code has no selection or click handling. The adapter uses the list passed in directly, so the
 * caller must notify it after changing that list.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.JifenLogBean;

import java.util.List;

public class JifenLogAdapter extends RecyclerView.Adapter<JifenLogAdapter.ViewHolder>{

    private List<JifenLogBean> list;
    private Context context;
    public OnItemClick clickListener;

    public void setOnItemClick(OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    public JifenLogAdapter(Context context,List<JifenLogBean> data) {
        this.list = data;
        this.context = context;
    }

    @NonNull
    @Override
    public JifenLogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifenlog_menu, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Rows take their content width instead of the layout's own width.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it follows position rather than the entry.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        // Only full binds redraw the row; a notify that carries a payload leaves the row's views
        // unchanged.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Position must be within the list; the entry is read fresh on every bind.
        JifenLogBean data = list.get(position);
        viewHolder.tv_type.setText(data.getJifen_desc());
        viewHolder.tv_date.setText(data.getCreate_time());
        viewHolder.tv_jifen.setText(data.getType_trans_desc());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date,tv_jifen,tv_type;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.date_sale_tv);
            tv_jifen = itemView.findViewById(R.id.sale_jifen_tv);
            tv_type = itemView.findViewById(R.id.sale_type_tv);
        }
    }
    public interface OnItemClick {
        void onItemClick(int position);
    }
}
