/*
 * Shared base for the session screens. setupList makes the ScheduleArrayAdapter, subclasses fill
 * sessions, and showList marks each session from Schedule and pushes the filtered rows into the
 * adapter. Star and video taps go through whenLoggedIn, which runs them at once or parks one in
 * afterLogin and shows the login dialog; after a login the schedule is reloaded and the parked
 * action runs whether or not the reload worked. A star toggles the session id in the shared
 * Schedule, redraws and posts it; a video tap asks the server for a meeting link and opens it.
 */
package com.renviro.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.renviro.Adapter.ScheduleArrayAdapter;
import com.renviro.DatabaseModel.ProgramModel;
import com.renviro.DatabaseModel.SessionsModel;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.Schedule;
import com.renviro.tasks.ReloadSchedule;
import com.renviro.tasks.UpdateSchedule;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * What the session screens share (ProgramsActivity, ScheduleList, MySchedule, ScheduleDetail): a
 * list of ScheduleArrayAdapter rows whose star and video wait for a login, a tap into the
 * session's detail, and the filter.
 */
public abstract class ScheduleBaseActivity extends LoginRequiredActivity implements ScheduleArrayAdapter.PresntationPresenter, ScheduleFilter.FilterListener {

    // The screen's sessions before the filter.
    protected ArrayList<ProgramModel> sessions = new ArrayList<>();
    /**
     * Created by setupList; the base showList uses it, so a subclass that keeps the base showList
     * must call setupList first.
     */
    protected ScheduleArrayAdapter adapter;
    // A star or video tap that waits for the login dialog.
    private Runnable afterLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a login the user's schedule comes from the server first, so that a star does not
        // post a schedule without the user's earlier choices.
        loginListener = new LoginListener() {
            @Override
            public void onSuccess() {
                ReloadSchedule.reload(ScheduleBaseActivity.this, new ReloadSchedule.ReloadScheduleCallback() {
                    @Override
                    public void onSuccess() {
                        runAfterLogin();
                    }

                    @Override
                    public void onError() {
                        // A failed reload still runs the parked action, over whatever Schedule
                        // already holds.
                        runAfterLogin();
                    }
                });
            }

            // Dismissing the dialog drops the parked action, so a later login does not run an old
            // tap.
            @Override
            public void onClose() {
                afterLogin = null;
            }
        };
    }

    /**
     * Runs the parked action at most once and clears it, then redraws so that the stars follow the
     * reloaded schedule even when nothing was parked.
     */
    private void runAfterLogin() {
        if (afterLogin != null) {
            afterLogin.run();
            afterLogin = null;
        }
        showList();
    }

    /**
     * Only one action waits at a time: a second tap before logging in replaces the first.
     */
    protected void whenLoggedIn(Runnable action) {
        if (CommonUtils.isLoggedIn(this)) {
            action.run();
        } else {
            afterLogin = action;
            showLoginDialog();
        }
    }

    protected void setupList(ListView listView, View emptyView) {
        // Starts empty; showList refills it.
        adapter = new ScheduleArrayAdapter(this, 0, new ArrayList<ProgramModel>(), this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ScheduleBaseActivity.this, ScheduleDetail.class);
                // Reads the adapter's item rather than sessions, because the filter leaves out
                // rows and shifts positions.
                intent.putExtra("ssn_id", adapter.getItem(position).getSsn_id());
                intent.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(intent);
                slideRight();
            }
        });
    }

    /**
     * Wraps each found session in a ProgramModel, in the same order.
     */
    protected ArrayList<ProgramModel> toPrograms(List<SessionsModel> found) {
        ArrayList<ProgramModel> programs = new ArrayList<>();
        for (SessionsModel session : found) {
            programs.add(new ProgramModel(session));
        }
        return programs;
    }

    // Redraws the list: each star from the Schedule, the rows through the filter.
    protected void showList() {
        Schedule schedule = Schedule.getInstance(this);
        for (ProgramModel session : sessions) {
            // 1 when the Schedule's set of session ids holds this session, else 0; for example, id
            // 42 in the set stars the row for session 42.
            session.isScheduled = schedule.sessions.contains(session.getSsn_id()) ? 1 : 0;
        }
        // clear and then addAll leaves exactly the sessions that pass the filter.
        adapter.clear();
        adapter.addAll(ScheduleFilter.apply(this, sessions));
    }

    @Override
    public void onFilterChanged() {
        showList();
    }

    @Override
    public void updateSchedule(final ProgramModel session) {
        whenLoggedIn(new Runnable() {
            @Override
            public void run() {
                Schedule schedule = Schedule.getInstance(ScheduleBaseActivity.this);
                // Integer.valueOf makes this remove by value, where remove(int) would remove by
                // position. When nothing was removed the id is added, so each tap toggles.
                if (!schedule.sessions.remove(Integer.valueOf(session.getSsn_id()))) {
                    schedule.sessions.add(session.getSsn_id());
                }
                sync(schedule);
            }
        });
    }

    protected void sync(Schedule schedule) {
        // Redraws first, so the star flips before the server answers.
        showList();
        UpdateSchedule.update(this, schedule, new ReloadSchedule.ReloadScheduleCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // The local Schedule keeps the change even when saving fails.
                Toast.makeText(ScheduleBaseActivity.this, "My Schedule could not be saved", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void updateZoom(final ProgramModel session) {
        whenLoggedIn(new Runnable() {
            @Override
            public void run() {
                // Session rows send abstract id 0; ScheduleDetail sends the presentation's id
                // instead.
                loadZoom(session.getSsn_id(), 0);
            }
        });
    }

    /**
     * Asks conf_virtual_meeting for the link and opens it as PresentationDetail.loadZoom does: a
     * "meeting" outside the app, any other link in WebViewer, none an error.
     */
    protected void loadZoom(int ssnId, int abstractId) {
        RequestParams params = new RequestParams();
        params.add("assoc_id", config.assocId);
        params.add("conf_id", config.confId);
        params.add("api_key", config.apiKey);
        params.add("ssn_id", String.valueOf(ssnId));
        params.add("abstract_id", String.valueOf(abstractId));
        // config and commonPlist come from the superclass; the address is apiUrl followed by
        // meetingLink.
        new AsyncHttpClient().get(this, commonPlist.apiUrl + commonPlist.meetingLink, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Only the type and link fields of the JSON answer are read.
                ProgramsActivity.Meeting meeting = new GsonBuilder().create().fromJson(responseString, ProgramsActivity.Meeting.class);
                if (meeting.type != null && meeting.type.equalsIgnoreCase("meeting")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(meeting.link)));
                } else if (meeting.link != null && !meeting.link.equals("")) {
                    Intent intent = new Intent(ScheduleBaseActivity.this, WebViewer.class);
                    intent.putExtra("title", "Video");
                    intent.putExtra("url", meeting.link);
                    startActivity(intent);
                } else {
                    Toast.makeText(ScheduleBaseActivity.this, "Sorry, the video link is broken. Please contact conference organizers.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request is only logged; the user sees nothing.
                Log.e("schedule", "error loading the meeting link", throwable);
            }
        });
    }
}
