/*
 * Holds one template record: identifiers, title, description, usage text, two prompt fields, a
 * thumbnail link, template text, a sort position and an inactive flag. Every String getter maps
 * null or empty to an empty string, so text can be shown without null checks. The two int fields
 * read 0 when never set.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable, and all its fields are Strings or ints, which are themselves serializable, so the
 * whole record can be written out.
 */
public class CzuoDataBean implements Serializable {
    /**
     * 模板id                 uuid
     * 模板大类型                id_type
     * 模板标题                  title
     * 模板描述                  describe
     * 模板使用方法              usage_des
     * 模板提示词                prompt
     * 提示词                   prompt_des
     * 排列顺序                  order_num
     * 模板缩略图                img_url
     * 模板提示词                template_msg
     */
    private String uuid;
    private String id_type;
    private String title;
    private String describe;
    private String usage_des;
    private String prompt;
    private String prompt_des;
    /**
     * Stored as int, unlike the String order_num in ChatBean, so sorting by it compares
     * numerically: 2 comes before 10.
     */
    private int order_num;
    private String img_url;
    private String template_msg;
    /**
     * Kept as a plain int with no fallback, so an unset value reads as 0.
     */
    private int inactive;

    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getId_type() {
        return TextUtils.isEmpty(id_type) ? "" : id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return TextUtils.isEmpty(describe) ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUsage_des() {
        return TextUtils.isEmpty(usage_des) ? "" : usage_des;
    }

    public void setUsage_des(String usage_des) {
        this.usage_des = usage_des;
    }

    public String getPrompt_des() {
        return TextUtils.isEmpty(prompt_des) ? "" : prompt_des;
    }

    public void setPrompt_des(String prompt_des) {
        this.prompt_des = prompt_des;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    /**
     * prompt and prompt_des are separate fields with separate getters, and reading one never falls
     * back to the other.
     */
    public String getPrompt() {
        return TextUtils.isEmpty(prompt) ? "" : prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getImg_url() {
        return TextUtils.isEmpty(img_url) ? "" : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTemplate_msg() {
        return TextUtils.isEmpty(template_msg) ? "" : template_msg;
    }

    public void setTemplate_msg(String template_msg) {
        this.template_msg = template_msg;
    }

    public int getInactive() {
        return inactive;
    }

    public void setInactive(int inactive) {
        this.inactive = inactive;
    }
}
