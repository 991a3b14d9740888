/*
 * Caches the logged-in user's schedule in memory as two lists and mirrors it to the local
 * database. getInstance keeps the single instance in step with the stored login and reads the rows
 * again when the user changes. Callers then edit sessions and submissions, either through the add,
 * remove and has methods or directly, and persist them with saveToDb or wipe them with clear. Rows
 * whose abstract id is 0 become whole sessions; all other rows become submissions that carry their
 * session id.
 */
package com.renviro.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renviro.Database.DataBaseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The logged-in user's chosen sessions and presentations, kept in the my_schedule table (a whole
 * session has abstract_id 0). Gson serializes only sessions and submissions, the fields
 * UpdateSchedule posts to conf_my_agenda.
 */
public class Schedule {

    private static final String TABLE_MY_SCHEDULE = "my_schedule";
    private static final String AFF_ID = "aff_id";
    private static final String SSN_ID = "ssn_id";
    private static final String ABSTRACT_ID = "abstract_id";

    /**
     * Shared by every caller, so an edit made on one screen is seen by all of them.
     */
    private static Schedule instance;

    /**
     * Application context, so the long-lived instance holds no activity; loadFromDb and clear use
     * it.
     */
    private transient Context context;
    /**
     * -1 means no user is loaded yet, the same value getInstance treats as logged out.
     */
    private transient int affId = -1;

    public List<Integer> sessions = new ArrayList<>();
    public List<Submission> submissions = new ArrayList<>();

    public class Submission {
        public int ssnId;
        public int abstractId;

        public Submission(int ssnId, int abstractId) {
            this.ssnId = ssnId;
            this.abstractId = abstractId;
        }
    }

    /**
     * There is one instance per process. It is loaded again in place when another user has logged
     * in; logged out, it keeps the last user's entries, so that logout can clear them.
     */
    public static Schedule getInstance(Context context) {
        if (instance == null) {
            instance = new Schedule();
            instance.context = context.getApplicationContext();
        }
        int loggedInAffId = PreferenceStore.getAffId(context);
        // Reloading only when the user changes keeps repeated calls cheap and keeps unsaved
        // in-memory edits. For example, user 5 and then user 8 logging in drops 5's lists and
        // reads 8's rows.
        if (loggedInAffId != -1 && loggedInAffId != instance.affId) {
            instance.affId = loggedInAffId;
            instance.loadFromDb();
        }
        return instance;
    }

    private void loadFromDb() {
        // Cleared first, so the previous user's entries never mix with the new rows.
        sessions.clear();
        submissions.clear();
        DataBaseManager dataBaseManager = new DataBaseManager(context);
        SQLiteDatabase database = dataBaseManager.openDataBase();
        Cursor cursor = database.rawQuery("select " + SSN_ID + ", " + ABSTRACT_ID + " from " + TABLE_MY_SCHEDULE + " where " + AFF_ID + " = ?",
                new String[]{String.valueOf(affId)});
        if (cursor.moveToFirst()) {
            do {
                // Column 1 is abstract_id: 0 marks a whole session, and any other value a
                // presentation inside the session in column 0.
                if (cursor.getInt(1) == 0) {
                    sessions.add(cursor.getInt(0));
                } else {
                    submissions.add(new Submission(cursor.getInt(0), cursor.getInt(1)));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        dataBaseManager.close();
    }

    // Replaces the logged-in user's rows with this schedule.
    public void saveToDb(Context context) {
        // Read again from preferences, so the rows are written under whoever is logged in now.
        affId = PreferenceStore.getAffId(context);
        DataBaseManager dataBaseManager = new DataBaseManager(context);
        SQLiteDatabase database = dataBaseManager.getWritableDatabase();
        // Deleting and then inserting makes the stored rows exactly match the in-memory lists,
        // removals included.
        database.delete(TABLE_MY_SCHEDULE, AFF_ID + " = ?", new String[]{String.valueOf(affId)});
        for (Integer ssnId : sessions) {
            insert(database, ssnId, 0);
        }
        for (Submission submission : submissions) {
            insert(database, submission.ssnId, submission.abstractId);
        }
        database.close();
        dataBaseManager.close();
    }

    /**
     * Sessions are written with abstract id 0, the marker that loadFromDb reads back as a whole
     * session.
     */
    private void insert(SQLiteDatabase database, int ssnId, int abstractId) {
        ContentValues values = new ContentValues();
        values.put(AFF_ID, affId);
        values.put(SSN_ID, ssnId);
        values.put(ABSTRACT_ID, abstractId);
        database.insert(TABLE_MY_SCHEDULE, null, values);
    }

    // Empties the schedule and its user's rows.
    public void clear() {
        sessions.clear();
        submissions.clear();
        DataBaseManager dataBaseManager = new DataBaseManager(context);
        SQLiteDatabase database = dataBaseManager.getWritableDatabase();
        // Uses affId as it was last loaded or saved, so after logout it still points at the
        // previous user's rows.
        database.delete(TABLE_MY_SCHEDULE, AFF_ID + " = ?", new String[]{String.valueOf(affId)});
        database.close();
        dataBaseManager.close();
    }

    // The callers pass a presentation's abstract id; a null ssnId matches it in any session.
    public boolean hasSubmission(int abstractId, Integer ssnId) {
        for (Submission submission : submissions) {
            if (submission.abstractId == abstractId && (ssnId == null || submission.ssnId == ssnId)) {
                return true;
            }
        }
        return false;
    }

    // A null ssnId is stored as 0: the presentation's session is then found from its abstract.
    public void addSubmission(int abstractId, Integer ssnId) {
        // With a null ssnId the check matches the presentation in any session, so it is not added
        // again if it is already scheduled anywhere.
        if (!hasSubmission(abstractId, ssnId)) {
            submissions.add(new Submission(ssnId == null ? 0 : ssnId, abstractId));
        }
    }

    public void removeSubmission(int abstractId, Integer ssnId) {
        Iterator<Submission> iterator = submissions.iterator();
        while (iterator.hasNext()) {
            Submission submission = iterator.next();
            // A null ssnId removes the presentation from every session; removing through the
            // iterator avoids a ConcurrentModificationException.
            if (submission.abstractId == abstractId && (ssnId == null || submission.ssnId == ssnId)) {
                iterator.remove();
            }
        }
    }
}
