/*
 * Renders each program session as a schedule row: an HTML title, a date and time line with an
 * optional room, and icons for details, saved state, networking and video. Taps on the video icon
 * and the star go to the PresntationPresenter, which the owning screen implements to join a
 * meeting or change the user's schedule. A fresh row is inflated on every call, and recycled views
 * are not used.
 */
package com.renviro.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renviro.DatabaseModel.ProgramModel;
import com.renviro.R;
import com.renviro.Util.DateTime;

import java.util.ArrayList;

public class ScheduleArrayAdapter extends ArrayAdapter<ProgramModel> {
    private final Context context;
    /**
     * Holds the list passed to the superclass. getView reads sessions from it by position.
     */
    private ArrayList<ProgramModel> sessionsList;

    public interface PresntationPresenter{
        void updateZoom(ProgramModel session);
        void updateSchedule(ProgramModel session);
    }

    private PresntationPresenter presntationPresenter ;

    public ScheduleArrayAdapter(Context context, int textViewResourceId, ArrayList<ProgramModel> objects,PresntationPresenter
            presntationPresenter) {
        super(context, textViewResourceId, objects);
        this.context = context;
        sessionsList = objects;
        this.presntationPresenter = presntationPresenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ProgramModel sessionModel = sessionsList.get(position);

        // A new row is inflated every time, so no style from an earlier session can linger and
        // nothing needs resetting.
        View view = inflater.inflate(R.layout.listitem_schedule, parent, false);

        String name = sessionModel.getName().trim();
        String date = DateTime.formatDateDay(sessionModel.getDate());
        String startTime = DateTime.formatTime(sessionModel.getStartTime());
        String endTime = DateTime.formatTime(sessionModel.getEndTime());
        boolean isIncluded = sessionModel.getSubIncluded();
        String room = "";

        if (!TextUtils.isEmpty(sessionModel.getRoom()))
        {
            // The room goes on its own line below the time, and is omitted when empty or null.
            room = "\n" + sessionModel.getRoom();
        }

        // The result is a date, then start - end, then an optional room line, for example "date
        // 09:00 - 10:00" followed by the room on a new line.
        String subTitle = date + " " + startTime + " - " + endTime + room;
            
        TextView mTitle =  view.findViewById(R.id.title);
        TextView mSubTitle = view.findViewById(R.id.subTitle);
        ImageView mInfo = view.findViewById(R.id.info);
        ImageView mStar = view.findViewById(R.id.schedule_star);
        ImageView mVideo = view.findViewById(R.id.video);
        
        if (mTitle != null)
            mTitle.setText(Html.fromHtml(name));

        // On-demand sessions hide the time line but keep its space, since INVISIBLE still takes
        // part in layout.
        mSubTitle.setVisibility((sessionModel.getOn_demand()) ? View.INVISIBLE : View.VISIBLE);

        if (mSubTitle != null)
            mSubTitle.setText(subTitle);

        // The info icon is hidden when there is no description, or when the session is marked as
        // included.
        if (sessionModel.getDescription() == null || sessionModel.getDescription().isEmpty() || isIncluded)
            mInfo.setVisibility(View.INVISIBLE);
        else
            mInfo.setVisibility(View.VISIBLE);

        // Only the value 1 counts as scheduled. Any other value shows the plain star.
        if (sessionModel.isScheduled == 1) {
            mStar.setBackground(context.getResources().getDrawable(R.mipmap.star_selected));
        }
        else {
            mStar.setBackground(context.getResources().getDrawable(R.mipmap.star));
        }

        // Networking sessions get the connections icon at the end of the title, with 5 px padding.
        if (sessionModel.getNetwork())
        {
            mTitle.setCompoundDrawablePadding(5);
            mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.connections, 0);
        }
        mVideo.setVisibility(sessionModel.getMeeting_link() ? View.VISIBLE : View.INVISIBLE);
        mVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presntationPresenter.updateZoom(sessionModel);
            }
        });
        
        mStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presntationPresenter.updateSchedule(sessionModel);
            }
        });

        return view;
    }
}
