/*
 * Keeps the conference details and the sub-type colour table in the local database, and reads them
 * back as one ConfInfoModel. retrieveInfoAsync fetches the info over HTTP and parses it with Gson.
 * On success it replaces the conf_info row and all sub-type colours through insertInfo.
 * updateConfVersion later fetches only the data version and writes it into the existing row. Both
 * writers set the static database before calling their insert helper, which writes through that
 * field. getInfo opens its own connection and rebuilds the model from both tables.
 */
package com.renviro.Services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.ConfInfoModel;
import com.renviro.Http.HttpModel;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfInfoQuery {

    private static final String CONF_ID = "conf_id";
    private static final String NAME = "name";
    private static final String START_DATE =  "start_date";
    private static final String END_DATE = "end_date";
    private static final String DATA_VERSION = "data_version";
    /**
     * Stored from a boolean, so the column holds 1 or 0, which getInfo compares as the string "1".
     */
    private static final String FLOOR_PLAN = "floor_plan_pdf";
    private static final String TABLE_INFO = "conf_info";
    private static final String ON_DEMAND = "on_demand";
    private static final String ON_DEMAND_LBL = "on_demand_lbl";
    private static final String ON_DEMAND_POS = "on_demand_pos";

    private static final String TABLE_SUB_TYPE_COLORS = "sub_type_colors";
    private static final String SUB_TYPE = "sub_type";
    private static final String COLOR = "color";

    /**
     * Set by retrieveInfoAsync and updateConfVersion for the duration of one write. insertInfo and
     * insertConfVersion use it, so they work only while one of those two methods has it open.
     */
    static SQLiteDatabase database;
	static DataBaseManager dataBaseManager;

    /**
     * Does network and disk I/O, so it must run off the main thread.
     */
    public static void retrieveInfoAsync(Context context) {

        HttpModel httpModel = new HttpModel();
        Config config = Config.getInstance(context);

        List<NameValuePair> urlparams = new ArrayList<NameValuePair>(3);
        urlparams.add(new BasicNameValuePair("assoc_id", config.assocId));
        urlparams.add(new BasicNameValuePair("conf_id", config.confId));
        urlparams.add(new BasicNameValuePair("api_key", config.apiKey));


        CommonPlist common = CommonPlist.getInstance(context);
        String responseString = httpModel.getRequest(common.apiUrl + common.info, HttpModel.GET, urlparams);

        Gson gson = new GsonBuilder().create();
        // Gson returns null for a null or empty body, which ends the refresh before any row is
        // deleted.
        ConfInfoModel confInfo = gson.fromJson(responseString, ConfInfoModel.class);
        if (confInfo == null)
            return;

        dataBaseManager = new DataBaseManager(context);
        database = dataBaseManager.getWritableDatabase();
        // Clears every conf_info row so that exactly one row remains after insertInfo.
        int rowsDeleted = database.delete(TABLE_INFO, null, null);
        Log.d("GetInfo", "Deleted rows: " + rowsDeleted);

        if (confInfo != null)
            insertInfo(context, confInfo);

        dataBaseManager.close();
        database.close();

        }

    private static void insertInfo(Context context, ConfInfoModel confInfo) {

        Config config = Config.getInstance(context);
        ContentValues contentValues = new ContentValues();
        // The row's conf_id comes from the app config, not from the response, so it matches the id
        // that updateConfVersion targets. A confId that is not numeric throws
        // NumberFormatException here, after the old row has been deleted.
        contentValues.put(CONF_ID, Integer.parseInt(config.confId));
        contentValues.put(NAME, confInfo.getName());
        contentValues.put(START_DATE, confInfo.getStart_date());
        contentValues.put(END_DATE, confInfo.getEnd_date());
        // Both booleans are stored as 1 or 0, and getInfo reads them back by comparing with "1".
        contentValues.put(FLOOR_PLAN, confInfo.isFloorPlanEnabled());
        contentValues.put(ON_DEMAND, confInfo.isOn_demand());
        contentValues.put(ON_DEMAND_LBL, confInfo.getOn_demand_lbl());
        contentValues.put(ON_DEMAND_POS, confInfo.getOn_demand_pos());

        // When the response has no version, the column is left out of the insert instead of being
        // given null.
        if(confInfo.getData_version() != null) {
            contentValues.put(DATA_VERSION, confInfo.getData_version());
        }
        database.insert(TABLE_INFO, null, contentValues);

        //Add colors
        database.delete(TABLE_SUB_TYPE_COLORS, null, null);
        if(confInfo.getSubTypeColors() != null) {
            for (String key : confInfo.getSubTypeColors().keySet()) {
                String value = confInfo.getSubTypeColors().get(key);
                ContentValues colorValues = new ContentValues();
                // Each map entry becomes one row: the sub-type name in one column and its colour
                // string in the other.
                colorValues.put(SUB_TYPE, key);
                colorValues.put(COLOR, value);
                database.insert(TABLE_SUB_TYPE_COLORS, null, colorValues);
            }
        }
    }
		
    //Get data version
    //Get conference version
    public static void updateConfVersion(Context context) {

        // Fetches only the version number and writes it into the row for the configured conf_id.
        // It adds no row, so it changes nothing until retrieveInfoAsync has stored one.
        HttpModel httpModel = new HttpModel();
        Config config = Config.getInstance(context);
        CommonPlist common = CommonPlist.getInstance(context);

        List<NameValuePair> urlparams = new ArrayList<NameValuePair>(3);
        urlparams.add(new BasicNameValuePair("assoc_id", config.assocId));
        urlparams.add(new BasicNameValuePair("conf_id", config.confId));
        urlparams.add(new BasicNameValuePair("api_key", config.apiKey));

        String responseString = httpModel.getRequest(common.apiUrl + common.version, HttpModel.GET, urlparams);
        Log.d("Response: ",""+responseString);



        if (responseString != null) {
            responseString.replace("'", "''");
            // Any failure is caught and printed, such as a non-JSON body or a body with no
            // version, and the stored version is left unchanged.
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // The version is read before the database is opened, so a bad body never opens a
                // connection.
                int version = jsonObject.getInt("version");
                dataBaseManager = new DataBaseManager(context);
                database = dataBaseManager.getWritableDatabase();
                insertConfVersion(context, version);
                dataBaseManager.close();
                database.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void insertConfVersion(Context context, int version){
        Config config = Config.getInstance(context);
        ContentValues versionValues = new ContentValues();
        versionValues.put(DATA_VERSION, version);
        // Matches the row on the same config conf_id that insertInfo stored. With no matching row,
        // the update changes nothing.
        database.update(TABLE_INFO, versionValues, CONF_ID + "=" + Integer.parseInt(config.confId), null);

    }

    //Get Info
    public static ConfInfoModel getInfo(Context context) {


        // Stays null when conf_info is empty, and callers then get null back.
        ConfInfoModel confInfo = null;

        String selectQuery = "select * from "+TABLE_INFO;

        DataBaseManager dataBaseManager = new DataBaseManager(context);
        dataBaseManager.getReadableDatabase();

        SQLiteDatabase database = dataBaseManager.openDataBase();

        Cursor cursor = database.rawQuery(selectQuery, null);

        // the last row read is the one returned
        if (cursor.moveToFirst()) {
            do {
            	confInfo = new ConfInfoModel();

                confInfo.setConf_id(cursor.getInt(cursor.getColumnIndex(CONF_ID)));
                confInfo.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                confInfo.setStart_date(cursor.getString(cursor.getColumnIndex(START_DATE)));
                confInfo.setEnd_date(cursor.getString(cursor.getColumnIndex(END_DATE)));
                confInfo.setData_version(cursor.getInt(cursor.getColumnIndex(DATA_VERSION)));

                // A missing column and a null value both give false. A stored 1 reads back as the
                // string "1" and gives true.
                if(cursor.getColumnIndex(FLOOR_PLAN) >= 0 && cursor.getString(cursor.getColumnIndex(FLOOR_PLAN)) != null) {
                    confInfo.setFloorPlanEnabled(cursor.getString(cursor.getColumnIndex(FLOOR_PLAN)).equals("1"));
                } else {
                    confInfo.setFloorPlanEnabled(false);
                }

                if(cursor.getColumnIndex(ON_DEMAND) >= 0 && cursor.getString(cursor.getColumnIndex(ON_DEMAND)) != null) {
                    confInfo.setOn_demand(cursor.getString(cursor.getColumnIndex(ON_DEMAND)).equals("1"));
                } else {
                    confInfo.setOn_demand(false);
                }

                confInfo.setOn_demand_lbl(cursor.getString(cursor.getColumnIndex(ON_DEMAND_LBL)));
                confInfo.setOn_demand_pos(cursor.getString(cursor.getColumnIndex(ON_DEMAND_POS)));


            } while (cursor.moveToNext());
        }

        cursor.close();

        //Get subtype colors
        selectQuery = "select "+SUB_TYPE+", "+COLOR+" from "+TABLE_SUB_TYPE_COLORS;
        cursor = database.rawQuery(selectQuery, null);

        // Colours are attached only when a conf_info row exists. With no colour rows, the model's
        // colour map is left as ConfInfoModel set it.
        if(cursor.moveToFirst() && confInfo != null) {
            Map<String, String> subTypeColorsMap = new HashMap<>();
            do {
                subTypeColorsMap.put(cursor.getString(cursor.getColumnIndex(SUB_TYPE)), cursor.getString(cursor.getColumnIndex(COLOR)));
            } while (cursor.moveToNext());
            confInfo.setSub_type_colors(subTypeColorsMap);
        }
        cursor.close();
        // Closes the connection only after both queries, since the colour query reuses it.
        dataBaseManager.close();

        return confInfo;

    }

}
