/*
 * Fetches the notification list for the configured association and conference over HTTP and keeps
 * it in a process-wide singleton. loadNotifications sends assoc_id, conf_id and api_key as query
 * parameters and parses the JSON array with Gson. It then sorts the list newest first and only
 * after that swaps it into data and tells the listener. A parse or network failure keeps the
 * previous list, and callers read the current list through getData after onSuccess.
 */
package com.renviro.Api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the conference's notifications from conf_notifications and keeps the last list loaded,
 * newest first.
 */
public class NotificationManager {

    /**
     * Each loadNotifications call ends in exactly one of these, called from the HTTP client's
     * response callback.
     */
    public interface Listener {
        void onSuccess();
        void onError();
    }

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static NotificationManager instance;

    private final Context context;
    private List<NotificationModel> data = new ArrayList<>();

    private NotificationManager(Context context) {
        this.context = context;
    }

    public static NotificationManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the singleton does not keep an activity alive.
            instance = new NotificationManager(context.getApplicationContext());
        }
        return instance;
    }

    public List<NotificationModel> getData() {
        // Returns the live list rather than a copy; it is empty until the first successful load.
        return data;
    }

    public void loadNotifications(final Listener listener) {
        Config config = Config.getInstance(context);
        CommonPlist commonPlist = CommonPlist.getInstance(context);

        RequestParams params = new RequestParams();
        params.add("assoc_id", config.assocId);
        params.add("conf_id", config.confId);
        params.add("api_key", config.apiKey);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, commonPlist.apiUrl + commonPlist.notification, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                List<NotificationModel> notifications;
                try {
                    notifications = new Gson().fromJson(responseString, new TypeToken<List<NotificationModel>>(){}.getType());
                } catch (Exception e) {
                    Log.e("notification", "error parsing notifications", e);
                    listener.onError();
                    return;
                }
                // Dates that fail to parse read as the epoch, so those notifications sort to the
                // end.
                Collections.sort(notifications, new Comparator<NotificationModel>() {
                    @Override
                    public int compare(NotificationModel a, NotificationModel b) {
                        // Comparing b to a reverses the natural Date order, which puts the newest
                        // first.
                        return b.getNotificationDate().compareTo(a.getNotificationDate());
                    }
                });
                // Assigned only after sorting, so getData never returns a list that is still being
                // sorted.
                data = notifications;
                listener.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("notification", "error loading notifications", throwable);
                listener.onError();
            }
        });
    }
}
