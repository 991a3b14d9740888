/*
 * Builds one list row per presentation participant, inflating a new binding on every getView call
 * and filling it from the PresentationJoinModel at that position. Per-participant buttons are
 * hidden. The name line joins the first name, last name and designation. The time line joins the
 * participant's own time range and own title, and its layout is removed when both are absent.
 */
package com.renviro.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.renviro.DatabaseModel.PresentationJoinModel;
import com.renviro.Util.DateTime;
import com.renviro.databinding.ListitemPresentationDetailBinding;

import java.util.ArrayList;

/**
 * Rows of a presentation's participants (PresentationDetail): name, role, company, and the
 * participant's own time and title where given.
 */
public class PresentationArrayAdapter extends ArrayAdapter<PresentationJoinModel> {
    /**
     * Used only to get the LayoutInflater for each row.
     */
    private final Context context;
    private ArrayList<PresentationJoinModel> participantList;

    public PresentationArrayAdapter(Context context, int resource, ArrayList<PresentationJoinModel> objects, int abstractId) {
        super(context, resource, objects);
        this.context = context;
        // The same list is handed to the base adapter, so the count the base adapter reports and
        // the lookup by position in getView read the same items.
        this.participantList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PresentationJoinModel model = participantList.get(position);
        ListitemPresentationDetailBinding binding = ListitemPresentationDetailBinding.inflate(LayoutInflater.from(context), parent, false);

        // Per-participant actions are not offered.
        binding.pin.setVisibility(View.GONE);
        binding.addParticipantScheduleBtn.setVisibility(View.GONE);
        binding.viewAbstractButton.setVisibility(View.GONE);

        // Example: "Ana" and "Ruiz" with designation "PhD" give "Ana Ruiz, PhD". An empty
        // designation gives just "Ana Ruiz".
        String name = model.getFname() + " " + model.getLname();
        if (!TextUtils.isEmpty(model.getDesig())) name += ", " + model.getDesig();
        binding.presentationTitle.setText(name);
        binding.participantRole.setText(model.getRole());
        binding.presentationSubTitle.setText(model.getCompany());

        // The participant's own time, then their own title, each only where given.
        String own = "";
        if (model.getStartTime() != null && model.getEndTime() != null) {
            // Both times must be present. A start without an end, or an end without a start, adds
            // no time text.
            own = DateTime.formatTime(model.getStartTime()) + " - " + DateTime.formatTime(model.getEndTime());
        }
        if (!TextUtils.isEmpty(model.getS_title())) {
            // Example: a time range and the title "Keynote" give two lines, the range and then
            // "Keynote". A title with no times gives "Keynote" alone, with no leading newline.
            own = own.isEmpty() ? model.getS_title() : own + "\n" + model.getS_title();
        }
        if (own.isEmpty()) {
            // Removing the layout instead of setting empty text keeps no blank gap in the row.
            binding.presentationTimeLayout.setVisibility(View.GONE);
        } else {
            binding.presentationTime.setText(own);
        }
        return binding.getRoot();
    }
}
