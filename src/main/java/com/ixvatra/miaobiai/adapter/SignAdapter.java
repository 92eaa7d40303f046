/*
 * Shows one sign-in cell for each SrcBean in the caller's list, and each cell's two pictures
 * depend only on that bean's isSign value. The adapter keeps the list by reference, so changes to
 * it appear only after a notify call such as the one in setSelect. Every bind sets both images, so
 * a reused cell never keeps the previous position's look.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.SrcBean;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {
    public OnItemClick clickListener;
    private SrcBean data;
    private List<SrcBean> list;
    private Context context;
    private int select = 999;

    public void setOnItemClick(OnItemClick clickListener){
        this.clickListener = clickListener;
    }

    public SignAdapter(Context context,List<SrcBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching gives the view layout params of the
        // parent's type. That is why getLayoutParams is non-null here, and forcing the width to
        // wrap content lets each cell take only its content's width.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_lay, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The shared data field is overwritten on each bind, so it ends up holding whichever item
        // was bound last.
        data = list.get(position);
        int isSign = data.getIsSign();
        // Only the exact value 1 counts as signed; 0 or any other number falls to the unsigned
        // branch.
        if(isSign==1){
            holder.ivMenu.setImageResource(R.mipmap.qiandao_sign);
            holder.ivSel.setImageResource(R.mipmap.qiandao_duihao);
        }else {
            holder.ivMenu.setImageResource(R.mipmap.qiandao_unsign);
            // Setting a transparent color resource as the image hides the check mark. This matters
            // when a holder that last showed a signed cell is reused for an unsigned one.
            holder.ivSel.setImageResource(R.color.translate);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMenu, ivSel;
        RelativeLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivMenu = itemView.findViewById(R.id.iv_menu_item);
            rootView = itemView.findViewById(R.id.root_view);
            ivSel = itemView.findViewById(R.id.iv_sel_img);
        }

    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv = holder.ivMenu;
        if(iv != null){
            Glide.with(context).clear(iv); //如果有使用Glide加载图片，推荐在RecyclerView的onViewRecycled回调方法中调用这个方法，断开这个View和图片的链接
        }
    }


    public void setSelect(int select) {
        this.select = select;
        // No single position is named, so every visible cell is rebound.
        notifyDataSetChanged();
    }


    public interface OnItemClick {
        void onItemClick(int pos);
        void onChoseClick(int pos);
    }

}
