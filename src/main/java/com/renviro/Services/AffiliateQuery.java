/*
 * Keeps the local affiliates table in step with the conference speaker list and reads that table
 * back as AffiliatesModel objects. GetAffiliates runs retrieveAffiliatesAsync on a background
 * thread. That method fetches the list over HTTP and folds the JSON into one model per aff_id. It
 * then empties the table and calls insertAffiliates for each model. The two readers take a
 * caller-built SQL query, open their own connection, map each row to a model and close the
 * connection before they return.
 */
package com.renviro.Services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.AffiliatesModel;
import com.renviro.Http.HttpModel;
import com.renviro.LandingPageActivity;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AffiliateQuery {


    private static final String TABLE_AFFILIATES = "affiliates";
    
    /**
     * Column names in the affiliates table. The refresh reads JSON keys with the same text, except
     * new_member and is_attendee, which it never reads from the response.
     */
    private static final String AFF_ID = "aff_id";
    private static final String FIRST_NAME = "fname";
    private static final String LAST_NAME = "lname";
    private static final String COMPANY = "company";
    private static final String EMAIL = "email";
    private static final String BIOGRAPHY = "biography";
    private static final String TITLE = "jtitle";
    private static final String DESIGNATION = "desig";

    private static final String IS_SPEAKER = "is_speaker";
    private static final String IS_ATTENDEE = "is_attendee";
    private static final String IS_NEW_MEMBER = "new_member";

    private static final String TWITTER = "twitter";
    private static final String FACEBOOK = "facebook";
    private static final String LINKEDIN = "linkedin";
    private static final String INSTAGRAM = "instagram";

    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String COUNTRY = "country";

    private static final String COMM_MEMBER = "comm_member";

    /**
     * The column is named virtual, and getAffiliatesDetails treats only a stored 1 as true.
     */
    private static final String IS_VIRTUAL = "virtual";
    

    /**
     * Only the refresh uses the database and its manager: insertAffiliates writes through the
     * database that retrieveAffiliatesAsync opens. The readers keep their own.
     */
    static SQLiteDatabase database;
	static DataBaseManager dataBaseManager;
	/**
	 * Both readers reuse this field for the row being built. Each row still gets a fresh object,
	 * so after a non-empty read it points at the model for the last row, which is also the last
	 * list entry.
	 */
	static AffiliatesModel affiliatesModel;
    
	/**
	 * Maps every row of the caller's query to a full model, keeping the cursor's row order. Email
	 * and is_attendee are not read back.
	 */
	public static ArrayList<AffiliatesModel> getAffiliatesDetails(Context context, String selectQuery){

        ArrayList<AffiliatesModel> affiliatesList = new ArrayList<AffiliatesModel>();

        DataBaseManager dataBaseManager = new DataBaseManager(context);
        dataBaseManager.getReadableDatabase();

        // Rows come from the connection that openDataBase returns, and the manager closes it once
        // the cursor is done.
        SQLiteDatabase database = dataBaseManager.openDataBase();

        // The query runs exactly as given, with no bound arguments. Its result has to include
        // every column read below.
        Cursor cursor = database.rawQuery(selectQuery, null);

        // An empty result skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
            	affiliatesModel = new AffiliatesModel();

            	affiliatesModel.setAff_Id(cursor.getInt(cursor.getColumnIndex(AFF_ID)));
            	affiliatesModel.setFname(cursor.getString(cursor.getColumnIndex(FIRST_NAME)));
            	affiliatesModel.setLname(cursor.getString(cursor.getColumnIndex(LAST_NAME)));
            	affiliatesModel.setDesig(cursor.getString(cursor.getColumnIndex(DESIGNATION)));
            	affiliatesModel.setJtitle(cursor.getString(cursor.getColumnIndex(TITLE)));
            	affiliatesModel.setCompany(cursor.getString(cursor.getColumnIndex(COMPANY)));
                affiliatesModel.setBiography(cursor.getString(cursor.getColumnIndex(BIOGRAPHY)));
                affiliatesModel.setIs_new_member(cursor.getString(cursor.getColumnIndex(IS_NEW_MEMBER)));

                // Only a stored 1 counts as a speaker, so 0 and 2 both give false.
                // getSpeakersDetails instead accepts any positive value.
                affiliatesModel.setIs_speaker(cursor.getInt(cursor.getColumnIndex(IS_SPEAKER)) == 1);

                affiliatesModel.setTwitter(cursor.getString(cursor.getColumnIndex(TWITTER)));
                affiliatesModel.setFacebook(cursor.getString(cursor.getColumnIndex(FACEBOOK)));
                affiliatesModel.setLinkedin(cursor.getString(cursor.getColumnIndex(LINKEDIN)));
                affiliatesModel.setInstagram(cursor.getString(cursor.getColumnIndex(INSTAGRAM)));

                affiliatesModel.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
                affiliatesModel.setState(cursor.getString(cursor.getColumnIndex(STATE)));
                affiliatesModel.setCountry(cursor.getString(cursor.getColumnIndex(COUNTRY)));

                affiliatesModel.setComm_member(cursor.getString(cursor.getColumnIndex(COMM_MEMBER)));

                affiliatesModel.setIs_virtual(cursor.getInt(cursor.getColumnIndex(IS_VIRTUAL)) == 1);
            	
            	 // Each row is appended as its own object, so list entries never share state.
            	 affiliatesList.add(affiliatesModel);

                } while (cursor.moveToNext());
            }

        cursor.close();
        dataBaseManager.close();

        return affiliatesList;

	}
	
	/**
	 * Builds models that carry only the speaker flag, so the query needs just the is_speaker
	 * column. Every other field keeps the AffiliatesModel default.
	 */
	public static ArrayList<AffiliatesModel> getSpeakersDetails(Context context, String selectQuery){

        ArrayList<AffiliatesModel> affiliatesList = new ArrayList<AffiliatesModel>();

        DataBaseManager dataBaseManager = new DataBaseManager(context);
        dataBaseManager.getReadableDatabase();

        SQLiteDatabase database = dataBaseManager.openDataBase();

        Cursor cursor = database.rawQuery(selectQuery, null);

        // On a fresh cursor, moveToNext lands on the first row just as moveToFirst would, so the
        // first row is not skipped.
        if (cursor.moveToNext()) {
            do {
            	affiliatesModel = new AffiliatesModel();

            	// Any positive value counts here: 2 gives true and 0 gives false.
            	affiliatesModel.setIs_speaker((cursor.getInt(cursor.getColumnIndex(IS_SPEAKER)) > 0)? true:false);
            	
            	 affiliatesList.add(affiliatesModel);

                } while (cursor.moveToNext());
            }

        cursor.close();
        dataBaseManager.close();

        return affiliatesList;

	}

	//Add affiliates
    public static void insertAffiliates(Context context, AffiliatesModel affiliatesModel){
		
		// context is not used. The row goes in through the static database, which
		// retrieveAffiliatesAsync must already have opened for writing.
		ContentValues contentValues = new ContentValues();
		
		contentValues.put(AFF_ID, affiliatesModel.getAff_id());
		contentValues.put(FIRST_NAME, affiliatesModel.getFname());
		contentValues.put(LAST_NAME, affiliatesModel.getLname());
        contentValues.put(DESIGNATION, affiliatesModel.getDesig());
        contentValues.put(TITLE, affiliatesModel.getJtitle());
        contentValues.put(COMPANY, affiliatesModel.getCompany());
        contentValues.put(EMAIL, affiliatesModel.getEmail());
        contentValues.put(BIOGRAPHY, affiliatesModel.getBiography());

        // Boolean flags are stored by SQLite as 1 or 0, which is the value the readers compare
        // against.
        contentValues.put(IS_SPEAKER, affiliatesModel.getIs_speaker());
        contentValues.put(IS_ATTENDEE, affiliatesModel.getIs_attendee());
        contentValues.put(IS_NEW_MEMBER, affiliatesModel.getIs_new_member());

        contentValues.put(TWITTER, affiliatesModel.getTwitter());
        contentValues.put(FACEBOOK, affiliatesModel.getFacebook());
        contentValues.put(LINKEDIN, affiliatesModel.getLinkedin());
        contentValues.put(INSTAGRAM, affiliatesModel.getInstagram());

        contentValues.put(CITY, affiliatesModel.getCity());
        contentValues.put(STATE, affiliatesModel.getState());
        contentValues.put(COUNTRY, affiliatesModel.getCountry());

        contentValues.put(COMM_MEMBER, affiliatesModel.getComm_member());

        contentValues.put(IS_VIRTUAL, affiliatesModel.getIs_virtual());



		// When the table rejects a row, insert returns -1 instead of throwing, so the refresh
		// moves on to the next model.
		database.insert(TABLE_AFFILIATES, null, contentValues);
		
	}
    /**
     * Does network and disk I/O, so it must run off the main thread, as GetAffiliates arranges. A
     * null response or a JSON failure leaves the table as it was.
     */
    public static void retrieveAffiliatesAsync(Context context) {

        // Keyed by aff_id so that repeated entries for one person merge. With two entries for id
        // 7, the second entry's values overwrite the first, and only one row for 7 is written.
        Map<Integer, AffiliatesModel> affiliatesMap = new HashMap<>();

        HttpModel httpModel = new HttpModel();
        Config config = Config.getInstance(context);

        List<NameValuePair> urlparams = new ArrayList<NameValuePair>(4);
        urlparams.add(new BasicNameValuePair("assoc_id", config.assocId));
        urlparams.add(new BasicNameValuePair("conf_id", config.confId));
        urlparams.add(new BasicNameValuePair("api_key", config.apiKey));

        // Asks the server to add these fields to each entry. The parse below reads each of them
        // with getString, so an entry that lacks one ends the whole refresh.
        urlparams.add(new BasicNameValuePair("additional_aff_fields", "jtitle,company,email,biography,desig,twitter," +
                "facebook,linkedin,instagram,city,state,country"));

        CommonPlist common = CommonPlist.getInstance(context);
        String responseString = httpModel.getRequest(common.apiUrl + common.speakers, HttpModel.GET, urlparams);

        Log.d("Response: ", "" + responseString);

        if (responseString != null) {
            responseString.replace("'","''");

            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(responseString);

                // A missing key makes getString or getInt throw JSONException. That aborts the
                // method before the table is touched, so a partial list never replaces the stored
                // one.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);

                    Integer affId = jo.getInt("aff_id");
                    AffiliatesModel affiliatesModel = affiliatesMap.get(affId);
                    if(affiliatesModel == null){
                        affiliatesModel = new AffiliatesModel();
                        affiliatesModel.setAff_Id(affId);
                        affiliatesMap.put(affId, affiliatesModel);
                    }

                    affiliatesModel.setFname(jo.getString("fname"));
                    affiliatesModel.setLname(jo.getString("lname"));

                    // The title is set from desig here and then set again from jtitle further
                    // down, so the jtitle value is the one kept.
                    affiliatesModel.setJtitle(jo.getString("desig"));
                    affiliatesModel.setCompany(jo.getString("company"));
                    affiliatesModel.setBiography(jo.getString("biography"));

                    affiliatesModel.setDesig(jo.getString("desig"));
                    affiliatesModel.setJtitle(jo.getString("jtitle"));
                    affiliatesModel.setEmail(jo.getString("email"));

                    affiliatesModel.setTwitter(jo.getString("twitter"));
                    affiliatesModel.setFacebook(jo.getString("facebook"));
                    affiliatesModel.setLinkedin(jo.getString("linkedin"));
                    affiliatesModel.setInstagram(jo.getString("instagram"));

                    affiliatesModel.setCity(jo.getString("city"));
                    affiliatesModel.setState(jo.getString("state"));
                    affiliatesModel.setCountry(jo.getString("country"));

                    affiliatesModel.setComm_member(jo.getString("comm_member"));

                    // Every row from this list is written as a speaker and as not virtual,
                    // whatever the JSON holds.
                    affiliatesModel.setIs_speaker(true);
                    affiliatesModel.setIs_virtual(false);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

           // The delete runs only after the whole response has parsed. Every row goes, including
           // rows another refresh wrote, and the table is then refilled from the map.
           dataBaseManager = new DataBaseManager(context);
           database = dataBaseManager.getWritableDatabase();
           int rowsDeleted = database.delete(TABLE_AFFILIATES, null, null);
            Log.d("GetAffiliates", "Deleted rows: " + rowsDeleted);

            // HashMap iteration order is unspecified, so rows are inserted in no set order.
            for(AffiliatesModel am : affiliatesMap.values()){
                 insertAffiliates(context, am);
            }


            // Closes the connection that insertAffiliates has been writing through, which ends its
            // use for this refresh.
            dataBaseManager.close();
            database.close();
        }
        else {
            Log.e("HttpModel", "Couldn't get any data from the url");
        }

    }

    /**
     * Runs the speaker refresh on a background thread. It has no onPostExecute, so it reports
     * nothing back when it finishes.
     */
    public static class GetAffiliates extends AsyncTask<Void, Void, Void> {

        final Context context;
        /**
         * Takes the landing page but keeps it only as a Context.
         */
        public GetAffiliates(LandingPageActivity context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            retrieveAffiliatesAsync(context);
            return null;
        }
    }
}
