/*
 * Header row carrying one letter; isSection returns true so the list can tell it apart from
 * affiliate rows.
 */
package com.renviro.Util;

/**
 * Header row of the attendee list, holding the initial of the names below it.
 */
public class Section implements Affiliate {

    private char section;

    public char getSection() {
        return section;
    }

    public void setSection(char section) {
        this.section = section;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
