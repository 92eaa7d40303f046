package com.ixvatra.miaobiai.act;

import android.os.Bundle;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;

/**
 * 使用教程: WebActivity's H5 page "4" (R.string.miaoshuci, how to write a good description) under
 * the tutorial title.
 */
public class JiaochengActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Put before super.onCreate so WebActivity already sees page "4" while it sets itself up.
        getIntent().putExtra("type", "4");
        super.onCreate(savedInstanceState);
        TextView titleTv = findViewById(R.id.page_title);
        titleTv.setText("使用教程");
    }
}
