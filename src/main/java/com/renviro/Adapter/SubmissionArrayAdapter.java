/*
 * Builds list rows for an affiliate's presentations from AffiliatesJoinModel items, with one
 * background colour for every row, given at construction. Conference info is loaded once in the
 * constructor. Its sub-type colour map is looked up for each row to tint the status holder. Day
 * and times are formatted through DateTime, and the title is rendered as HTML after the
 * poster-number prefix from CommonUtils.
 */
package com.renviro.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.renviro.DatabaseModel.AffiliatesJoinModel;
import com.renviro.DatabaseModel.ConfInfoModel;
import com.renviro.Services.ConfInfoQuery;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.DateTime;
import com.renviro.databinding.ListitemSubmissionsBinding;

import java.util.ArrayList;

/**
 * Rows of an affiliate's presentations (AffiliatesBio): title with poster number, day, time, room
 * and type with its sub-type colour.
 */
public class SubmissionArrayAdapter extends ArrayAdapter<AffiliatesJoinModel> {
    private final Context context;
    private ArrayList<AffiliatesJoinModel> submissionList;
    /**
     * Read once per adapter, so each row's colour lookup uses the map as it was when the adapter
     * was built.
     */
    private ConfInfoModel confInfo;
    private int bgColor;

    public SubmissionArrayAdapter(Context context, int resource, ArrayList<AffiliatesJoinModel> objects, int bgColor) {
        super(context, resource, objects);
        this.context = context;
        this.submissionList = objects;
        this.confInfo = ConfInfoQuery.getInfo(context);
        this.bgColor = bgColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AffiliatesJoinModel model = submissionList.get(position);
        ListitemSubmissionsBinding binding = ListitemSubmissionsBinding.inflate(LayoutInflater.from(context), parent, false);

        binding.viewHolderView.setBackgroundColor(bgColor);
        // The prefix and title are joined before HTML parsing, so markup in either one is rendered
        // rather than shown as text.
        binding.submissionTitle.setText(Html.fromHtml(CommonUtils.formatPosterSeq(model.getPoster_seq()) + model.getTitle()));
        binding.submissionDay.setText(DateTime.formatDateDay(model.getDate()));
        // The same two-part "start - end" layout used for participant times.
        binding.submissionTime.setText(DateTime.formatTime(model.getStartTime()) + " - " + DateTime.formatTime(model.getEndTime()));
        binding.submissionSubTitle.setText(model.getRoom());
        binding.subTypeLabel.setText(model.getType());

        // A sub-type without a colour keeps the layout's colour.
        String subTypeColor = model.getSub_type() == null ? null : confInfo.getSubTypeColors().get(model.getSub_type());
        if (subTypeColor != null && !subTypeColor.isEmpty()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the map's values must be colour strings such as "#FF0000".
            binding.statusHolder.setBackgroundColor(Color.parseColor(subTypeColor));
        }
        return binding.getRoot();
    }
}
