/*
 * Lists every travel awardee that TravelAwardeesQuery returns, each as a three-line text: "last,
 * first", then institution, then award. Values are read from each map by the keys lname, fname,
 * institution and award; a missing key is printed as "null". Rows use the single-line item layout
 * with the navigation arrow hidden, and an empty list shows the empty view.
 */
package com.renviro.View;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import com.renviro.R;
import com.renviro.Services.TravelAwardeesQuery;
import com.renviro.databinding.ListviewSearchableBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The travel awardees from the local table, by last name: name, institution and award.
 */
public class TravelAwardees extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListviewSearchableBinding binding = ListviewSearchableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        ArrayList<String> labels = new ArrayList<>();
        for (HashMap<String, String> awardee : TravelAwardeesQuery.getTravelAwardees(this)) {
            // Rows keep the order of the query's list; nothing is sorted here.
            labels.add(awardee.get("lname") + ", " + awardee.get("fname") + "\n" + awardee.get("institution") + "\n" + awardee.get("award"));
        }
        binding.listView.setAdapter(new ArrayAdapter<String>(this, R.layout.listitem_singleline, R.id.label, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView puts the string into R.id.label and may reuse convertView, so the
                // arrow is hidden on every call to keep reused rows the same.
                View row = super.getView(position, convertView, parent);
                // A row opens nothing.
                row.findViewById(R.id.nav_arrow).setVisibility(View.GONE);
                return row;
            }
        });
        binding.listView.setEmptyView(binding.emptyView.getRoot());
    }
}
