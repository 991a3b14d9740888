/*
 * Holds one schedule entry: ids, type and categories, title, poster sequence, room, a date string
 * and start and end times stored as doubles. getStartDate and getEndDate combine the date string
 * with a time double into a Date and return null when that fails. compareTo orders entries by
 * start time alone.
 */
package com.renviro.DatabaseModel;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AbstractsModel implements Comparable<AbstractsModel> {

	int abstract_id;
	int ssn_id;
    int seq;
	boolean open_board;
    boolean forum;
	String type;
	String category;
    String second_category;
	String title;
    String poster_seq;
	String co_authors;
	String keywords;
	String room;
	/**
	 * Expected as MM/dd/yyyy, the pattern getStartDate and getEndDate parse.
	 */
	String date;
	/**
	 * Hours with the minutes in the two fraction digits, e.g. 9.45 is 9:45, as read by the "k.m"
	 * pattern below.
	 */
	Double start_time;
	Double end_time;
	String sub_type;
	/**
	 * Only a flag that a meeting exists; no link text is stored.
	 */
	boolean meeting_link;

	public boolean getMeeting_link() {
		return meeting_link;
	}

	public void setMeeting_link(boolean meeting_link) {
		this.meeting_link = meeting_link;
	}

	public int getAbstract_id() {
		return abstract_id;
	}

	public void setAbstract_id(int abstract_id) {
		this.abstract_id = abstract_id;
	}

	public void setSsn_Id(int ssn_id) {
		this.ssn_id = ssn_id;
	}

	public int getSsn_id() {
		return ssn_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

    public String getSecond_category() {
        return second_category;
    }

    public void setSecond_category(String second_category) {
        this.second_category = second_category;
    }

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getPoster_seq() {
        return poster_seq;
    }

    public void setPoster_seq(String poster_seq) {
        this.poster_seq = poster_seq;
    }

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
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

    public Date getStartDate() {
        try {
			// A US-locale "#0.00" format always gives a dot and two fraction digits: 9.5 becomes
			// "9.50" (9:50), 13.0 becomes "13.00" (13:00) and 9.05 stays "9.05" (9:05).
			DecimalFormat formatter = (DecimalFormat)NumberFormat.getNumberInstance(java.util.Locale.US);
			formatter.applyLocalizedPattern("#0.00");
			String startTime = formatter.format(start_time);
			SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy k.m");
			// Parsed in the device's default time zone; any exception, including a null start_time
			// rejected by format, is logged and gives null, so callers must handle null.
			return myFormat.parse(date + " " + startTime);
		} catch (Exception ex) {
            Log.e("abstracts", "start date is invalid", ex);
			return null;
		}
    }

    /**
     * Same steps as getStartDate, using end_time.
     */
    public Date getEndDate() {
        try {
            DecimalFormat formatter = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
            formatter.applyLocalizedPattern("#0.00");
            String endTime = formatter.format(end_time);
            SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy k.m");
            return myFormat.parse(date + " " + endTime);
        } catch (Exception ex) {
            Log.e("abstracts", "end date is invalid", ex);
            return null;
        }
    }

	public String getSub_type() {
		return sub_type;
	}

	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}

	public String getCo_authors() {
		return this.co_authors;
	}

	public void setCo_authors(String co_authors) {
		this.co_authors = co_authors;
	}

	@Override
	public int compareTo(AbstractsModel another) {
		// Compares start times only, so entries on different dates with equal times compare as 0;
		// a null start time on either side throws NullPointerException.
		return this.getStartTime().compareTo(another.getStartTime());
	}

    public boolean isOpen_board() {
        return open_board;
    }

    public void setOpen_board(boolean open_board) {
        this.open_board = open_board;
    }

    public boolean isForum() {
        return forum;
    }

    public void setForum(boolean forum) {
        this.forum = forum;
    }
}
