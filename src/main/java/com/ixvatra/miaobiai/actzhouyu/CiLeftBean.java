package com.ixvatra.miaobiai.actzhouyu;

/**
 * Left-column category of the prompt library: its name and whether it is the selected one.
 */
public class CiLeftBean {
    private String name;
    /**
     * Nothing here keeps only one category selected at a time.
     */
    private boolean select;

    public CiLeftBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
