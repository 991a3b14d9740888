/*
 * Reads presentation participants from the local database for a caller-built query, mapping each
 * row into a PresentationJoinModel. It also answers whether a session is a poster session. As in
 * AffiliatesJoinQuery, each column is read only when the result has it. Here the start and end
 * times are also read only when they are non-NULL, so PresentationArrayAdapter can tell a missing
 * time from a real one. Each method opens the database, reads from it, and closes the cursor and
 * the database before returning.
 */
package com.renviro.Services;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.PresentationJoinModel;

import java.util.ArrayList;

/**
 * Runs a presentation's participants query (affiliates joined to participants) and maps the
 * columns it selects; a column it does not select keeps the model's default.
 */
public class PresentationJoinQuery {

    /**
     * These must match the query's column names or aliases exactly, or that field stays null.
     */
    private static final String FNAME = "fname";
    private static final String LNAME = "lname";
    private static final String DESIG = "desig";
    private static final String COMPANY = "company";
    private static final String ROLE = "role";
    private static final String S_STAT = "s_stat";
    private static final String S_TITLE = "s_title";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";

    static DataBaseManager dataBaseManager;
    static SQLiteDatabase database;

    /**
     * selectQuery runs as given, with no bind arguments. A result with no rows gives an empty
     * list.
     */
    public static ArrayList<PresentationJoinModel> getAffiliatesPresentationDetails(Context context, String selectQuery) {
        ArrayList<PresentationJoinModel> joinList = new ArrayList<>();

        dataBaseManager = new DataBaseManager(context);
        database = dataBaseManager.openDataBase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // moveToFirst returns false when there are no rows, so the loop body never runs on an
        // empty result.
        if (cursor.moveToFirst()) {
            do {
                PresentationJoinModel model = new PresentationJoinModel();
                // getColumnIndex gives -1 for a column the query did not select; the guard leaves
                // that field null.
                if (cursor.getColumnIndex(FNAME) >= 0) model.setFname(cursor.getString(cursor.getColumnIndex(FNAME)));
                if (cursor.getColumnIndex(LNAME) >= 0) model.setLname(cursor.getString(cursor.getColumnIndex(LNAME)));
                if (cursor.getColumnIndex(DESIG) >= 0) model.setDesig(cursor.getString(cursor.getColumnIndex(DESIG)));
                if (cursor.getColumnIndex(COMPANY) >= 0) model.setCompany(cursor.getString(cursor.getColumnIndex(COMPANY)));
                if (cursor.getColumnIndex(ROLE) >= 0) model.setRole(cursor.getString(cursor.getColumnIndex(ROLE)));
                if (cursor.getColumnIndex(S_STAT) >= 0) model.setS_stat(cursor.getString(cursor.getColumnIndex(S_STAT)));
                if (cursor.getColumnIndex(S_TITLE) >= 0) model.setS_title(cursor.getString(cursor.getColumnIndex(S_TITLE)));
                // A participant without their own time has NULL here, kept as null.
                if (cursor.getColumnIndex(START_TIME) >= 0 && !cursor.isNull(cursor.getColumnIndex(START_TIME)))
                    model.setStartTime(cursor.getDouble(cursor.getColumnIndex(START_TIME)));
                if (cursor.getColumnIndex(END_TIME) >= 0 && !cursor.isNull(cursor.getColumnIndex(END_TIME)))
                    model.setEndTime(cursor.getDouble(cursor.getColumnIndex(END_TIME)));
                joinList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dataBaseManager.close();
        return joinList;
    }

    // Whether the session is a poster session, the only kind whose posters can be voted for.
    public static boolean getVotingFlag(Context context, int sessionId) {
        dataBaseManager = new DataBaseManager(context);
        database = dataBaseManager.openDataBase();
        // The session id is passed as a bound argument for the ? placeholder rather than joined
        // into the SQL text.
        Cursor cursor = database.rawQuery("select poster_ssn from sessions where ssn_id = ?", new String[]{String.valueOf(sessionId)});
        // Only a stored poster_ssn of exactly 1 gives true. Example: 1 gives true, while 0, 2 or a
        // session id with no row gives false, because moveToFirst returns false for that last
        // case.
        boolean posterSession = cursor.moveToFirst() && cursor.getInt(0) == 1;
        cursor.close();
        dataBaseManager.close();
        return posterSession;
    }
}
