/*
 * Records one log entry with a time, an amount, two description texts and an id, all kept as
 * strings. Each getter returns an empty string for null or empty input.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class JifenLogBean implements Serializable {
    /**
     *     发生时间、积分数值、积分描述
     */
    private String create_time;
    /**
     * The amount is a String, so any arithmetic must parse it first. An unset amount reads as "",
     * which Integer.parseInt rejects with a NumberFormatException.
     */
    private String jifen;
    private String type_trans_desc;
    private String uuid;
    private String jifen_desc;

    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreate_time() {
        return TextUtils.isEmpty(create_time) ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getJifen() {
        return TextUtils.isEmpty(jifen) ? "" : jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getType_trans_desc() {
        return TextUtils.isEmpty(type_trans_desc) ? "" : type_trans_desc;
    }

    public void setType_trans_desc(String type_trans_desc) {
        this.type_trans_desc = type_trans_desc;
    }

    public String getJifen_desc() {
        return TextUtils.isEmpty(jifen_desc) ? "" : jifen_desc;
    }

    public void setJifen_desc(String jifen_desc) {
        this.jifen_desc = jifen_desc;
    }
}
