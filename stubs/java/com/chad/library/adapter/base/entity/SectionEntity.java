// Replacement for the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base, v2 API),
// written from this app's adapters: a working RecyclerView adapter with only the members they use.
package com.chad.library.adapter.base.entity;

/**
 * Row of a sectioned list: either a header row with its title in header, or an item row with its
 * payload in t.
 */
public class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
