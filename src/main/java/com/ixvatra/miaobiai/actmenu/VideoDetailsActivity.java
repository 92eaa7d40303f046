package com.ixvatra.miaobiai.actmenu;

import android.os.Bundle;
import android.view.View;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.actvideo.ImgtovideoResultActivity;
import com.ixvatra.miaobiai.bean.ZuoPinBean;

/**
 * 视频作品详情: plays the work's video (its img_url) on ImgtovideoResultActivity's page, with its back
 * and download buttons; "generate again" is hidden, as a work is not a new result.
 */
public class VideoDetailsActivity extends ImgtovideoResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ZuoPinBean videoBean = (ZuoPinBean) getIntent().getSerializableExtra("video_model");
        // The URL must be in the intent before super.onCreate, so the parent page finds it under
        // "result_video" when its own onCreate runs.
        getIntent().putExtra("result_video", videoBean.getImg_url());
        super.onCreate(savedInstanceState);
        // This comes after super.onCreate because the view only exists once the parent has set its
        // layout.
        findViewById(R.id.result_resync_lay).setVisibility(View.GONE);
    }
}
