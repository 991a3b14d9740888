/*
 * Reads abstract rows from the local SQLite database into AbstractsModel lists and replaces that
 * table with data fetched from the server. Each reader opens its own DataBaseManager, runs a
 * caller-supplied SQL string, maps each cursor row onto a new model, then closes the cursor and
 * the manager. The two search methods build their SQL and hand it to getAbstractDetails. The
 * refresh runs through GetAbstracts on a background thread into retrieveAbstractsAsync, which
 * fetches JSON through HttpModel, parses every object first, and only then deletes all stored
 * abstracts and inserts the parsed list one row at a time through insertAbstracts.
 */
package com.renviro.Services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.AbstractsModel;
import com.renviro.Http.HttpModel;
import com.renviro.LandingPageActivity;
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
 * Reads, searches and refreshes the abstracts stored in the local database.
 *
 */
public class AbstractQuery
{
	
	/**
	 * Column names of the abstracts table, used as cursor columns by the readers, as JSON keys by
	 * the refresh and as ContentValues keys by insertAbstracts, so renaming one changes all three
	 * at once.
	 */
	private static final String SUB_TYPE = "sub_type";
	private static final String SECOND_CATEGORY = "second_category";
	private static final String CATEGORY = "category";
	private static final String TYPE = "type";
	private static final String POSTER_SEQUENCE = "poster_seq";
	private static final String END_TIME = "end_time";
	private static final String START_TIME = "start_time";
	private static final String OPEN_BOARD = "open_board";
	private static final String FORUM = "forum";
	private static final String MEETINGLINK = "meeting_link";
	private static final String DATE = "date";
	private static final String ROOM = "room";
	private static final String KEYWORDS = "keywords";
	private static final String SEQUENCE = "seq";
	private static final String TITLE = "title";
	private static final String CO_AUTHORS = "co_authors";
	private static final String LNAME = "lname";
	private static final String FNAME = "fname";
	private static final String SSN_ID = "ssn_id";
	private static final String ABSTRACT_ID = "abstract_id";
	/**
	 * TABLE_ABSTRACTS is the table the refresh clears and fills; the participants and affiliates
	 * tables are only joined by the two searches.
	 */
	private static final String TABLE_ABSTRACTS = "abstracts";
	private static final String TABLE_AFFILIATES = "affiliates";
	private static final String TABLE_PARTICIPANTS = "participants";
	
	/**
	 * Only the refresh uses these: insertAbstracts writes through the database that
	 * retrieveAbstractsAsync opens just before inserting. The readers keep their own.
	 */
	static DataBaseManager dataBaseManager;
	static SQLiteDatabase database;
	/**
	 * Every reader assigns each new row's model here, so after a read it holds the last row
	 * mapped; each list entry is still its own instance.
	 */
	static AbstractsModel abstractsModel;

	/**
	 * Maps every row of queryString onto a full AbstractsModel, so the query must return each
	 * column read below. getColumnIndex gives -1 for an absent column, and that case is only
	 * checked for co_authors.
	 */
	public static ArrayList<AbstractsModel> getAbstractDetails(Context context, String queryString) {
		ArrayList<AbstractsModel> abstractsList = new ArrayList<AbstractsModel>();
		
		DataBaseManager dataBaseManager = new DataBaseManager(context);

		dataBaseManager.getReadableDatabase();

		// The query runs on the handle from openDataBase, not on the one getReadableDatabase
		// returned.
		SQLiteDatabase database = dataBaseManager.openDataBase();
		Cursor c = database.rawQuery(queryString, null);
		// An empty result skips the loop, so the method returns an empty list, never null.
		if (c.moveToFirst()) {
			do {
				abstractsModel = new AbstractsModel();
				abstractsModel.setAbstract_id (c.getInt(c.getColumnIndex(ABSTRACT_ID)));
				abstractsModel.setSsn_Id(c.getInt(c.getColumnIndex(SSN_ID)));
				abstractsModel.setType(c.getString(c.getColumnIndex(TYPE)));
				abstractsModel.setCategory(c.getString(c.getColumnIndex(CATEGORY)));
				abstractsModel.setSecond_category(c.getString(c.getColumnIndex(SECOND_CATEGORY)));
				abstractsModel.setTitle(c.getString(c.getColumnIndex(TITLE)));
				abstractsModel.setSeq(c.getInt(c.getColumnIndex(SEQUENCE)));
				abstractsModel.setPoster_seq(c.getString(c.getColumnIndex(POSTER_SEQUENCE)));
				abstractsModel.setKeywords(c.getString(c.getColumnIndex(KEYWORDS)));
				abstractsModel.setRoom(c.getString(c.getColumnIndex(ROOM)));
				abstractsModel.setDate(c.getString(c.getColumnIndex(DATE)));
				abstractsModel.setStartTime(c.getDouble(c.getColumnIndex(START_TIME)));
				abstractsModel.setEndTime(c.getDouble(c.getColumnIndex(END_TIME)));
				abstractsModel.setSub_type(c.getString(c.getColumnIndex(SUB_TYPE)));
				// co_authors is the one optional column: the search queries select it from
				// participants, while other queries may leave it out and the model then keeps its
				// default.
				if(c.getColumnIndex(CO_AUTHORS) >= 0)
				{
					abstractsModel.setCo_authors(c.getString(c.getColumnIndex(CO_AUTHORS)));
				}
				// Flags are stored as integers and only 1 maps to true, so 0 or 2 both read as
				// false.
				abstractsModel.setOpen_board(c.getInt(c.getColumnIndex(OPEN_BOARD)) == 1 ? true : false);
				abstractsModel.setMeeting_link(c.getInt(c.getColumnIndex(MEETINGLINK)) == 1 ? true : false);
				abstractsModel.setForum(c.getInt(c.getColumnIndex(FORUM)) == 1 ? true : false);
				
				abstractsList.add(abstractsModel);
			} while (c.moveToNext());
		}
		// All values are already copied into the models, so the returned list stays usable after
		// the cursor and database are closed.
		c.close();
		dataBaseManager.close();
		return abstractsList;
	}
	
	/**
	 * This is the schedule form of the mapping. It reads no keywords, seq, co_authors or forum, so
	 * those keep the model defaults.
	 */
	public static ArrayList<AbstractsModel> getAbstractScheduleDetails(Context context, String queryString) {
		ArrayList<AbstractsModel> abstractsList = new ArrayList<AbstractsModel>();
		
		DataBaseManager dataBaseManager = new DataBaseManager(context);
		dataBaseManager.getReadableDatabase();
		SQLiteDatabase database = dataBaseManager.openDataBase();
		Cursor c = database.rawQuery(queryString, null);
		if (c.moveToFirst()) {
			do {
				abstractsModel = new AbstractsModel();
				abstractsModel.setTitle(c.getString(c.getColumnIndex(TITLE)));
				abstractsModel.setStartTime(c.getDouble(c.getColumnIndex(START_TIME)));
				abstractsModel.setEndTime(c.getDouble(c.getColumnIndex(END_TIME)));
				abstractsModel.setType(c.getString(c.getColumnIndex(TYPE)));
				abstractsModel.setAbstract_id(c.getInt(c.getColumnIndex(ABSTRACT_ID)));
				abstractsModel.setRoom(c.getString(c.getColumnIndex(ROOM)));
				abstractsModel.setPoster_seq(c.getString(c.getColumnIndex(POSTER_SEQUENCE)));
				abstractsModel.setCategory(c.getString(c.getColumnIndex(CATEGORY)));
				abstractsModel.setSecond_category(c.getString(c.getColumnIndex(SECOND_CATEGORY)));
				abstractsModel.setDate(c.getString(c.getColumnIndex(DATE)));
				abstractsModel.setSub_type(c.getString(c.getColumnIndex(SUB_TYPE)));
				abstractsModel.setSsn_Id(c.getInt(c.getColumnIndex(SSN_ID)));
				abstractsModel.setOpen_board(c.getInt(c.getColumnIndex(OPEN_BOARD)) == 1 ? true : false);
				abstractsModel.setMeeting_link(c.getInt(c.getColumnIndex(MEETINGLINK)) == 1 ? true : false);
				abstractsList.add(abstractsModel);				
			} while (c.moveToNext());
		}
		c.close(); 
		dataBaseManager.close();
		return abstractsList;
	}
	
	/**
	 * Only the date column is read; each row becomes a model with just its date set, so the query
	 * alone decides ordering and whether dates repeat.
	 */
	public static ArrayList<AbstractsModel> getDates(Context context, String QueryString)
	{
		ArrayList<AbstractsModel> Dates = new ArrayList<AbstractsModel>();
		
		DataBaseManager dataBaseManager = new DataBaseManager(context);
		dataBaseManager.getReadableDatabase();
		SQLiteDatabase database = dataBaseManager.openDataBase();
		Cursor c = database.rawQuery(QueryString, null);
		if(c.moveToFirst()){
			do{
				abstractsModel = new AbstractsModel();
				abstractsModel.setDate(c.getString(c.getColumnIndex(DATE)));
				Dates.add(abstractsModel);
			}while (c.moveToNext());
		}		
		c.close();
		dataBaseManager.close();
		return Dates;
	}

    /**
     * Same pattern as getDates but for the type column; the query must select a column named type.
     */
    public static ArrayList<AbstractsModel> getTypes(Context context, String QueryString)
	{
		ArrayList<AbstractsModel> Types = new ArrayList<AbstractsModel>();
		
		DataBaseManager dataBaseManager = new DataBaseManager(context);
		dataBaseManager.getReadableDatabase();
		SQLiteDatabase database = dataBaseManager.openDataBase();
		Cursor c = database.rawQuery(QueryString, null);
		if(c.moveToFirst()){
			do{
				abstractsModel = new AbstractsModel();
				abstractsModel.setType(c.getString(c.getColumnIndex(TYPE)));
                Types.add(abstractsModel);
			}while (c.moveToNext());
		}		
		c.close();
		dataBaseManager.close();
		return Types;
	}

    /**
     * Same pattern for the category column; the query must select a column named category.
     */
    public static ArrayList<AbstractsModel> getCategory(Context context, String QueryString)
	{
		ArrayList<AbstractsModel> categories = new ArrayList<AbstractsModel>();
		
		DataBaseManager dataBaseManager = new DataBaseManager(context);
		dataBaseManager.getReadableDatabase();
		SQLiteDatabase database = dataBaseManager.openDataBase();
		Cursor c = database.rawQuery(QueryString, null);
		if(c.moveToFirst()){
			do{
				abstractsModel = new AbstractsModel();
				abstractsModel.setCategory(c.getString(c.getColumnIndex(CATEGORY)));
                categories.add(abstractsModel);
			}while (c.moveToNext());
		}		
		c.close();
		dataBaseManager.close();
		return categories;
	}
	
	public static ArrayList<AbstractsModel> searchTitles(Context context, String queryText)
	{
		// Match-all form: "where (1" is closed into "where (1)" further down, which keeps every
		// joined row.
		String selectQuery = "select t1.*, t2."+KEYWORDS+" as "+KEYWORDS+", t2."+CO_AUTHORS+" from "+TABLE_ABSTRACTS+" t1 join "+TABLE_PARTICIPANTS+" t2 on t1."+ABSTRACT_ID+"=t2."+ABSTRACT_ID+" join "+TABLE_AFFILIATES+" t3 on t2.aff_id=t3.aff_id where (1";
		// Null, empty or all-space text keeps the match-all query.
		if(queryText != null && !queryText.trim().equalsIgnoreCase(""))
		{
			// Quotes are doubled so the search text stays inside the LIKE literals
			String searchText = queryText.trim().toLowerCase().replace("'", "''");
			// Replaces the whole query, dropping the "(1" prefix, and matches the lowercased text
			// against lowercased title, keywords, participant seq, poster_seq, first and last
			// names and co_authors. For example, O'Brien becomes o''brien, so each clause reads
			// like '%o''brien%'.
			selectQuery = "select t1.*, t2."+KEYWORDS+" as "+KEYWORDS+", t2."+CO_AUTHORS+" from "+TABLE_ABSTRACTS+" t1 join "+TABLE_PARTICIPANTS+" t2 on t1."+ABSTRACT_ID+"=t2."+ABSTRACT_ID+" join "+TABLE_AFFILIATES+" t3 on t2.aff_id=t3.aff_id where ( " +
					"( LOWER(t1."+TITLE+") like '%" + searchText+"%'"+
					" or LOWER(t2."+KEYWORDS+") like '%" + searchText + "%'"+
					" or LOWER(t2."+SEQUENCE+") like '%" + searchText + "%' "+
					" or LOWER(t1."+POSTER_SEQUENCE+") like '%" + searchText + "%' "+
					" or LOWER(t3."+FNAME+") like '%" + searchText+"%'"+
					" or LOWER(t3."+LNAME+") like '%" + searchText+"%'"+
					" or LOWER(t2."+CO_AUTHORS+") like '%" + searchText+"%') ";
		}
		
		// Closes the parenthesis opened by either form. Grouping by abstract id, keywords and
		// co_authors collapses rows repeated by the affiliate join, so one abstract yields one row
		// per distinct keywords and co_authors pair; the rows are then sorted by title.
		selectQuery = selectQuery + ") group by t1."+ABSTRACT_ID+", t2."+KEYWORDS+", t2."+CO_AUTHORS+" order by "+TITLE+" asc";
		return getAbstractDetails(context, selectQuery);
	}
	
	public static ArrayList<AbstractsModel> searchPosters(Context context, String queryText)
	{
		// Same shape as searchTitles plus a join to sessions; poster_ssn=1 sits outside the
		// parenthesised group, so only poster-session abstracts are returned, with or without
		// search text.
		String selectQuery = "select t1.*, t2."+KEYWORDS+" as "+KEYWORDS+", t2."+CO_AUTHORS+" from "+TABLE_ABSTRACTS+" t1 join "+TABLE_PARTICIPANTS+" t2 on t1."+ABSTRACT_ID+"=t2."+ABSTRACT_ID+" join "+TABLE_AFFILIATES+" t3 on t2.aff_id=t3.aff_id inner join sessions s on t1."+SSN_ID+"=s."+SSN_ID+" where s.poster_ssn=1 and (1";
		if(queryText != null && !queryText.trim().equalsIgnoreCase(""))
		{
			// Quotes are doubled so the search text stays inside the LIKE literals
			String searchText = queryText.trim().toLowerCase().replace("'", "''");
			// Besides the searchTitles columns this also matches the abstract's own seq column.
			selectQuery = "select t1.*, t2."+KEYWORDS+" as "+KEYWORDS+", t2."+CO_AUTHORS+" from "+TABLE_ABSTRACTS+" t1 join "+TABLE_PARTICIPANTS+" t2 on t1."+ABSTRACT_ID+"=t2."+ABSTRACT_ID+" join "+TABLE_AFFILIATES+" t3 on t2.aff_id=t3.aff_id inner join sessions s on t1."+SSN_ID+"=s."+SSN_ID+" where s.poster_ssn=1 and ( " +
					"( LOWER(t1."+TITLE+") like '%" + searchText+"%'"+
					" or LOWER(t2."+KEYWORDS+") like '%" + searchText + "%'"+
					" or LOWER(t2."+CO_AUTHORS+") like '%" + searchText+"%' "+
					" or LOWER(t1."+SEQUENCE+") like '%" + searchText+"%' "+
					" or LOWER(t3."+FNAME+") like '%" + searchText+"%'"+
					" or LOWER(t3."+LNAME+") like '%" + searchText+"%'"+
					" or LOWER(t2."+SEQUENCE+") like '%" + searchText + "%' "+
					" or LOWER(t1."+POSTER_SEQUENCE+") like '%" + searchText + "%') ";
		}
		
		selectQuery = selectQuery + ") group by t1."+ABSTRACT_ID+", t2."+KEYWORDS+", t2."+CO_AUTHORS+" order by "+TITLE+" asc";
		return getAbstractDetails(context, selectQuery);
	}
	
    /**
     * Background task whose only work is the refresh; it keeps the activity it was built with as
     * its context.
     */
    public static class GetAbstracts extends AsyncTask<Void, Void, Void> {
        final Context context;

        public GetAbstracts(LandingPageActivity context) {
            this.context = context;
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread because both the HTTP call and the database writes block.
            retrieveAbstractsAsync(context);
            return null;
        }
    }

    public static void retrieveAbstractsAsync(Context context) {
        List<AbstractsModel> abstractsModels = new ArrayList<>();

        HttpModel httpObj = new HttpModel();

        Config mConfig = Config.getInstance(context);

        // HttpModel appends these three pairs to the URL as an encoded query string, for example
        // ?assoc_id=...&conf_id=...&api_key=...
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>(3);
        httpParams.add(new BasicNameValuePair(HttpModel.ASSOC_ID, mConfig.assocId));
        httpParams.add(new BasicNameValuePair(HttpModel.CONF_ID, mConfig.confId));
        httpParams.add(new BasicNameValuePair(HttpModel.API_KEY, mConfig.apiKey));

        CommonPlist mCommonPlist = CommonPlist.getInstance(context);
        // getRequest returns null when the request throws, which leads to the error log at the end
        // and leaves the database unchanged.
        String httpResponse = httpObj.getRequest(mCommonPlist.apiUrl + mCommonPlist.abstracts, HttpModel.GET, httpParams);

        if (httpResponse != null) {
            httpResponse.replace(("'"), ("''"));
            Log.d("Response: ", httpResponse);
            AbstractsModel abstractsModel;
            JSONArray jsonArray;
            try {
                // Everything is parsed before the database is touched, so a JSONException on any
                // object returns before the delete and the stored abstracts stay as they were.
                // getInt, getString and getDouble throw for a missing key, while keywords,
                // poster_seq and second_category default to "".
                jsonArray = new JSONArray(httpResponse);
                for (int n = 0; n < jsonArray.length(); n++) {
                    JSONObject object = jsonArray.getJSONObject(n);
                    abstractsModel = new AbstractsModel();

                    abstractsModel.setAbstract_id(object.getInt(ABSTRACT_ID));
                    abstractsModel.setCategory(object.getString(CATEGORY));
                    abstractsModel.setDate(object.getString(DATE));
                    abstractsModel.setEndTime(object.getDouble(END_TIME));
                    abstractsModel.setKeywords(object.optString(KEYWORDS, ""));
                    abstractsModel.setPoster_seq(object.optString(POSTER_SEQUENCE, ""));
                    abstractsModel.setRoom(object.getString(ROOM));
                    abstractsModel.setSecond_category(object.optString(SECOND_CATEGORY, ""));
                    // seq may arrive as an empty string, which maps to 0; otherwise getInt parses
                    // it, so "12" and 12 both give 12.
                    abstractsModel.setSeq(object.getString(SEQUENCE).equalsIgnoreCase("") ? 0 : object.getInt(SEQUENCE));
                    abstractsModel.setSsn_Id(object.getInt(SSN_ID));
                    abstractsModel.setStartTime(object.getDouble(START_TIME));
                    abstractsModel.setTitle(object.getString(TITLE));
                    abstractsModel.setType(object.getString(TYPE));
                    // Without sub_type the model keeps its default, and that value is what
                    // insertAbstracts stores.
                    if (object.has(SUB_TYPE)) {
                        abstractsModel.setSub_type(object.getString(SUB_TYPE));
                    }
                    // Add boolean values
                    if (object.has(OPEN_BOARD) && object.getBoolean(OPEN_BOARD)) {
                        abstractsModel.setOpen_board(true);
                    } else {
                        abstractsModel.setOpen_board(false);
                    }
                    if (object.has(MEETINGLINK) && object.getBoolean(MEETINGLINK)) {
                        abstractsModel.setMeeting_link(true);
                    } else {
                        abstractsModel.setMeeting_link(false);
                    }
                    if (object.has(FORUM) && object.getBoolean(FORUM)) {
                        abstractsModel.setForum(true);
                    } else {
                        abstractsModel.setForum(false);
                    }

                    abstractsModels.add(abstractsModel);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            dataBaseManager = new DataBaseManager(context.getApplicationContext());
            database = dataBaseManager.getWritableDatabase();
            // A null where clause deletes every row, so afterwards the table holds exactly the
            // fetched list; an empty JSON array leaves it empty.
            int del_row = database.delete(TABLE_ABSTRACTS, null, null);
            Log.d("GetAbstracts", "Deleted rows: " + del_row);

            // Each model is inserted as its own statement, in the order the server sent them.
            for (AbstractsModel mAbstractModel : abstractsModels) {
                insertAbstracts(context.getApplicationContext(), mAbstractModel);
            }
            // Both the manager and the database are closed only after the last insert, since
            // insertAbstracts needs the database still open.
            dataBaseManager.close();
            database.close();
            return;
        }
        Log.e("HttpModel", "Couldn't get any data from the url");
    }

    /**
     * Precondition: the static database must be open for writing. The keys match the reader
     * columns, so a row written here reads back through getAbstractDetails.
     */
    public static void insertAbstracts(Context context, AbstractsModel mAbstractModel)
	{
    	ContentValues values = new ContentValues();
		values.put(ABSTRACT_ID, mAbstractModel.getAbstract_id());
		values.put(SSN_ID, mAbstractModel.getSsn_id());
		values.put(TYPE, mAbstractModel.getType());
		values.put(CATEGORY, mAbstractModel.getCategory());
		values.put(SECOND_CATEGORY, mAbstractModel.getSecond_category());
		values.put(TITLE, mAbstractModel.getTitle());
		values.put(SEQUENCE, mAbstractModel.getSeq());
		values.put(POSTER_SEQUENCE, mAbstractModel.getPoster_seq());
		values.put(KEYWORDS, mAbstractModel.getKeywords());
		values.put(ROOM, mAbstractModel.getRoom());
		values.put(DATE, mAbstractModel.getDate());
		values.put(START_TIME, mAbstractModel.getStartTime());
		values.put(END_TIME, mAbstractModel.getEndTime());
		// open_board and forum are put as Booleans, which SQLite stores as 1 or 0, matching the ==
		// 1 test the readers apply.
		values.put(OPEN_BOARD, mAbstractModel.isOpen_board());
		values.put(SUB_TYPE, mAbstractModel.getSub_type());
		values.put(MEETINGLINK, mAbstractModel.getMeeting_link());
		values.put(FORUM, mAbstractModel.isForum());			
		database.insert(TABLE_ABSTRACTS, null, values);
	}
}
