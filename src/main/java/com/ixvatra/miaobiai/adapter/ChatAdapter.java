/*
 * Binds a list of ChatBean messages to a ListView and sends copy and draw taps to an OnClick
 * callback supplied through setOnClick. Each row is shown either as an engine reply (come_from 1)
 * or as the user's message. The last engine row has extra states. While its stored comment equals
 * the waiting placeholder, it shows the PointChatBar and hides the controls. Once setStr stores
 * non-empty text, that text replaces the stored comment and the controls stay invisible. Calling
 * setStr with an empty string makes the row show its stored comment with the controls visible
 * again.
 */
package com.ixvatra.miaobiai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.ChatBean;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.views.PointChatBar;
import com.ixvatra.miaobiai.views.RoundImageView;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Context context;
    private List<ChatBean> list;
    /**
     * Starts empty, so the last engine row shows its own stored comment until setStr supplies
     * text.
     */
    private String responseStr = "";
    /**
     * Receives copy and draw taps and is assigned only through setOnClick.
     */
    private OnClick mOnClickListener;

    public void setOnClick(OnClick mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public ChatAdapter(Context context, List<ChatBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: views are inflated and looked up only for a fresh row, then cached in
        // the tag so reused rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_caht_menu, null);

            viewHolder.selfLay = convertView.findViewById(R.id.self_lay);
            viewHolder.self_iv = convertView.findViewById(R.id.item_iv_user);
            viewHolder.self_content = convertView.findViewById(R.id.item_content_user);

            viewHolder.engineLay = convertView.findViewById(R.id.other_lay);
            viewHolder.waitBar = convertView.findViewById(R.id.waitbar_point);
            viewHolder.engine_iv = convertView.findViewById(R.id.item_iv_engine);
            viewHolder.engine_content = convertView.findViewById(R.id.item_content_engine);

            viewHolder.controlLay = convertView.findViewById(R.id.control_lay);
            viewHolder.copyTv = convertView.findViewById(R.id.to_copy_tv);
            viewHolder.drawTv = convertView.findViewById(R.id.to_draw_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A come_from of 1 marks an engine reply; any other value renders the user's bubble
        // instead.
        if (list.get(position).getCome_from() == 1) {
            viewHolder.engineLay.setVisibility(View.VISIBLE);
            viewHolder.selfLay.setVisibility(View.GONE);
            viewHolder.engine_iv.setImageResource(list.get(position).getEngine_def_head());
            // Only the newest row can be waiting or showing streamed text; earlier engine rows
            // always show their stored comment with the controls visible.
            if (position == list.size() - 1) {
                if (TextUtils.isEmpty(responseStr)) {
                    // The stored comment equals the placeholder while a reply is awaited, so the
                    // wait bar shows and the controls are hidden with INVISIBLE, which keeps their
                    // space in the layout.
                    if ("AI正在思考中，请稍后".equals(list.get(position).getComments())) {
                        viewHolder.controlLay.setVisibility(View.INVISIBLE);
                        viewHolder.waitBar.setVisibility(View.VISIBLE);
                    } else {
                        // Every branch that hides the wait bar first calls setDestroyCallBack,
                        // because a recycled row may still carry a bar left over from a waiting
                        // reply.
                        viewHolder.waitBar.setDestroyCallBack();
                        viewHolder.waitBar.setVisibility(View.GONE);
                        viewHolder.controlLay.setVisibility(View.VISIBLE);
                    }
                    viewHolder.engine_content.setText(list.get(position).getComments());
                } else {
                    // A non-empty responseStr overrides the last row's stored comment, and the
                    // controls stay invisible while it is shown.
                    viewHolder.controlLay.setVisibility(View.INVISIBLE);
                    viewHolder.waitBar.setDestroyCallBack();
                    viewHolder.waitBar.setVisibility(View.GONE);
                    viewHolder.engine_content.setText(responseStr);
                }
            } else {
                viewHolder.waitBar.setDestroyCallBack();
                viewHolder.waitBar.setVisibility(View.GONE);
                viewHolder.controlLay.setVisibility(View.VISIBLE);
                viewHolder.engine_content.setText(list.get(position).getComments());
            }
        } else {
            viewHolder.engineLay.setVisibility(View.GONE);
            viewHolder.selfLay.setVisibility(View.VISIBLE);
            // The cached user head wins when it is non-empty; otherwise the bean's default head
            // resource is used.
            if (TextUtils.isEmpty(SharePManager.getCachedUserHead()))
                viewHolder.self_iv.setImageResource(list.get(position).getUser_def_head());
            else ImageUtil.loadImg(context, SharePManager.getCachedUserHead(), viewHolder.self_iv);
            viewHolder.self_content.setText(list.get(position).getComments());
        }

        // Listeners are set again on every bind, so a recycled row acts on the comment at its
        // current position. Both copy and draw pass the stored comment, not responseStr.
        viewHolder.copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.toCopy(list.get(position).getComments());
            }
        });
        viewHolder.drawTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.toDraw(list.get(position).getComments());
            }
        });
        return convertView;
    }

    /**
     * Stores the streamed text and redraws the list. Only the last row reads it, and only when
     * that row is an engine reply.
     */
    public void setStr(String resString) {
        responseStr = resString;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of both bubbles. Each bind toggles selfLay and engineLay so that exactly one
     * of them is visible.
     */
    static class ViewHolder {
        RelativeLayout selfLay, engineLay;
        RoundImageView self_iv;
        ImageView engine_iv;
        TextView self_content, engine_content;

        LinearLayout controlLay;
        TextView copyTv, drawTv;

        PointChatBar waitBar;
    }

    /**
     * Callback for the copy and draw controls; both methods receive the row's stored comment.
     */
    public interface OnClick {
        void toCopy(String str);
        void toDraw(String str);
    }
}
