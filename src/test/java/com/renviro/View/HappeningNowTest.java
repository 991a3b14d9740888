/*
 * Checks that HappeningNow lists only the sessions dated today whose time span holds the current
 * time, and that tapping one opens ScheduleDetail. Sessions are written straight into the sessions
 * table. Times are stored as hours.minutes doubles, so 10.3 stands for 10:30, as the second test
 * checks through SessionsModel.
 */
package com.renviro.View;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.renviro.AppTest;
import com.renviro.Database.DataBaseManager;
import com.renviro.DatabaseModel.SessionsModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HappeningNowTest extends AppTest {

    /**
     * Writes a sessions row with a US-style MM/dd/yyyy date and the given start and end times in
     * hours.minutes form; for example, 23.59 is 23:59.
     */
    private static void insert(SQLiteDatabase database, int ssnId, Calendar day, double start, double end) {
        ContentValues values = new ContentValues();
        values.put("ssn_id", ssnId);
        values.put("name", "Session " + ssnId);
        values.put("room", "Room " + ssnId);
        values.put("date", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime()));
        values.put("start_time", start);
        values.put("end_time", end);
        database.insert("sessions", null, values);
    }

    @Test
    public void listsOnlyTheSessionsRunningNow() {
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        SQLiteDatabase database = new DataBaseManager(context).getWritableDatabase();
        // Session 901 spans 0:00 to 23:59 today, so it counts as running at almost any time the
        // test runs.
        insert(database, 901, today, 0.0, 23.59);
        // today, but an hour that is not now
        if (today.get(Calendar.HOUR_OF_DAY) < 12) {
            insert(database, 902, today, 23.0, 23.5);
        } else {
            insert(database, 902, today, 0.0, 0.5);
        }
        // Session 903 covers all of yesterday, so only its date keeps it out of the list.
        insert(database, 903, yesterday, 0.0, 23.59);
        // The database is closed before the screen is built and opens it.
        database.close();

        HappeningNow activity = Robolectric.buildActivity(HappeningNow.class, new Intent().putExtra("title", "Happening Now")).setup().get();
        ListView list = activity.binding.listView;
        assertEquals(1, list.getCount());
        assertEquals(901, ((SessionsModel) list.getAdapter().getItem(0)).getSsn_id());

        // The click passes position 0 and no view.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(901, detail.getIntExtra("ssn_id", 0));
    }

    @Test
    public void startTimeWithTensOfMinutesParses() throws Exception {
        SessionsModel session = new SessionsModel();
        session.setDate("06/14/2027");
        // 10.3 means 10:30: the digit after the point counts tens of minutes. The expected start
        // is therefore 10:30 on the session's date.
        session.setStartTime(10.3);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).parse("06/14/2027 10:30"), session.getStartDate());
    }
}
