/*
 * Shares a fixed web page link to WeChat, either to a chat or to Moments, through the WeChat open
 * SDK. The constructor registers the app with the SDK using the wx_id string resource, so a new
 * instance can send right away. getPopupWindow stores the caller's title and description in
 * fields, shows a full-screen popup, and wires its two share items and its background to one click
 * listener. That listener dismisses the popup and then calls shareFriend or shareCircle. Both
 * build the message from the stored fields and fall back to fixed text when those fields are
 * empty.
 */
package com.ixvatra.miaobiai.utils.baseutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvatra.miaobiai.R;

/**
 * 分享微信类型： 根据分享的内容
 */
public class ShareUtils {
    private IWXAPI api;
    //微信分享的渠道
    private int mTargetScenef = SendMessageToWX.Req.WXSceneSession;//wx聊天
    /**
     * Only these two scenes are used: shareFriend sends to the first, and shareCircle sends to the
     * second.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;//wx朋友圈
    private String titles;
    private String contents;
    private Activity activity;

    public ShareUtils(Activity activity) {
        this.activity = activity;
        regToWx();
    }
    private void regToWx() {
        // The third argument, true, asks the SDK to check the app signature. The same id is then
        // registered so that later sendReq calls go out under it.
        api = WXAPIFactory.createWXAPI(activity, activity.getResources().getString(R.string.wx_id), true);
        api.registerApp(activity.getResources().getString(R.string.wx_id));
    }

    /**
     * Assigned in getPopupWindow before the click listener is attached to any view there. The
     * listener relies on it being set.
     */
    PopupWindow popupWindow;

    /**
     * 链接类型分享
     */
    public void shareFriend() {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = activity.getResources().getString(R.string.share_url);
        WXMediaMessage msg = new WXMediaMessage(webPage);
        // TextUtils.isEmpty covers both null and "". Calling shareFriend without calling
        // getPopupWindow first therefore still sends the default title and description.
        if (TextUtils.isEmpty(titles)){
            msg.title ="妙笔AI生画-自由创作 画风任选";
        }else {
            msg.title = titles;
        }
        if (TextUtils.isEmpty(contents)){
            msg.description ="操作简单，功能强大的AI绘画app，一键生成各种绘画风格作品。";
        }else {
            msg.description = contents;
        }
        Bitmap thumb = null;
        // The logo is decoded at full size, scaled to a 150 by 150 thumbnail, and the decoded
        // original is recycled right after, because only the scaled copy is passed on.
        thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo);//放app包图片
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = ShareBitUtil.bmpToByteArray(thumbBmp, true);//是否回收
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current time in milliseconds. Each
        // request gets a distinct tag unless two are built within the same millisecond.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScenef;
        api.sendReq(req);
    }

    /**
     * Same as shareFriend except for the target scene, so any change to the message content has to
     * be made in both methods.
     */
    public void shareCircle() {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = activity.getResources().getString(R.string.share_url);
        WXMediaMessage msg = new WXMediaMessage(webPage);
        if (TextUtils.isEmpty(titles)){
            msg.title ="妙笔AI生画-自由创作 画风任选";
        }else {
            msg.title = titles;
        }
        if (TextUtils.isEmpty(contents)){
            msg.description ="操作简单，功能强大的AI绘画app，一键生成各种绘画风格作品。";
        }else {
            msg.description = contents;
        }
        Bitmap thumb = null;
        thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo);//放app包图片
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = ShareBitUtil.bmpToByteArray(thumbBmp, true);//是否回收
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond time; any other type is used as a prefix to it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * The activity parameter is used to inflate and size the popup. The share methods still use
     * the activity passed to the constructor.
     */
    public void getPopupWindow(Activity activity, String stitles, String scontents) {
        titles = stitles;
        contents = scontents;
        // This inflated layout is used only as the parent view passed to showAtLocation.
        View rootView = View.inflate(activity, R.layout.activity_main, null);
        View popupWindowView = View.inflate(activity, R.layout.pop_share_lay, null);
        //盛放背景的布局
        RelativeLayout parentLayout = (RelativeLayout) popupWindowView.findViewById(R.id.dialog_lay);
        //分享给微信好友
        TextView foriends = (TextView) popupWindowView.findViewById(R.id.share_friend_tv);
        //分享到朋友圈
        TextView cicle = (TextView) popupWindowView.findViewById(R.id.share_ciycle_tv);

        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //让弹窗能响应触摸
        popupWindow.setTouchable(true);
        //这一个属性是关键，可以获得焦点
        popupWindow.setFocusable(true);
        //这一个是响应外部点击的
        popupWindow.setOutsideTouchable(true);
        //设置popwindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float height = outMetrics.heightPixels;
        // Overrides the MATCH_PARENT height with the display height in pixels. heightPixels is
        // already a whole number, so the float conversion and Math.round give back that same
        // value.
        popupWindow.setHeight(Math.round(height));
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);
        //最后显示出来
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


        // All three views share one listener, which tells them apart by view id.
        foriends.setOnClickListener(click);
        cicle.setOnClickListener(click);
        parentLayout.setOnClickListener(click);
    }
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                case R.id.share_friend_tv:
                    // The popup is dismissed before the share request is sent, so it does not stay
                    // on screen once the share starts.
                    popupWindow.dismiss();
                    shareFriend();
                    break;
                case R.id.share_ciycle_tv:
                    popupWindow.dismiss();
                    shareCircle();
                    break;
                // Tapping the background outside the two items only closes the popup.
                case R.id.dialog_lay:
                    popupWindow.dismiss();
                    break;
            }
        }
    };
}
