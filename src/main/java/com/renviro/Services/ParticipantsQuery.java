/*
 * Downloads the conference's participant list from the abstract-speakers endpoint and rebuilds the
 * local participants table from it. The association id, conference id and API key from Config are
 * sent as request parameters. The whole JSON array is parsed into ContentValues first, and only
 * then is the table cleared and refilled. A parse failure part-way through therefore leaves the
 * old rows untouched.
 */
package com.renviro.Services;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renviro.Database.DataBaseManager;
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

/**
 * Syncs the participants table, which ties affiliates to abstracts with their role and, where
 * given, their own title and time.
 */
public class ParticipantsQuery {

    /**
     * Each name serves as both the JSON key read from the response and the column name written to
     * the table.
     */
    private static final String TABLE_PARTICIPANTS = "participants";
    private static final String ABSTRACT_ID = "abstract_id";
    private static final String AFF_ID = "aff_id";
    private static final String SEQ = "seq";
    private static final String ROLE = "role";
    private static final String ROLE_UID = "role_uid";
    private static final String S_STAT = "s_stat";
    private static final String S_TITLE = "s_title";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    private static final String KEYWORDS = "keywords";
    private static final String CO_AUTHORS = "co_authors";

    static DataBaseManager dataBaseManager;
    static SQLiteDatabase database;

    /**
     * Downloads every participant and replaces the table with them. It does network and disk I/O,
     * so it must run off the main thread. A null response or a JSON error leaves the table as it
     * is.
     */
    public static void retrieveParticipantsAsync(Context context) {
        HttpModel httpModel = new HttpModel();

        Config config = Config.getInstance(context);
        // Capacity 3 matches the three parameters added below.
        List<NameValuePair> urlparams = new ArrayList<NameValuePair>(3);
        urlparams.add(new BasicNameValuePair(HttpModel.ASSOC_ID, config.assocId));
        urlparams.add(new BasicNameValuePair(HttpModel.CONF_ID, config.confId));
        urlparams.add(new BasicNameValuePair(HttpModel.API_KEY, config.apiKey));

        CommonPlist common = CommonPlist.getInstance(context);
        // The body comes back as text or as null; a null body takes the else branch, and the table
        // is not touched.
        String response = httpModel.getRequest(common.apiUrl + common.abstractSpeakers, HttpModel.GET, urlparams);
        Log.d("Response: ", "" + response);

        if (response != null) {
            List<ContentValues> rows = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    // abstract_id and aff_id are read with getInt, so a record missing either one
                    // throws JSONException and drops the whole sync. seq, role and role_uid fall
                    // back through optInt and optString, to 0 for seq and to the empty string for
                    // the two text fields.
                    values.put(ABSTRACT_ID, jo.getInt(ABSTRACT_ID));
                    values.put(AFF_ID, jo.getInt(AFF_ID));
                    values.put(SEQ, jo.optInt(SEQ));
                    values.put(ROLE, jo.optString(ROLE));
                    values.put(ROLE_UID, jo.optString(ROLE_UID));
                    // s_stat, s_title and the times stay NULL when the participant has none.
                    values.put(S_STAT, jo.isNull(S_STAT) ? null : jo.getString(S_STAT));
                    values.put(S_TITLE, jo.isNull(S_TITLE) ? null : jo.getString(S_TITLE));
                    // getDouble also accepts a numeric string. Any other non-number value throws
                    // JSONException and ends the sync.
                    values.put(START_TIME, jo.isNull(START_TIME) ? null : jo.getDouble(START_TIME));
                    values.put(END_TIME, jo.isNull(END_TIME) ? null : jo.getDouble(END_TIME));
                    values.put(KEYWORDS, jo.optString(KEYWORDS));
                    values.put(CO_AUTHORS, jo.optString(CO_AUTHORS));
                    rows.add(values);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Returning before any database call is what keeps the existing table when the
                // JSON is bad.
                return;
            }

            dataBaseManager = new DataBaseManager(context);
            database = dataBaseManager.getWritableDatabase();
            // A null where clause deletes every row, and the return value is the number of rows
            // removed.
            int deleted = database.delete(TABLE_PARTICIPANTS, null, null);
            Log.d("GetParticipants", "Deleted rows: " + deleted);
            // Each insert is a separate statement. A row that fails returns -1 from insert, and
            // the loop goes on with the next row.
            for (ContentValues values : rows) {
                database.insert(TABLE_PARTICIPANTS, null, values);
            }
            dataBaseManager.close();
            database.close();
        } else {
            Log.e("HttpModel", "Couldn't get any data from the url");
        }
    }
}
