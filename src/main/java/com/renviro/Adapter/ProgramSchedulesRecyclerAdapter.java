/*
 * Shows conference dates as a strip of tappable cells, each one third of the screen width, and
 * highlights the selected one. Selection lives in two fields: sameDatePosition is the position to
 * highlight, and mPreviousSelection is the holder last highlighted, so a new choice can restore
 * the old cell's unselected look. updateDate swaps in new dates and moves the default selection to
 * today. Taps, and binds of the selected cell, report the position through AdapterCallBack. When
 * on-demand content is enabled, the first or last cell shows its label instead of a date.
 */
package com.renviro.Adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renviro.DatabaseModel.ConfInfoModel;
import com.renviro.DatabaseModel.SessionsModel;
import com.renviro.R;
import com.renviro.Services.ConfInfoQuery;
import com.renviro.Util.DateTime;

import java.util.ArrayList;

public class ProgramSchedulesRecyclerAdapter extends RecyclerView.Adapter<ProgramSchedulesRecyclerAdapter.DateViewHolder> {

    private Context mContext;
    private ArrayList<SessionsModel> mDates;
    private AdapterCallBack mAdapterCallBack;
    /**
     * Starts at 0, so the first cell counts as selected until a date matches today or a cell is
     * tapped.
     */
    private int sameDatePosition = 0;
    private DateViewHolder mPreviousSelection;
    private ConfInfoModel confInfo;

    public ProgramSchedulesRecyclerAdapter(Context context, ArrayList<SessionsModel> dates, AdapterCallBack adapterCallBack) {
        mDates = dates;
        mContext = context;
        mAdapterCallBack = adapterCallBack;
        // Conference info is read once here. Later changes are not picked up by this adapter.
        confInfo = ConfInfoQuery.getInfo(context);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        TextView mDateText;

        public DateViewHolder(View itemView) {
            super(itemView);

            mDateText = itemView.findViewById(R.id.date_tv);

        }
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_program_dates, viewGroup, false);
        // Each cell gets a third of the display width, so three cells span the screen. For
        // example, a 1080 px display gives 360 px cells.
        view.getLayoutParams().width = getScreenWidth() / 3;
        return new DateViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        // A single constant view type, so every cell uses the same layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(final DateViewHolder holder, final int position) {
        String dateStr = DateTime.getFromattedProgramDate(mDates.get(position).getDate());
        // BEFORE, matched ignoring case, puts the on-demand label on the first cell, and AFTER
        // puts it on the last. Any other value keeps dates on all cells.
        if (confInfo.isOn_demand())
        {
            if (confInfo.getOn_demand_pos().equalsIgnoreCase("BEFORE"))
            {
                if (position == 0)
                    dateStr = confInfo.getOn_demand_lbl();
            }
            else if (confInfo.getOn_demand_pos().equalsIgnoreCase("AFTER"))
            {
                if (position == mDates.size() - 1)
                    dateStr = confInfo.getOn_demand_lbl();
            }
        }
        holder.mDateText.setText(dateStr);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped cell is restyled at once rather than waiting for a rebind.
                holder.mDateText.setBackground(mContext.getResources().getDrawable(R.drawable.date_circle_background));
                holder.mDateText.setTextColor(mContext.getResources().getColor(R.color.header_background));
                // The previously highlighted cell is reset unless it is this same holder, which
                // would undo the highlight just applied.
                if (mPreviousSelection != null) {
                    if(mPreviousSelection != holder) {
                        mPreviousSelection.mDateText.setBackground(mContext.getResources().getDrawable(R.drawable.date_circle_background_unselected));
                        mPreviousSelection.mDateText.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                }
                mPreviousSelection = holder;
                // The position is remembered so that rebinding, for example after scrolling,
                // restores the highlight on this cell.
                sameDatePosition = position;
                mAdapterCallBack.selectedPosition(position);
            }
        });

        // The row at sameDatePosition, today's date or the last one tapped, is selected on bind.
        // The callback fires every time that row is bound, not only on tap.
        if (position == sameDatePosition) {
            if (mPreviousSelection != null && mPreviousSelection != holder) {
                mPreviousSelection.mDateText.setBackground(mContext.getResources().getDrawable(R.drawable.date_circle_background_unselected));
                mPreviousSelection.mDateText.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            holder.mDateText.setBackground(mContext.getResources().getDrawable(R.drawable.date_circle_background));
            holder.mDateText.setTextColor(mContext.getResources().getColor(R.color.header_background));
            mPreviousSelection = holder;
            mAdapterCallBack.selectedPosition(sameDatePosition);
        }
        else{
            // Unselected cells are reset explicitly because a recycled holder may still carry the
            // highlighted style.
            holder.mDateText.setBackground(mContext.getResources().getDrawable(R.drawable.date_circle_background_unselected));
            holder.mDateText.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    public void updateDate(ArrayList<SessionsModel> dates) {
        mDates = dates;

        // The first date matching today becomes the default selection. If none matches, the
        // previous value stays, which is 0 before any match or tap.
        for (int i=0; i <mDates.size(); i++) {
            if (DateTime.isSameDate(DateTime.getFromattedProgramDate(mDates.get(i).getDate()))) {
                sameDatePosition = i;
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the default display's width in pixels.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        final Display display = wm.getDefaultDisplay();
        final Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    public interface AdapterCallBack{
        void selectedPosition(int position);
    }
}
