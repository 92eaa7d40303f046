/*
 * Holds account counts, int codes and two time strings as plain values. The int fields read 0 when
 * never set. The two time getters replace null or empty with "" and store it back into the field,
 * so after the first read the field itself holds "" instead of null.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class VipBean {
    private int free_times;
    private int jifen;
    /**
     * Stored as an int, not text, so any name has to be looked up from this number elsewhere.
     */
    private int vip_name;
    private int member_type;
    private int is_member;
    private String time_from;
    private String time_to;

    public int getFree_times() {
        return free_times;
    }

    public void setFree_times(int free_times) {
        this.free_times = free_times;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getVip_name() {
        return vip_name;
    }

    public void setVip_name(int vip_name) {
        this.vip_name = vip_name;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public String getTime_from() {
        // Writes "" back into the field before returning, so the field is no longer null after
        // this call.
        if (TextUtils.isEmpty(time_from)) {
            time_from = "";
        }
        return time_from;
    }

    public void setTime_from(String time_from) {
        this.time_from = time_from;
    }

    public String getTime_to() {
        if (TextUtils.isEmpty(time_to)) {
            time_to = "";
        }
        return time_to;
    }

    public void setTime_to(String time_to) {
        this.time_to = time_to;
    }
}
