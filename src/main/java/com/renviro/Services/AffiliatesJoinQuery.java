/*
 * Runs a caller-supplied SQL query against the local database and turns each result row into an
 * AffiliatesJoinModel. Each field is set only when the result has a column with that name, so one
 * method serves queries that select different sets of columns. The database is opened on each call
 * and closed before returning. The returned list holds plain objects that do not depend on the
 * cursor.
 */
package com.renviro.Services;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.AffiliatesJoinModel;

import java.util.ArrayList;

/**
 * Runs an affiliate's presentations query (participants joined to abstracts) and maps the columns
 * it selects; a column it does not select keeps the model's default.
 */
public class AffiliatesJoinQuery {

    /**
     * Looked up by name in the result set, so they must match the query's column names or aliases
     * exactly.
     */
    private static final String SSN_ID = "ssn_id";
    private static final String ABSTRACT_ID = "abstract_id";
    private static final String TITLE = "title";
    private static final String TYPE = "type";
    private static final String SUB_TYPE = "sub_type";
    private static final String DATE = "date";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    private static final String POSTER_SEQ = "poster_seq";
    private static final String ROOM = "room";

    static DataBaseManager dataBaseManager;
    static SQLiteDatabase database;

    /**
     * selectQuery runs as given, with no bind arguments, so the caller builds the whole statement.
     * A result with no rows gives an empty list.
     */
    public static ArrayList<AffiliatesJoinModel> getAffiliatesParticipantsDetails(Context context, String selectQuery) {
        ArrayList<AffiliatesJoinModel> joinList = new ArrayList<>();

        dataBaseManager = new DataBaseManager(context);
        database = dataBaseManager.openDataBase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // moveToFirst returns false when there are no rows, which skips the do-while that would
        // otherwise read a row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                AffiliatesJoinModel model = new AffiliatesJoinModel();
                // getColumnIndex returns -1 for a name that is not in the result, and the guard
                // keeps -1 from reaching the getter. Example: a query that selects only title and
                // room leaves ssn_id and abstract_id at 0 and both times null.
                if (cursor.getColumnIndex(SSN_ID) >= 0) model.setSsn_id(cursor.getInt(cursor.getColumnIndex(SSN_ID)));
                if (cursor.getColumnIndex(ABSTRACT_ID) >= 0) model.setAbstract_id(cursor.getInt(cursor.getColumnIndex(ABSTRACT_ID)));
                if (cursor.getColumnIndex(TITLE) >= 0) model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                if (cursor.getColumnIndex(TYPE) >= 0) model.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
                if (cursor.getColumnIndex(SUB_TYPE) >= 0) model.setSub_type(cursor.getString(cursor.getColumnIndex(SUB_TYPE)));
                if (cursor.getColumnIndex(DATE) >= 0) model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                if (cursor.getColumnIndex(START_TIME) >= 0) model.setStartTime(cursor.getDouble(cursor.getColumnIndex(START_TIME)));
                if (cursor.getColumnIndex(END_TIME) >= 0) model.setEndTime(cursor.getDouble(cursor.getColumnIndex(END_TIME)));
                if (cursor.getColumnIndex(POSTER_SEQ) >= 0) model.setPoster_seq(cursor.getString(cursor.getColumnIndex(POSTER_SEQ)));
                if (cursor.getColumnIndex(ROOM) >= 0) model.setRoom(cursor.getString(cursor.getColumnIndex(ROOM)));
                joinList.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database manager, so no open cursor outlives its
        // database.
        cursor.close();
        dataBaseManager.close();
        return joinList;
    }
}
