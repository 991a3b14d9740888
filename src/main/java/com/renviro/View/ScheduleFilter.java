/*
 * Filters sessions by three kinds (type, category, second category). Each kind's chosen values
 * live in a Set on MainApplication, so the choices are shared by every screen and last as long as
 * the process. apply keeps a session only if, for every kind with at least one choice, the session
 * has one of the chosen values. showKinds and setupBar both lead to showValues, whose dialog lists
 * every value found in the given sessions with its count. Each tap toggles a value in the shared
 * set and calls onFilterChanged at once, so the list behind the dialog updates live.
 */
package com.renviro.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.renviro.DatabaseModel.ProgramModel;
import com.renviro.DatabaseModel.SessionsModel;
import com.renviro.MainApplication;
import com.renviro.Util.Config;
import com.renviro.databinding.FilterScheduleBinding;
import com.renviro.databinding.ListItemFilterBinding;
import com.renviro.databinding.ProgramFilterDialogBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * The session filter of ProgramsActivity and ScheduleList. The choices are kept in
 * MainApplication's sets; a session is shown when, for each kind with a choice, it has one of the
 * chosen values.
 */
public class ScheduleFilter {

    /**
     * Called after every change to the chosen sets, so the screen can redraw.
     */
    public interface FilterListener {
        void onFilterChanged();
    }

    /**
     * TYPE to SECOND_CATEGORY are consecutive, so the loops run kind from 0 to 2.
     */
    public static final int TYPE = 0;
    public static final int CATEGORY = 1;
    public static final int SECOND_CATEGORY = 2;

    /**
     * Returns the application's own set, so adding or removing values changes the filter for every
     * screen. Any kind other than 0 or 1 gets the second-category set.
     */
    static Set<String> selected(Context context, int kind) {
        MainApplication application = (MainApplication) context.getApplicationContext();
        if (kind == TYPE)
            return application.selectedTypeFilter;
        if (kind == CATEGORY)
            return application.selectedCategoryFilter;
        return application.selectedSubCategoryFilter;
    }

    /**
     * Same mapping as selected, over the session's own values.
     */
    static Set<String> values(SessionsModel session, int kind) {
        if (kind == TYPE)
            return session.getType();
        if (kind == CATEGORY)
            return session.getCategory();
        return session.getSecond_category();
    }

    public static ArrayList<ProgramModel> apply(Context context, List<ProgramModel> sessions) {
        ArrayList<ProgramModel> shown = new ArrayList<>();
        for (ProgramModel session : sessions) {
            boolean match = true;
            for (int kind = TYPE; kind <= SECOND_CATEGORY; kind++) {
                Set<String> chosen = selected(context, kind);
                // An empty choice lets every session through for that kind; otherwise one shared
                // value is enough. For example, chosen types {Poster} against a session typed
                // {Oral, Poster} passes.
                if (!chosen.isEmpty() && Collections.disjoint(chosen, values(session, kind)))
                    match = false;
            }
            // Sessions keep their input order.
            if (match)
                shown.add(session);
        }
        return shown;
    }

    public static void clear(Context context) {
        for (int kind = TYPE; kind <= SECOND_CATEGORY; kind++)
            selected(context, kind).clear();
    }

    /**
     * ProgramsActivity's toolbar action: the kinds the config allows, and "All", which clears them.
     */
    public static void showKinds(final Activity activity, final List<? extends SessionsModel> sessions, final FilterListener listener) {
        Config config = Config.getInstance(activity);
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<Integer> kinds = new ArrayList<>();
        // -1 marks All; names and kinds stay index-aligned, so the tapped index picks both.
        names.add("All");
        kinds.add(-1);
        names.add("Type");
        kinds.add(TYPE);
        // Type is always offered; the other two kinds only when the config enables them.
        if (config.show_primary_filter) {
            names.add("Category");
            kinds.add(CATEGORY);
        }
        if (config.show_secondary_filter) {
            names.add("Second Category");
            kinds.add(SECOND_CATEGORY);
        }
        new AlertDialog.Builder(activity).setTitle("Filter")
                .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (kinds.get(which) == -1) {
                            clear(activity);
                            listener.onFilterChanged();
                        } else {
                            showValues(activity, kinds.get(which), names.get(which), sessions, listener);
                        }
                    }
                }).show();
    }

    /**
     * ScheduleList's filter_schedule bar: "all" clears, the other buttons open their kind's values.
     */
    public static void setupBar(final Activity activity, FilterScheduleBinding bar, final List<? extends SessionsModel> sessions, final FilterListener listener) {
        Config config = Config.getInstance(activity);
        // Buttons of disabled kinds are hidden, so their values cannot be chosen from this bar.
        bar.category.setVisibility(config.show_primary_filter ? View.VISIBLE : View.GONE);
        bar.secondary.setVisibility(config.show_secondary_filter ? View.VISIBLE : View.GONE);
        bar.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear(activity);
                listener.onFilterChanged();
            }
        });
        final int[] kinds = {TYPE, CATEGORY, SECOND_CATEGORY};
        final Button[] buttons = {bar.type, bar.category, bar.secondary};
        for (int i = 0; i < buttons.length; i++) {
            final int kind = kinds[i];
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's own text becomes the dialog's title.
                    showValues(activity, kind, ((Button) v).getText().toString(), sessions, listener);
                }
            });
        }
    }

    /**
     * The values of one kind found in the sessions, each with the number of sessions that have it
     * and a switch; tapping a row chooses or drops that value.
     */
    public static void showValues(final Activity activity, int kind, String title, List<? extends SessionsModel> sessions, final FilterListener listener) {
        // TreeMap keeps the values in alphabetical order. Values come from Sets, so each session
        // counts at most once per value, and empty values are skipped; for example, three sessions
        // with category A and one with B give A=3, B=1.
        final TreeMap<String, Integer> counts = new TreeMap<>();
        for (SessionsModel session : sessions) {
            for (String value : values(session, kind)) {
                if (!TextUtils.isEmpty(value))
                    counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
            }
        }
        final ArrayList<String> names = new ArrayList<>(counts.keySet());
        // The live set, so each toggle takes effect at once and the switches show the current
        // choices.
        final Set<String> chosen = selected(activity, kind);

        ProgramFilterDialogBinding binding = ProgramFilterDialogBinding.inflate(activity.getLayoutInflater());
        binding.filtersToolbar.getRoot().setTitle(title);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ListItemFilterBinding row = ListItemFilterBinding.inflate(activity.getLayoutInflater(), parent, false);
                String name = names.get(position);
                row.textFilterName.setText(name);
                row.textFilterCount.setText(String.valueOf(counts.get(name)));
                row.toggleFilterState.setChecked(chosen.contains(name));
                // The row takes the tap, so the switch only shows the state.
                row.toggleFilterState.setClickable(false);
                row.toggleFilterState.setFocusable(false);
                row.arrow.setVisibility(View.GONE);
                return row.getRoot();
            }
        };
        binding.filtersList.setAdapter(adapter);
        binding.filtersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = names.get(position);
                // remove returns false when the value was not chosen, and then it is added, so
                // each tap toggles.
                if (!chosen.remove(name))
                    chosen.add(name);
                adapter.notifyDataSetChanged();
                listener.onFilterChanged();
            }
        });
        // OK only closes the dialog; every change was already applied when it was tapped.
        new AlertDialog.Builder(activity).setView(binding.getRoot()).setPositiveButton("OK", null).show();
    }
}
