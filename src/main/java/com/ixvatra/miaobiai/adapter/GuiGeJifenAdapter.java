/*
 * Shows purchasable point packages as RecyclerView rows, each with a price, a point count, a
 * recommended badge and a highlight for one chosen row. The caller owns the PayBean list and the
 * selection. A tap on a row's middle layout reports the row index through OnItemClick, and
 * setSelect stores an index and redraws every row. A listener must be set before any row is
 * tapped, because the click handler calls it without a check.
 */
package com.ixvatra.miaobiai.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.PayBean;

import java.util.List;

public class GuiGeJifenAdapter extends RecyclerView.Adapter<GuiGeJifenAdapter.ViewHolder> {
    public List<PayBean> mTableList;
    public Activity mContext;
    public OnItemClick clickListener;
    /**
     * Index of the highlighted row; with lists of up to 999 rows no row matches, so nothing is
     * highlighted until setSelect is called.
     */
    private int select = 999;

    public void setOnItemClick(OnItemClick clickListener) {
        this.clickListener = clickListener;
    }

    public GuiGeJifenAdapter(Activity context, List<PayBean> table) {
        mContext = context;
        mTableList = table;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifenguige_menu, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Overrides the layout's own width so each row takes only its content width.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // For example, a package with a discounted amount of 30 and 300 points shows as "￥30元" and
        // "300积分".
        viewHolder.pieceTv.setText("￥" + mTableList.get(position).getZhekou_money() + "元");
        viewHolder.chongTv.setText(mTableList.get(position).getHuihuaquan_count() + "积分");
        // The click handler reads this tag when tapped rather than capturing position, so it
        // reports the index from the latest bind.
        viewHolder.itemView.setTag(position);
        viewHolder.middleLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick((Integer) viewHolder.itemView.getTag());
            }
        });
        if (mTableList.get(position).getIs_tuijian() == 1){
            viewHolder.tuijianTv.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it keep
            // the same layout.
            viewHolder.tuijianTv.setVisibility(View.INVISIBLE);
        }
        // Both branches set every colour and background because holders are recycled, and a row
        // must not keep the selected look of an earlier position.
        if (select == position) {
            viewHolder.chongTv.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.pieceTv.setTextColor(Color.parseColor("#6b4401"));
            viewHolder.middleLay.setBackgroundResource(R.mipmap.ic_vipguig_sel);
            viewHolder.botLay.setBackgroundResource(R.mipmap.ic_vip_botsel);
        }else {
            viewHolder.chongTv.setTextColor(Color.parseColor("#848290"));
            viewHolder.pieceTv.setTextColor(Color.parseColor("#656565"));
            viewHolder.middleLay.setBackgroundResource(R.mipmap.ic_vipguig_def);
            viewHolder.botLay.setBackgroundResource(R.mipmap.ic_vip_botdef);
        }
    }

    @Override
    public int getItemCount() {
        return mTableList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView chongTv, pieceTv,tuijianTv;
        LinearLayout middleLay;
        RelativeLayout botLay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tuijianTv = itemView.findViewById(R.id.tv_jifentuijian_lv);
            middleLay = itemView.findViewById(R.id.middle_lay);
            chongTv = itemView.findViewById(R.id.jifen_chong_tv);
            pieceTv = itemView.findViewById(R.id.jifen_jiage_tv);
            botLay = itemView.findViewById(R.id.bot_piece_lay);
        }
    }
    public void setSelect(int select) {
        this.select = select;
        // A full refresh is used because both the previously selected row and the new one must be
        // rebound.
        notifyDataSetChanged();
    }
    public interface OnItemClick {
        void onItemClick(int position);
    }
}
