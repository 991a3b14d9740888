/*
 * Builds the Schedule screen: a horizontal strip of the distinct session dates and, below it, the
 * sessions of the chosen date in ScheduleBaseActivity's list. Picking a date replaces the
 * inherited sessions from the database and calls showList, which stars and filters them. The
 * toolbar's filter action opens ScheduleFilter's kind menu over the current date's sessions, and
 * its badge is redrawn after every filter change.
 */
package com.renviro.View;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renviro.Adapter.ProgramSchedulesRecyclerAdapter;
import com.renviro.DatabaseModel.SessionsModel;
import com.renviro.R;
import com.renviro.Services.ScheduleQuery;
import com.renviro.databinding.LayoutFilterNotifictionBinding;
import com.renviro.databinding.ListviewProgramBinding;

import java.util.ArrayList;

/**
 * The Schedule: a strip of the sessions' dates and the chosen date's sessions, with a filter
 * action in the toolbar.
 */
public class ProgramsActivity extends ScheduleBaseActivity {

    /**
     * conf_virtual_meeting's answer: a "meeting" link opens outside the app, any other in WebViewer.
     */
    public static class Meeting {
        /**
         * Filled by Gson from the response's type field and compared case-insensitively to
         * "meeting".
         */
        String type;
        /**
         * The URL to open; null or empty means there is no usable link.
         */
        String link;
    }

    ListviewProgramBinding binding;
    ArrayList<SessionsModel> dates;
    /**
     * Null until the options menu is built, which is why onFilterChanged checks it.
     */
    LayoutFilterNotifictionBinding badge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListviewProgramBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.scheduleToolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        // Must run before any date is picked, because selectedPosition calls showList, which needs
        // the adapter that setupList creates.
        setupList(binding.scheduleListView, binding.emptyView.getRoot());

        // Sorts on characters 7 to 10 of the date text first, then on the whole text.
        dates = ScheduleQuery.getDates(this, "SELECT DISTINCT date FROM sessions ORDER BY substr(date, 7, 4), date");
        // The strip selects today's date, or the first, when that row is bound, and each tap
        // selects another.
        ProgramSchedulesRecyclerAdapter dateAdapter = new ProgramSchedulesRecyclerAdapter(this, dates, new ProgramSchedulesRecyclerAdapter.AdapterCallBack() {
            @Override
            public void selectedPosition(int position) {
                // Each pick rebuilds sessions from the database for that date, dropping the
                // previous date's list.
                sessions = toPrograms(ScheduleQuery.getByDate(ProgramsActivity.this, dates.get(position).getDate()));
                showList();
            }
        });
        binding.dateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.dateRecycler.setAdapter(dateAdapter);
        dateAdapter.updateDate(dates);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem filter = menu.add("Filter");
        filter.setActionView(R.layout.layout_filter_notifiction);
        filter.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Kept so that onFilterChanged can update the badge without rebuilding the menu.
        badge = LayoutFilterNotifictionBinding.bind(filter.getActionView());
        setupBadge(badge.cartBadge);
        filter.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value counts come from this date's sessions before any filter is applied.
                ScheduleFilter.showKinds(ProgramsActivity.this, sessions, ProgramsActivity.this);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFilterChanged() {
        // The base class redraws the list; then the badge follows the new choices.
        super.onFilterChanged();
        if (badge != null)
            setupBadge(badge.cartBadge);
    }
}
