/*
 * Merges the conference attendee list into the affiliates table instead of replacing that table.
 * retrieveAttendeesAsync fetches the list and tells an error object from a list. It folds list
 * entries into one model per aff_id, clears the attendee flag on every row, and then upserts each
 * model through insertAffiliates. insertAffiliates writes through the static database that
 * retrieveAttendeesAsync opens. AffiliateQuery's refresh deletes every row, so attendee flags last
 * only while this refresh runs after that one.
 */
package com.renviro.Services;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.AffiliatesModel;
import com.renviro.Http.HttpModel;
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
import org.json.JSONTokener;

public class AttendeesQuery {


    private static final String TABLE_AFFILIATES = "affiliates";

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

    private static final String IS_VIRTUAL = "virtual";
    

    /**
     * insertAffiliates writes through this connection, so it may be called only while
     * retrieveAttendeesAsync has the connection open.
     */
    static SQLiteDatabase database;
	static DataBaseManager dataBaseManager;
	/**
	 * Holds the err_msg of the last error response; a later list clears it.
	 */
	public static String attendeesError = "";

    /**
     * Does network and disk I/O, so it must run off the main thread. A null response, an error
     * object or a JSON failure leaves the table untouched.
     */
    public static void retrieveAttendeesAsync(Context context) {

        // Keyed by aff_id, so duplicate entries in the list merge into one model and one row, with
        // later values winning.
        Map<Integer, AffiliatesModel> affiliatesMap = new HashMap<>();

        HttpModel httpModel = new HttpModel();
        Config config = Config.getInstance(context);

        List<NameValuePair> urlparams = new ArrayList<NameValuePair>(4);
        urlparams.add(new BasicNameValuePair("assoc_id", config.assocId));
        urlparams.add(new BasicNameValuePair("conf_id", config.confId));
        urlparams.add(new BasicNameValuePair("api_key", config.apiKey));
        urlparams.add(new BasicNameValuePair("additional_aff_fields", "jtitle,company,email,biography,desig,twitter," +
                "facebook,linkedin, instagram, city, state, country"));

        CommonPlist common = CommonPlist.getInstance(context);
        // Uses the attendee endpoint with the same identifying parameters as the speaker refresh.
        String responseString = httpModel.getRequest(common.apiUrl + common.attendeesList, HttpModel.GET, urlparams);

        Log.d("Response: ", "" + responseString);

        if (responseString != null) {
            responseString.replace("'","''");
            JSONArray jsonArray = null;
            try {

                // nextValue reads only the first JSON value, and its type decides the branch. An
                // object is taken as an error and an array as the list. Anything else, such as a
                // bare string, matches neither branch and leaves jsonArray null.
                Object json = new JSONTokener(responseString).nextValue();

                if (json instanceof JSONObject) {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // getString throws if err_msg is absent. That goes to the catch, which leaves
                    // attendeesError holding its previous value.
                    attendeesError = jsonObject.getString("err_msg");
                } else if (json instanceof JSONArray) {
                    attendeesError = "";
                    jsonArray = new JSONArray(responseString);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);

                        Integer affId = jo.getInt("aff_id");
                        AffiliatesModel affiliatesModel = affiliatesMap.get(affId);
                        if(affiliatesModel == null){
                            affiliatesModel = new AffiliatesModel();
                            affiliatesModel.setAff_Id(affId);
                            affiliatesMap.put(affId, affiliatesModel);
                        }

                        // optString gives an empty string for a missing key, so a sparse entry
                        // still loads. A person sent without a company is stored with company "".
                        affiliatesModel.setFname(jo.optString("fname"));
                        affiliatesModel.setLname(jo.optString("lname"));

                        affiliatesModel.setJtitle(jo.optString("jtitle"));
                        affiliatesModel.setCompany(jo.optString("company"));
                        affiliatesModel.setBiography(jo.optString("biography"));

                        affiliatesModel.setDesig(jo.optString(DESIGNATION));
                        affiliatesModel.setEmail(jo.optString("email"));

                        affiliatesModel.setIs_new_member(jo.optString("new_member"));

                        affiliatesModel.setTwitter(jo.optString("twitter"));
                        affiliatesModel.setFacebook(jo.optString("facebook"));
                        affiliatesModel.setLinkedin(jo.optString("linkedin"));
                        affiliatesModel.setInstagram(jo.optString("instagram"));

                        affiliatesModel.setCity(jo.optString("city"));
                        affiliatesModel.setState(jo.optString("state"));
                        affiliatesModel.setCountry(jo.optString("country"));

                        affiliatesModel.setComm_member(jo.optString("comm_member"));

                        // Every entry in the list is marked as an attendee. Whether the row is a
                        // speaker is decided by what is already in the table.
                        affiliatesModel.setIs_attendee(true);
                        // optBoolean gives false when the virtual key is missing.
                        affiliatesModel.setIs_virtual(jo.optBoolean("virtual"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Only a list re-flags the attendees: an error object or any other answer (such as a
            // text error page) keeps the stored flags.
            if (jsonArray == null) {
                return;
            }

            dataBaseManager = new DataBaseManager(context);
            database = dataBaseManager.getWritableDatabase();
            // Clears the attendee flag on every row before re-flagging the current attendees.
            // People dropped from the list stay in the table but stop counting as attendees.
            ContentValues contentValues = new ContentValues();
            // This update has no where clause, so it reaches every row, speakers included.
            contentValues.put(IS_ATTENDEE, false);
            database.update(TABLE_AFFILIATES, contentValues, null, null);

            for(AffiliatesModel am : affiliatesMap.values()){
                insertAffiliates(context, am);
            }


            // Closes the connection that insertAffiliates has been writing through for this
            // refresh.
            dataBaseManager.close();
            database.close();
        }
        else {
            Log.e("HttpModel", "Couldn't get any data from the url");
        }

    }

    /**
     * Updates the row with this aff_id in place, or inserts it when none matches. is_speaker is
     * never written here. For example, if the speaker refresh stored row 12 with is_speaker 1,
     * writing 12 as an attendee leaves is_speaker 1 and sets is_attendee 1.
     */
    private static void insertAffiliates(Context context, AffiliatesModel affiliatesModel){

        ContentValues contentValues = new ContentValues();

        contentValues.put(AFF_ID, affiliatesModel.getAff_id());
        contentValues.put(FIRST_NAME, affiliatesModel.getFname());
        contentValues.put(LAST_NAME, affiliatesModel.getLname());
        contentValues.put(DESIGNATION, affiliatesModel.getDesig());
        contentValues.put(TITLE, affiliatesModel.getJtitle());
        contentValues.put(COMPANY, affiliatesModel.getCompany());
        contentValues.put(EMAIL, affiliatesModel.getEmail());
        contentValues.put(BIOGRAPHY, affiliatesModel.getBiography());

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

        // The where clause is built from the integer id, so it matches exactly that aff_id.
        // CONFLICT_IGNORE makes a constraint clash skip the update instead of throwing.
        int rowsUpdated = database.updateWithOnConflict(TABLE_AFFILIATES, contentValues, AFF_ID+"="+affiliatesModel.getAff_id(), null, SQLiteDatabase.CONFLICT_IGNORE);
        // Zero rows updated means the person is not yet in the table, so a new row is added.
        if(rowsUpdated == 0){
            database.insert(TABLE_AFFILIATES, null, contentValues);
        }

    }
}
