/*
 * Groups a named type with a list of ZiBean entries, each entry describing one selectable style.
 * The entries carry text fields, an image URL and several int flags and counts. The outer bean and
 * the inner entries are both Serializable, so a whole group can be passed through Java
 * serialization. Getters supply "" for missing text and an empty list for a missing list.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StyleBean implements Serializable {
    private String type_name;
    /**
     * May be null when never set. Read it through the getter, not the field, to get the empty-list
     * fallback.
     */
    private List<ZiBean> aidraw_fengge_list;

    public String getType_name() {
        return TextUtils.isEmpty(type_name) ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * When the field is null, the getter returns a new empty ArrayList each time and does not
     * store it. Items added to that list are therefore lost. Call setAidraw_fengge_list first if
     * the list will be changed.
     */
    public List<ZiBean> getAidraw_fengge_list() {
        return aidraw_fengge_list == null ? new ArrayList<>() : aidraw_fengge_list;
    }

    public void setAidraw_fengge_list(List<ZiBean> aidraw_fengge_list) {
        this.aidraw_fengge_list = aidraw_fengge_list;
    }

    /**
     * Non-static inner class: each ZiBean keeps an implicit reference to the StyleBean that
     * created it and must be built as outer.new ZiBean(). Java serialization of a ZiBean also
     * writes that enclosing StyleBean, so StyleBean has to stay Serializable.
     */
    public class ZiBean implements Serializable {
        private String fengge_value;
        private String uuid;
        /**
         * The int fields below have no fallbacks and read 0 when never set.
         */
        private int type;
        private String fengge_name;
        private String img_url;
        private int is_vip;
        private int is_select;
        private int jifen;
        private int self_type;
        private String come_from;
        private int picture_size;

        public int getPicture_size() {
            return picture_size;
        }

        public void setPicture_size(int picture_size) {
            this.picture_size = picture_size;
        }

        /**
         * Same text rule as the other getters: null or "" gives "", and any other value passes
         * through untouched.
         */
        public String getCome_from() {
            return TextUtils.isEmpty(come_from) ? "" : come_from;
        }

        public void setCome_from(String come_from) {
            this.come_from = come_from;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public int getSelf_type() {
            return self_type;
        }

        public void setSelf_type(int self_type) {
            this.self_type = self_type;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public String getFengge_value() {
            return TextUtils.isEmpty(fengge_value) ? "" : fengge_value;
        }

        public void setFengge_value(String fengge_value) {
            this.fengge_value = fengge_value;
        }

        public String getUuid() {
            return TextUtils.isEmpty(uuid) ? "" : uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFengge_name() {
            return TextUtils.isEmpty(fengge_name) ? "" : fengge_name;
        }

        public void setFengge_name(String fengge_name) {
            this.fengge_name = fengge_name;
        }

        public String getImg_url() {
            return TextUtils.isEmpty(img_url) ? "" : img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
