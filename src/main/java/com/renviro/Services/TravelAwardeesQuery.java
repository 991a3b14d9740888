/*
 * Keeps the local travel_awardees table in step with the server and reads it back for display.
 * retrieveTravelAwadeesAsync fetches the list with the association id, conference id and API key,
 * parses every record before touching the database, and then replaces all rows. getTravelAwardees
 * reads the stored rows back sorted by name, so it sees whatever the last successful sync stored.
 */
package com.renviro.Services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renviro.Database.DataBaseManager;
import com.renviro.Http.HttpModel;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs and reads the travel_awardees table.
 */
public class TravelAwardeesQuery {

    /**
     * Each name serves as the JSON key, the column name and the map key returned by
     * getTravelAwardees.
     */
    private static final String TABLE_TRAVEL_AWARDEES = "travel_awardees";
    private static final String AFF_ID = "aff_id";
    private static final String FNAME = "fname";
    private static final String LNAME = "lname";
    private static final String INSTITUTION = "institution";
    private static final String AWARD = "award";

    static DataBaseManager dataBaseManager;
    static SQLiteDatabase database;

    /**
     * Downloads the travel awardees and replaces the table with them. It does network and disk
     * I/O, so it must run off the main thread. A null response or a JSON error leaves the table as
     * it is.
     */
    public static void retrieveTravelAwadeesAsync(Context context) {
        HttpModel httpModel = new HttpModel();

        Config config = Config.getInstance(context);
        List<NameValuePair> urlparams = new ArrayList<NameValuePair>(3);
        urlparams.add(new BasicNameValuePair(HttpModel.ASSOC_ID, config.assocId));
        urlparams.add(new BasicNameValuePair(HttpModel.CONF_ID, config.confId));
        urlparams.add(new BasicNameValuePair(HttpModel.API_KEY, config.apiKey));

        CommonPlist common = CommonPlist.getInstance(context);
        // The body comes back as text or as null; a null body takes the else branch, and the table
        // is left as it is.
        String response = httpModel.getRequest(common.apiUrl + common.travelAwardees, HttpModel.GET, urlparams);
        Log.d("Response: ", "" + response);

        if (response != null) {
            List<ContentValues> rows = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    // aff_id, fname and lname are read with getInt and getString, so a record
                    // lacking any of them throws JSONException and ends the whole sync.
                    // institution and award become the empty string when missing.
                    values.put(AFF_ID, jo.getInt(AFF_ID));
                    values.put(FNAME, jo.getString(FNAME));
                    values.put(LNAME, jo.getString(LNAME));
                    values.put(INSTITUTION, jo.optString(INSTITUTION));
                    values.put(AWARD, jo.optString(AWARD));
                    rows.add(values);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Returning before opening the database is what keeps the stored rows when the
                // JSON is bad.
                return;
            }

            dataBaseManager = new DataBaseManager(context);
            database = dataBaseManager.getWritableDatabase();
            // A null where clause deletes every row, and the return value is how many rows were
            // removed.
            int deleted = database.delete(TABLE_TRAVEL_AWARDEES, null, null);
            Log.d("GetTravelAwardees", "Deleted rows: " + deleted);
            // Each insert is a separate statement. A failed row returns -1 from insert and is
            // skipped while the loop continues.
            for (ContentValues values : rows) {
                database.insert(TABLE_TRAVEL_AWARDEES, null, values);
            }
            dataBaseManager.close();
            database.close();
        } else {
            Log.e("HttpModel", "Couldn't get any data from the url");
        }
    }

    /**
     * Every awardee, by last name then first name, each a map with the keys fname, lname,
     * institution and award.
     */
    public static ArrayList<HashMap<String, String>> getTravelAwardees(Context context) {
        ArrayList<HashMap<String, String>> awardees = new ArrayList<>();

        // Uses local variables rather than the class's static fields, so this read leaves those
        // fields as the sync set them.
        DataBaseManager dataBaseManager = new DataBaseManager(context);
        SQLiteDatabase database = dataBaseManager.openDataBase();
        // SQLite sorts here with its default case-sensitive text order, so a last name such as "de
        // Silva" sorts after "Zhang".
        Cursor cursor = database.rawQuery("select fname, lname, institution, award from " + TABLE_TRAVEL_AWARDEES + " order by lname, fname", null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> awardee = new HashMap<>();
                // Indexes 0 to 3 follow the order of the select list, so changing that list means
                // changing these indexes. A NULL column becomes a null map value.
                awardee.put(FNAME, cursor.getString(0));
                awardee.put(LNAME, cursor.getString(1));
                awardee.put(INSTITUTION, cursor.getString(2));
                awardee.put(AWARD, cursor.getString(3));
                awardees.add(awardee);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dataBaseManager.close();
        return awardees;
    }
}
