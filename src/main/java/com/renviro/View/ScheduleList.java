/*
 * Shows one group of sessions, picked by the "title" extra: the poster sessions when it equals the
 * posters string, otherwise the networking sessions. Steps from ScheduleBaseActivity run in a
 * fixed order: set up the list and empty view, fill sessions, build the filter bar from those
 * sessions, then draw with showList.
 */
package com.renviro.View;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.renviro.R;
import com.renviro.Services.ScheduleQuery;
import com.renviro.databinding.ListviewScheduleBinding;

/**
 * Posters or Network, as the title tells: the poster sessions or the networking sessions, with the
 * filter_schedule bar.
 */
public class ScheduleList extends ScheduleBaseActivity {

    ListviewScheduleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListviewScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.scheduleToolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        setupList(binding.scheduleListView, binding.emptyView.getRoot());
        // getByDate with no date gives the networking sessions.
        if (getString(R.string.posters).equals(getIntent().getStringExtra("title"))) {
            sessions = toPrograms(ScheduleQuery.getPosters(this));
        } else {
            sessions = toPrograms(ScheduleQuery.getByDate(this, null));
        }
        // The bar is built from the sessions just loaded, so this call must come after the branch
        // above.
        ScheduleFilter.setupBar(this, binding.scheduleFilters, sessions, this);
        showList();
    }
}
