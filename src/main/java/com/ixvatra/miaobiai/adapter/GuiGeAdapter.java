/*
 * Lists PayBean price plans. Each row shows the discounted and original price after "￥", the plan
 * name, the description and an optional badge. The row chosen through setSelect is drawn with the
 * selected colors and backgrounds, and every other row with the default set. select starts at 999,
 * which matches no position in a list of 999 or fewer items, so no row is highlighted until
 * setSelect is called.
 */
package com.ixvatra.miaobiai.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.PayBean;
import com.ixvatra.miaobiai.views.MyTextView;

import java.util.List;

public class GuiGeAdapter extends BaseAdapter {

    public Activity mContext;
    public List<PayBean> mTableList;
    /**
     * Index of the highlighted row; the initial 999 acts as a value matching no position.
     */
    private int select=999;

    public GuiGeAdapter(Activity mContext, List<PayBean> mTableList) {
        this.mContext = mContext;
        this.mTableList = mTableList;
    }

    @Override
    public int getCount() {
        return this.mTableList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mTableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up only for new rows; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_guige_menu, null);
            viewHolder.tuijianTv = convertView.findViewById(R.id.tv_tuijian_lv);
            viewHolder.middleLay = convertView.findViewById(R.id.middle_lay);
            viewHolder.oriPieceTv = convertView.findViewById(R.id.guige_orignal_tv);
            viewHolder.guigeNameTv = convertView.findViewById(R.id.guige_name_tv);
            viewHolder.descTv = convertView.findViewById(R.id.guige_desc_tv);
            viewHolder.pieceTv = convertView.findViewById(R.id.shiji_jiage_tv);
            viewHolder.botLay = convertView.findViewById(R.id.bot_piece_lay);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The money values are appended to "￥" as returned by the bean; for example, a discounted
        // amount of 30 shows as "￥30".
        viewHolder.pieceTv.setText("￥" + (mTableList.get(position).getZhekou_money()));
        viewHolder.oriPieceTv.setText("￥" + (mTableList.get(position).getOriginal_money()));
        viewHolder.descTv.setText(mTableList.get(position).getDesc());
        viewHolder.guigeNameTv.setText(mTableList.get(position).getGuige_name());

        // The is_tuijian label wins over the is_sign label. If neither flag is 1, the badge is
        // made INVISIBLE, which keeps its space so the rows stay aligned.
        if (mTableList.get(position).getIs_tuijian() == 1) {
            viewHolder.tuijianTv.setVisibility(View.VISIBLE);
            viewHolder.tuijianTv.setText("首充超值");
        } else if (mTableList.get(position).getIs_sign() == 1) {
            viewHolder.tuijianTv.setVisibility(View.VISIBLE);
            viewHolder.tuijianTv.setText("自动续费专享优惠");
        } else viewHolder.tuijianTv.setVisibility(View.INVISIBLE);

        // Each branch below sets setColor again, so the final value depends only on whether the
        // row is selected.
        viewHolder.oriPieceTv.setColor("#7F8392");
        // Both branches set every text color and both backgrounds, so a recycled row never keeps a
        // highlight from another position.
        if (select == position) {
            viewHolder.oriPieceTv.setColor("#B2FFF9E8");

            viewHolder.oriPieceTv.setTextColor(Color.parseColor("#B2FFF9E8"));
            viewHolder.pieceTv.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.guigeNameTv.setTextColor(Color.parseColor("#FFF9E8"));
            viewHolder.descTv.setTextColor(Color.parseColor("#6C3400"));
            viewHolder.middleLay.setBackgroundResource(R.mipmap.ic_vipguig_sel);
            viewHolder.botLay.setBackgroundResource(R.mipmap.ic_vip_botsel);
        } else {
            viewHolder.oriPieceTv.setColor("#7F8392");

            viewHolder.oriPieceTv.setTextColor(Color.parseColor("#7F8392"));
            viewHolder.pieceTv.setTextColor(Color.parseColor("#5F6375"));
            viewHolder.guigeNameTv.setTextColor(Color.parseColor("#7F8392"));
            viewHolder.descTv.setTextColor(Color.parseColor("#6C6C6C"));
            viewHolder.middleLay.setBackgroundResource(R.mipmap.ic_vipguig_def);
            viewHolder.botLay.setBackgroundResource(R.mipmap.ic_vip_botdef);
        }

        return convertView;
    }

    /**
     * Stores the chosen index and redraws the list. A value outside 0 to size minus 1 leaves every
     * row in the default style.
     */
    public void setSelect(int i) {
        select = i;
        notifyDataSetChanged();
    }

    /**
     * Caches the badge, price, name and description views and the two background layouts of a row.
     */
    static class ViewHolder {
        RelativeLayout botLay;
        LinearLayout middleLay;
        MyTextView oriPieceTv;
        TextView tuijianTv, pieceTv, guigeNameTv, descTv;
    }
}
