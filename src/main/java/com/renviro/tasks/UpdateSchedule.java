/*
 * Posts a schedule to the agenda endpoint and, once the server accepts it, saves it locally. The
 * schedule is serialized with snake_case keys, merged with the config's credentials and the stored
 * affiliation id, and sent asynchronously. The optional callback reports success only after both
 * the post and the local save succeed.
 */
package com.renviro.tasks;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Schedule;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class UpdateSchedule{
    private static final String TAG = UpdateSchedule.class.getSimpleName();
    public static void update(final Context context, final Schedule schedule, final ReloadSchedule.ReloadScheduleCallback callback){
        // Snake_case naming turns a field such as confId into conf_id, matching the keys added
        // below.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        // A null schedule serializes to JsonNull, so this cast would throw before any request is
        // made.
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(schedule);
        Config config = Config.getInstance(context);
        CommonPlist commonPlist = CommonPlist.getInstance(context);
        jsonObject.addProperty("assoc_id", config.assocId);
        jsonObject.addProperty("api_key", config.apiKey);
        // A non-numeric confId throws NumberFormatException here; the catch below does not handle
        // it, so it reaches the caller.
        jsonObject.addProperty("conf_id", Integer.parseInt(config.confId));
        jsonObject.addProperty("aff_id", PreferenceStore.getAffId(context));
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            // JSON is sent as UTF-8; the one-argument constructor would encode it as ISO-8859-1.
            StringEntity params = new StringEntity(jsonObject.toString(), "application/json", "UTF-8");
            params.setContentType("application/json");
            // The call returns at once; the handler methods run later, when the response arrives.
            httpClient.post(context, commonPlist.apiUrl+ commonPlist.agenda, params, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    boolean saved = false;
                    try {
                        // Only the presence of the key is checked, so a body like {"success":
                        // false} still triggers the local save.
                        if (response.has("success")) {
                            schedule.saveToDb(context);
                            saved = true;
                        }
                    } catch (Exception e) {
                        Log.e("schedule", "error saving schedule data to server", e);
                    }
                    // A failed save or a missing key reports an error.
                    if (callback != null) {
                        if (saved) {
                            callback.onSuccess();
                        } else {
                            callback.onError();
                        }
                    }
                }

                // This overload handles failures whose body is not JSON; both overloads report an
                // error.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e("schedule", "error posting schedule data", throwable);
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e("schedule", "error posting schedule data", throwable);
                    if (callback != null) {
                        callback.onError();
                    }
                }


            });
        } catch (UnsupportedEncodingException e){
            // Here the callback is never invoked, so the caller is not told about this error.
            Log.e("schedule", "error updating schedule", e);
        }
    }

}
