/*
 * Turns stored MM/dd/yyyy dates into display labels through one shared parse-and-reformat helper,
 * and turns stored H.MM doubles into 12-hour clock text. Every formatter uses Locale.US, so day
 * and month names stay English whatever the device language is. The program-date label and
 * isSameDate work as a pair: the label that one builds is the value the other compares against.
 */
package com.renviro.Util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the stored dates (MM/dd/yyyy text) and times (H.MM numbers, 9.3 is 9:30) for display.
 */
public class DateTime {

    /**
     * Pattern that every input date is parsed with, and that isSameDate writes today's date in.
     */
    private static final String DB_DATE = "MM/dd/yyyy";

    // "06/14/2021" gives "Mon, Jun 14".
    public static String formatDateDay(String date) {
        return format(date, "EEE, MMM d");
    }

    // "06/14/2021" gives "Monday, June 14, 2021".
    public static String formatDate(String date) {
        return format(date, "EEEE, MMMM d, yyyy");
    }

    // The date strip's label: "06/14/2021" gives "Mon\nJun 14".
    public static String getFromattedProgramDate(String date) {
        return format(date, "EEE\nMMM d");
    }

    // Whether a label made by getFromattedProgramDate is today's.
    public static boolean isSameDate(String programDate) {
        // Today is written in the stored pattern and then passed through the same label
        // formatting, so the comparison is between two labels rather than two dates; a label in
        // any other shape never matches.
        String today = new SimpleDateFormat(DB_DATE, Locale.US).format(new Date());
        return getFromattedProgramDate(today).equals(programDate);
    }

    // Upper-cases the first letter of each word: "monday, june 14" gives "Monday, June 14".
    public static String capitalizeDate(String date) {
        StringBuilder builder = new StringBuilder();
        for (String word : date.split(" ")) {
            if (builder.length() > 0) builder.append(" ");
            if (!word.isEmpty()) builder.append(word.substring(0, 1).toUpperCase()).append(word.substring(1));
        }
        return builder.toString();
    }

    // 9.3 gives "9:30 AM", 13.05 gives "1:05 PM", 0.0 gives "12:00 AM".
    public static String formatTime(Double time) {
        int hours = (int) Math.floor(time);
        // The fraction holds the minutes as two digits: 9.3 gives 0.3 * 100, rounded to 30. The
        // rounding absorbs floating-point error such as 29.999...
        int minutes = (int) Math.round((time - hours) * 100);
        // Noon and midnight give hours % 12 of 0 and are shown as 12: 12.0 gives 12:00 PM.
        int hours12 = hours % 12 == 0 ? 12 : hours % 12;
        return String.format(Locale.US, "%d:%02d %s", hours12, minutes, hours < 12 ? "AM" : "PM");
    }

    // A date that does not parse is returned as it is.
    private static String format(String date, String pattern) {
        try {
            // A new formatter is built on each call, so no instance is shared between callers;
            // SimpleDateFormat parses leniently by default, so 06/31/2021 rolls over to July 1
            // instead of failing.
            Date parsed = new SimpleDateFormat(DB_DATE, Locale.US).parse(date);
            return new SimpleDateFormat(pattern, Locale.US).format(parsed);
        } catch (ParseException e) {
            Log.e("DateTime", "could not parse date " + date, e);
            return date;
        }
    }
}
