/*
 * Plain holder for one row of an affiliate's presentation query. AffiliatesJoinQuery fills it
 * setter by setter, and SubmissionArrayAdapter reads it to build a list row. Columns the query did
 * not select keep Java defaults: 0 for the ids and null for the rest.
 */
package com.renviro.DatabaseModel;

/**
 * One presentation of an affiliate: a participants row joined to its abstract, as AffiliatesJoinQuery maps it.
 */
public class AffiliatesJoinModel {
    int ssn_id;
    int abstract_id;
    String title;
    String type;
    /**
     * Key into the conference's sub-type colour map; null skips the lookup.
     */
    String sub_type;
    String date;
    /**
     * Boxed, so a time whose column was not selected stays null instead of 0.
     */
    Double start_time;
    Double end_time;
    /**
     * Passed to CommonUtils.formatPosterSeq to make the prefix placed before the title.
     */
    String poster_seq;
    String room;

    public int getSsn_id() {
        return ssn_id;
    }

    public void setSsn_id(int ssn_id) {
        this.ssn_id = ssn_id;
    }

    public int getAbstract_id() {
        return abstract_id;
    }

    public void setAbstract_id(int abstract_id) {
        this.abstract_id = abstract_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getStartTime() {
        return start_time;
    }

    public void setStartTime(Double start_time) {
        this.start_time = start_time;
    }

    public Double getEndTime() {
        return end_time;
    }

    public void setEndTime(Double end_time) {
        this.end_time = end_time;
    }

    public String getPoster_seq() {
        return poster_seq;
    }

    public void setPoster_seq(String poster_seq) {
        this.poster_seq = poster_seq;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }
}
