package com.ixvatra.miaobiai.bean;

/**
 * Entry of the draw-type picker: an icon resource, an id reported on tap, a name and a line of
 * description.
 */
public class DrawTypeBean {
    /**
     * typeImg is a drawable resource id and typeID is the value reported on tap.
     */
    private int typeImg;
    private int typeID;
    private String typeName;
    private String typeDesc;

    public int getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(int typeImg) {
        this.typeImg = typeImg;
    }

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    /**
     * Unlike the other beans, these getters return the raw field, so the name and description may
     * be null.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}
