/*
 * Lists e-posters fetched from the server, adds each one's categories from the local abstracts,
 * and filters the list by category. onCreate builds the filter header and an adapter over the
 * shown list, then loads at once, or only after login when the config requires it. loadEposters
 * fills eposters and the category set. showCategory copies the matching posters into shown and
 * refreshes the adapter, and the filter dialog calls it with the chosen entry.
 */
package com.renviro.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renviro.DatabaseModel.DocumentsModel;
import com.renviro.R;
import com.renviro.Services.ScheduleQuery;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.PreferenceStore;
import com.renviro.databinding.ListitemEposterBinding;
import com.renviro.databinding.ListitemFiltersBinding;
import com.renviro.databinding.ListviewSearchableBinding;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The conference's e-posters (conf_presentation_materials) with their abstracts' categories. The
 * filter row on top narrows the list to one category; a poster's button opens its file.
 */
public class EPosters extends LoginRequiredActivity {
    /**
     * Filter entry that matches every poster; it is both the first dialog choice and the initial
     * filter text.
     */
    private static final String ALL = "All categories";

    ListviewSearchableBinding binding;
    ListitemFiltersBinding filter;
    ArrayAdapter<DocumentsModel> adapter;
    /**
     * Every poster received, in server order; shown is the subset the adapter displays.
     */
    final ArrayList<DocumentsModel> eposters = new ArrayList<>();
    final ArrayList<DocumentsModel> shown = new ArrayList<>();
    /**
     * The TreeSet keeps categories unique and sorted for the dialog.
     */
    final TreeSet<String> categories = new TreeSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListviewSearchableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        // Inflated against the list to get its layout params but not attached; addHeaderView
        // attaches it.
        filter = ListitemFiltersBinding.inflate(getLayoutInflater(), binding.listView, false);
        filter.listFilters.setText(ALL);
        filter.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        // The header scrolls with the list and does not shift the adapter's own positions, so
        // getItem(position) still indexes shown.
        binding.listView.addHeaderView(filter.getRoot());

        // Resource id 0 is never used because getView inflates every row itself without reusing
        // convertView. The adapter reads shown directly, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<DocumentsModel>(this, 0, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ListitemEposterBinding row = ListitemEposterBinding.inflate(getLayoutInflater(), parent, false);
                final DocumentsModel eposter = getItem(position);
                // Known categories go on a second line, joined by commas, e.g. the name followed
                // by "Water, Soil".
                row.listFilters.setText(eposter.getName() + (eposter.getCategory() == null ? "" : "\n" + TextUtils.join(", ", eposter.getCategory())));
                row.btnShowmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The poster's abstract id and name go into preferences before
                        // downloadFile is called with its url and the id as text.
                        PreferenceStore.saveAbstractId(EPosters.this, eposter.getAbstractId());
                        PreferenceStore.saveEposterName(EPosters.this, eposter.getName());
                        downloadFile(eposter.getUrl(), "" + eposter.getAbstractId());
                    }
                });
                return row.getRoot();
            }
        };
        binding.listView.setAdapter(adapter);

        loginListener = new LoginListener() {
            @Override
            public void onSuccess() {
                loadEposters();
            }

            @Override
            public void onClose() {
                finish();
                slideLeft();
            }
        };

        // Without the login requirement, or when already logged in, the posters load at once.
        // Otherwise the listener loads them after a successful login and closes the screen when
        // the dialog is dismissed.
        if (config.eposters_requires_login && !CommonUtils.isLoggedIn(this)) {
            showLoginDialog();
        } else {
            loadEposters();
        }
    }

    private void loadEposters() {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.add("assoc_id", config.assocId);
        params.add("conf_id", config.confId);
        params.add("api_key", config.apiKey);

        new AsyncHttpClient().get(this, commonPlist.apiUrl + commonPlist.presentationMaterial, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    // ids[i] lines up with the i-th poster of this response. A JSONException
                    // partway through leaves the earlier posters in eposters but skips the
                    // category lookup.
                    int[] ids = new int[response.length()];
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject material = response.getJSONObject(i);
                        DocumentsModel eposter = new DocumentsModel();
                        eposter.setAbstractId(material.getInt("abstract_id"));
                        eposter.setName(material.getString("name"));
                        eposter.setUrl(material.getString("url"));
                        eposters.add(eposter);
                        ids[i] = eposter.getAbstractId();
                    }
                    // An empty response skips the database lookup.
                    if (ids.length > 0) {
                        // One query for all ids returns a map from abstract id to a model that
                        // carries its categories.
                        Map<Integer, DocumentsModel> abstractCategories = ScheduleQuery.getCategory(EPosters.this, ids);
                        for (DocumentsModel eposter : eposters) {
                            // An abstract that is not in the local database yet has no categories.
                            if (abstractCategories.get(eposter.getAbstractId()) != null)
                                eposter.setCategory(abstractCategories.get(eposter.getAbstractId()).getCategory());
                            if (eposter.getCategory() != null)
                                categories.addAll(eposter.getCategory());
                        }
                    }
                } catch (JSONException e) {
                    Log.e("eposters", "error parsing e-posters", e);
                }
                // Runs after a parse error too, so whatever was parsed is still shown, unfiltered.
                showCategory(ALL);
            }

            @Override
            public void onFinish() {
                // onFinish follows success and failure alike; the empty view is set only now so it
                // does not appear while loading.
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.listView.setEmptyView(binding.emptyView.getRoot());
            }
        });
    }

    /**
     * Built each time the dialog opens, so categories from a finished load are included; the
     * dialog's which position indexes this same list.
     */
    private void showFilterDialog() {
        final ArrayList<String> choices = new ArrayList<>();
        choices.add(ALL);
        choices.addAll(categories);
        new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<>(this, R.layout.listitem_filters, R.id.list_filters, choices), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showCategory(choices.get(which));
                    }
                })
                .show();
    }

    private void showCategory(String category) {
        filter.listFilters.setText(category);
        // Rebuilt from eposters each time; a poster with no categories appears only under All
        // categories.
        shown.clear();
        for (DocumentsModel eposter : eposters) {
            if (category.equals(ALL) || (eposter.getCategory() != null && eposter.getCategory().contains(category)))
                shown.add(eposter);
        }
        adapter.notifyDataSetChanged();
    }
}
