/*
 * Displays one affiliate's profile from the extras set by Affiliates: name, job title, company,
 * location, biography and social links, plus a profile picture loaded by URL. Below it sits a list
 * of the affiliate's submissions, read from a local join of the affiliates, participants,
 * abstracts and sessions tables. That list carries a header view, so click positions are one ahead
 * of affiliatesJoinList indexes. Tapping a submission opens PresentationDetail with formatted date
 * and time text. The chat menu item checks stored credentials, showing the login dialog if any is
 * missing, and otherwise starts a Flutter screen with a JSON-encoded Chat in its route; isChat
 * carries the pending request across the login.
 */
package com.renviro.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.renviro.Adapter.SubmissionArrayAdapter;
import com.renviro.DatabaseModel.AffiliatesJoinModel;
import com.renviro.DatabaseModel.AffiliatesModel;
import com.renviro.R;
import com.renviro.Services.AffiliatesJoinQuery;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.Config;
import com.renviro.Util.DateTime;
import com.renviro.Util.PreferenceStore;
import com.renviro.model.Chat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.flutter.embedding.android.FlutterActivity;

import java.util.ArrayList;

public class AffiliatesBio extends LoginRequiredActivity implements AdapterView.OnItemClickListener {

    /**
     * These table names are spliced into the submissions join query built in onCreate.
     */
    private static final String TABLE_ABSTRACTS = "abstracts";
    private static final String TABLE_AFFILIATES = "affiliates";
    private static final String TABLE_PARTICIPANTS = "participants";
    Toolbar actionBar;
    LinearLayout bioLayout;
    TextView address, title, subTitle, description, bioTitle, bioDesc;
    /**
     * Overwritten in onCreate from the "affId" extra, which falls back to 0 when the extra is
     * absent.
     */
    int affID = -1;
    ListView submissionList;
    ArrayList<AffiliatesJoinModel> affiliatesJoinList;
    SubmissionArrayAdapter submissionArrayAdapter;
    /**
     * Holds the "last, first" title and is later passed to Chat as the viewed affiliate's name.
     */
    String name;
    ImageView facebookIcon, linkedInIcon, twitterIcon, instagramIcon;
    /**
     * Set only when chat is requested, so a login finished for another reason does not open chat.
     */
    private boolean isChat = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_affiliates_info);

        affID = getIntent().getIntExtra("affId", 0);
        name = getIntent().getStringExtra("title");
        title = findViewById(R.id.affiliates_titleName);
        title.setText(getIntent().getStringExtra("title"));
        subTitle = findViewById(R.id.affiliates_subTitleName);
        subTitle.setText(getIntent().getStringExtra("subTitle"));

        description = findViewById(R.id.affiliates_subTitleCompany);
        description.setText(getIntent().getStringExtra("company"));

        bioLayout = findViewById(R.id.affiliates_bio);
        bioTitle = findViewById(R.id.affiliates_bio_title);
        bioDesc = findViewById(R.id.affiliates_bio_desc);

        twitterIcon = findViewById(R.id.twitterIcon);
        facebookIcon = findViewById(R.id.facebookIcon);
        linkedInIcon = findViewById(R.id.linkedinIcon);
        instagramIcon = findViewById(R.id.instagramIcon);

        address = findViewById(R.id.affiliates_address);

        // A missing extra becomes a single space so the address never prints "null"; city
        // "Austin", no state and country "USA" give "Austin   USA".
        String city = getIntent().getStringExtra("city") == null ? " ": getIntent().getStringExtra("city");
        String state = getIntent().getStringExtra("state") == null ? " ": getIntent().getStringExtra("state");
        String country = getIntent().getStringExtra("country") == null ? " ": getIntent().getStringExtra("country");
        address.setText(String.format("%s %s %s", city, state, country));

        String bio = getIntent().getStringExtra("biography");
        // An empty biography hides the whole bio block, including its layout, title and text.
        if (bio.isEmpty()) {
            bioLayout.setVisibility(View.GONE);
            bioTitle.setVisibility(View.GONE);
            bioDesc.setVisibility(View.GONE);
        } else {
            bioTitle.setText(R.string.bio_title);
            bioDesc.setText(bio);
        }

        actionBar = findViewById(R.id.affiliates_bio_toolbar);
        actionBar.setTitle("Attendee Details");
        setSupportActionBar(actionBar);
        setupDrawerMenu(actionBar);

        final String instagram = getIntent().getStringExtra("instagram");
        if (!TextUtils.isEmpty(instagram)) {
            instagramIcon.setVisibility(View.VISIBLE);
            instagramIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = instagram;
                    if (!URLUtil.isValidUrl(url)) url = "https://instagram.com/" + url;
                    openSocila(url);
                }
            });
        }

        final String twitter = getIntent().getStringExtra("twitter");
        if (!TextUtils.isEmpty(twitter)) {
            twitterIcon.setVisibility(View.VISIBLE);
            twitterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = twitter;
                    if (!URLUtil.isValidUrl(url)) url = "https://twitter.com/" + url;
                    openSocila(url);
                }
            });
        }

        final String facebook = getIntent().getStringExtra("facebook");
        if (!TextUtils.isEmpty(facebook)) {
            facebookIcon.setVisibility(View.VISIBLE);
            facebookIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = facebook;
                    if (!URLUtil.isValidUrl(url)) url = "https://facebook.com/" + url;
                    openSocila(url);
                }
            });
        }

        final String linkedin = getIntent().getStringExtra("linkedin");
        if (!TextUtils.isEmpty(linkedin)) {
            linkedInIcon.setVisibility(View.VISIBLE);
            linkedInIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = linkedin;
                    if (!URLUtil.isValidUrl(url)) url = "https://linkedin.com/" + url;
                    openSocila(url);
                }
            });
        }

        // load submission list
        String queryAffiliatesJoin = "SELECT t2.role, t3.ssn_id, t3.abstract_id, t3.title, t3.type, t3.date, t3.start_time, t3.end_time, t3.poster_seq, t2.s_title, t3.room, t3.sub_type, t4.poster_ssn " +
                " FROM " +TABLE_AFFILIATES + " AS t1, " + TABLE_PARTICIPANTS + " AS t2, " + TABLE_ABSTRACTS + " AS t3, sessions as t4 WHERE t1.aff_id = t2.aff_id and t2.abstract_id = t3.abstract_id and t1.aff_id = "+affID + " and t4.ssn_id=t3.ssn_id order by t3.date asc, t3.start_time asc";
        // Joins the affiliate to participants by aff_id, to abstracts by abstract_id and to
        // sessions by ssn_id, sorted by date then start time; affID is spliced in as an int. Each
        // row carries role, session, abstract and poster fields.
        affiliatesJoinList = AffiliatesJoinQuery.getAffiliatesParticipantsDetails(this, queryAffiliatesJoin);

        //for list
        submissionList = findViewById(R.id.submission_list);
        submissionList.setOnItemClickListener(this);

        // An empty result hides the list, and the header is only added when there are rows to
        // head.
        if (affiliatesJoinList.isEmpty()) {
            submissionList.setVisibility(View.GONE);
        } else {
            setSubmissionAdapter(affiliatesJoinList);

            // The inflated section header takes position 0, which onItemClick skips.
            View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_section, submissionList, false);
            submissionList.addHeaderView(view);
        }

        // ImageLoader is a shared singleton, so it is configured here only if no other screen has
        // done so.
        if (!ImageLoader.getInstance().isInited()) {
            // Create global configuration and initialize ImageLoader with this configuration
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
            ImageLoader.getInstance().init(config);
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageView imageView = findViewById(R.id.list_image);
        Config config = Config.getInstance(AffiliatesBio.this);
        CommonPlist commonPlist = CommonPlist.getInstance(AffiliatesBio.this);

        // The picture URL is the API base plus the profile picture path, with assoc_id, api_key
        // and aff_id as query parameters.
        String imageURL = commonPlist.apiUrl + commonPlist.profilePicture+ String.format("?assoc_id=%s&api_key=%s&aff_id=%s",
                config.assocId, config.apiKey, affID);
        imageLoader.displayImage(imageURL, imageView);

        // After login only a pending chat continues; closing the dialog finishes this screen with
        // the back animation.
        loginListener = new LoginListener() {
            @Override
            public void onSuccess() {
                if (isChat) {
                    isChat = false;
                    launchFlutter();
                }
            }

            @Override
            public void onClose() {
                finish();
                slideLeft();
            }
        };
    }

    private void openSocila(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        slideLeft();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item_home, menu);
        MenuItem item = menu.findItem(R.id.action_home);
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // isChat is set before the credential check so loginListener can launch chat once login
        // succeeds; a stored aff id of -1 counts as logged out.
        if (item.getItemId() == R.id.action_chat) {

            isChat = true;
            String email = PreferenceStore.getEmail(this);
            String password = PreferenceStore.getPassword(this);
            int affId = PreferenceStore.getAffId(AffiliatesBio.this);

            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || affId == -1) {
                showLoginDialog();
            } else {
                launchFlutter();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a Chat with the association id, the viewed affiliate's id and name, and the logged-in
     * user's aff id and first name. It serializes the Chat with Gson and appends it to the Flutter
     * route after "?\"chatData\"=". Each launch builds a new Flutter engine.
     */
    public void launchFlutter() {
        System.out.println("On Click Chat Icon");

        AffiliatesModel affiliatesModel = new AffiliatesModel();
        affiliatesModel.setAff_Id(affID);
        final Chat chat = new Chat(Config.getInstance(this).assocId, affID, PreferenceStore.getAffId(this), name, PreferenceStore.getFirstName(this));
        final Gson gson = new Gson();
        String chatJson = gson.toJson(chat);

        Intent flutterIntent = FlutterActivity.
                withNewEngine().
                initialRoute("/my_route_chat_view" + "?\"chatData\"="+chatJson).build(AffiliatesBio.this);
        startActivity(flutterIntent);
    }


    @Override
    public void slideLeft() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void slideRight() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Creates the adapter once around the given list; later calls only notify, since the adapter
     * keeps that same list.
     */
    public void setSubmissionAdapter(ArrayList<AffiliatesJoinModel> affiliatesJoinList) {
       if (submissionArrayAdapter == null) {
           submissionArrayAdapter = new SubmissionArrayAdapter(this, android.R.layout.simple_list_item_1, affiliatesJoinList,backgroundColor);
           submissionList.setAdapter(submissionArrayAdapter);
       } else {
           submissionArrayAdapter.notifyDataSetChanged();
       }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        String subTitle;
        String date;
        String getFormatDate;
        String fullDayWithFormatTime;
        String posterSeq;
        String room;
        String submissionTitle;
        int absId;
        String submissionType;

        // Position 0 is the section header added in onCreate.
        if (position == 0) {
            // do nothing on header click
            return;
        }

        // Subtracts one to map past the header into affiliatesJoinList.
        AffiliatesJoinModel model = affiliatesJoinList.get(position-1);

        //with the help of DateTime calculate the things
        String startTime = DateTime.formatTime(model.getStartTime());
        String endTime = DateTime.formatTime(model.getEndTime());
        date = model.getDate();
        fullDayWithFormatTime = DateTime.formatDateDay(date);
        // The first subtitle line is the formatDateDay text followed by start and end times joined
        // with " - ".
        fullDayWithFormatTime = fullDayWithFormatTime + " " + startTime + " - " + endTime;

        submissionType = model.getType();
        date = model.getDate();
        room = model.getRoom();
        getFormatDate = DateTime.formatDate(date);
        getFormatDate = DateTime.capitalizeDate(getFormatDate);
        absId = model.getAbstract_id();
        submissionTitle = model.getTitle();
        posterSeq = model.getPoster_seq();

        // The poster number is prefixed only when present, non-empty and not holding the "(null)"
        // text; posterSeq "P12" with title "Soil study" gives "P12  ·  Soil study".
        if (posterSeq != null && !posterSeq.contains("(null)") && !TextUtils.isEmpty(posterSeq)) {
            submissionTitle = posterSeq + "  ·  " + submissionTitle;
        } else {
            submissionTitle = "" + submissionTitle;
        }
        // The subtitle is two lines: day and time, then room and submission type separated by a
        // middle dot.
        subTitle = fullDayWithFormatTime + "\n" + room + "  ·  " + submissionType;

        Intent presentationDetailFullScreen = new Intent(this, PresentationDetail.class);
        // "title" carries the plain title, while "submissionTitle" carries the one with the poster
        // prefix.
        presentationDetailFullScreen.putExtra("title", model.getTitle());
        presentationDetailFullScreen.putExtra("subTitle", subTitle);
        presentationDetailFullScreen.putExtra("submissionTitle", submissionTitle);
        presentationDetailFullScreen.putExtra("date", getFormatDate);
        presentationDetailFullScreen.putExtra("abstractId", absId);
        presentationDetailFullScreen.putExtra("ssnId", model.getSsn_id());
        startActivity(presentationDetailFullScreen);
        slideRight();
    }
}
