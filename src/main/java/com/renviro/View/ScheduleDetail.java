/*
 * Shows one session, found by its ssn_id extra: its name and description rendered from HTML, then
 * its abstracts ordered by start time and seq in a ScheduleDetailArrayAdapter. A tap on a
 * presentation opens PresentationDetail with its ids, title, a subtitle of day, times and room,
 * the meeting link, the voting flag and the forum flag. Stars and video taps go through the
 * inherited whenLoggedIn, but a star here toggles a submission in Schedule instead of a session
 * id. showList is overridden to refresh only the detail rows, because this screen never calls
 * setupList.
 */
package com.renviro.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import com.renviro.Adapter.ScheduleDetailArrayAdapter;
import com.renviro.DatabaseModel.AbstractsModel;
import com.renviro.DatabaseModel.SessionsModel;
import com.renviro.R;
import com.renviro.Services.AbstractQuery;
import com.renviro.Services.PresentationJoinQuery;
import com.renviro.Services.SessionQuery;
import com.renviro.Util.DateTime;
import com.renviro.Util.Schedule;
import com.renviro.databinding.ViewScheduleInfoBinding;

/**
 * One session ("ssn_id"): its name, description and presentations in time order, each with a star
 * and a video link; a tap opens the presentation.
 */
public class ScheduleDetail extends ScheduleBaseActivity implements ScheduleDetailArrayAdapter.PresntationPresenter {

    ViewScheduleInfoBinding binding;
    ScheduleDetailArrayAdapter detailAdapter;
    SessionsModel session;
    /**
     * Also used in the abstracts query and for the voting flag.
     */
    int ssnId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewScheduleInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.scheduleDetailToolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        // 0 when the extra is missing.
        ssnId = getIntent().getIntExtra("ssn_id", 0);
        session = SessionQuery.getById(this, ssnId);
        binding.sessionTitle.setText(Html.fromHtml(session.getName()));
        binding.sessionDescription.setText(Html.fromHtml(session.getDescription()));

        // The rows are read once from the abstracts table and are not reloaded while the screen
        // lives.
        detailAdapter = new ScheduleDetailArrayAdapter(this, 0,
                AbstractQuery.getAbstractScheduleDetails(this, "select * from abstracts where ssn_id=" + ssnId + " order by start_time, seq"),
                this, backgroundColor);
        binding.scheduleDetailListView.setAdapter(detailAdapter);
        binding.scheduleDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AbstractsModel presentation = detailAdapter.getItem(position);
                // An open board is no presentation.
                if (presentation.isOpen_board())
                    return;
                Intent intent = new Intent(ScheduleDetail.this, PresentationDetail.class);
                intent.putExtra("abstractId", presentation.getAbstract_id());
                intent.putExtra("ssnId", presentation.getSsn_id());
                intent.putExtra("submissionTitle", presentation.getTitle());
                // Joined as "<day> <start> - <end>  ·  <room>", with two spaces on each side of
                // the middle dot.
                intent.putExtra("subTitle", DateTime.formatDateDay(presentation.getDate()) + " " + DateTime.formatTime(presentation.getStartTime())
                        + " - " + DateTime.formatTime(presentation.getEndTime()) + "  \u00b7  " + presentation.getRoom());
                intent.putExtra("meetingLink", presentation.getMeeting_link());
                // Looked up for the whole session, not for the presentation.
                intent.putExtra("poster_ssn", PresentationJoinQuery.getVotingFlag(ScheduleDetail.this, ssnId));
                intent.putExtra("isForum", session.getForum());
                startActivity(intent);
                slideRight();
            }
        });

        // The footer's category views are hidden; only its My Schedule link is used here.
        binding.scheduleDetailFooterLayout.scheduleCategory.setVisibility(View.GONE);
        binding.scheduleDetailFooterLayout.scheduleSecondCategory.setVisibility(View.GONE);
        binding.scheduleDetailFooterLayout.scheduleMySchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScheduleDetail.this, MySchedule.class);
                intent.putExtra("title", getString(R.string.my_schedule));
                startActivity(intent);
                slideRight();
            }
        });
    }

    /**
     * Redraws only the detail rows; the base version needs the adapter that setupList makes, which
     * this screen never calls. The login flow and sync both call this.
     */
    @Override
    protected void showList() {
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSchedule(final AbstractsModel presentation) {
        whenLoggedIn(new Runnable() {
            @Override
            public void run() {
                Schedule schedule = Schedule.getInstance(ScheduleDetail.this);
                // hasSubmission and removeSubmission are given null for the session, addSubmission
                // the presentation's session id; each tap toggles.
                if (schedule.hasSubmission(presentation.getAbstract_id(), null)) {
                    schedule.removeSubmission(presentation.getAbstract_id(), null);
                } else {
                    schedule.addSubmission(presentation.getAbstract_id(), presentation.getSsn_id());
                }
                // sync redraws through the overridden showList, then posts the schedule.
                sync(schedule);
            }
        });
    }

    @Override
    public void updateZoom(final AbstractsModel presentation) {
        whenLoggedIn(new Runnable() {
            @Override
            public void run() {
                // Sends both ids, so the link asked for is the presentation's own.
                loadZoom(presentation.getSsn_id(), presentation.getAbstract_id());
            }
        });
    }
}
