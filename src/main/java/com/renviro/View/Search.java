/*
 * Lists the presentations that match the search box and runs the query again on every edit,
 * replacing everything in the adapter. Each row shows the poster number in front of the title,
 * parsed as HTML; the date and time span; the type label; and a colour strip looked up from the
 * conference's sub-type colour map. A tap starts PresentationDetail with the abstract id, session
 * id and title. The first call, search(""), fills the list before the user types anything.
 */
package com.renviro.View;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import com.renviro.DatabaseModel.AbstractsModel;
import com.renviro.Services.AbstractQuery;
import com.renviro.Services.ConfInfoQuery;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.DateTime;
import com.renviro.databinding.ListitemAbstractBinding;
import com.renviro.databinding.ViewSearchabstractsBinding;

import java.util.ArrayList;
import java.util.Map;

/**
 * Searches the presentations by title, keywords, number, poster number and authors as the user
 * types; a tap opens the presentation.
 */
public class Search extends BaseActivity {

    ViewSearchabstractsBinding binding;
    ArrayAdapter<AbstractsModel> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewSearchabstractsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.searchToolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        // The map is read once and held by the adapter below, so colours that change later are
        // only seen when the screen is created again.
        final Map<String, String> subTypeColors = ConfInfoQuery.getInfo(this).getSubTypeColors();
        adapter = new ArrayAdapter<AbstractsModel>(this, 0, new ArrayList<AbstractsModel>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is ignored, so no row ever
                // inherits the strip colour of an earlier row, even though nothing resets it when
                // no colour applies.
                ListitemAbstractBinding row = ListitemAbstractBinding.inflate(getLayoutInflater(), parent, false);
                AbstractsModel presentation = getItem(position);
                // The formatted poster number is joined to the title before HTML parsing, so
                // markup in either part is rendered rather than shown as tags.
                row.submissionTitle.setText(Html.fromHtml(CommonUtils.formatPosterSeq(presentation.getPoster_seq()) + presentation.getTitle()));
                row.submissionDate.setText(DateTime.formatDateDay(presentation.getDate()) + " " + DateTime.formatTime(presentation.getStartTime())
                        + " - " + DateTime.formatTime(presentation.getEndTime()));
                row.subTypeLabel.setText(presentation.getType());
                // A sub type missing from the map, or mapped to an empty string, leaves the strip
                // in its layout colour; only non-empty values reach parseColor.
                String color = subTypeColors.get(presentation.getSub_type());
                if (color != null && !color.isEmpty())
                    row.statusHolder.setBackgroundColor(Color.parseColor(color));
                return row.getRoot();
            }
        };
        binding.abstractsList.setAdapter(adapter);
        binding.abstractsList.setEmptyView(binding.searchEmptyView.getRoot());
        binding.abstractsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter when the tap happens, so it always belongs to
                // the current results.
                AbstractsModel presentation = adapter.getItem(position);
                Intent intent = new Intent(Search.this, PresentationDetail.class);
                intent.putExtra("abstractId", presentation.getAbstract_id());
                intent.putExtra("ssnId", presentation.getSsn_id());
                intent.putExtra("submissionTitle", presentation.getTitle());
                startActivity(intent);
            }
        });

        binding.abstractsSearch.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires after every change, including clearing the box, which
                // runs the empty-string query again.
                search(s.toString());
            }
        });
        search("");
    }

    /**
     * searchTitles returns its list directly, so each keystroke queries on the main thread; clear
     * followed by addAll swaps in the whole result.
     */
    private void search(String text) {
        adapter.clear();
        adapter.addAll(AbstractQuery.searchTitles(this, text));
    }
}
