/*
 * Links a RadioGroup of tab buttons, taken from MainsView.mainRadioGroup, to a list of fragments
 * that share one container. Each fragment is added the first time its tab is chosen; afterwards
 * the chosen fragment is shown and the rest are hidden. The constructor adds or resumes the
 * fragment at the starting index, then checks the matching radio button. When that check changes
 * the selection, it runs onCheckedChanged. The radio children must be in the same order as the
 * fragment list, because a child's index picks the fragment. An optional extra listener is told
 * about each switch.
 */
package com.ixvatra.miaobiai.adapter;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.mvc.MainsView;

import java.util.List;

public class FragmentTabsAdapter implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;
    private RadioGroup rgs;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    /**
     * Starts at 0 and changes only in showTab; it names the fragment that is paused on the next
     * switch.
     */
    private int currentTab;
    /**
     * The starting tab; values 0 to 4 map to the five radio ids checked in the constructor.
     */
    private int indexs = 0;
    private MainsView mainsView;

    public FragmentTabsAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                               int fragmentContentId, MainsView mainsView, int indexs) {
        this.fragments = fragments;
        this.mainsView = mainsView;
        this.rgs = mainsView.mainRadioGroup;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        this.indexs = indexs;

        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is resumed rather than added a second time to the
        // container.
        if (fragments.get(indexs).isAdded()) fragments.get(indexs).onResume();
        else ft.add(fragmentContentId, fragments.get(indexs));
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        // executePendingTransactions applies it at once, so isAdded reflects it before any tab
        // switch.
        ft.commitAllowingStateLoss();
        fragmentActivity.getSupportFragmentManager().executePendingTransactions();

        // The listener is attached before the check, so the initial check goes through
        // onCheckedChanged like a user tap.
        rgs.setOnCheckedChangeListener(this);
        // Only indexes 0 to 4 have a radio id; any other value leaves the group unchecked.
        if (indexs == 0) rgs.check(R.id.tab_rb_as);
        if (indexs == 1) rgs.check(R.id.tab_rb_bs);
        if (indexs == 2) rgs.check(R.id.tab_rb_cs);
        if (indexs == 3) rgs.check(R.id.tab_rb_ds);
        if (indexs == 4) rgs.check(R.id.tab_rb_es);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int current = 0;
        // Scans the children to turn the checked id into an index, and that index also selects the
        // fragment. For example, checking the third child shows fragment 2.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                current = i;
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(i);
                // Pauses the fragment at currentTab before showTab moves currentTab to the new
                // index.
                getCurrentFragment().onPause(); // 暂停当前tab
                // A fragment is added to the container only the first time its tab is chosen.
                if (!fragment.isAdded()) {
                    ft.add(fragmentContentId, fragment);
                }
                // showTab commits its own show and hide transactions, one per fragment, and
                // records i as the current tab.
                showTab(i); // 显示目标tab
                ft.commitAllowingStateLoss();
                fragmentActivity.getSupportFragmentManager().executePendingTransactions();
                // The extra listener is optional and receives the group, the checked id and the
                // matching index.
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, current);
                }
            }
        }
    }

    /**
     * Uses a separate transaction for each fragment, executed right away: only idx is shown and
     * every other fragment is hidden. It then records idx as current.
     */
    private void showTab(int idx) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);
            if (idx == i) ft.show(fragment);
            else ft.hide(fragment);
            ft.commitAllowingStateLoss();
            fragmentActivity.getSupportFragmentManager().executePendingTransactions();
        }
        currentTab = idx; // 更新目标tab为当前tab
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        // Begins a fresh transaction on the activity's support fragment manager on each call.
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        return ft;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * A concrete class with an empty method, so callers can subclass it and override only the
     * callback.
     */
    public static class OnRgsExtraCheckedChangedListener {
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {

        }
    }

}
