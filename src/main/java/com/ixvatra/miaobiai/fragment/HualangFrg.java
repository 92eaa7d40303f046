/*
 * Shows a gallery screen: a rotating banner of recommended images with captions and left/right
 * arrows, above a scrollable tab strip whose pages are fixed tab fragments. Once the view exists,
 * onViewCreated binds the widgets and sends two independent network requests. The recommendation
 * list feeds setBannerData, and the category list feeds initData, which fills the ViewPager and
 * styles the tabs. The banner callbacks and the arrow click listener share currentIndex and
 * totalSize, so arrow navigation depends on the banner having been populated first. Tapping a
 * banner item opens a details screen that carries that item's bean.
 */
package com.ixvatra.miaobiai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.actmenu.HuaLangDetailsActivity;
import com.ixvatra.miaobiai.adapter.ViewPagerAdapter;
import com.ixvatra.miaobiai.bean.HuaLangImgBean;
import com.ixvatra.miaobiai.bean.HuaLangTableBean;
import com.ixvatra.miaobiai.fragmenttab.TabFrag1;
import com.ixvatra.miaobiai.fragmenttab.TabFrag10;
import com.ixvatra.miaobiai.fragmenttab.TabFrag11;
import com.ixvatra.miaobiai.fragmenttab.TabFrag12;
import com.ixvatra.miaobiai.fragmenttab.TabFrag13;
import com.ixvatra.miaobiai.fragmenttab.TabFrag14;
import com.ixvatra.miaobiai.fragmenttab.TabFrag15;
import com.ixvatra.miaobiai.fragmenttab.TabFrag16;
import com.ixvatra.miaobiai.fragmenttab.TabFrag17;
import com.ixvatra.miaobiai.fragmenttab.TabFrag18;
import com.ixvatra.miaobiai.fragmenttab.TabFrag19;
import com.ixvatra.miaobiai.fragmenttab.TabFrag2;
import com.ixvatra.miaobiai.fragmenttab.TabFrag20;
import com.ixvatra.miaobiai.fragmenttab.TabFrag3;
import com.ixvatra.miaobiai.fragmenttab.TabFrag4;
import com.ixvatra.miaobiai.fragmenttab.TabFrag5;
import com.ixvatra.miaobiai.fragmenttab.TabFrag6;
import com.ixvatra.miaobiai.fragmenttab.TabFrag7;
import com.ixvatra.miaobiai.fragmenttab.TabFrag8;
import com.ixvatra.miaobiai.fragmenttab.TabFrag9;
import com.ixvatra.miaobiai.utils.TongJiUtil;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.utils.screenutil.DensityUtil;
import com.ixvatra.miaobiai.views.MyAdGallery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 画廊
 */
public class HualangFrg extends Fragment {
    /**
     * Host activity captured in onViewCreated. View lookups, dialogs, intents and dp conversion
     * all use it, so every method below assumes it is already set.
     */
    private Activity activity;
    /**
     * Index of the banner item that the gallery's focus callback last reported as centered; the
     * arrow handler steps from this value.
     */
    private int currentIndex;
    /**
     * Number of banner images from the last setBannerData call; it stays 0 until recommendation
     * data arrives.
     */
    private int totalSize;
    ViewPager viewPager;
    TabLayout mainTab;
    TextView tvName, tvContent;
    MyAdGallery myAdGallery;//轮播图
    /**
     * Container for the gallery's indicator dots, passed to MyAdGallery.start together with the
     * two indicator drawables.
     */
    LinearLayout guidLay;
    /**
     * Dialog from the most recent showLoad call; the category request callbacks dismiss it.
     */
    DialogLoading loading;
    //轮播图左右切换
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The -1 is only a placeholder: each handled branch overwrites it before use, and an
            // unknown view id leaves the gallery untouched.
            int cycle = -1;
            switch (view.getId()) {
                case R.id.galley_left_iv:
                    cycle = currentIndex - 1;
                    // Left arrow wraps around: with totalSize 5 and currentIndex 0, cycle becomes
                    // -1 and is reset to 4.
                    if (cycle < 0) cycle = totalSize - 1;
                    // currentIndex is not changed here; it moves only through the gallery's
                    // onScrollClick callback.
                    myAdGallery.onItemSelected(cycle);
                    break;
                case R.id.galley_right_iv:
                    cycle = currentIndex + 1;
                    // Right arrow wraps the other way: from index 4 of 5, cycle 5 exceeds 4 and
                    // becomes 0.
                    if (cycle > (totalSize - 1)) cycle = 0;
                    myAdGallery.onItemSelected(cycle);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Tab titles in category order. initData appends to this list and hands it to the pager
     * adapter, and nothing clears it, so a second initData call would append after the first set.
     */
    List<String> strings = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all binding waits for onViewCreated.
        return inflater.inflate(R.layout.afragment_hualang, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Binding and both requests go ahead only when AppUtil.isDismiss returns true for the host
        // activity; otherwise the fragment keeps the bare inflated layout.
        if (!AppUtil.isDismiss(activity)) return;
        initView();
        // The two requests run independently, and their responses update separate views, so the
        // order in which they return does not matter.
        getTuijianData();
        getTabData();
    }

    private void initView() {
        // Lookups go through the host activity's view hierarchy rather than the fragment's own
        // view, so they find these widgets only once the inflated layout is attached to it.
        myAdGallery = activity.findViewById(R.id.shouye_banner_view);
        ImageView ivLeft = activity.findViewById(R.id.galley_left_iv);
        ImageView ivRight = activity.findViewById(R.id.galley_right_iv);
        tvName = activity.findViewById(R.id.tuijian_name_tv);
        tvContent = activity.findViewById(R.id.tuijian_content_tv);
        guidLay = activity.findViewById(R.id.moreovalLayout);
        mainTab = activity.findViewById(R.id.hualang_yangshi_tab);
        viewPager = activity.findViewById(R.id.viewpager);
        // Linked before any adapter exists. With setupWithViewPager, the TabLayout rebuilds its
        // tabs from the pager adapter when initData later sets one.
        mainTab.setupWithViewPager(viewPager);
        ivLeft.setOnClickListener(click);
        ivRight.setOnClickListener(click);
    }

    /**
     * @Describe 设置轮播图
     */
    private void setBannerData(final List<HuaLangImgBean> topData) {
        // Thumbnail URLs are collected in the same order as topData, so a gallery position indexes
        // both lists.
        final List<String> images = new ArrayList<>();
        for (int i = 0; i < topData.size(); i++) {
            images.add(topData.get(i).getImg_url_suoluetu());
        }
        // totalSize is updated even when the gallery is not started below, so the arrows' wrap
        // range always follows the latest data.
        totalSize = images.size();
        if (AppUtil.isDismiss(activity)) {
            // The 3000 value, the indicator container and the selected/unselected drawables are
            // passed straight to MyAdGallery.start; the null argument is forwarded unchanged.
            myAdGallery.start(activity, images, null, 3000, guidLay, R.mipmap.galley_tab_sel, R.mipmap.galley_tab_unsel);
            //根据当前item的位置打开详情
            myAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(activity, HuaLangDetailsActivity.class);
                    // The whole bean for the clicked position is sent as a Serializable extra
                    // under the key "image_model".
                    intent.putExtra("image_model", (Serializable) topData.get(position));
                    // Started through the fragment, so the result for request code 1001 is routed
                    // back to this fragment.
                    startActivityForResult(intent, 1001);
                }
            });

            //滚动后获取图居中后的position
            myAdGallery.setOnFocusListener(new MyAdGallery.OnFocusListener() {
                @Override
                public void onScrollClick(int position) {
                    // The only place currentIndex changes. The captions below come from the same
                    // topData entry, so the text always matches the centered image.
                    currentIndex = position;
                    tvName.setText(topData.get(position).getUser_name());
                    tvContent.setText(topData.get(position).getPrompt());
                }
            });
        }
    }

    /**
     * Adds one tab title per category, then fills the pager with tab fragments taken in fixed
     * order from TabFrag1 up to at most TabFrag20. The page at position i pairs with title i in
     * strings.
     */
    private void initData(List<HuaLangTableBean> typeLists) {
        for (int i = 0; i < typeLists.size(); i++) {
            strings.add(typeLists.get(i).getType_name());
            mainTab.addTab(mainTab.newTab().setText(typeLists.get(i).getType_name()));
        }
        // All twenty fragments are created on every call, but only the leading ones chosen below
        // are handed to the adapter.
        List<Fragment> mList = new ArrayList<>();
        TabFrag1 tabFrag1 = new TabFrag1();
        TabFrag2 tabFrag2 = new TabFrag2();
        TabFrag3 tabFrag3 = new TabFrag3();
        TabFrag4 tabFrag4 = new TabFrag4();
        TabFrag5 tabFrag5 = new TabFrag5();
        TabFrag6 tabFrag6 = new TabFrag6();
        TabFrag7 tabFrag7 = new TabFrag7();
        TabFrag8 tabFrag8 = new TabFrag8();
        TabFrag9 tabFrag9 = new TabFrag9();
        TabFrag10 tabFrag10 = new TabFrag10();
        TabFrag11 tabFrag11 = new TabFrag11();
        TabFrag12 tabFrag12 = new TabFrag12();
        TabFrag13 tabFrag13 = new TabFrag13();
        TabFrag14 tabFrag14 = new TabFrag14();
        TabFrag15 tabFrag15 = new TabFrag15();
        TabFrag16 tabFrag16 = new TabFrag16();
        TabFrag17 tabFrag17 = new TabFrag17();
        TabFrag18 tabFrag18 = new TabFrag18();
        TabFrag19 tabFrag19 = new TabFrag19();
        TabFrag20 tabFrag20 = new TabFrag20();
        // Page count follows the category count. For example, 7 categories give TabFrag1 through
        // TabFrag7, and any count above 19 gives all twenty.
        if (typeLists.size() == 2) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
        } else if (typeLists.size() == 3) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
        } else if (typeLists.size() == 4) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
        } else if (typeLists.size() == 5) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
        } else if (typeLists.size() == 6) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
        } else if (typeLists.size() == 7) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
        } else if (typeLists.size() == 8) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
        } else if (typeLists.size() == 9) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
        } else if (typeLists.size() == 10) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
        } else if (typeLists.size() == 11) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
        } else if (typeLists.size() == 12) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
        } else if (typeLists.size() == 13) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
            mList.add(tabFrag13);
        } else if (typeLists.size() == 14) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
            mList.add(tabFrag13);
            mList.add(tabFrag14);
        } else if (typeLists.size() == 15) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
            mList.add(tabFrag13);
            mList.add(tabFrag14);
            mList.add(tabFrag15);
        } else if (typeLists.size() == 16) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
            mList.add(tabFrag13);
            mList.add(tabFrag14);
            mList.add(tabFrag15);
            mList.add(tabFrag16);
        } else if (typeLists.size() == 17) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
            mList.add(tabFrag13);
            mList.add(tabFrag14);
            mList.add(tabFrag15);
            mList.add(tabFrag16);
            mList.add(tabFrag17);
        } else if (typeLists.size() == 18) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
            mList.add(tabFrag13);
            mList.add(tabFrag14);
            mList.add(tabFrag15);
            mList.add(tabFrag16);
            mList.add(tabFrag17);
            mList.add(tabFrag18);
        } else if (typeLists.size() == 19) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
            mList.add(tabFrag13);
            mList.add(tabFrag14);
            mList.add(tabFrag15);
            mList.add(tabFrag16);
            mList.add(tabFrag17);
            mList.add(tabFrag18);
            mList.add(tabFrag19);
        } else if (typeLists.size() > 19) {
            mList.add(tabFrag1);
            mList.add(tabFrag2);
            mList.add(tabFrag3);
            mList.add(tabFrag4);
            mList.add(tabFrag5);
            mList.add(tabFrag6);
            mList.add(tabFrag7);
            mList.add(tabFrag8);
            mList.add(tabFrag9);
            mList.add(tabFrag10);
            mList.add(tabFrag11);
            mList.add(tabFrag12);
            mList.add(tabFrag13);
            mList.add(tabFrag14);
            mList.add(tabFrag15);
            mList.add(tabFrag16);
            mList.add(tabFrag17);
            mList.add(tabFrag18);
            mList.add(tabFrag19);
            mList.add(tabFrag20);
        }
        // The child fragment manager scopes the pages to this fragment's lifecycle rather than the
        // activity's.
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mList, strings);
        viewPager.setAdapter(mAdapter);
        // Scrollable mode lets the strip grow wider than the screen instead of squeezing every tab
        // to fit.
        mainTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Styling runs after the adapter is set, so it applies to the tabs the adapter produced.
        setTabLyout();
    }

    /**
     * Padding is applied later through a posted runnable, while the listener is registered right
     * away. The listener therefore reacts only to selection changes made after this point, not to
     * the tab already selected.
     */
    void setTabLyout() {
        setTabPadding(mainTab);
        mainTab.addOnTabSelectedListener(onTabSelectedListener);
    }

    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setTabSelect(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Removing the custom view returns the tab to the TabLayout's default text appearance,
            // which undoes setTabSelect.
            tab.setCustomView(null);
        }

        // Reselecting a tab keeps the styling it already has.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Replaces the tab's content with a centered purple TextView at size 16, drawn with a
     * fake-bold paint and carrying the tab's own text.
     */
    void setTabSelect(TabLayout.Tab tab) {
        // A fresh view is made for each selection; each one is dropped when its tab is unselected.
        TextView textView = new TextView(getActivity());
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#B721FF"));
        textView.setText(tab.getText());
        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(true);
        tab.setCustomView(textView);
    }

    public void setTabPadding(final TabLayout tabLayout) {
        // Posted so it runs after the pending layout work, by which point the strip already holds
        // the tab views created from the adapter.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Relies on the TabLayout's first child being the LinearLayout strip that holds
                // the tab views; the cast fails if that structure differs.
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    // The 20dp horizontal padding is converted to pixels with DensityUtil against
                    // the host activity; vertical padding is set to zero.
                    tabView.setPadding(DensityUtil.dip2px(activity, 20), 0, DensityUtil.dip2px(activity, 20), 0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // Wrap-content width lets each scrollable tab size to its text plus the
                    // padding, instead of using the width the layout assigned.
                    layoutParams.width =LinearLayout.LayoutParams.WRAP_CONTENT;
                    tabView.setLayoutParams(layoutParams);
                    // Tabs added after this runnable has run do not get this padding or width.
                    tabView.invalidate();
                }
            }
        });
    }

    //显示加载框
    private void showLoad(String title) {
        // Each call creates a new dialog and replaces the field, so the callbacks dismiss
        // whichever dialog was created last.
        loading = new DialogLoading(activity);
        loading.showLoading(title);
    }

    //获取分类
    private void getTabData() {
        showLoad("加载中……");
        Map<String, String> params = new HashMap<>();
        // The "type" value of "0" is sent as given, along with the cached user id and the version
        // string from resources.
        params.put("type", "0");
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log("外层分类" + params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // The base URL is set on the shared RetrofitManagers instance before the request service
        // is fetched; getTuijianData sets the same value.
        managers.setHEADER_URL("https://api.example/aidraw/");
        rxManager.addObserver(managers.
                doRequest(managers.getRequestService().getHuaLangType(params), new RxObserverListener<List<HuaLangTableBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error and status callbacks close the loading dialog; onError also
                        // keeps the base listener's handling through super.
                        if (loading != null) loading.dismiss();
                    }

                    @Override
                    public void onStatus(ErrorBean error) {
                        if (loading != null) loading.dismiss();
                    }

                    @Override
                    public void onSuccess(List<HuaLangTableBean> data) {
                        // A missing or empty category list returns before initData, leaving the
                        // pager without an adapter.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        initData(data);
                    }
                }));
    }

    //获取推荐图数据
    private void getTuijianData() {
        Map<String, String> params = new HashMap<>();
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("versions", getResources().getString(R.string.update_version));
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.example/aidraw/");
        rxManager.addObserver(managers.
                doRequest(managers.getRequestService().getHuaLangTuijian(params), new RxObserverListener<List<HuaLangImgBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only the base listener's error handling runs, so the banner stays empty.
                        super.onError(e);
                    }

                    // Status responses are ignored here, so the banner is not populated in that
                    // case either.
                    @Override
                    public void onStatus(ErrorBean error) {
                    }

                    @Override
                    public void onSuccess(List<HuaLangImgBean> data) {
                        // A missing or empty list skips setBannerData, leaving totalSize at 0.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        setBannerData(data);
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, and passes the host activity.
        TongJiUtil.getIsVip(activity);
        // Status bar settings are reapplied on every resume, so they take effect again after
        // returning from the details screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体使用深色
                .flymeOSStatusBarFontColor(R.color.black) //修改flyme OS状态栏字体颜色
                .init();
    }
}
