/*
 * Builds one list row per AbstractsModel for a schedule detail list. The layout depends on whether
 * the entry has a sub type. Each row gets a headline of date, time range, room and type, and a
 * subtitle of poster sequence plus title rendered as HTML. Taps on the star and video icons are
 * handed to the PresntationPresenter given to the constructor. Conference info is read once at
 * construction and its sub type colors are looked up per row. Schedule is asked per row whether
 * the entry is saved, which picks the star image.
 */
package com.renviro.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renviro.DatabaseModel.AbstractsModel;
import com.renviro.DatabaseModel.ConfInfoModel;
import com.renviro.R;
import com.renviro.Services.ConfInfoQuery;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.DateTime;
import com.renviro.Util.Schedule;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailArrayAdapter extends ArrayAdapter<AbstractsModel> {
    private Context context;
    private ArrayList<AbstractsModel> abstractsList;
    private ConfInfoModel confInfo;
    /**
     * Receives the star and video icon taps; it is not null-checked here, so a null presenter only
     * fails when an icon is tapped.
     */
    private PresntationPresenter presntationPresenter;
    /**
     * Applied only to the holder view of the sub type layout; the plain layout keeps its own
     * background.
     */
    private int bgColor;

    /**
     * Callbacks get the row's own model: updateSchedule for the star icon, updateZoom for the
     * video icon.
     */
    public interface PresntationPresenter {
        void updateSchedule(AbstractsModel abstract_);
        void updateZoom(AbstractsModel abstract_);
    }

    public ScheduleDetailArrayAdapter(Context context, int resource, ArrayList<AbstractsModel> objects, PresntationPresenter presntationPresenter, int bgColor) {
        super(context, resource, objects);
        this.context = context;
        this.abstractsList = objects;
        // Fetched once here, so every row built by this adapter uses the result of this single
        // call.
        confInfo = ConfInfoQuery.getInfo(context);
        this.presntationPresenter = presntationPresenter;
        this.bgColor = bgColor;
    }

    /**
     * Returns the same list object passed to the constructor, which ArrayAdapter also holds, so
     * edits to it change what the adapter shows once notifyDataSetChanged is called.
     */
    public List<AbstractsModel> getData() {
        return this.abstractsList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final AbstractsModel abstractsModel = abstractsList.get(position);
        View view;
        // A sub type that is neither null nor empty selects the abstract layout with a colored
        // status bar; null or "" fall back to the plain layout.
        if(!(abstractsModel.getSub_type() == null ||abstractsModel.getSub_type().isEmpty())){
            view = inflater.inflate(R.layout.listitem_schedule_detail_abstract, parent, false);
            view.findViewById(R.id.view_holder_view).setBackgroundColor(bgColor);
            ((TextView) view.findViewById(R.id.subTypeLabel)).setText(abstractsModel.getType());

            // getSubTypeColors builds a new map on each call; an unknown sub type gives null and
            // the status bar keeps its layout color, while a string Color.parseColor cannot read
            // throws IllegalArgumentException.
            String subTypeColor = confInfo.getSubTypeColors().get(abstractsModel.getSub_type());
            if (subTypeColor != null && !subTypeColor.isEmpty()) {
                view.findViewById(R.id.status_holder).setBackgroundColor(Color.parseColor(subTypeColor));
            }
        }else{
            view = inflater.inflate(R.layout.listitem_schedule_detail, parent, false);
        }

        // set headline text
        TextView headlineView = view.findViewById(R.id.scheduleDetail_title);

        String dateTime = DateTime.formatDateDay(abstractsModel.getDate()) + " " + DateTime.formatTime(abstractsModel.getStartTime()) + " - " + DateTime.formatTime(abstractsModel.getEndTime());
        // Two lines: the date and time range first, then room and type joined by a middle dot.
        headlineView.setText(dateTime + "\n" + abstractsModel.getRoom() + "  \u00b7  " + abstractsModel.getType());

        // set up submission titles
        TextView subtitlesView = view.findViewById(R.id.scheduleDetail_subTitle);

        String title = abstractsModel.getTitle();
        // Open board entries show a fixed label instead of their title and hide the navigation
        // arrow; the poster sequence prefix is still added below.
        if (abstractsModel.isOpen_board()) {
            view.findViewById(R.id.nav_arrow).setVisibility(View.GONE);
            title = "OPEN BOARD";
        }
        Schedule schedule = Schedule.getInstance(context);
        ImageView starView = view.findViewById(R.id.schedule_star);
        // The star image reflects the saved state only as of when this row is built; a change
        // after a tap shows once the row is rebuilt.
        if (schedule.hasSubmission(abstractsModel.getAbstract_id(), null)) {
            starView.setBackground(context.getResources().getDrawable(R.mipmap.star_selected));
        } else {
            starView.setBackground(context.getResources().getDrawable(R.mipmap.star));
        }
        starView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presntationPresenter.updateSchedule(abstractsModel);
            }
        });
        ImageView meetingLink = view.findViewById(R.id.video);
        // INVISIBLE rather than GONE keeps the icon's space, so the other views sit in the same
        // place whether or not a meeting link exists.
        meetingLink.setVisibility((abstractsModel.getMeeting_link()) ? View.VISIBLE : View.INVISIBLE);
        meetingLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presntationPresenter.updateZoom(abstractsModel);
            }
        });
        String html = CommonUtils.formatPosterSeq(abstractsModel.getPoster_seq()) +  title;

        // Html.fromHtml renders markup in the poster sequence text or the title instead of showing
        // it literally.
        subtitlesView.setText(Html.fromHtml(html));

        return view;
    }
}
