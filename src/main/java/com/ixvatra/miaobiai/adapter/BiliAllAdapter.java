/*
 * Binds BiliBean entries into wrap-width rows showing a resolution, its description and an image,
 * with one row drawn in a selected style. A tap on the background layout passes the row index to
 * the registered OnItemClick, and the host calls setSelect to move the selection. The payload
 * overload sends full binds to the normal bind and skips partial ones.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.BiliBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class BiliAllAdapter extends RecyclerView.Adapter<BiliAllAdapter.ViewHolder> {

    public interface OnItemClick{
        void onItemClick(int position);
    }

    public void setOnItemClick(OnItemClick clickListener){
        this.clickListener=clickListener;
    }


    private List<BiliBean> list;
    private Context context;
    public OnItemClick clickListener;

    /**
     * 999 matches no position in a list of up to 999 items, so every row starts in the normal
     * style.
     */
    private int select=999;


    public BiliAllAdapter(Context context, List<BiliBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bili_menu, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);

        return new ViewHolder(view);
    }


    // Partial (payload) updates are ignored; only full binds redraw the item
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        // notifyDataSetChanged, which setSelect uses, rebinds with an empty payload list, so
        // selection changes always take this path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BiliAllAdapter.ViewHolder viewHolder, int position) {


        //这样设置onClick 可以获取点击索引
        viewHolder.itemView.setTag(position);
        viewHolder.bgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read when the tap happens, so the index comes from the holder's
                // latest bind rather than from when the listener was created.
                clickListener.onItemClick((int)viewHolder.itemView.getTag());
            }
        });

        BiliBean data = list.get(position);

        viewHolder.tv_bili.setText(data.getResolution());
        viewHolder.tv_use.setText(data.getResolution_desc());
        // The selected row loads img_url_select, the selected background and purple text; other
        // rows load img_url and the normal background, so a selection change swaps both the image
        // and the colors.
        if(select==position){

            ImageUtil.loadImgBili(context,data.getImg_url_select(),viewHolder.ivShitu);
            viewHolder.bgLay.setBackgroundResource(R.mipmap.bili_sel_bg);
            viewHolder.tv_bili.setTextColor(Color.parseColor("#9038FF"));
            viewHolder.tv_use.setTextColor(Color.parseColor("#7835FF"));
        }
        else {

            ImageUtil.loadImgBili(context,data.getImg_url(),viewHolder.ivShitu);
            viewHolder.bgLay.setBackgroundResource(R.mipmap.bili_normal_bg);
            viewHolder.tv_bili.setTextColor(Color.parseColor("#6D6793"));
            viewHolder.tv_use.setTextColor(Color.parseColor("#9A96B2"));
        }

    }

    public void setSelect(int position) {
        select = position;
        // Rebinds all rows, so the previous selection returns to the normal style.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivShitu;
        private LinearLayout bgLay;
        TextView tv_use,tv_bili;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivShitu = itemView.findViewById(R.id.iv_item_tushi);
            bgLay = itemView.findViewById(R.id.middle);
            tv_use = itemView.findViewById(R.id.use_bili_tv);
            tv_bili = itemView.findViewById(R.id.name_bili_tv);

        }
    }
}
