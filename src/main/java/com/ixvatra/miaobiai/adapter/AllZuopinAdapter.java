/*
 * Binds ZuoPinBean works into full-width rows, each with a thumbnail, a style name, and either the
 * prompt text or a play icon depending on hualang_type. Two callbacks report the row index:
 * onItemClick for a tap on the row and onChoseClick for a tap on the choose icon. The choose
 * icon's image follows each bean's own select flag. Whether the icon shows at all follows the
 * adapter-wide select value set through setSelect.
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

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.ZuoPinBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class AllZuopinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClick{
        void onItemClick(int position);
        void onChoseClick(int position);
    }

    public void setOnItemClick(OnItemClick clickListener){
        this.clickListener=clickListener;
    }

    private ZuoPinBean data;

    private List<ZuoPinBean> list;
    private Context context;
    public OnItemClick clickListener;

    /**
     * The bind compares this with 1 and 9, not with row positions; the starting 999 matches
     * neither, so choose icons start hidden.
     */
    private int select=999;


    public AllZuopinAdapter(Context context, List<ZuoPinBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allzuopin_lay, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);



        // onBindViewHolder casts every holder to RecyclerViewHolder, which works because this is
        // the only holder type created.
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        data = list.get(position);
        RecyclerViewHolder viewHolderUse=(RecyclerViewHolder)viewHolder;

        // While this flag stays false, RecyclerView will not hand this holder to another position.
        viewHolderUse.setIsRecyclable(false);
        //这样设置onClick 可以获取点击索引

        if(data.getSelect()==1){
            // A bean select value of 1 shows the chosen image; any other value shows the unchosen
            // one.
            viewHolderUse.ivChose.setImageResource(R.mipmap.zuopin_chose);
        }
        else {
            viewHolderUse.ivChose.setImageResource(R.mipmap.zuopin_unchose);
        }

        // Any adapter select value other than 1 or 9 hides the choose icon on every row.
        if(select==1||select==9){
            viewHolderUse.ivChose.setVisibility(View.VISIBLE);
        }
        else {
            viewHolderUse.ivChose.setVisibility(View.GONE);
        }

        // Both listeners below read this tag at click time, so they report this holder's latest
        // bound position.
        viewHolderUse.itemView.setTag(position);
        viewHolderUse.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick((int)viewHolderUse.itemView.getTag());
            }
        });

        viewHolderUse.ivChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index goes to the host; the bean's flag is not changed here, so the
                // icon changes only after the data changes and the row is rebound.
                clickListener.onChoseClick((int)viewHolderUse.itemView.getTag());
            }
        });
        viewHolderUse.ciTv.setText(data.getPrompt());
        viewHolderUse.styleTv.setText(data.getStyle_name());
        ImageUtil.loadCacheCrop(context,data.getImg_url_suoluetu(),viewHolderUse.ivMenu);

        // A hualang_type of 1 shows the prompt and hides the play icon; any other value does the
        // reverse.
        if(data.getHualang_type()==1){
            viewHolderUse.ivPlay.setVisibility(View.GONE);
            viewHolderUse.ciTv.setVisibility(View.VISIBLE);
        }
        else {
            viewHolderUse.ivPlay.setVisibility(View.VISIBLE);
            viewHolderUse.ciTv.setVisibility(View.GONE);
        }
    }

    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

   public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView ivMenu,ivChose,ivPlay;
        RelativeLayout rootView;
        TextView ciTv,styleTv;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMenu =    itemView.findViewById(R.id.iv_menu_item);
            rootView = itemView.findViewById(R.id.root_view);
            ciTv = itemView.findViewById(R.id.all_ci_tv);
            styleTv = itemView.findViewById(R.id.tv_style_params);
            ivChose = itemView.findViewById(R.id.iv_chose_img);
            ivPlay = itemView.findViewById(R.id.iv_play_item);


        }
    }
}
