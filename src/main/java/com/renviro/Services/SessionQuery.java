/*
 * Downloads the conference's session list from the server and replaces the local sessions table
 * with it, and reads a single session back by id. retrieveSessionsAsync sends a GET with the
 * association, conference and API key parameters from Config to the URL built from CommonPlist. It
 * parses the JSON array into SessionsModel objects, then deletes all stored sessions and inserts
 * each one through insertSessions. insertSessions writes through the static database field that
 * retrieveSessionsAsync opens. GetSessions runs the sync on a background thread.
 */
package com.renviro.Services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.SessionsModel;
import com.renviro.Http.HttpModel;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionQuery{

    private static final String TABLE_SESSIONS = "sessions";
    private static final String SSN_ID = "ssn_id";
    private static final String NAME = "name";
    private static final String DESCRIP = "description";
    private static final String ROOM = "room";
    private static final String DATE = "date";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    private static final String SUB_INCLUDED = "sub_included";
    private static final String POSTER_SSN = "poster_ssn";
    private static final String SEQ = "seq";
    private static final String NETWORK = "networking";
    private static final String MEETINGLINK = "meeting_link";
    private static final String ONDEMAND = "on_demand";
    private static final String FORUM = "forum";

    /**
     * Set by retrieveSessionsAsync and used by insertSessions, so insertSessions only works while
     * that writable handle is open.
     */
    static DataBaseManager dataBaseManager;
    static SQLiteDatabase database;


    // fetch session details from server
    public static class GetSessions extends AsyncTask<Void,Void,Void> {

        final Context context;
        /**
         * The context is held for the task's whole lifetime and used to reach Config, CommonPlist
         * and the database.
         */
        public GetSessions(Context context){
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... args) {
            // The network call and database rewrite run here, off the main thread. The task
            // delivers no result, so callers learn nothing about success or failure.
            retrieveSessionsAsync(context);
            return null;
        }
    }

    public static void retrieveSessionsAsync(Context context){
        HttpModel httpModel = new HttpModel();

        Config config = Config.getInstance(context);
        List<NameValuePair> nameValuePairsSession = new ArrayList<NameValuePair>(3);
        nameValuePairsSession.add(new BasicNameValuePair("assoc_id", config.assocId));
        nameValuePairsSession.add(new BasicNameValuePair("conf_id", config.confId));
        nameValuePairsSession.add(new BasicNameValuePair("api_key", config.apiKey));

        CommonPlist common = CommonPlist.getInstance(context);
        // A null response means no data came back from the server; the method then logs an error
        // and leaves the stored sessions untouched.
        String response = httpModel.getRequest(common.apiUrl + common.sessions,HttpModel.GET,nameValuePairsSession);
        if (response != null)
            response.replace("'", "''");

        SessionsModel sessionModel;
        ArrayList<SessionsModel> sessionList = new ArrayList<>();

        Log.d("Response: ", String.valueOf(response));
        if (response != null) {
            try {
                // Every object must have all fourteen keys with the right types. One bad field
                // throws JSONException and ends the whole sync.
                JSONArray sessionArray = new JSONArray(response);
                JSONObject jsonObject;
                for (int i = 0; i < sessionArray.length(); i++) {
                    jsonObject = sessionArray.getJSONObject(i);
                    sessionModel = new SessionsModel();
                    sessionModel.setSsn_Id(jsonObject.getInt(SSN_ID));
                    sessionModel.setName(jsonObject.getString(NAME));
                    sessionModel.setDescription(jsonObject.getString(DESCRIP));
                    sessionModel.setRoom(jsonObject.getString(ROOM));
                    sessionModel.setDate(jsonObject.getString(DATE));
                    sessionModel.setStartTime(jsonObject.getDouble(START_TIME));
                    sessionModel.setEndTime(jsonObject.getDouble(END_TIME));
                    sessionModel.setSub_included(jsonObject.getBoolean(SUB_INCLUDED));
                    sessionModel.setPoster_ssn(jsonObject.getBoolean(POSTER_SSN));
                    sessionModel.setSeq(jsonObject.getInt(SEQ));
                    sessionModel.setNetwork(jsonObject.getBoolean(NETWORK));
                    sessionModel.setMeeting_link(jsonObject.getBoolean(MEETINGLINK));
                    sessionModel.setOn_demand(jsonObject.getBoolean(ONDEMAND));
                    sessionModel.setForum(jsonObject.getBoolean(FORUM));
                    sessionList.add(sessionModel);
                }
            } catch (JSONException e) {e.printStackTrace();
                return;
            }

            {
                dataBaseManager = new DataBaseManager(context);
                database = dataBaseManager.getWritableDatabase();
                // Passing a null where clause removes every row, so the table ends up holding
                // exactly the sessions in this response.
                int deleted = database.delete(TABLE_SESSIONS, null, null);
                Log.d("GetSessions","Deleted rows: "+deleted);
                // Rows are inserted one at a time in array order. The returned rowid of each
                // insert is ignored.
                for (SessionsModel session : sessionList) {
                    insertSessions(context, session);
                }
                dataBaseManager.close();
                database.close();
            }

        } else {
            Log.e("HttpModel", "Couldn't get any data from the url");
        }
    }


    // Adding new session to sessions table
    public static void insertSessions(Context context,SessionsModel model) {
        // Column names match those used by the readers in ScheduleQuery and by getById, so a field
        // added here must also be read there.
        ContentValues values = new ContentValues();
        values.put(SSN_ID, model.getSsn_id());
        values.put(NAME, model.getName());
        values.put(DESCRIP, model.getDescription());
        values.put(ROOM, model.getRoom());
        values.put(DATE, model.getDate());
        values.put(START_TIME, model.getStartTime());
        values.put(END_TIME, model.getEndTime());
        values.put(SUB_INCLUDED, model.getSubIncluded());
        values.put(POSTER_SSN, model.getPoster_ssn());
        values.put(SEQ, model.getSeq());
        values.put(NETWORK, model.getNetwork());
        values.put(MEETINGLINK, model.getMeeting_link());
        values.put(ONDEMAND, model.getOn_demand());
        values.put(FORUM, model.getForum());

        // Inserting Row
        database.insert(TABLE_SESSIONS, null, values);
    }

    /**
     * Returns null when no session has this id; if more rows matched, the last one read wins. This
     * method uses local manager and database variables instead of the shared static ones.
     */
    public static SessionsModel getById(Context context, int session_id){
        SessionsModel sessionModel = null;

        String SELECT_SSN = "select * from " + TABLE_SESSIONS +
                " where " + SSN_ID + "=" + session_id;

        DataBaseManager dataBaseManager= new DataBaseManager(context);
        dataBaseManager.getReadableDatabase();
        SQLiteDatabase database= dataBaseManager.openDataBase();
        Cursor pointCursor = database.rawQuery(SELECT_SSN, null);
        // Boolean columns count as true only when equal to 1.
        if(pointCursor.moveToFirst()){
            do{
                sessionModel = new SessionsModel();
                sessionModel.setSsn_Id(pointCursor.getInt(pointCursor.getColumnIndex(SSN_ID)));
                sessionModel.setName(pointCursor.getString(pointCursor.getColumnIndex(NAME)));
                sessionModel.setDescription(pointCursor.getString(pointCursor.getColumnIndex(DESCRIP)));
                sessionModel.setRoom(pointCursor.getString(pointCursor.getColumnIndex(ROOM)));
                sessionModel.setDate(pointCursor.getString(pointCursor.getColumnIndex(DATE)));
                sessionModel.setStartTime(pointCursor.getDouble(pointCursor.getColumnIndex(START_TIME)));
                sessionModel.setEndTime(pointCursor.getDouble(pointCursor.getColumnIndex(END_TIME)));
                sessionModel.setSub_included(pointCursor.getInt(pointCursor.getColumnIndex(SUB_INCLUDED)) == 1);
                sessionModel.setForum(pointCursor.getInt(pointCursor.getColumnIndex(FORUM)) == 1);
                sessionModel.setPoster_ssn(pointCursor.getInt(pointCursor.getColumnIndex(POSTER_SSN)) == 1);
                sessionModel.setSeq(pointCursor.getInt(pointCursor.getColumnIndex(SEQ)));
                sessionModel.setNetwork(pointCursor.getInt(pointCursor.getColumnIndex(NETWORK)) == 1);
                sessionModel.setMeeting_link(pointCursor.getInt(pointCursor.getColumnIndex(MEETINGLINK)) == 1);
                sessionModel.setOn_demand(pointCursor.getInt(pointCursor.getColumnIndex(ONDEMAND)) == 1);

            }while (pointCursor.moveToNext());
        }
        pointCursor.close();
        dataBaseManager.close();
        return sessionModel;
    }

}
