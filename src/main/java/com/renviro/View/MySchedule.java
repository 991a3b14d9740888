/*
 * Shows the user's schedule after a login gate and a server reload, and can add one presentation
 * first. The chain runs onCreate, load, ReloadSchedule.reload, addSubmission,
 * UpdateSchedule.update when needed, then show and showList. Each step continues on error just as
 * on success, so the list always appears. showList merges the whole sessions and the sessions of
 * chosen presentations into one id list for ScheduleQuery.getMySchedule. The star removes a
 * session together with its presentations and then syncs.
 */
package com.renviro.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.renviro.DatabaseModel.AbstractsModel;
import com.renviro.DatabaseModel.ProgramModel;
import com.renviro.Services.AbstractQuery;
import com.renviro.Services.ScheduleQuery;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.Schedule;
import com.renviro.databinding.ListviewMuScheduleBinding;
import com.renviro.tasks.ReloadSchedule;
import com.renviro.tasks.UpdateSchedule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The logged-in user's sessions: those chosen whole and those of chosen presentations, reloaded
 * from the server. With "sub_id" (a presentation, from PresentationDetail) it is added first.
 */
public class MySchedule extends ScheduleBaseActivity {

    ListviewMuScheduleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListviewMuScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        setupList(binding.listView, binding.emptyView.getRoot());
        binding.loadingIndicator.setVisibility(View.GONE);

        // My Schedule is behind the login: closing the dialog leaves the screen.
        loginListener = new LoginListener() {
            @Override
            public void onSuccess() {
                load();
            }

            @Override
            public void onClose() {
                finish();
                slideLeft();
            }
        };

        if (CommonUtils.isLoggedIn(this)) {
            load();
        } else {
            showLoginDialog();
        }
    }

    private void load() {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        // Errors also fall through to addSubmission, so a failed reload still shows the schedule
        // held locally.
        ReloadSchedule.reload(this, new ReloadSchedule.ReloadScheduleCallback() {
            @Override
            public void onSuccess() {
                addSubmission();
            }

            @Override
            public void onError() {
                addSubmission();
            }
        });
    }

    // Adds the presentation of "sub_id", once, and syncs it before the list shows.
    private void addSubmission() {
        int subId = getIntent().getIntExtra("sub_id", 0);
        // 0 is the default when no presentation was passed in.
        if (subId == 0) {
            show();
            return;
        }
        // Removed so that a later load, e.g. after a new login, does not add the presentation
        // again.
        getIntent().removeExtra("sub_id");
        Schedule schedule = Schedule.getInstance(this);
        // No session is given, so the presentation is stored under session 0 and ssnOf resolves it
        // from its abstract.
        schedule.addSubmission(subId, null);
        UpdateSchedule.update(this, schedule, new ReloadSchedule.ReloadScheduleCallback() {
            @Override
            public void onSuccess() {
                show();
            }

            @Override
            public void onError() {
                show();
            }
        });
    }

    private void show() {
        binding.loadingIndicator.setVisibility(View.GONE);
        showList();
    }

    @Override
    protected void showList() {
        Schedule schedule = Schedule.getInstance(this);
        // The LinkedHashSet drops a session that is listed both whole and through a presentation,
        // and keeps whole sessions first.
        Set<Integer> ssnIds = new LinkedHashSet<>(schedule.sessions);
        for (Schedule.Submission submission : schedule.submissions) {
            ssnIds.add(ssnOf(submission));
        }
        adapter.clear();
        // The ids go in as one comma-separated string, e.g. 12,15,0.
        for (ProgramModel session : toPrograms(ScheduleQuery.getMySchedule(this, TextUtils.join(",", ssnIds)))) {
            // Every row here is on the schedule, so each one is marked as scheduled.
            session.isScheduled = 1;
            adapter.add(session);
        }
    }

    // A presentation added without its session (ssnId 0) is found in its abstract's row; one
    // found nowhere (SubmissionDataAdapterFactory reads a bare number as 0, 0) gives 0.
    private int ssnOf(Schedule.Submission submission) {
        if (submission.ssnId != 0)
            return submission.ssnId;
        ArrayList<AbstractsModel> found = AbstractQuery.getAbstractScheduleDetails(this, "select * from abstracts where abstract_id=" + submission.abstractId);
        return found.isEmpty() ? 0 : found.get(0).getSsn_id();
    }

    // The star takes the session out, with the presentations chosen in it.
    @Override
    public void updateSchedule(ProgramModel session) {
        Schedule schedule = Schedule.getInstance(this);
        // Integer.valueOf makes remove take the id as an element, not as a list index.
        schedule.sessions.remove(Integer.valueOf(session.getSsn_id()));
        Iterator<Schedule.Submission> iterator = schedule.submissions.iterator();
        while (iterator.hasNext()) {
            // ssnOf resolves presentations stored under session 0, so they are removed with their
            // session too.
            if (ssnOf(iterator.next()) == session.getSsn_id())
                iterator.remove();
        }
        sync(schedule);
    }

    @Override
    public void logout() {
        super.logout();
        // The list is rebuilt from the schedule as super.logout leaves it.
        showList();
    }
}
