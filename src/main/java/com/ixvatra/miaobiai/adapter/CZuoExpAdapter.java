/*
 * Binds CzuoDataBean entries into full-width cards with a background image, title, description and
 * usage text. A tap on a card passes its row index to the registered OnItemClick. The adapter
 * keeps no selection state, and a recycled card has its image load cleared through Glide.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.CzuoDataBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class CZuoExpAdapter extends RecyclerView.Adapter<CZuoExpAdapter.ViewHolder> {

    public interface OnItemClick{
        void onItemClick(int position);
    }

    public void setOnItemClick(OnItemClick clickListener){
        this.clickListener=clickListener;
    }

    /**
     * Holds only the bean of the row being bound; each bind overwrites it before it is read.
     */
    private CzuoDataBean data;

    private List<CzuoDataBean> list;
    private Context context;
    public OnItemClick clickListener;

    public CZuoExpAdapter(Context context, List<CzuoDataBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public CZuoExpAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expmenu_lay, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Overrides the root width so each card spans the RecyclerView, whatever the layout file
        // sets.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);

        return new CZuoExpAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CZuoExpAdapter.ViewHolder viewHolder, int position) {
        data = list.get(position);

        //这样设置onClick 可以获取点击索引
        viewHolder.itemView.setTag(position);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the tag set during this holder's most recent bind, read
                // when the tap happens.
                clickListener.onItemClick((int)viewHolder.itemView.getTag());
            }
        });
        viewHolder.countTv.setText(data.getUsage_des());
        viewHolder.titleTv.setText(data.getTitle());
        viewHolder.descTv.setText(data.getDescribe());

        ImageUtil.loadImg(context,data.getImg_url(),viewHolder.ivBg);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any Glide request still loading into the card image and releases what it held
        // before the holder is reused for another row.
        ImageView imageView = holder.ivBg ;
        // findViewById returns null when the inflated layout lacks the id, so the check keeps null
        // away from Glide.
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBg;
        RelativeLayout rootView;
        TextView titleTv,descTv,countTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBg =    itemView.findViewById(R.id.exp_bg_iv);
            rootView = itemView.findViewById(R.id.root_view);
            titleTv =  itemView.findViewById(R.id.exp_title_tv);
            descTv =  itemView.findViewById(R.id.exp_desc_tv);
            countTv =  itemView.findViewById(R.id.use_usercount_tv);

        }
    }
}
