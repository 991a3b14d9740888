/*
 * Fetches the conference's document list from the server and shows it under a header row built
 * from locally stored conference info, with the abstract book last when it is configured. labels
 * and urls are filled in step, so a tapped row's position finds its url directly, and the header's
 * null url means tapping it does nothing. Nothing is listed until the request succeeds, and a
 * failed request leaves only the empty view.
 */
package com.renviro.View;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renviro.DatabaseModel.ConfInfoModel;
import com.renviro.R;
import com.renviro.Services.ConfInfoQuery;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;
import com.renviro.databinding.ListviewContainerBinding;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The conference's name and dates, then its documents (conf_documents) and the abstract book;
 * a tap on a document opens it through downloadFile.
 */
public class GeneralInfo extends BaseActivity {
    ListviewContainerBinding binding;
    /**
     * Row texts for the adapter; always the same length as urls.
     */
    final ArrayList<String> labels = new ArrayList<>();
    // urls.get(i) is the file of row i; the conference row has none.
    final ArrayList<String> urls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListviewContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        // The adapter wraps labels itself, so rows appear after notifyDataSetChanged once the
        // response arrives.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.listitem_singleline, R.id.label, labels);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Skips the conference row. The url's hash, made non-negative with Math.abs, is
                // passed to downloadFile as text, so the same url always gives the same text.
                if (urls.get(position) != null)
                    downloadFile(urls.get(position), "" + Math.abs(urls.get(position).hashCode()));
            }
        });
        binding.loadingIndicator.setVisibility(View.VISIBLE);

        // Final because the response handler reads abstractBookUrl from it.
        final Config config = Config.getInstance(this);
        CommonPlist commonPlist = CommonPlist.getInstance(this);
        RequestParams params = new RequestParams();
        params.add("assoc_id", config.assocId);
        params.add("conf_id", config.confId);
        params.add("api_key", config.apiKey);

        new AsyncHttpClient().get(this, commonPlist.apiUrl + commonPlist.documents, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // The header comes from the local database and is added only inside onSuccess, so
                // a failed request shows no header either.
                ConfInfoModel info = ConfInfoQuery.getInfo(GeneralInfo.this);
                labels.add(info.getName() + "\n" + info.getStart_date() + " - " + info.getEnd_date());
                // The null keeps urls aligned with labels for row 0.
                urls.add(null);
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject document = response.getJSONObject(i);
                        labels.add(document.getString("name"));
                        urls.add(document.getString("url"));
                    }
                } catch (JSONException e) {
                    Log.e("info", "error parsing documents", e);
                }
                // An empty abstractBookUrl leaves the abstract book row out.
                if (!config.abstractBookUrl.isEmpty()) {
                    labels.add("Abstract Book");
                    urls.add(config.abstractBookUrl);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Runs after success or failure; the empty view is set only now so it does not
                // show during loading.
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.listView.setEmptyView(binding.emptyView.getRoot());
            }
        });
    }
}
