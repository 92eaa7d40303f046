/*
 * Shows the drawn image whose URL arrives under "result_img" and keeps the "result_id" that came
 * with it. Back and resync both just close this screen, while next passes both values on unchanged
 * to TexiaoChoseActivity and then closes it.
 */
package com.ixvatra.miaobiai.actvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

public class ImgDrawResultActivity extends BaseActivity {
    private Activity activity;
    String resultId, imgPath;
    ImageView ivShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgdraw_result);
        activity = this;
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        resultId = getIntent().getStringExtra("result_id");
        // Both extras can be null; only the image load checks for that.
        imgPath = getIntent().getStringExtra("result_img");
        initView();
    }


    private void initView() {
        final RelativeLayout backLay = findViewById(R.id.back_lay);
         ivShow = findViewById(R.id.show_resultimage_iv);
        final TextView resyncBtn = findViewById(R.id.resync_button_tv);
        final TextView nextBtn = findViewById(R.id.next_button_tv);

        backLay.setOnClickListener(click);
        resyncBtn.setOnClickListener(click);
        nextBtn.setOnClickListener(click);

        // Without a URL the preview stays empty instead of loading an empty path.
        if (!TextUtils.isEmpty(imgPath)){
            ImageUtil.loadImgNoCache(activity,imgPath,ivShow);
        }
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int i = v.getId();
            if (i == R.id.back_lay || i == R.id.resync_button_tv) {
                finish();
                // 重选图片
            } else if (i == R.id.next_button_tv) {
                toIntent(TexiaoChoseActivity.class);
                finish();
            }
        }
    };

    /**
     * Re-sends the same two extras under the keys this screen read, so the next screen gets the id
     * and URL untouched.
     */
    private void toIntent(Class classz){
        final Intent intent = new Intent(activity, classz);
        intent.putExtra("result_id", resultId);
        intent.putExtra("result_img", imgPath);
        startActivity(intent);
    }

}
