/*
 * Lets one list hold both header rows and affiliate rows, told apart by isSection.
 */
package com.renviro.Util;

/**
 * A row of the attendee list: either a section header or an affiliate.
 */
public interface Affiliate {
    boolean isSection();
}
