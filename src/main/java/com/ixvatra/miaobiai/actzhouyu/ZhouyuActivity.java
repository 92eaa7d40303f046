/*
 * Shows a two-pane picker for prompt words: a category column on the left, every category's words
 * on the right, and a pane of the user's saved word sets. getAllData fetches the categories,
 * setData puts a saved-sets entry in front of them in the left list, and initLeft then initRight
 * wire the adapters, so left index i maps to right index i - 1. Clicks on right-hand words collect
 * the selected items into clickChild, which feeds the bottom strip and the counter, and scrolling
 * the right list moves the left highlight. The selection is joined with commas and either returned
 * to the caller through setResult or posted to the server as a titled set; saved sets can be
 * listed and deleted.
 */
package com.ixvatra.miaobiai.actzhouyu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.adapter.ZhouyuChoseAdapter;
import com.ixvatra.miaobiai.adapter.ZhouyuSaveAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.ZhouyuSaveBean;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogConfirmDel;
import com.ixvatra.miaobiai.utils.dialogutil.DialogSaveTitle;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 周围词汇
 */
public class ZhouyuActivity extends BaseActivity {


    // 栏选择
    private RecyclerView recLeft, recRight, recSave;
    /**
     * Shown in place of recSave when the saved-sets request returns nothing, fails, or reports
     * status "1002".
     */
    private TextView tvEmptySave;
    // 下
    LinearLayout BottomLay;
    // 底部周围词
    RecyclerView bottomView;
    //  显示/隐藏按钮
    LinearLayout showChoseLay;
    //  周围词数量
    TextView tvCount, tvClean, tvRightAdd, tvSave, tvBotAdd;
    /**
     * btnLay holds the save and add buttons under the bottom strip; ivJian is the toggle icon that
     * setHideShow swaps between its shown and hidden images.
     */
    LinearLayout btnLay;
    ImageView ivJian;

    //  当前的第一个
    private int first = 99999;
    /**
     * Saved sets behind saveAdapter, replaced on each successful fetch; positions passed to
     * delZhouyu index into this list.
     */
    List<ZhouyuSaveBean> saveData;
    /**
     * Kept as a field so the save request's status callback can dismiss the title dialog after the
     * server answers.
     */
    DialogSaveTitle saveTitle;

    // 左边数据
    private List<CiLeftBean> left;
    // 右边数据
    private List<AllciDataBean> right;
    // 右列表管理
    private LinearLayoutManager rightManager;
    // 底部周围词
    LinearLayoutManager botLayoutManager;
    /**
     * leftAdapter is only created in initLeft after data arrives, so the right list's scroll
     * listener must not run before that.
     */
    ZhouyuLeftAdapter leftAdapter;
    ZhouyuRightAdapter rightAdapter;
    /**
     * Created lazily on the first non-empty selection, so it is null until then; the clean branch
     * only reaches it when clickChild is non-empty, which implies it already exists.
     */
    ZhouyuChoseAdapter choseAdapter;
    ZhouyuSaveAdapter saveAdapter;
    //  是否显示已选周围词
    boolean isShowChose;

    //   拼接字符串
    StringBuilder bud;
    /**
     * Held as the Context for adapters, dialogs and intents built inside anonymous callbacks.
     */
    private Activity activity;
    /**
     * Single listener for every clickable view, dispatched on view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back row ends the screen with an empty "content" result, the same as the system
            // back key.
            switch (v.getId()) {
                case R.id.back_lay:
                    toIntentResult("");
                    break;
                // Flips the flag and lets setHideShow swap the icon and show or hide the strip,
                // clean button and bottom buttons.
                case R.id.show_zhouyu_lay:
                    //  周围词
                    isShowChose = !isShowChose;
                    setHideShow(isShowChose);
                    break;
                // Nothing happens if no word is selected; otherwise the selection and every select
                // flag in the right data are reset.
                case R.id.zhouyu_clean_tv:
                    //  清空
                    if (clickChild != null && !clickChild.isEmpty()) {
                        clickChild.clear();
                        choseAdapter.setNewData(clickChild);
                        choseAdapter.notifyDataSetChanged();
                        tvCount.setText("0");
                        //  把选中全部重置
                        for (int i = 0; i < right.size(); i++) {
                            for (int j = 0; j < right.get(i).getList_type().size(); j++) {
                                right.get(i).getList_type().get(j).setIs_select(false);
                            }
                        }
                        // Rebinds the adapter to the same list so the rows redraw without their
                        // selected state.
                        rightAdapter.setNewData(right);
                    }
                    break;
                // The right-hand add button and the bottom add button share this branch.
                case R.id.zhouyu_right_add:
                case R.id.zhouyu_confirm_add:
                    //  添加
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (clickChild != null && !clickChild.isEmpty()) {
                            // Joins the Chinese text of each selected item with commas, e.g. items
                            // "a", "b", "c" give "a,b,c"; the builder restarts at j == 0, so text
                            // from an earlier join is dropped.
                            for (int j = 0; j < clickChild.size(); j++) {
                                if (j == 0) {
                                    bud = new StringBuilder(clickChild.get(j).getContent_chinese());
                                } else {
                                    bud.append(",").append(clickChild.get(j).getContent_chinese());
                                }
                            }
                            // Returns the joined text to the caller and finishes; an empty
                            // selection does nothing.
                            toIntentResult(bud.toString());
                        }
                    }
                    break;
                case R.id.zhouyu_confirm_save:
                    //  保存
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // A title is asked for first; saveZhouyu runs only once the dialog hands
                        // back its text.
                        if (clickChild != null && !clickChild.isEmpty()) {
                            saveTitle = new DialogSaveTitle(activity);
                            saveTitle.showWarn();
                            saveTitle.setOnClick(new DialogSaveTitle.OnClick() {
                                @Override
                                public void onClick(String content) {
                                    saveZhouyu(content);
                                }
                            });
                        } else {
                            // Shown when save is pressed with nothing selected.
                            ToastHelper.showCenterToast("请选择提示词", 0);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Words picked on the right, in click order; the bottom strip adapter and the counter read
     * from it.
     */
    List<CiChildBean> clickChild = new ArrayList<>();

    /**
     * Builds the views, styles the status bar with dark icons, then starts loading the category
     * data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhouyu);
        activity = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // Views must be found before getAllData, because its success callback builds adapters on
        // these RecyclerViews.
        initView();
        getAllData();
    }

    /**
     * Looks up every view, attaches the shared click listener and sets layout managers for the
     * bottom strip and the saved list; the left and right lists get theirs once data arrives.
     */
    private void initView() {
        RelativeLayout back_lay = findViewById(R.id.back_lay);
        recLeft = (RecyclerView) activity.findViewById(R.id.rec_zhouyu_left);
        recRight = (RecyclerView) activity.findViewById(R.id.rec_zhouyu_right);
        recSave = (RecyclerView) activity.findViewById(R.id.self_zhouyu_save_right);
        tvEmptySave = (TextView) activity.findViewById(R.id.empty_zhouyu_save_tv);
        //   底部
        BottomLay = (LinearLayout) activity.findViewById(R.id.zhouyu_bottom_lay);
        bottomView = (RecyclerView) activity.findViewById(R.id.zhouyu_addci_recyclerview);
        showChoseLay = (LinearLayout) activity.findViewById(R.id.show_zhouyu_lay);
        //  对应的栏目
        tvCount = (TextView) activity.findViewById(R.id.zhouyu_count_tv);
        tvClean = (TextView) activity.findViewById(R.id.zhouyu_clean_tv);
        tvRightAdd = (TextView) activity.findViewById(R.id.zhouyu_right_add);
        btnLay = (LinearLayout) activity.findViewById(R.id.zhouyu_btn_lay);
        ivJian = (ImageView) activity.findViewById(R.id.zhouyu_chose_iv);
        tvSave = (TextView) activity.findViewById(R.id.zhouyu_confirm_save);
        tvBotAdd = (TextView) activity.findViewById(R.id.zhouyu_confirm_add);

        showChoseLay.setOnClickListener(click);
        tvClean.setOnClickListener(click);
        tvRightAdd.setOnClickListener(click);
        tvSave.setOnClickListener(click);
        tvBotAdd.setOnClickListener(click);
        back_lay.setOnClickListener(click);
        //  底部列表
        botLayoutManager = new LinearLayoutManager(activity);
        botLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottomView.setLayoutManager(botLayoutManager);
        // 我的词汇
        LinearLayoutManager saveManager = new LinearLayoutManager(activity);
        saveManager.setOrientation(LinearLayoutManager.VERTICAL);
        recSave.setLayoutManager(saveManager);
    }

    /**
     * true shows the saved-sets pane and refetches it from the server; false shows the category
     * words and hides the saved list and its empty text.
     */
    private void setShowType(boolean isLeft) {
        if (isLeft) {
            recRight.setVisibility(View.GONE);
            // Visibility of recSave and the empty text is decided in the request callbacks, not
            // here.
            getSaveZhouyu();
        } else {
            recSave.setVisibility(View.GONE);
            recRight.setVisibility(View.VISIBLE);
            tvEmptySave.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps between the expanded state (strip, clean and bottom buttons shown) and the collapsed
     * state (only the right-hand add button).
     */
    private void setHideShow(boolean isShow) {
        if (isShow) {
            ivJian.setImageResource(R.mipmap.zhouyu_select_show);
            bottomView.setVisibility(View.VISIBLE);
            tvRightAdd.setVisibility(View.GONE);
            tvClean.setVisibility(View.VISIBLE);
            btnLay.setVisibility(View.VISIBLE);
        } else {
            ivJian.setImageResource(R.mipmap.zhouyu_unselect_show);
            tvRightAdd.setVisibility(View.VISIBLE);// 添加
            bottomView.setVisibility(View.GONE);
            tvClean.setVisibility(View.GONE);
            btnLay.setVisibility(View.GONE);
        }
    }

    /**
     * 右边
     */
    private void initRight() {
        // Sets up the words list, its selection callback that fills clickChild, and a scroll
        // listener that keeps the left highlight on the category at the top.
        rightManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recRight.setLayoutManager(rightManager);
        // A large view cache keeps already-built category rows instead of rebinding them while the
        // user scrolls back and forth.
        recRight.setItemViewCacheSize(600);
        rightAdapter = new ZhouyuRightAdapter(activity, right);
        recRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClick(new ZhouyuRightAdapter.OnItemClick() {
            @Override
            public void onItemClick(CiChildBean cc) {
                if (cc != null) {
                    // The adapter has already toggled cc's select flag; cc is appended and then
                    // every entry whose flag is false is dropped, so a deselect click removes the
                    // word, including the copy just added.
                    clickChild.add(cc);
                    // Iterates backwards so removing index i does not shift entries not yet
                    // checked.
                    for (int i = clickChild.size() - 1; i >= 0; i--) {
                        if (!clickChild.get(i).is_select()) {
                            clickChild.remove(i);
                        }
                    }
                    if (clickChild != null && !clickChild.isEmpty()) {
                        // The first selection creates the strip adapter; later ones push the list
                        // into it and scroll to the newest word.
                        if (choseAdapter == null) {
                            tvCount.setText(String.valueOf(clickChild.size()));
                            choseAdapter = new ZhouyuChoseAdapter(activity, clickChild);
                            bottomView.setAdapter(choseAdapter);
                        } else {
                            tvCount.setText(String.valueOf(clickChild.size()));
                            choseAdapter.setNewData(clickChild);
                            choseAdapter.notifyDataSetChanged();

                            // Scrolls to the last index, e.g. 4 selected words scroll to position
                            // 3.
                            bottomView.smoothScrollToPosition(clickChild.size() - 1);

                        }
                        // Removing a word from the strip also clears its flag in the right data:
                        // the category is found by title in the left list, minus 1 for the
                        // saved-sets entry, then the word by its Chinese text.
                        choseAdapter.setOnItemClick(new ZhouyuChoseAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(int num) {
                                // Example: a word titled like left entry 3 belongs to right
                                // category 2.
                                int indexLeft = getLeftIndex(clickChild.get(num)) - 1;
                                int indexRight = getRightIndex(clickChild.get(num).getContent_chinese(), indexLeft);
                                LogUtil.log("分类位置" + indexLeft);
                                // Clears the flag before removing the item, since getLeftIndex and
                                // getRightIndex need clickChild.get(num) still present.
                                right.get(indexLeft).getList_type().get(indexRight).setIs_select(false);
                                rightAdapter.setSelect(indexLeft, right);
                                clickChild.remove(num);
                                choseAdapter.notifyDataSetChanged();
                                if (clickChild.isEmpty()) {
                                    tvCount.setText("0");
                                } else {
                                    tvCount.setText(String.valueOf(clickChild.size()));
                                }
                            }
                        });
                    }
                }
            }
        });
        // Keeps the left column in step with the category at the top of the words list.
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds 1 because left entry 0 is the saved-sets entry, e.g. right category 2 at
                // the top highlights left entry 3.
                first = rightManager.findFirstVisibleItemPosition() + 1;
                //  改变列表中选中行的背景
                leftAdapter.setSelect(first);
                //  平滑滚动 可以滚动到不可见位置
                recLeft.smoothScrollToPosition(first);
                // Once the last category is fully in view, the first visible one may never reach
                // the top, so the last left entry is highlighted directly.
                if (rightManager.findLastCompletelyVisibleItemPosition() == right.size() - 1) {
                    leftAdapter.setSelect(left.size() - 1);
                    recLeft.smoothScrollToPosition(left.size() - 1);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Returns the last position in category indexLeft whose Chinese text matches, or 0 when none
     * matches.
     */
    private int getRightIndex(String content_chinese, int indexLeft) {
        int index = 0;
        for (int i = 0; i < right.get(indexLeft).getList_type().size(); i++) {
            if (content_chinese.equals(right.get(indexLeft).getList_type().get(i).getContent_chinese())) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns the last left position whose name equals the item's title, or 0 when no name
     * matches.
     */
    private int getLeftIndex(CiChildBean cc) {
        int index = 0;
        for (int i = 0; i < left.size(); i++) {
            if (cc.getTitle().equals(left.get(i).getName())) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 左边
     */
    private void initLeft() {
        // Builds the category column, starts on entry 0 with the saved-sets pane, and handles
        // category taps.
        leftAdapter = new ZhouyuLeftAdapter(activity, left);
        LinearLayoutManager leftManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recLeft.setLayoutManager(leftManager);
        recLeft.setAdapter(leftAdapter);
        // Entry 0 is the saved-sets entry added in setData.
        leftAdapter.setSelect(0);// 选中第一个
        // Loads the saved sets right away, since entry 0 is shown first.
        setShowType(true);
        // 点击事件
        leftAdapter.setOnItemClick(new ZhouyuLeftAdapter.OnItemClick() {
            @Override
            public void onItemClick(int num) {
                // Entry 0 shows the saved sets and hides the bottom area, since no words can be
                // picked there.
                if (num == 0) {
                    setShowType(true);
                    if (BottomLay.getVisibility() == View.VISIBLE) {
                        BottomLay.setVisibility(View.GONE);
                    }
                } else {
                    // Any other entry shows the words list, brings back the bottom area with
                    // isShowChose set, and scrolls right category num - 1 to the top, e.g. tapping
                    // left entry 2 puts category 1 at the top.
                    setShowType(false);
                    if (BottomLay.getVisibility() == View.GONE) {
                        isShowChose = true;
                        BottomLay.setVisibility(View.VISIBLE);
                    }
                    //  移动到指定位置
                    rightManager.scrollToPositionWithOffset(num - 1, 0);
                }
                leftAdapter.setSelect(num);
            }
        });
        // Runs after leftAdapter exists, because the scroll listener set up in initRight calls
        // leftAdapter.
        initRight();
    }

    /**
     * Requests every category with its words; on a non-empty list setData builds both panes, and
     * an empty list leaves the screen without adapters.
     */
    private void getAllData() {
        Map<String, String> params = new HashMap<>();
        params.put("is_all", "1");
        params.put("versions", getString(R.string.update_version));
        params.put("qudao", getString(R.string.youmeng_channel));
        RxManager mRxManager1 = new RxManager();
        RetrofitManagers retrofitManagers1 = RetrofitManagers.getInstance();
        // Points the shared RetrofitManagers instance at the service base address before the
        // request is built.
        retrofitManagers1.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        mRxManager1.addObserver(
                retrofitManagers1.doRequest(retrofitManagers1.getRequestService().getAllCi(params),
                        new RxObserverListener<List<AllciDataBean>>() {
                            @Override
                            public void onSuccess(List<AllciDataBean> bean) {
                                if (bean != null && !bean.isEmpty()) {
                                    setData(bean);
                                }
                            }

                            @Override
                            public void onStatus(ErrorBean errorBean) {
                                // Only status "1002" shows the server message; other statuses are
                                // ignored here.
                                if ("1002".equals(errorBean.getStatus())) {
                                    if (!TextUtils.isEmpty(errorBean.getMessage())) {
                                        ToastHelper.showCenterToast(errorBean.getMessage(), 0);
                                    }
                                }
                            }
                        }));
    }

    /**
     * 保存周围词
     *
     * @param title
     */
    private void saveZhouyu(String title) {
        // Joins the selected words with commas, as in the add branch, and posts them with the user
        // id and the title from the dialog.
        for (int j = 0; j < clickChild.size(); j++) {
            if (j == 0) {
                bud = new StringBuilder(clickChild.get(j).getContent_chinese());
            } else {
                bud.append(",").append(clickChild.get(j).getContent_chinese());
            }
        }
        // The caller only reaches here with a non-empty selection, so bud was rebuilt by the loop
        // above.
        Map<String, String> params = new HashMap<>();
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("title", title);
        params.put("zhouyu_text", bud.toString());
        params.put("versions", getString(R.string.update_version));
        params.put("qudao", getString(R.string.youmeng_channel));
        RxManager mRxManager1 = new RxManager();
        RetrofitManagers retrofitManagers1 = RetrofitManagers.getInstance();
        retrofitManagers1.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        mRxManager1.addObserver(
                retrofitManagers1.doRequest(retrofitManagers1.getRequestService().saveZhouyuCi(params),
                        new RxObserverListener<String>() {
                            // Nothing is done in onSuccess; dialog closing and messages happen in
                            // onStatus.
                            @Override
                            public void onSuccess(String bean) {

                            }

                            @Override
                            public void onStatus(ErrorBean errorBean) {
                                // The title dialog stays open until the server answers.
                                if (saveTitle != null) {
                                    saveTitle.dismiss();
                                }
                                if (!TextUtils.isEmpty(errorBean.getMessage())) {
                                    if ("1001".equals(errorBean.getStatus())) {
                                        ToastHelper.showCenterToast(errorBean.getMessage(), 2);
                                    } else {
                                        ToastHelper.showCenterToast(errorBean.getMessage(), 0);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Fetches the user's saved sets; with no cached user id the id_user value is whatever
     * getCachedUserid returns.
     */
    private void getSaveZhouyu() {
        Map<String, String> params = new HashMap<>();
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("versions", getString(R.string.update_version));
        params.put("qudao", getString(R.string.youmeng_channel));
        RxManager mRxManager1 = new RxManager();
        RetrofitManagers retrofitManagers1 = RetrofitManagers.getInstance();
        retrofitManagers1.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        mRxManager1.addObserver(
                retrofitManagers1.doRequest(retrofitManagers1.getRequestService().getZhouyuCi(params),
                        new RxObserverListener<List<ZhouyuSaveBean>>() {
                            @Override
                            public void onSuccess(List<ZhouyuSaveBean> bean) {
                                // A non-empty list replaces the adapter; an empty one shows the
                                // empty text.
                                if (bean != null && !bean.isEmpty()) {
                                    recSave.setVisibility(View.VISIBLE);
                                    tvEmptySave.setVisibility(View.GONE);
                                    setSaveData(bean);
                                } else {
                                    recSave.setVisibility(View.GONE);
                                    tvEmptySave.setVisibility(View.VISIBLE);
                                }
                            }

                            // A failed request shows the empty text in place of the list.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                recSave.setVisibility(View.GONE);
                                tvEmptySave.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onStatus(ErrorBean errorBean) {
                                // On status "1002" the list is hidden, and the message is shown
                                // only to a user with a cached id.
                                if ("1002".equals(errorBean.getStatus())) {
                                    recSave.setVisibility(View.GONE);
                                    tvEmptySave.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                                        if (!TextUtils.isEmpty(errorBean.getMessage())) {
                                            ToastHelper.showCenterToast(errorBean.getMessage(), 0);
                                        }
                                    }
                                }
                            }
                        }));
    }

    /**
     * Stores the list and binds a new adapter to it, so every fetch rebuilds the saved pane.
     */
    private void setSaveData(List<ZhouyuSaveBean> bean) {
        saveData = bean;
        saveAdapter = new ZhouyuSaveAdapter(activity, saveData);
        recSave.setAdapter(saveAdapter);
        saveAdapter.setOnItemClick(new ZhouyuSaveAdapter.OnItemClick() {
            @Override
            public void onDelClick(int num) {
                // Each delete tap opens its own confirm dialog; the request is sent only after the
                // user confirms.
                DialogConfirmDel deleteWarn = new DialogConfirmDel(activity);
                deleteWarn.showWarn();
                deleteWarn.setOnClick(new DialogConfirmDel.OnClick() {
                    @Override
                    public void onClick() {
                        deleteWarn.dismiss();
                        // The uuid is read now, while num still points at the tapped set.
                        delZhouyu(num, saveData.get(num).getUuid());
                    }
                });
            }

            @Override
            public void onUseClick(int num) {

            }

        });

    }

    /**
     * 删除
     *
     * @param uuid
     */
    private void delZhouyu(int num, String uuid) {
        // Sends the saved set's uuid; the local list changes only after the server status arrives.
        Map<String, String> params = new HashMap<>();
        params.put("id_shoucang_zhouyu", uuid);
        params.put("versions", getString(R.string.update_version));
        params.put("qudao", getString(R.string.youmeng_channel));
        RxManager mRxManager1 = new RxManager();
        RetrofitManagers retrofitManagers1 = RetrofitManagers.getInstance();
        retrofitManagers1.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        mRxManager1.addObserver(
                retrofitManagers1.doRequest(retrofitManagers1.getRequestService().deleteZhouyuCi(params),
                        new RxObserverListener<String>() {
                            @Override
                            public void onSuccess(String bean) {

                            }

                            @Override
                            public void onStatus(ErrorBean errorBean) {
                                // Dismisses any open title dialog from an earlier save before
                                // showing the delete result.
                                if (saveTitle != null) {
                                    saveTitle.dismiss();
                                }
                                if (!TextUtils.isEmpty(errorBean.getMessage())) {
                                    // The row is removed locally only on status "1001" with a
                                    // non-empty message, at position num as it was when tapped.
                                    if ("1001".equals(errorBean.getStatus())) {
                                        saveData.remove(num);
                                        saveAdapter.notifyDataSetChanged();
                                        ToastHelper.showCenterToast("删除成功", 2);
                                    } else {
                                        ToastHelper.showCenterToast(errorBean.getMessage(), 0);
                                    }
                                }
                            }
                        }));
    }


    /**
     * 设置给适配器左右数据源
     *
     * @param bean
     */
    private void setData(List<AllciDataBean> bean) {
        // Left entry 0 is the fixed saved-sets entry, then one entry per category in server order,
        // so the left list is one longer than right.
        left = new ArrayList<>();
        right = bean;
        // Entry 0 is built with true and every category entry with false.
        left.add(new CiLeftBean("我的收藏", true));
        for (int i = 0; i < bean.size(); i++) {
            left.add(new CiLeftBean(bean.get(i).getType_name(), false));
        }
        initLeft();
    }

    /**
     * 添加词汇跳转
     *
     * @param content
     */
    private void toIntentResult(String content) {
        // Ends the screen with result code 101 and the text under "content"; an empty string is
        // passed when nothing is added.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("content", content);
        setResult(101, intent);
        finish();
    }

    /**
     * Replaces the default back action so the caller always gets a result intent with an empty
     * "content".
     */
    @Override
    public void onBackPressed() {
        toIntentResult("");
    }
}
