/*
 * Plain holder for one affiliate (person) record, with contact, social and location fields and
 * role flags. As an Affiliate it is always an entry and never a section. Sorting a list of these
 * with Collections.sort, or keeping them in a sorted collection, uses compareTo, which orders by
 * last name and then first name, ignoring case.
 */
package com.renviro.DatabaseModel;

import com.renviro.Util.Affiliate;

/**
 * One affiliates row. The natural order is by last name, then first name, ignoring case.
 */
public class AffiliatesModel implements Affiliate, Comparable<AffiliatesModel> {
    /**
     * The same aff_id value that participants and travel_awardees rows carry.
     */
    int aff_id;
    String fname;
    String lname;
    String desig;
    String jtitle;
    String company;
    String email;
    String biography;
    /**
     * These boolean flags default to false until set.
     */
    boolean is_speaker;
    boolean is_attendee;
    /**
     * Held as text, unlike the boolean flags, so callers must compare its string value.
     */
    String is_new_member;
    String twitter;
    String facebook;
    String linkedin;
    String instagram;
    String city;
    String state;
    String country;
    String comm_member;
    boolean is_virtual;

    public int getAff_id() {
        return aff_id;
    }

    public void setAff_Id(int aff_id) {
        this.aff_id = aff_id;
    }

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

    public String getJtitle() {
        return jtitle;
    }

    public void setJtitle(String jtitle) {
        this.jtitle = jtitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public boolean getIs_speaker() {
        return is_speaker;
    }

    public void setIs_speaker(boolean is_speaker) {
        this.is_speaker = is_speaker;
    }

    public boolean getIs_attendee() {
        return is_attendee;
    }

    public void setIs_attendee(boolean is_attendee) {
        this.is_attendee = is_attendee;
    }

    public String getIs_new_member() {
        return is_new_member;
    }

    public void setIs_new_member(String is_new_member) {
        this.is_new_member = is_new_member;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(String linkedin) {
        this.linkedin = linkedin;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getComm_member() {
        return comm_member;
    }

    public void setComm_member(String comm_member) {
        this.comm_member = comm_member;
    }

    public boolean getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(boolean is_virtual) {
        this.is_virtual = is_virtual;
    }

    /**
     * Always false: this type is never a section.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public int compareTo(AffiliatesModel other) {
        // Both objects need non-null names, because compareToIgnoreCase throws
        // NullPointerException when the receiver or the argument is null. Example: "smith, Ann"
        // against "Smith, bob" ties on last name, so "Ann" sorts before "bob".
        int result = lname.compareToIgnoreCase(other.lname);
        // Two people whose names match apart from case compare as 0, so a sorted set or map keeps
        // only one of them.
        return result != 0 ? result : fname.compareToIgnoreCase(other.fname);
    }
}
