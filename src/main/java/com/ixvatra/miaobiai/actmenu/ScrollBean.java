package com.ixvatra.miaobiai.actmenu;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Row of the right-hand sectioned list: a header row carries its title in header, an item row
 * carries its ScrollItemBean in t.
 */
public class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {

    /**
     * Header row: header holds the section title and there is no item.
     */
    public ScrollBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item row: t holds the word, and the row is not a header.
     */
    public ScrollBean(ScrollItemBean t) {
        super(t);
    }

    /**
     * One selectable word; select draws it highlighted.
     */
    public static class ScrollItemBean {
        private String text;
        private boolean select;

        public ScrollItemBean(String text, boolean select) {
            this.text = text;
            this.select = select;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
