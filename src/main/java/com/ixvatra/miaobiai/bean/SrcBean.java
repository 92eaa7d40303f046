/*
 * Pairs a boxed image resource id, which stays null until set, with a sign flag that SignAdapter
 * treats as signed only when it equals 1.
 */
package com.ixvatra.miaobiai.bean;

public class SrcBean {
    private Integer img_src;
    private int isSign;


    public Integer getImg_src() {
        return img_src;
    }

    public void setImg_src(Integer img_src) {
        this.img_src = img_src;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
