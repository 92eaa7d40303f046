/*
 * Fills a BaseAdapter list with the same gallery thumbnail layout used by the RecyclerView
 * version. It shows the count block and use label only for items of type 90 or 91 and loads each
 * thumbnail through ImageUtil. getView reuses rows through a holder kept in the view's tag, so
 * child lookups run once per inflated row. setSelect stores an index and refreshes every row.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.HuaLangImgBean;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class HualangcAdapter extends BaseAdapter {
    private List<HuaLangImgBean> list;
    private Context context;
    /**
     * Starts at 3; setSelect overwrites it.
     */
    private int select = 3;
    public HualangcAdapter(Context context,List<HuaLangImgBean> data) {
        this.list = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row index, not a value taken from the item.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        HuaLangImgBean data = list.get(i);
        // A null view means no row is available for reuse, so one is inflated and its children are
        // cached in a new holder; otherwise the cached holder is read back from the tag.
        if (view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_mubanmenu_lay,null);
            holder.ivMenu= view.findViewById(R.id.iv_humenu_item);
            holder.rootView = view.findViewById(R.id.root_view);
            holder.ciTv= view.findViewById(R.id.all_ci_tv);
            holder.useTv = view.findViewById(R.id.use_ci_tv);
            holder.drawTv = view.findViewById(R.id.draw_same_tv);
            holder. ciLay = view.findViewById(R.id.ci_control_lay);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // All three views are set in both branches because a reused row may come from an item of
        // the other kind.
        if (data.getHualang_type() == 90 || data.getHualang_type() == 91) {
            holder.ciLay.setVisibility(View.VISIBLE);
            holder.drawTv.setVisibility(View.GONE);
            holder.useTv.setVisibility(View.VISIBLE);
        }else {
            holder.ciLay.setVisibility(View.GONE);
            holder.drawTv.setVisibility(View.GONE);
            holder.useTv.setVisibility(View.GONE);
        }
        // Loaded on every call so a reused row shows this item's thumbnail.
        ImageUtil.loadDefImg(context,data.getImg_url_suoluetu(),holder.ivMenu);
        return view;
    }
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
    static class ViewHolder {
        ImageView ivMenu;
        RelativeLayout rootView;
        TextView ciTv,useTv,drawTv;
        LinearLayout ciLay;
    }

}
