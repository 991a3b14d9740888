/*
 * Shows a searchable list of affiliates from the local database, split into letter sections,
 * limited to speakers or to attendees depending on the toolbar title passed in the intent.
 * onCreate decides whether to refresh attendees from the server first, through AttendeesQuery on a
 * background task, or to read the local table directly. Either route ends in loadData, which runs
 * the query and hands the rows to setAffiliatesAdapter. Each search edit filters the loaded rows
 * and rebuilds itemSection, the one list behind the adapter, so headers and rows share the
 * positions used by onItemClick. Tapping a row opens AffiliatesBio, and a chat request from the
 * adapter goes through a credential check and login before a Flutter route opens.
 */
package com.renviro.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.renviro.Adapter.AffiliatesArrayAdapter;
import com.renviro.DatabaseModel.AffiliatesModel;
import com.renviro.R;
import com.renviro.Services.AffiliateQuery;
import com.renviro.Services.AttendeesQuery;
import com.renviro.Util.Affiliate;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.Network;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Section;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as the adapter's presenter, so the adapter can hand chat requests back to this screen
 * through updateChatView.
 */
public class Affiliates extends LoginRequiredActivity implements TextWatcher, AdapterView.OnItemClickListener, AffiliatesArrayAdapter.AffiliatesPresenter {

    private static final String TABLE_AFFILIATES = "affiliates";
    Toolbar actionBar;
    TextView index;
    AffiliatesArrayAdapter affiliatesAdapter;
    /**
     * Rows from the last loadData, or null if that query returned null; search always filters this
     * list, never the filtered one.
     */
    ArrayList<AffiliatesModel> affiliatesList;
    String queryAffiliates;
    EditText search;
    String searchItem;
    ListView affiliates;
    boolean cancel = false;
    View focusView = null;
    /**
     * Read from the "flag" extra; when true, the server refresh runs without the login dialog even
     * if login is required and the user is not logged in.
     */
    boolean loginFlag = false;
    /**
     * Search matches for the current text, cleared at the start of every text change.
     */
    ArrayList<AffiliatesModel> affiliatesArray = new ArrayList<>();
    /**
     * Flattened rows the adapter renders: a Section before each new initial letter, then the
     * affiliates. It is cleared and refilled in place, so the adapter must keep this same list
     * instance for notifyDataSetChanged to show new contents.
     */
    ArrayList<Affiliate> itemSection = new ArrayList<>();
    private LinearLayout noDataView;
    /**
     * Chat target remembered by updateChatView so loginListener can open the chat after a
     * successful login.
     */
    private AffiliatesModel affiliateModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_affiliates);
        actionBar = findViewById(R.id.affiliates_toolbar);
        // The title chooses the query in loadData and whether a server refresh may happen, because
        // later code compares it with string resources.
        actionBar.setTitle(getIntent().getStringExtra("title"));
        loginFlag = getIntent().getBooleanExtra("flag", false);

        setSupportActionBar(actionBar);
        setupDrawerMenu(actionBar);

        // ImageLoader is a process-wide singleton, so it is initialised here only if no earlier
        // screen has done so.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext()).build());
        affiliates = findViewById(R.id.affiliates_list);
        search = findViewById(R.id.search);
        search.addTextChangedListener(this);
        index = findViewById(R.id.selectedIndex);
        affiliates.setOnItemClickListener(this);

        // Any scroll state change hides the soft keyboard so it does not cover the list while
        // browsing.
        affiliates.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //at this line close keyboard
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        noDataView = findViewById(R.id.affiliates_emptyView);
        // The empty view shows when the adapter has no rows; loadDataServer also writes its error
        // text into it.
        affiliates.setEmptyView(noDataView);

        // Only the attendees screen can refresh from the server, and only with attendees_referesh
        // set and a network connection; speakers and the offline case read local data straight
        // away.
        if (actionBar.getTitle().equals(getResources().getString(R.string.attendees))) {
            if (!config.attendees_referesh)
                loadData();
            else if (Network.networkState(this)) {
                if (config.affliate_requires_login && !CommonUtils.isLoggedIn(this)) {
                    if (!loginFlag) {
                        showLoginDialog();
                    } else {
                        loadDataServer();
                    }
                } else {
                    loadDataServer();
                }
            } else {
                loadData();
            }
        } else {
            loadData();
        }

        // onSuccess either resumes a chat started by updateChatView, clearing isChat so it happens
        // once, or reloads the list after the login; closing the dialog leaves the screen.
        loginListener = new LoginListener() {
            @Override
            public void onSuccess() {
                if (isChat) {
                    isChat = false;
                    CommonUtils.lauchFlutter(Affiliates.this, "/my_route_chat_view", config.assocId, affiliateModel);
                } else {
                    loadData();
                }
            }

            @Override
            public void onClose() {
                finish();
                slideLeft();
            }
        };
    }

    private void loadDataServer() {
        // The progress dialog blocks the list until the server call's post-execute step dismisses
        // it.
        dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs on the background thread; the result is read afterwards through
                // AttendeesQuery's static state instead of a return value.
                AttendeesQuery.retrieveAttendeesAsync(Affiliates.this);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Affiliates.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Dismisses the dialog before showing either an error or the data, since
                        // it was shown without a cancel option.
                        if (dialog.isShowing())
                            dialog.dismiss();

                        if (AttendeesQuery.attendeesError != ""){
                            ((TextView) noDataView.findViewById(R.id.noResult)).setText(AttendeesQuery.attendeesError);
                        } else {
                            loadData();
                        }
                    }
                });
            }
        }.execute();
    }

    /**
     * Both queries sort by last name; any title other than the speakers string falls through to
     * the attendee filter.
     */
    private void loadData() {
        if (actionBar.getTitle().equals(getResources().getString(R.string.speakers))) {
            queryAffiliates = "SELECT * FROM affiliates where is_speaker=1 order by lname";
        } else {
            queryAffiliates = "SELECT * FROM affiliates where is_attendee=1 order by lname";
        }

        affiliatesList = AffiliateQuery.getAffiliatesDetails(this, queryAffiliates);
        if (affiliatesList != null) {
            // showError is false so an empty first load does not mark the search box with a
            // no-match error.
            setAffiliatesAdapter(affiliatesList, false);
        } else {
            // On failure the adapter is left as it was and only a toast reports it.
            Toast.makeText(this, "Failed to Retrieve Data, Retry", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // at this line close keyboard
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard when leaving the screen so it does not stay open over the next
        // activity.
        inputManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        slideLeft();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Clears the previous no-match error as soon as the user edits, before the new filter
        // runs.
        search.setCursorVisible(true);
        search.setError(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A row matches if the whole trimmed query appears in first name, last name, job title or
        // company, ignoring case. Failing that, the query is split on spaces and every word must
        // appear in some field. Example: "jane acme" against first name "Jane" and company "Acme
        // Corp" fails as a phrase, but "jane" and "acme" each match, so actual_match 2 >=
        // word_count 2 and the row is kept.
        affiliatesArray.clear();
        searchItem = search.getText().toString().trim();
        // With no rows loaded or an empty query, the full list is restored instead of filtering.
        if (affiliatesList != null && affiliatesList.size() > 0 && searchItem.length() > 0)// content has model values
        {
            for (AffiliatesModel obj : affiliatesList) {
                String fname = obj.getFname().toLowerCase();
                String lname = obj.getLname().toLowerCase();
                String jtitle = obj.getJtitle().toLowerCase();
                String company = obj.getCompany().toLowerCase();
                if (fname.contains(searchItem.toLowerCase()) || lname.contains(searchItem.toLowerCase()) || jtitle.contains(searchItem.toLowerCase()) || company.contains(searchItem.toLowerCase())) {
                    affiliatesArray.add(obj);
                } else {
                    String[] words = searchItem.split(" ");
                    int word_count = words.length;
                    int actual_match = 0;
                    for (String word : words) {
                        if (fname.contains(word.toLowerCase()) || lname.contains(word.toLowerCase()) || jtitle.contains(word.toLowerCase()) || company.contains(word.toLowerCase())) {
                            ++actual_match;
                        }
                    }
                    if (actual_match >= word_count) {
                        affiliatesArray.add(obj);
                    }
                }
            }
            // showError is true so an empty result puts an error on the search box quoting the
            // typed text.
            setAffiliatesAdapter(affiliatesArray,true);
        } else {
            affiliatesArray.clear();
            // affiliatesList may be null here; setAffiliatesAdapter treats null like an empty
            // list.
            setAffiliatesAdapter(affiliatesList,true);
        }
    }

    /**
     * Rebuilds itemSection from the given rows, adding a Section each time the uppercased first
     * letter of the last name changes. Example: Adams, Allen, Baker give A, Adams, Allen, B,
     * Baker. Letter groups stay together only as far as the list's sort order keeps equal initials
     * adjacent.
     */
    public void setAffiliatesAdapter(ArrayList<AffiliatesModel> affiliatesList, boolean showError) {
           itemSection.clear();
        // Nothing is added, so the list falls back to the empty view and itemSection stays empty.
        if (affiliatesList == null || affiliatesList.size() == 0) {
            if (showError) {
                search.setError("No! Word that matches '" + searchItem + "'");
            }
            focusView = search;
            cancel = true;
        } else {
           // Sorts the caller's list in place, so affiliatesList or affiliatesArray itself is
           // reordered.
           Collections.sort(affiliatesList);

           // A space marks "no previous row", which forces a header before the first row.
           char last = ' ';
            for (int i = 0; i < affiliatesList.size(); i++)
            {
                AffiliatesModel obj = affiliatesList.get(i);
                char current = obj.getLname().toUpperCase().charAt(0);
                if (last != ' ') {
                    if (last != current) {
                        Section section = new Section();
                        section.setSection(current);
                        itemSection.add(section);
                    }
                } else {
                    Section section = new Section();
                    section.setSection(current);
                    itemSection.add(section);
                }
                itemSection.add(obj);
                last = current;
            }

        }
        // The adapter is built once around itemSection; later calls only notify because the list
        // object is reused.
        if (affiliatesAdapter == null) {
            affiliatesAdapter = new AffiliatesArrayAdapter(this, android.R.layout.simple_list_item_1, itemSection, this);
            affiliates.setAdapter(affiliatesAdapter);
        } else {
            affiliatesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void slideLeft() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void slideRight() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        //at this line close keyboard
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(search.getWindowToken(), 0);


        String title;
        String subTitle;
        String company;
        String biography;
        int aff_id;

        // Positions index itemSection directly because this ListView adds no header views.
        Affiliate model = itemSection.get(position);
        // Row type is told apart by the simple class name of the view tag set by the adapter:
        // "ViewHolderItem" means an affiliate row, anything else is treated as a Section.
        String className = view.getTag().getClass().getSimpleName();
        if (className.equals("ViewHolderItem")) {
            AffiliatesModel affiliatesModel = (AffiliatesModel) model;
            aff_id = affiliatesModel.getAff_id();
            // Title is last name, comma, first name; AffiliatesBio shows it and reuses it as the
            // chat partner's name.
            title = affiliatesModel.getLname() + ", " + affiliatesModel.getFname();
            subTitle = affiliatesModel.getJtitle();
            company = affiliatesModel.getCompany();
            biography = affiliatesModel.getBiography();

            Intent affItem = new Intent(this, AffiliatesBio.class);
            // AffiliatesBio reads these extra keys; affId drives its submissions query and profile
            // picture request.
            affItem.putExtra("affId", aff_id);
            affItem.putExtra("title", title);
            affItem.putExtra("subTitle", subTitle);
            affItem.putExtra("company", company);
            affItem.putExtra("biography", biography);
            affItem.putExtra("twitter", affiliatesModel.getTwitter());
            affItem.putExtra("facebook", affiliatesModel.getFacebook());
            affItem.putExtra("linkedin", affiliatesModel.getLinkedin());
            affItem.putExtra("instagram", affiliatesModel.getInstagram());
            affItem.putExtra("city", affiliatesModel.getCity());
            affItem.putExtra("state", affiliatesModel.getState());
            affItem.putExtra("country", affiliatesModel.getCountry());
            startActivity(affItem);
            slideRight();
        } else {
            Section sectionModel = (Section) model;
            // Tapping a letter header only toasts that letter.
            Toast.makeText(this, String.valueOf(sectionModel.getSection()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateChatView(AffiliatesModel affiliateModel) {
        isChat = true;
        String email = PreferenceStore.getEmail(this);
        String password = PreferenceStore.getPassword(this);
        int affId = PreferenceStore.getAffId(this);
        this.affiliateModel = affiliateModel;

        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || affId == -1) {
            showLoginDialog();
        } else {
            CommonUtils.lauchFlutter(Affiliates.this, "/my_route_chat_view", config.assocId, affiliateModel);
        }
    }
}
