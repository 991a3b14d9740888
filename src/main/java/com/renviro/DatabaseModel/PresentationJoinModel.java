/*
 * Plain holder for one participant row of a presentation query, filled by PresentationJoinQuery
 * and shown by PresentationArrayAdapter. All fields are null until set.
 */
package com.renviro.DatabaseModel;

/**
 * One participant of a presentation: an affiliates row joined to its participants row, as PresentationJoinQuery maps it. The times are null when the participant has none of their own.
 */
public class PresentationJoinModel {
    String fname;
    String lname;
    String desig;
    String company;
    /**
     * Shown as is under the participant's name.
     */
    String role;
    String s_stat;
    /**
     * The participant's own title; PresentationArrayAdapter shows it after the time range when it
     * is not empty.
     */
    String s_title;
    /**
     * The adapter shows a time range only when both start and end are non-null; one without the
     * other shows nothing.
     */
    Double start_time;
    Double end_time;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getDesig() {
        return desig;
    }

    public void setDesig(String desig) {
        this.desig = desig;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getS_stat() {
        return s_stat;
    }

    public void setS_stat(String s_stat) {
        this.s_stat = s_stat;
    }

    public String getS_title() {
        return s_title;
    }

    public void setS_title(String s_title) {
        this.s_title = s_title;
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
}
