/*
 * Describes one generated image entry: full and thumbnail links, a list of further links, the
 * prompt, creator name, timestamp, engine and module ids, style name and value, source image and
 * aspect ratio. String getters replace null or empty with an empty string, except resolution,
 * which falls back to "1:1". The list getter replaces null with a fresh empty list. The int fields
 * have no fallback and read 0 when unset. The class is Serializable, so an entry can be stored
 * whole in serialized form.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HuaLangImgBean implements Serializable {
    /**
     *   图片链接              img_url*               图片原始地址,返回带http协议头的完整地址
     *   图片缩略图            img_url_suoluetu*      图片缩略图地址,返回带http协议头的完整地址
     *   提示词               prompt*                提示词
     *   引擎类型              type
     *   画廊图片id            uuid*                  画廊图片id
     *   引擎id                type_id*               引擎id
     *   用户名               user_name*             用户名
     *   生成画廊图片时间          create_time*           生成画廊图片时间
     *   模块id               model*                 模块id
     *   模块名称              model_name*            模块名称
     *    图片地址数组          img_url_list*
     *     画法类型              hualang_type*
     *     风格名称              style_name*
     *     风格值               style_value*
     *     原图尺寸              image*
     *     分辨率               resolution*
     */
    private String img_url;
    private String img_url_suoluetu;
    /**
     * type, model and hualang_type are ints, so an absent value cannot be told apart from a real
     * 0.
     */
    private int type;
    private String resolution;
    private String prompt;
    private String uuid;
    private String type_id;
    private String user_name;
    private String create_time;
    private int model;
    private String model_name;
    /**
     * Declared as List, so whether serializing this object succeeds depends on the list
     * implementation passed to the setter being serializable itself.
     */
    private List<String> img_url_list;
    private int hualang_type;
    private String style_name;
    private String style_value;
    private String image;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getModel_name() {
        return TextUtils.isEmpty(model_name) ? "" : model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    /**
     * When the field is null, a new empty ArrayList is returned but not stored, so items added to
     * that returned list are lost; call the setter to attach a list first. A non-null list is
     * returned directly, so changes made to it show in this object.
     */
    public List<String> getImg_url_list() {
        return img_url_list == null ? new ArrayList<>() : img_url_list;
    }

    public void setImg_url_list(List<String> img_url_list) {
        this.img_url_list = img_url_list;
    }

    public int getHualang_type() {
        return hualang_type;
    }

    public void setHualang_type(int hualang_type) {
        this.hualang_type = hualang_type;
    }

    public String getStyle_name() {
        return TextUtils.isEmpty(style_name)?"":style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getStyle_value() {
        return TextUtils.isEmpty(style_value)?"":style_value;
    }

    public void setStyle_value(String style_value) {
        this.style_value = style_value;
    }

    public String getImage() {
        return TextUtils.isEmpty(image)?"":image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * An unset resolution reads as "1:1". For example, a null field yields "1:1", while "16:9" is
     * passed through unchanged.
     */
    public String getResolution() {
        return TextUtils.isEmpty(resolution) ? "1:1" : resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The timestamp is kept as text and returned unparsed; null or empty becomes "".
     */
    public String getCreate_time() {
        return TextUtils.isEmpty(create_time) ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getType_id() {
        return TextUtils.isEmpty(type_id) ? "" : type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getUser_name() {
        return TextUtils.isEmpty(user_name) ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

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

    public String getImg_url_suoluetu() {
        return TextUtils.isEmpty(img_url_suoluetu) ? "" : img_url_suoluetu;
    }

    public void setImg_url_suoluetu(String img_url_suoluetu) {
        this.img_url_suoluetu = img_url_suoluetu;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
