/*
 * Holds one notification's message and raw date text, filled by Gson through the field names, and
 * parses the date each time it is asked for.
 */
package com.renviro.Api;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One conference notification, as conf_notifications sends it; date is "yyyy-MM-dd HH:mm:ss".
 */
public class NotificationModel {
    String message;
    String date;

    public String getMessage() {
        return message;
    }

    // A date that does not parse reads as the epoch.
    public Date getNotificationDate() {
        try {
            // A new formatter is made on every call, so no formatter state is shared between
            // callers. Locale.US fixes how the pattern is read.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
        } catch (ParseException e) {
            Log.e("notification", "could not parse date " + date, e);
            return new Date(0);
        }
    }
}
