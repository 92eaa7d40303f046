/*
 * Declares what a banner item supplies: a typed value, a title and subtitle, an equality check and
 * its own view.
 */
package com.ixvatra.miaobiai.views.banner;

import android.view.View;
import android.view.ViewGroup;

public interface BannerEntry<VALUE> {
    public boolean same(BannerEntry entry);// 比较是否相同

    public VALUE getValue();
    public CharSequence getTitle();
    public CharSequence getSubTitle();
    public View onCreateView(ViewGroup container);
}
