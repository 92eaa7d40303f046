/*
 * Shows the writing categories fetched from the server as scrollable tabs over a ViewPager.
 * onCreate wires the views first and only then calls getTabData, so the pager and tab bar exist
 * before any reply arrives. On a non-empty reply, initData builds the pages from a fixed set of
 * twelve fragments and hands them, with the category names, to one ViewPagerAdapter. The strings
 * list is shared state: the adapter reads its titles straight from it, and index i of strings
 * always pairs with frags[i].
 */
package com.ixvatra.miaobiai.actmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.adapter.ViewPagerAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.CZuoTypeBean;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag1;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag10;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag11;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag12;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag2;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag3;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag4;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag5;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag6;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag7;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag8;
import com.ixvatra.miaobiai.fragmentchat.ChatFrag9;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创作模板: one tab per writing category, each page a ChatFragN that finds its grid (chat_viewN) in
 * this activity and loads the templates of category N-1.
 */
public class ChatExpActivity extends BaseActivity {

    ViewPager viewPager;
    TabLayout mainTab;
    /**
     * Tab titles, kept as a field and passed to the adapter as the same list object; it is only
     * added to, so each initData call appends after the titles already there.
     */
    List<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_exp);
        // Dark status-bar icons, with the black font colour set as well for Flyme, over the light
        // page.
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        initView();
        getTabData();
    }

    private void initView() {
        RelativeLayout layBack = findViewById(R.id.back_lay);
        mainTab = findViewById(R.id.chat_exp_tab);
        viewPager = findViewById(R.id.chat_exp_viewpager);
        // Tied before any adapter exists; once initData sets the adapter, the tab bar takes its
        // labels from getPageTitle.
        mainTab.setupWithViewPager(viewPager);
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Expects a non-empty list, which onSuccess checks. For example, 15 categories give 12 pages
     * and the last 3 get no page; 5 categories give 5 pages, and ChatFrag6 to ChatFrag12 are
     * created but never added.
     */
    private void initData(List<CZuoTypeBean> typeLists) {
        Fragment[] frags = {new ChatFrag1(), new ChatFrag2(), new ChatFrag3(), new ChatFrag4(),
                new ChatFrag5(), new ChatFrag6(), new ChatFrag7(), new ChatFrag8(),
                new ChatFrag9(), new ChatFrag10(), new ChatFrag11(), new ChatFrag12()};
        // One page per category, in server order, for at most the 12 pages there are.
        List<Fragment> mList = new ArrayList<>();
        for (int i = 0; i < typeLists.size() && i < frags.length; i++) {
            strings.add(typeLists.get(i).getType_name());
            mainTab.addTab(mainTab.newTab().setText(typeLists.get(i).getType_name()));
            mList.add(frags[i]);
        }
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mList, strings);
        viewPager.setAdapter(mAdapter);
        // Scrollable mode keeps each tab at its text width and lets the row scroll sideways
        // instead of squeezing many names into the screen width.
        mainTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    //获取分类
    private void getTabData() {
        Map<String, String> params = new HashMap<>();
        // The only query parameter is the app's version string, read from resources.
        params.put("versions", getResources().getString(R.string.update_version));
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // The base URL is set on the shared RetrofitManagers instance before getRequestService is
        // called for this request.
        managers.setHEADER_URL("https://draw-api.example/aidraw/");
        // The subscription is registered with this rxManager; the callback delivers the parsed
        // category list.
        rxManager.addObserver(managers.doRequest(managers.getRequestService().getChatCZuoType(params), new RxObserverListener<List<CZuoTypeBean>>() {
            @Override
            public void onSuccess(List<CZuoTypeBean> data) {
                // A null or empty reply leaves the pager with no adapter and the tab bar empty.
                if (data == null || data.isEmpty()) return;
                initData(data);
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }
}
