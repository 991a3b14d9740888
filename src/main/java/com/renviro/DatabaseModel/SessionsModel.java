/*
 * Holds one session: id, name, description, room, a MM/dd/yyyy date string, start and end times as
 * doubles, nullable Boolean flags, and sets of types and categories. getStartDate turns the date
 * and start time into a Date. compareTo orders sessions by date string alone. The set getters
 * create an empty set on first read, so callers can add to the returned set directly.
 */
package com.renviro.DatabaseModel;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SessionsModel implements Comparable<SessionsModel>{

	int ssn_id;
	String name;
	String description;
	String room;
	String date;
	Double start_time;
	Double end_time;
	/**
	 * Boxed flags may be null; getters return them as stored, so a caller that unboxes a null
	 * throws NullPointerException.
	 */
	Boolean sub_included;
	Boolean poster_ssn;
	int seq;
	/**
	 * May be null until a getter runs; a setter given null is replaced by an empty set on the next
	 * get.
	 */
	Set<String> type;
	Set<String> category;
	Set<String> second_category;
	String sub_type;
	Boolean network;
	Boolean forum;
    Boolean meeting_link;
    Boolean on_demand;

    public Boolean getNetwork() {
		return network;
	}

	public void setNetwork(Boolean network) {
		this.network = network;
	}

	public void setSsn_Id(int ssn_id) {
		this.ssn_id = ssn_id;
	}

	public void setSub_included(Boolean sub_included) {
		this.sub_included = sub_included;
	}

	public int getSsn_id() {
		return ssn_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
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

	public Boolean getSubIncluded() {
		return sub_included;
	}

	public Boolean getPoster_ssn() {
		return poster_ssn;
	}

	public void setPoster_ssn(Boolean poster_ssn) {
		this.poster_ssn = poster_ssn;
	}

    /**
     * start_time must be non-null. toString runs outside the try, so null throws
     * NullPointerException rather than returning null. For example, 9.45 becomes "9.45", which
     * parses as 9:45, 10.3 becomes "10.30", which parses as 10:30, and 13.0 parses as 13:00.
     */
    public Date getStartDate() {
		String sTime = start_time.toString();
		// "k.m" reads the minutes as a number, so a single digit after the dot (tens) gets its zero
		if (sTime.indexOf('.') == sTime.length() - 2) {
			sTime += "0";
		}
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy k.m");
            // Parsed in the device's default time zone; a parse failure or a null date is logged
            // and returns null.
            return myFormat.parse(date + " " + sTime);
        } catch (Exception ex) {
            Log.e("abstracts", "start date is invalid", ex);
            return null;
        }
    }

	@Override
	public int compareTo(SessionsModel another) {
		// Compares the MM/dd/yyyy text character by character, so month, then day, then year
		// decide the order, e.g. "03/02" sorts before "03/10"; start times are ignored, and a null
		// date throws.
		return getDate().toLowerCase(Locale.US).compareTo(another.getDate().toLowerCase(Locale.US));
	}

	/**
	 * Returns the live set, so adding to it changes this session.
	 */
	public Set<String> getType() {
		if (type == null) {
			type = new HashSet<String>();
		}
		return type;
	}

	public void setType(Set<String> type) {
		this.type = type;
	}

	public Set<String> getCategory() {
		if (category == null) {
			category = new HashSet<String>();
		}
		return category;
	}

	public void setCategory(Set<String> category) {
		this.category = category;
	}

	public Set<String> getSecond_category() {
		if (second_category == null) {
			second_category = new HashSet<String>();
		}
		return second_category;
	}

	public void setSecond_category(Set<String> second_category) {
		this.second_category = second_category;
	}

	public String getSub_type() {
		return this.sub_type;
	}

	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

    /**
     * May be null; nothing here supplies a default.
     */
    public Boolean getMeeting_link() {
        return meeting_link;
    }

    public void setMeeting_link(Boolean meeting_link) {
        this.meeting_link = meeting_link;
    }

    public Boolean getOn_demand() {
		return on_demand;
	}

	public void setOn_demand(Boolean on_demand) {
		this.on_demand = on_demand;
	}

	public Boolean getForum() {
		return forum;
	}

	public void setForum(Boolean forum) {
		this.forum = forum;
	}
}
