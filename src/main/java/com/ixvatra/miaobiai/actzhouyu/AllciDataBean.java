/*
 * Holds a named group of CiChildBean items, with getters that return "" for a null or empty name.
 */
package com.ixvatra.miaobiai.actzhouyu;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllciDataBean implements Serializable {
    private String type_name;
    private List<CiChildBean> list_type;

    public String getType_name() {
        return TextUtils.isEmpty(type_name)?"":type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * A null list yields a new ArrayList that is not stored, so items added to the returned list
     * are lost.
     */
    public List<CiChildBean> getList_type() {
        return list_type==null?new ArrayList<CiChildBean>():list_type;
    }

    public void setList_type(List<CiChildBean> list_type) {
        this.list_type = list_type;
    }
}
