/*
 * Fetches the user's agenda with a GET carrying the conference ids, API key and stored affiliate
 * id. Gson parses the body using underscored JSON names and SubmissionDataAdapterFactory. The
 * parsed sessions and submissions are copied into the shared Schedule, which is then saved to the
 * database. Each call gets exactly one callback: onError on a network failure or parse exception,
 * otherwise onSuccess after the save.
 */
package com.renviro.tasks;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Schedule;
import com.renviro.Util.SubmissionDataAdapterFactory;

import cz.msebera.android.httpclient.Header;

/**
 * Loads the logged-in user's schedule from conf_my_agenda into the Schedule and the local table.
 */
public class ReloadSchedule {

    public interface ReloadScheduleCallback {
        void onSuccess();
        void onError();
    }

    public static void reload(final Context context, final ReloadScheduleCallback callback) {
        Config config = Config.getInstance(context);
        CommonPlist commonPlist = CommonPlist.getInstance(context);

        RequestParams params = new RequestParams();
        params.add("assoc_id", config.assocId);
        params.add("conf_id", config.confId);
        params.add("api_key", config.apiKey);
        // After logout PreferenceStore returns -1, which is then sent as the text "-1".
        params.add("aff_id", String.valueOf(PreferenceStore.getAffId(context)));

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, commonPlist.apiUrl + commonPlist.agenda, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // With LOWER_CASE_WITH_UNDERSCORES a field such as startTime is read from the JSON
                // name start_time.
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .registerTypeAdapterFactory(new SubmissionDataAdapterFactory()).create();
                Schedule loaded;
                try {
                    loaded = gson.fromJson(responseString, Schedule.class);
                } catch (Exception e) {
                    Log.e("schedule", "error parsing schedule data", e);
                    callback.onError();
                    return;
                }
                // Only sessions and submissions are replaced; other state on the shared instance
                // stays, and anything holding that instance sees the new lists.
                Schedule schedule = Schedule.getInstance(context);
                schedule.sessions = loaded.sessions;
                schedule.submissions = loaded.submissions;
                // The save finishes before onSuccess, so the callback finds the local table
                // already updated.
                schedule.saveToDb(context);
                callback.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("schedule", "error loading schedule data", throwable);
                callback.onError();
            }
        });
    }
}
