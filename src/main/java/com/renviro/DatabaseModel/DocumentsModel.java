/*
 * Plain holder for one conference file tied to an abstract by abstractId, with that abstract's
 * category and second category sets.
 */
package com.renviro.DatabaseModel;

import java.util.Set;

/**
 * A conference file (an e-poster): its abstract, name and URL, with the abstract's categories.
 */
public class DocumentsModel {
    int abstractId;
    String name;
    String url;
    /**
     * Sets, so each category name appears only once; both are null until set.
     */
    Set<String> category;
    Set<String> second_category;

    public int getAbstractId() {
        return abstractId;
    }

    public void setAbstractId(int abstractId) {
        this.abstractId = abstractId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Set<String> getCategory() {
        return category;
    }

    public void setCategory(Set<String> category) {
        this.category = category;
    }

    public void setSecond_category(Set<String> second_category) {
        this.second_category = second_category;
    }
}
