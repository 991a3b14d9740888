/*
 * Narrows today's sessions from the local database to those whose start and end times bracket the
 * current minute, then lists them with type, title, time range and room. Both sides are compared
 * as minutes of the day, with minutes() converting the stored H.MM times. The list is built once
 * in onCreate and does not refresh while the screen stays open. A tap opens ScheduleDetail with
 * the session's ssn_id.
 */
package com.renviro.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import com.renviro.DatabaseModel.SessionsModel;
import com.renviro.Services.ScheduleQuery;
import com.renviro.Util.DateTime;
import com.renviro.databinding.ListitemHappeningBinding;
import com.renviro.databinding.ListviewHappeningBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Today's sessions that are running by the device's clock; a tap opens the session.
 */
public class HappeningNow extends BaseActivity {

    ListviewHappeningBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListviewHappeningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);
        // Everything is read synchronously from the local database, so no loading state is shown.
        binding.loadingIndicator.setVisibility(View.GONE);

        Calendar now = Calendar.getInstance();
        // Minute of the day: 14:05 gives 14 * 60 + 5 = 845.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        final ArrayList<SessionsModel> running = new ArrayList<>();
        // Today is written in the stored MM/dd/yyyy form, e.g. 06/14/2021, to match the session
        // rows.
        for (SessionsModel session : ScheduleQuery.getByDate(this, new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(now.getTime()))) {
            // Both ends are inclusive: a session from 9.3 to 10.0 (minutes 570 to 600) counts at
            // 9:30 and still at 10:00.
            if (minutes(session.getStartTime()) <= minute && minute <= minutes(session.getEndTime()))
                running.add(session);
        }

        binding.listView.setAdapter(new ArrayAdapter<SessionsModel>(this, 0, running) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ListitemHappeningBinding row = ListitemHappeningBinding.inflate(getLayoutInflater(), parent, false);
                SessionsModel session = running.get(position);
                String label = TextUtils.join(", ", session.getType());
                row.sectionLabel.setText(label);
                // A session with no types hides the label instead of leaving a blank line.
                row.sectionLabel.setVisibility(label.isEmpty() ? View.GONE : View.VISIBLE);
                // Session names may carry HTML markup, which is rendered as styled text.
                row.title.setText(Html.fromHtml(session.getName()));
                // The room, when present, goes on a second line under the time range, e.g. 9:30 AM
                // - 10:00 AM.
                row.subTitle.setText(DateTime.formatTime(session.getStartTime()) + " - " + DateTime.formatTime(session.getEndTime())
                        + (TextUtils.isEmpty(session.getRoom()) ? "" : "\n" + session.getRoom()));
                return row.getRoot();
            }
        });
        binding.listView.setEmptyView(binding.emptyView.getRoot());
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HappeningNow.this, ScheduleDetail.class);
                // The position indexes running directly, as this list has no header views.
                intent.putExtra("ssn_id", running.get(position).getSsn_id());
                intent.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(intent);
            }
        });
    }

    // A stored time (H.MM, 9.3 is 9:30) in minutes of the day.
    private static int minutes(Double time) {
        // Rounding to hundredths absorbs floating-point error: 9.3 gives 930, so 9 * 60 + 30 =
        // 570, and 13.05 gives 1305, so 785.
        int hundredths = (int) Math.round(time * 100);
        return hundredths / 100 * 60 + hundredths % 100;
    }
}
