/*
 * Shows a list of strings in a RecyclerView, one row per string with a text label and a close
 * icon. Tapping a row's close icon passes that row's position to the OnItemClick listener set
 * through setOnItemClick. Each bind stores the position in the row's tag, and the close click
 * reads it back, so the reported index comes from the most recent bind. The list is kept by
 * reference, so changes to it appear only after a notify call, such as the one setSelect makes.
 */
package com.ixvatra.miaobiai.adapter;

import android.annotation.SuppressLint;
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

import java.util.List;

public class ChoseCiAdapter extends RecyclerView.Adapter<ChoseCiAdapter.ViewHolder> {

    private int select = 999;

    public OnItemClick clickListener;

    public void setOnItemClick(OnItemClick onItemclick) {
        this.clickListener = onItemclick;
    }

    private List<String> list;
    private Context context;

    public ChoseCiAdapter(Context context, List<String> list) {

        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choseci_menu, parent, false);

        // The row width is forced to WRAP_CONTENT after inflation, so each row is as wide as its
        // label whatever width the layout file gives.
        ViewGroup.LayoutParams levDataItemParams = item_view.getLayoutParams();
        levDataItemParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        item_view.setLayoutParams(levDataItemParams);


        return new ViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i, @NonNull List<Object> payloads) {
        // Updates that carry payloads are ignored; only a payload-free update runs the full bind
        // below.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, i);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        viewHolder.itemView.setTag(i);

        // A listener must be set through setOnItemClick before rows can be tapped, since this
        // handler calls it directly.
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick((Integer) viewHolder.itemView.getTag());
            }
        });
        viewHolder.tv_name.setText(list.get(i));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        private ImageView ivClose;
        private LinearLayout bgLay;

        public ViewHolder(View itemView) {
            super(itemView);
            bgLay = itemView.findViewById(R.id.middle_lay);
            tv_name = itemView.findViewById(R.id.name_img_tv);
            ivClose = itemView.findViewById(R.id.tishici_close_iv);

        }
    }


    public interface OnItemClick {
        void onItemClick(int i);

    }

    /**
     * Stores the value and rebinds every row.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
}
