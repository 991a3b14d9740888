/*
 * Reads conference sessions from the local SQLite database and turns each cursor row into a
 * SessionsModel. getByDate and getPosters build a sessions-to-abstracts join, pass it to
 * getSessionDetails, then fold the several rows one session gets (one per abstract) into a single
 * entry whose type, category and second-category sets hold every abstract's values. getCategory,
 * getMySchedule and getDates read abstract categories, a chosen set of sessions, and dates. Each
 * query method builds a new DataBaseManager, stores it and its database handle in the shared
 * static fields, and closes the manager before returning.
 */
package com.renviro.Services;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.DocumentsModel;
import com.renviro.DatabaseModel.SessionsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScheduleQuery {

    /**
     * Shared by every query method and overwritten on each call, so each value is only meaningful
     * during the call that set it.
     */
    static DataBaseManager dataBaseManager;
    static SQLiteDatabase database;

    /**
     * Reused as the row being built inside the cursor loops; a new instance is made for every row,
     * so entries in a returned list are never the same object.
     */
    static SessionsModel sessionModel;

    private static final String TABLE_ABSTRACTS = "abstracts";
    private static final String TABLE_SESSIONS = "sessions";
    private static final String SSN_ID = "ssn_id";
    private static final String SESSION_NAME = "name";
    private static final String SESSION_DESC = "description";
    private static final String SESSION_ROOM = "room";
    private static final String SESSION_DATE = "date";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    private static final String POSTER_SSN = "poster_ssn";
    private static final String TYPE = "type";
    private static final String CATEGORY ="category";
    private static final String SECOND="second_category";
    private static final String ABSTRACT_ID = "abstract_id";
    private static final String ONDEMAND = "on_demand";

    private static final String SUB_INCLUDED = "sub_included";
    private static final String NETWORK = "networking";
    private static final String MEETINGLINK = "meeting_link";

    /**
     * Picks the query from filter: null gives only networking sessions, "All" in any letter case
     * gives every session, and any other value is matched exactly against sessions.date. Both
     * "All" and null sort by start_time and then seq.
     */
    public static ArrayList<SessionsModel> getByDate(Context context, String filter){
        String SELECT_SSN_ALL =
                "SELECT s.ssn_id, s.name, s.date, s.start_time, s.end_time, " +
                        "s.room, s.sub_included, s.description, s.networking, s.meeting_link, s.on_demand, s.poster_ssn, " +
                        "a.type, a.category, a.second_category, a.sub_type " +
                        "FROM sessions s " +
                        "left outer join abstracts a on a.ssn_id=s.ssn_id " +
                        "order by s.start_time, s.seq";

        // Single quotes in the filter are doubled so the value stays inside the SQL string
        // literal, e.g. it's becomes it''s.
        String SELECT_SSN_DATE =
                "SELECT s.ssn_id, s.name, s.date, s.start_time, s.end_time, " +
                        "s.room, s.sub_included, s.description, s.networking, s.meeting_link, s.on_demand, s.poster_ssn, " +
                        "a.type, a.category, a.second_category, a.sub_type " +
                        "FROM sessions s " +
                        "left outer join abstracts a on a.ssn_id=s.ssn_id " +
                        "where s.date = '"+(filter == null ? null : filter.replace("'", "''"))+"' " +
                        "order by s.start_time, s.seq";

        String NETWORKING=
                "SELECT s.ssn_id, s.name, s.date, s.start_time, s.end_time, " +
                        "s.room, s.sub_included, s.description, s.networking, s.meeting_link, s.on_demand, s.poster_ssn, " +
                        "a.type, a.category, a.second_category, a.sub_type " +
                "FROM sessions s " +
                        "left outer join abstracts a on a.ssn_id=s.ssn_id " +
                "where s.networking = 1 " +
                        "order by s.start_time, s.seq";


        String RETURN_SSN;
        if(filter == null)
            RETURN_SSN = NETWORKING;
        else if(filter.equalsIgnoreCase("All"))
            RETURN_SSN = SELECT_SSN_ALL;
        else
            RETURN_SSN = SELECT_SSN_DATE;

        List<SessionsModel> fetchedRecords = getSessionDetails(context, RETURN_SSN);
        ArrayList<SessionsModel> sessionList = new ArrayList<>();

        // consecutive rows of the same session (one per abstract) are merged into one entry
        SessionsModel lastRecord = null;
        for(SessionsModel record: fetchedRecords){
            // Folding depends on one session's rows being next to each other. The join rows of one
            // session share start_time and seq, so the ORDER BY places them together. A later
            // row's values are added into the earlier row's sets, and that shared set is handed
            // back to the later row.
            if(lastRecord != null && record.getSsn_id() == lastRecord.getSsn_id()){
                Set<String> tempSet = lastRecord.getType();
                tempSet.addAll(record.getType());
                record.setType(tempSet);

                tempSet = lastRecord.getCategory();
                tempSet.addAll(record.getCategory());
                record.setCategory(tempSet);

                tempSet = lastRecord.getSecond_category();
                tempSet.addAll(record.getSecond_category());
                record.setSecond_category(tempSet);
            }
            else
                sessionList.add(record);

            // Moving lastRecord on even after a merge is still correct, because the merged row now
            // holds the same set objects as the entry in the list. A third abstract row therefore
            // still lands in that entry.
            lastRecord = record;
        }

        return  sessionList;
    }

    /**
     * Returns only sessions with poster_ssn=1, folded the same way as in getByDate. Sorting ends
     * on ssn_id so that join rows of one session sit together within the same date and start time.
     */
    public static ArrayList<SessionsModel> getPosters(Context context){
        String RETURN_SSN =
                "SELECT s.ssn_id, s.name, s.date, s.start_time, s.end_time, " +
                        "s.room, s.sub_included, s.description, s.networking, s.meeting_link, s.on_demand, s.poster_ssn," +
                        "a.type, a.category, a.second_category, a.sub_type " +
                "FROM sessions s " +
                        "left outer join abstracts a on a.ssn_id=s.ssn_id " +
                "where s.poster_ssn=1 " +
                        "order by a.date, s.start_time,  s.ssn_id";

        List<SessionsModel> fetchedRecords = getSessionDetails(context, RETURN_SSN);
        ArrayList<SessionsModel> sessionList = new ArrayList<>();

        // consecutive rows of the same session (one per abstract) are merged into one entry
        SessionsModel lastRecord = null;
        // Uses the same consecutive-row merge as getByDate: only the first row of each ssn_id run
        // goes into the list, and later rows add their type and category values to its sets.
        for(SessionsModel record: fetchedRecords){
            if(lastRecord != null && record.getSsn_id() == lastRecord.getSsn_id()){
                Set<String> tempSet = lastRecord.getType();
                tempSet.addAll(record.getType());
                record.setType(tempSet);

                tempSet = lastRecord.getCategory();
                tempSet.addAll(record.getCategory());
                record.setCategory(tempSet);

                tempSet = lastRecord.getSecond_category();
                tempSet.addAll(record.getSecond_category());
                record.setSecond_category(tempSet);
            }
            else
                sessionList.add(record);

            lastRecord = record;
        }

        return  sessionList;
    }

    /**
     * Returns the category data of the given abstracts, keyed by abstract_id. Abstracts with no
     * row are absent from the map, and a duplicate id in ids gives just one entry.
     */
    public static Map<Integer, DocumentsModel> getCategory(Context context,int[] ids){
        // Builds a comma-separated id list with a trailing comma, then cuts that comma off. For
        // ids {3, 7} the text goes "3,7," then "3,7". For an empty array Math.max keeps the cut at
        // 0, and the clause becomes "in ()".
        String allIds = new String(), selectAbstract;
        for (int id: ids) {
            allIds = allIds.concat(String.valueOf(id)).concat(",");
        }
            selectAbstract = "SELECT category, second_category,ssn_id,abstract_id from "+
                TABLE_ABSTRACTS+" where abstract_id in ("+allIds.substring(0, Math.max(allIds.length()-1, 0))+")";
        Map<Integer, DocumentsModel> documentList = new HashMap<>();



        // The cursor is taken from the handle that openDataBase returns, which replaces the one
        // from getReadableDatabase.
        dataBaseManager = new DataBaseManager(context);
        database = dataBaseManager.getReadableDatabase();
        database= dataBaseManager.openDataBase();
        Cursor returnCursor = database.rawQuery(selectAbstract, null);
        if(returnCursor.moveToFirst())
            do {
                DocumentsModel abstractMode = new DocumentsModel();
                abstractMode.setAbstractId(returnCursor.getInt(returnCursor.getColumnIndex(ABSTRACT_ID)));
                if(returnCursor.getColumnIndex(CATEGORY) > -1 && returnCursor.getString(returnCursor
                        .getColumnIndex(CATEGORY))!=null) {
                    Set<String> catSet = new HashSet<String>();
                    String category = returnCursor.getString(returnCursor.getColumnIndex(CATEGORY));

                    // Empty text and the literal text "(null)" count as missing, so such abstracts
                    // keep whatever category the new DocumentsModel starts with.
                    if(category != null && !category.isEmpty() && !category.equalsIgnoreCase("(null)")) {
                        catSet.add(category);
                        abstractMode.setCategory(catSet);
                    }
                }

                if(returnCursor.getColumnIndex(SECOND) > -1 && returnCursor.getString(returnCursor.getColumnIndex(SECOND)) !=null) {
                    Set<String> secondSet = new HashSet<>();
                    String second = returnCursor.getString(returnCursor.getColumnIndex(SECOND));
                    if(second != null && !second.isEmpty() && !second.equalsIgnoreCase("(null)")) {
                        secondSet.add(returnCursor.getString(returnCursor.getColumnIndex(SECOND)));
                        abstractMode.setSecond_category(secondSet);
                    }
                }
                // The map key is read again from the cursor and matches the abstract id set on the
                // model.
                documentList.put(returnCursor.getInt(returnCursor.getColumnIndex(ABSTRACT_ID)), abstractMode);

            } while(returnCursor.moveToNext());
        returnCursor.close();
        dataBaseManager.close();

        return  documentList;
    }

    /**
     * values is placed into the IN clause exactly as given, so the caller must pass a ready
     * comma-separated list of session ids, e.g. "12,15". Rows come from sessions alone, without
     * the abstracts join.
     */
    public static ArrayList<SessionsModel> getMySchedule(Context context,String values){

        String SELECT_SSN="SELECT * FROM "+TABLE_SESSIONS+" where "+SSN_ID+" in ("+ values +") order by start_time";
        List<SessionsModel> fetchedRecords = getSessionDetails(context,SELECT_SSN);
        ArrayList<SessionsModel> sessionList = new ArrayList<SessionsModel>();

        sessionList.addAll(fetchedRecords);
        return  sessionList;
    }

    /**
     * Runs any session query and maps each row to a new SessionsModel. The caller owns the SQL and
     * its row order, and no folding is done here. The core session columns must be in the result,
     * but type, category, second_category and sub_type are read only when the query returns them.
     */
    public static ArrayList<SessionsModel> getSessionDetails(Context context, String selectSession) {

        ArrayList<SessionsModel> sessionList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(context);
        database = dataBaseManager.getReadableDatabase();
        database = dataBaseManager.openDataBase();
        Cursor returnCursor = database.rawQuery(selectSession, null);
        if (returnCursor.moveToFirst())
            do {
                sessionModel = new SessionsModel();
                sessionModel.setSsn_Id(returnCursor.getInt(returnCursor.getColumnIndex(SSN_ID)));
                sessionModel.setName(returnCursor.getString(returnCursor.getColumnIndex(SESSION_NAME)));
                sessionModel.setDescription(returnCursor.getString(returnCursor.getColumnIndex(SESSION_DESC)));
                sessionModel.setRoom(returnCursor.getString(returnCursor.getColumnIndex(SESSION_ROOM)));
                sessionModel.setDate(returnCursor.getString(returnCursor.getColumnIndex(SESSION_DATE)));
                sessionModel.setStartTime(returnCursor.getDouble(returnCursor.getColumnIndex(START_TIME)));
                sessionModel.setEndTime(returnCursor.getDouble(returnCursor.getColumnIndex(END_TIME)));
                // Any positive value counts as true here, while poster_ssn, networking,
                // meeting_link and on_demand below are true only when equal to 1.
                sessionModel.setSub_included(returnCursor.getInt(returnCursor.getColumnIndex(SUB_INCLUDED)) > 0);

                // getColumnIndex gives -1 for a column missing from the result, e.g. the SELECT *
                // in getMySchedule. A session with no abstract gets SQL NULLs from the outer join.
                // Either way the set stays unset.
                if (returnCursor.getColumnIndex(TYPE) > -1 && returnCursor.getString(returnCursor.getColumnIndex(TYPE)) != null) {
                    Set<String> type = new HashSet<>();
                    type.add(returnCursor.getString(returnCursor.getColumnIndex(TYPE)));
                    sessionModel.setType(type);
                }
                if (returnCursor.getColumnIndex(CATEGORY) > -1 && returnCursor.getString(returnCursor.getColumnIndex(CATEGORY)) != null) {
                    Set<String> category = new HashSet<>();
                    category.add(returnCursor.getString(returnCursor.getColumnIndex(CATEGORY)));
                    sessionModel.setCategory(category);
                }
                if(returnCursor.getColumnIndex(SECOND) > -1 && returnCursor.getString(returnCursor.getColumnIndex(SECOND)) !=null) {
                    Set<String> SecondCategory = new HashSet<>();
                    String second_cat = returnCursor.getString(returnCursor.getColumnIndex(SECOND));
                    // As in getCategory, second_category text that is empty or "(null)" is treated
                    // as no value, while type and category keep any non-null text.
                    if(second_cat != null && !second_cat.isEmpty() && !second_cat.equalsIgnoreCase("(null)")) {
                        SecondCategory.add(returnCursor.getString(returnCursor.getColumnIndex(SECOND)));
                        sessionModel.setSecond_category(SecondCategory);
                    }
                }
                // setting sub type
                if(returnCursor.getColumnIndex("sub_type") > -1){
                    // Unlike the set fields, sub_type is copied even when null, so a session
                    // without an abstract gets a null sub_type.
                    sessionModel.setSub_type(returnCursor.getString(returnCursor.getColumnIndex("sub_type")));
                }

                sessionModel.setPoster_ssn(returnCursor.getInt(returnCursor.getColumnIndex(POSTER_SSN)) == 1);

                sessionModel.setNetwork(returnCursor.getInt(returnCursor.getColumnIndex(NETWORK))==1);

                sessionModel.setMeeting_link(returnCursor.getInt(returnCursor.getColumnIndex(MEETINGLINK))==1);

                sessionModel.setOn_demand(returnCursor.getInt(returnCursor.getColumnIndex(ONDEMAND))==1);

                sessionList.add(sessionModel);
            } while (returnCursor.moveToNext());

        returnCursor.close();
        dataBaseManager.close();
        return sessionList;
    }

    /**
     * Runs caller-supplied SQL and reads only its date column into otherwise empty SessionsModel
     * objects, one per row and in the query's order. The query must return a column named date.
     */
    public static ArrayList<SessionsModel> getDates(Context context, String selectDates) {
        ArrayList<SessionsModel> datesList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(context);
        database=dataBaseManager.getReadableDatabase();
        database=dataBaseManager.openDataBase();
        Cursor cursor = database.rawQuery(selectDates, null);
        if(cursor.moveToFirst()){
            do{
                sessionModel=new SessionsModel();
                sessionModel.setDate(cursor.getString(cursor.getColumnIndex(SESSION_DATE)));
                datesList.add(sessionModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        dataBaseManager.close();
        return datesList;
    }
}
