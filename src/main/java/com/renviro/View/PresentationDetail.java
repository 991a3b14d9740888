/*
 * Builds the detail screen for one presentation from the intent extras "abstractId" and "ssnId".
 * onCreate queries the local database for the participants, the abstract row and its session,
 * fills the views, and wires the buttons that download the abstract PDF, add or remove the
 * presentation from the user's schedule through the shared Schedule, and post a poster vote.
 * onResume refreshes the schedule label and asks the API for an e-poster URL, which decides
 * whether the options menu shows the e-poster item. The livestream, discussion and e-poster
 * actions each set a flag before showing the inherited login dialog, and loginListener replays the
 * flagged action once the login succeeds. The livestream link is fetched with OkHttp on a
 * background thread, while the vote and e-poster calls use AsyncHttpClient callbacks.
 */
package com.renviro.View;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renviro.Adapter.PresentationArrayAdapter;
import com.renviro.DatabaseModel.AbstractsModel;
import com.renviro.DatabaseModel.ConfInfoModel;
import com.renviro.DatabaseModel.PresentationJoinModel;
import com.renviro.DatabaseModel.SessionsModel;
import com.renviro.R;
import com.renviro.Services.AbstractQuery;
import com.renviro.Services.ConfInfoQuery;
import com.renviro.Services.PresentationJoinQuery;
import com.renviro.Services.SessionQuery;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.Config;
import com.renviro.Util.DateTime;
import com.renviro.Util.Network;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Schedule;
import com.renviro.tasks.ReloadSchedule;
import com.renviro.tasks.UpdateSchedule;

import cz.msebera.android.httpclient.Header;

import io.flutter.embedding.android.FlutterActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PresentationDetail extends LoginRequiredActivity {
    Toolbar actionBar;
    CommonPlist commonPlist;
    ListView submissionDetailList;
    ArrayList<PresentationJoinModel> presentationJoinList;
    PresentationArrayAdapter presentationArrayAdapter;
    /**
     * Both come from intent extras ("abstractId" and "ssnId") and default to 0 when absent;
     * loadZoom puts this sessionId field into its request, while the voting check in onCreate
     * reads the extra into a local of the same name.
     */
    int abstract_id, sessionId;
    TextView submissionTitle, submissionSubTitle, sessionTitle, sessionDescription;
    Button viewAbstract, addMySchedule;
    Button voteAbstract;
    ImageView zoomLink;
    /**
     * Comes from the "isForum" extra and decides only whether the discussion menu item is visible.
     */
    boolean isForum;
    Boolean posterSSN;
    Schedule schedule;
    /**
     * Kept in a field so the schedule-update callbacks can dismiss the same progress dialog the
     * click opened.
     */
    ProgressDialog dialog;
    private MenuItem eposterItem;
    /**
     * Stays null until checkEposter gets an answer; an empty string means the server has no
     * e-poster for this abstract.
     */
    String eposterUrl;
    /**
     * Set when the livestream icon needs a login first, so loginListener can open the livestream
     * alert after it.
     */
    private boolean isZoom = false;
    /** Set when the e-poster item asks for a login, so the listener opens the e-poster after it. */
    private boolean isEposter = false;
    /**
     * Table names spliced into the participants join query built in onCreate.
     */
    private static final String TABLE_AFFILIATES = "affiliates";
    private static final String TABLE_PARTICIPANTS = "participants";

    Config config;



    /**
     * Runs the database lookups directly, since each query returns its list straight away, then
     * builds the views and listeners. The abstract row, when found, overrides the title and
     * subtitle taken from the extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_submission_info);
        schedule = Schedule.getInstance(this);
        config = Config.getInstance(this);
        commonPlist=CommonPlist.getInstance(this);
        actionBar = findViewById(R.id.submissionDetail_toolbar);
        actionBar.setTitle("Presentation");
        setSupportActionBar(actionBar);
        setupDrawerMenu(actionBar);
        submissionTitle = findViewById(R.id.submissionDetail_title);
        // The extras fill the title and subtitle first; both are replaced further down when an
        // abstract row is found.
        submissionTitle.setText(getIntent().getStringExtra("submissionTitle"));
        submissionSubTitle = findViewById(R.id.submissionDetail_subTitle);
        submissionSubTitle.setText(getIntent().getStringExtra("subTitle"));

        zoomLink = findViewById(R.id.video);
        System.out.println("Video Log -> " + getIntent().getBooleanExtra("meetingLink", false));
        // The "meetingLink" extra alone decides whether the livestream icon is shown and
        // clickable.
        if (getIntent().getBooleanExtra("meetingLink", false)) {
            zoomLink.setVisibility(View.VISIBLE);

            zoomLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isZoom = true;
                    String email = PreferenceStore.getEmail(PresentationDetail.this);
                    String password = PreferenceStore.getPassword(PresentationDetail.this);
                    int affID = PreferenceStore.getAffId(PresentationDetail.this);

                    // The user counts as logged out when the stored email or password is empty or
                    // the stored affiliation id is -1. In that case isZoom stays true, so
                    // loginListener opens the livestream alert after a successful login.
                    if ((TextUtils.isEmpty(email)) || (TextUtils.isEmpty(password)) || (affID == -1)) {
                        showLoginDialog();
                    } else {
                        // No login is needed, so the flag is cleared right away and the alert
                        // opens directly.
                        isZoom = false;
                        loadZoomAlert();
                    }
                }
            });
        } else {
            zoomLink.setVisibility(View.GONE);
        }
       
        // backgroundColor is inherited; the screen's root layout takes it.
        findViewById(R.id.submissionDetail_layout).setBackgroundColor(backgroundColor);
        posterSSN = getIntent().getBooleanExtra("poster_ssn", false);
        sessionId = getIntent().getIntExtra("ssnId", 0);
        abstract_id = getIntent().getIntExtra("abstractId", 0);
        isForum = getIntent().getBooleanExtra("isForum", false);

        // Joins affiliates to participants on aff_id and keeps the rows for this abstract in seq
        // order. For abstract_id 42 the filter reads t2.abstract_id = '42' order by t2.seq.
        String participantsQuery = "SELECT t1.fname, t1.lname, t1.desig, t1.company, t2.role, t2.role_uid, t2.s_stat, t2.s_title, t2.start_time, t2.end_time " +
                "FROM " + TABLE_AFFILIATES + " AS t1, " + TABLE_PARTICIPANTS + " AS t2 " +
                "WHERE t1.aff_id = t2.aff_id and t2.abstract_id  = '" + abstract_id +"' order by t2.seq";

        presentationJoinList = PresentationJoinQuery.getAffiliatesPresentationDetails(this, participantsQuery);

        // When the "ssnId" extra is present the query is narrowed to that session, e.g. "select *
        // from abstracts where abstract_id=42 and ssn_id=7"; only the first returned row is used
        // below.
        String sql = "select * from abstracts where abstract_id=" + abstract_id;

        if (getIntent().hasExtra("ssnId")) {
            sql += " and ssn_id=" + getIntent().getIntExtra("ssnId", 0);
        }

        List<AbstractsModel> abstractDetailList = AbstractQuery.getAbstractDetails(this, sql);

        // These stay empty when no abstract row is found, and the session views then show no text.
        String sessionName = "", sessionDescription = "";

        if (abstractDetailList.size() > 0) {
            AbstractsModel abstractsModel = abstractDetailList.get(0);
            // The session is looked up from the abstract row's ssn_id, not from the extra.
            SessionsModel sessionsModel = SessionQuery.getById(this, abstractsModel.getSsn_id());
            sessionName = sessionsModel.getName();
            sessionDescription = sessionsModel.getDescription();
        }

        String poster_seq = null;
        String dateTime, room;
        if (abstractDetailList.size() > 0) {

            // Set Abstract Title
            AbstractsModel abstractsModel = abstractDetailList.get(0);
            poster_seq = abstractsModel.getPoster_seq();

            // The formatted poster sequence is prefixed to the title, and the result is parsed as
            // HTML so markup in either part renders.
            submissionTitle.setText(Html.fromHtml(CommonUtils.formatPosterSeq(abstractsModel.getPoster_seq()) + abstractsModel.getTitle()));

            // Submission sub title
            dateTime = DateTime.formatDateDay(abstractsModel.getDate()) + " " + DateTime.formatTime(abstractsModel.getStartTime()) + " - " + DateTime.formatTime(abstractsModel.getEndTime());
            room = abstractsModel.getRoom();
            // Shows the formatted day, the start–end time range and the room, joined by a spaced
            // middle dot.
            submissionSubTitle.setText(dateTime + "  \u00b7  " + room);


            // Category or Program Name
            ConfInfoModel confInfoModel = ConfInfoQuery.getInfo(this);

            TextView subType = findViewById(R.id.subTypeLabel);
            View viewSubType = findViewById(R.id.subTypeView);

            String  type = abstractsModel.getType();
            subType.setText(type);
            // The sub-type colour applies only when the abstract has a sub type, the conference
            // info has a colour map, and that map has an entry for it; otherwise the view keeps
            // its layout colour. Color.parseColor throws on a string it cannot parse.
            if(abstractsModel.getSub_type()!=null  && confInfoModel.getSubTypeColors()!=null
                                                     && confInfoModel.getSubTypeColors().get(abstractsModel.getSub_type())!=null){
            String color = confInfoModel.getSubTypeColors().get(abstractsModel.getSub_type());
            viewSubType.setBackgroundColor(Color.parseColor(color));}


        }

        sessionTitle = findViewById(R.id.sessionTitle);
        this.sessionDescription = findViewById(R.id.sessionDescription);
        sessionTitle.setText(Html.fromHtml(sessionName));
        this.sessionDescription.setText(Html.fromHtml(sessionDescription));
        submissionDetailList = findViewById(R.id.submissionDetail_list);

        // The adapter also receives abstract_id along with the participant rows.
        presentationArrayAdapter = new PresentationArrayAdapter(this, android.R.layout.simple_list_item_1, presentationJoinList, abstract_id);

        // With no participants the list is hidden instead of being given an empty adapter.
        if (presentationJoinList.isEmpty()) {
            submissionDetailList.setVisibility(View.GONE);
        } else {
            submissionDetailList.setAdapter(presentationArrayAdapter);
        }

        viewAbstract = findViewById(R.id.view_abstract);
        viewAbstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PDF URL carries the association, conference, API key and abstract id as
                // query parameters; the inherited downloadFile receives the abstract id as text
                // for its second argument.
                String url = commonPlist.apiUrl
                        + commonPlist.submissionPdf + "?assoc_id=" + config.assocId + "&conf_id="
                        + config.confId + "&api_key=" + config.apiKey + "&abstract_id="
                        + abstract_id;
                downloadFile(url, "" + abstract_id);
            }
        });

        // The View Abstract button stays only when at least one participant has a non-null s_stat
        // other than "NA" (any case). For example, statuses null, "NA", "graded" keep it; null,
        // "na" hide it.
        Boolean isGrading = false;
        for (PresentationJoinModel pJoinModel : presentationJoinList) {
            if (pJoinModel.getS_stat() != null && !pJoinModel.getS_stat().equalsIgnoreCase("NA")) {
                isGrading = true;
                break;
            }
        }

        if (!isGrading) {
            viewAbstract.setVisibility(View.GONE);
        }

        addMySchedule = findViewById(R.id.add_mySchedule);
        addMySchedule.setText(R.string.add_my_schedule);
        addMySchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to My Schedule with the abstract id as "sub_id"
                // instead of changing anything here. A logged-in user toggles the abstract in the
                // local schedule and then syncs through UpdateSchedule.
                boolean isLoggedIn = CommonUtils.isLoggedIn(PresentationDetail.this);
                if (!isLoggedIn) {
                    String title = getString(R.string.my_schedule);
                    Intent intent = new Intent(PresentationDetail.this, MySchedule.class);
                    intent.putExtra("title", title);
                    intent.putExtra("sub_id", abstract_id);
                    startActivity(intent);
                    slideRight();
                } else {
                    dialog = ProgressDialog.show(PresentationDetail.this, "", "Refreshing. Please wait...", true);
                    dialog.show();
                    // The local schedule is changed before the sync. On error only the dialog is
                    // dismissed, so the local change stays and the button label is left as it was
                    // until onResume recomputes it from the schedule.
                    if (!schedule.hasSubmission(abstract_id, null)) {
                        schedule.addSubmission(abstract_id, null);
                        UpdateSchedule.update(PresentationDetail.this, schedule, new ReloadSchedule.ReloadScheduleCallback() {
                            @Override
                            public void onSuccess() {
                                addMySchedule.setText(R.string.remove_my_schedule);
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onError() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    } else {
                        schedule.removeSubmission(abstract_id, null);
                        UpdateSchedule.update(PresentationDetail.this, schedule, new ReloadSchedule.ReloadScheduleCallback() {
                            @Override
                            public void onSuccess() {
                                addMySchedule.setText(R.string.add_my_schedule);
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onError() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }
            }

        });

        voteAbstract = findViewById(R.id.vote_abstract);
        voteAbstract.setVisibility(View.GONE);

        // Reads the "ssnId" extra again into a local, 0 when absent; voting shows only when the
        // config allows voting and the session's voting flag from the database is set.
        int sessionId = 0;
        if (getIntent().hasExtra("ssnId")) {
            sessionId = getIntent().getIntExtra("ssnId", 0);
        }

        if (config.show_voting && getVotingFlag(sessionId)) {
            voteAbstract.setVisibility(View.VISIBLE);
        } else {
            voteAbstract.setVisibility(View.GONE);
        }

        // Captured in a final local so the vote listener can use it; it stays null when no
        // abstract row was found.
        final String finalPoster_seq = poster_seq;
        voteAbstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PresentationDetail.this);
                alertDialog.setTitle("Poster Voting");
                alertDialog.setMessage("Are you sure you want to vote for this poster?" +
                        "\nConsider novelty, importance and rigor when voting.");

                alertDialog.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Log.i("voting", "voting id is: " + finalPoster_seq);

                        // Votes are kept in the app's private preferences file named after the
                        // package.
                        final SharedPreferences prefs
                                = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

                        // posters already voted for are remembered locally
                        final Set<String> votes = new HashSet<String>(prefs.getStringSet("posterVotes", new HashSet<String>()));
                        // The set is a copy of the stored one, so it can be changed and written
                        // back later. A poster already in it gets the same thank-you toast, and no
                        // request is sent.
                        if (votes.contains(String.valueOf(finalPoster_seq))) {
                            Log.i("vote", "vote skipped");
                            Toast.makeText(PresentationDetail.this, "Your vote has been submitted. Thank you.", Toast.LENGTH_LONG)
                                    .show();
                            return;
                        }

                        // The vote is posted as form parameters: association, conference, API key
                        // and the poster sequence as "poster_num".
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                         params.add("assoc_id", config.assocId);
                        params.add("conf_id", config.confId);
                        params.add("api_key", config.apiKey);
                        params.add("poster_num", String.valueOf(finalPoster_seq));
                        JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                try {
                                    // The poster is remembered locally only when the response has
                                    // "success" equal to 1; any other answer or a parse error is
                                    // just logged, so the vote can be tried again later.
                                    if (response.has("success") && response.getInt("success") == 1) {
                                        Log.i("voting", "vote stored");
                                        votes.add(String.valueOf(finalPoster_seq));
                                        SharedPreferences.Editor edit = prefs.edit();
                                        edit.putStringSet("posterVotes", votes);
                                        edit.commit();
                                    } else {
                                        Log.e("voting", "error saving vote");
                                    }
                                } catch (Exception e) {
                                    Log.e("voting", "error parsing voting response", e);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // A 400 with a non-blank body shows the server's text to the user;
                                // any other failure is only logged.
                                String err = responseString.trim();
                                if (statusCode == 400 && !err.isEmpty()) {
                                    Toast.makeText(PresentationDetail.this, err, Toast.LENGTH_LONG)
                                            .show();
                                } else {
                                    Log.e("voting", "error saving vote api", throwable);
                                }
                            }
                        };

                        client.post(PresentationDetail.this, commonPlist.apiUrl + commonPlist.posterVotingUrl, params, responseHandler);
                    }
                });

                alertDialog.setNegativeButton("Cancel", null);
                alertDialog.show();
            }
        });

        // Replays whatever action was waiting for a login: the e-poster download when isEposter is
        // set, the discussion screen when isChat is set, and the livestream alert when isZoom is
        // set. Each flag is cleared once used, and all are cleared when the dialog is closed.
        loginListener = new LoginListener() {
            @Override
            public void onSuccess() {
                // after the user has logged in, try again
                 if(isEposter && eposterUrl != null && eposterUrl.length()!=0)
                  downloadFile(eposterUrl, "");
                isEposter = false;
                if (isChat) {
                    isChat = false;
                    int affID = PreferenceStore.getAffId(PresentationDetail.this);
                    // The route packs the abstract id, the affiliation id and the quoted title
                    // into the query, e.g.
                    // /my_discussion_form?"abstract_id"=42&"aff_id"=5&"title"="Talk".
                    startActivity(
                        FlutterActivity
                            .withNewEngine()
                            .initialRoute("/my_discussion_form?\"abstract_id\"=" +getIntent().getIntExtra("abstractId",0)+"&\"aff_id\"="+affID+"&\"title\"=\""+getIntent().getStringExtra("submissionTitle") + "\"" )
                            .build(PresentationDetail.this)
                    );

                }
                // The flag is cleared before the alert opens, so the alert is shown only once for
                // each pending request.
                if (isZoom) {
                    isZoom = false;
                    loadZoomAlert();
                }
            }

            @Override
            public void onClose() {
                isChat = false;
                isZoom = false;
                isEposter = false;
            }
        };
    }


    /**
     * Shows a notice that the user cannot cancel; only its "Ok" button goes on to loadZoom, so the
     * link is fetched only after the user acknowledges it.
     */
    protected void loadZoomAlert() {

        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
        alert.setMessage("Livestream should only be accessed outside of the Convention Center.").setCancelable(false).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                loadZoom();
            }
        });
        final androidx.appcompat.app.AlertDialog alertDialog = alert.create();
        alertDialog.setTitle("Conference Video");
        alertDialog.show();
    }

    /**
     * Shows a progress dialog, then requests the meeting link for this session and abstract on a
     * new thread, because OkHttp's execute blocks. The reply decides whether an external app, the
     * in-app web viewer or an error alert is shown.
     */
    protected void loadZoom() {
        final ProgressDialog dialog = ProgressDialog.show(this, "", "Redirecting to Streaming App. Please wait...", true);
        dialog.show();

        final Config config = Config.getInstance(this);
        final CommonPlist commonPlist = CommonPlist.getInstance(this);

        // do the network request in the background
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = commonPlist.apiUrl + commonPlist.meetingLink
                        + "?assoc_id=" + config.assocId
                        + "&conf_id=" + config.confId
                        + "&api_key=" + config.apiKey
                        + "&ssn_id=" + sessionId
                        + "&abstract_id=" + abstract_id;

                OkHttpClient client = new OkHttpClient();
                // Without a network the dialog is simply dismissed and nothing else happens.
                if (Network.networkState(PresentationDetail.this)) {
                    Request req = new Request.Builder().url(url).build();
                    // Try-with-resources closes the response, and the Firebase Performance wrapper
                    // runs the call while recording it for monitoring.
                    try (Response resp = FirebasePerfOkHttpClient.execute(client.newCall(req))) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The body is parsed with Gson into ProgramsActivity.Meeting, whose type
                        // and link fields pick the branch below.
                        ProgramsActivity.Meeting meeting = new GsonBuilder().create().fromJson(resp.body().string(), ProgramsActivity.Meeting.class);

                        // A type of "meeting" (any case) hands the link to whichever app handles
                        // it through ACTION_VIEW. Any other non-empty link opens in WebViewer
                        // titled "Video", and an empty link shows an error alert.
                        if (meeting.type != null && meeting.type.equalsIgnoreCase("meeting")) {
                            // open the meeting link in an external app
                            Intent intent;
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(meeting.link));
                            startActivity(intent);
                        } else if (!meeting.link.equals("")) { // not a meeting, it's a URL
                            Intent intent = new Intent(PresentationDetail.this, WebViewer.class);
                            intent.putExtra("title", "Video");
                            intent.putExtra("url", meeting.link);
                            startActivity(intent);
                        } else {
                            // no link available, show an error
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(PresentationDetail.this);
                                    alert.setMessage("Sorry, the video link is broken. Please contact conference organizers.").setCancelable(false).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                                    final androidx.appcompat.app.AlertDialog alertDialog = alert.create();
                                    alertDialog.setTitle("Conference Video");
                                    alertDialog.show();
                                }
                            });

                        }
                    } catch (IOException e) {
                        // An I/O failure is logged and the dialog closed; the user sees no
                        // message.
                        e.printStackTrace();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }).start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The label reflects whether the abstract is in the local schedule, which My Schedule may
        // have changed after a login.
        if (schedule.hasSubmission(abstract_id, null)) {
            addMySchedule.setText(R.string.remove_my_schedule);
        } else {
            addMySchedule.setText(R.string.add_my_schedule);
        }
        // The menu is rebuilt, and again when checkEposter's answer gives a non-empty URL, in
        // whichever order the two come.
        invalidateOptionsMenu();
        checkEposter();
    }

    /**
     * Plays the left-sliding transition after the normal back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        slideLeft();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_item_presentation, menu);
        // The discussion item follows the "isForum" extra.
        MenuItem addDiscussion = menu.findItem(R.id.action_add_discussion);
        addDiscussion.setVisible(isForum);
        // The e-poster item shows only once checkEposter has a non-empty URL.
        this.eposterItem = menu.findItem(R.id.action_eposter);
        eposterItem.setVisible(eposterUrl != null && eposterUrl.length() != 0);
        return super.onCreateOptionsMenu(menu);

    }




    /**
     * Handles the note, discussion and e-poster items, and then always returns the superclass
     * result, even for items handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_note:
                Intent intentNote = new Intent(this, EditNote.class);
                intentNote.putExtra("abstract_id", getIntent().getIntExtra("abstractId", 0));
                // Passes the title as currently displayed, which includes the poster-sequence
                // prefix when the abstract row was found.
                intentNote.putExtra("abstract_title", submissionTitle.getText().toString());
                intentNote.putExtra("title", getResources().getString(R.string.notes));
                startActivity(intentNote);
                slideRight();
                break;

            case R.id.action_add_discussion:
                // Uses the same login test as the livestream icon; when a login is needed the flag
                // stays set so loginListener opens the discussion after the login.
                isChat = true;
                String email = PreferenceStore.getEmail(this);
                String password = PreferenceStore.getPassword(this);
                int affID = PreferenceStore.getAffId(this);

                if ((TextUtils.isEmpty(email)) || (TextUtils.isEmpty(password)) || (affID==-1)) {
                    showLoginDialog();
                } else {
                    isChat = false;
                    startActivity(
                        FlutterActivity
                            .withNewEngine()
                            .initialRoute("/my_discussion_form?\"abstract_id\"=" +getIntent().getIntExtra("abstractId",0)+"&\"aff_id\"="+affID+"&\"title\"=\""+getIntent().getStringExtra("submissionTitle") + "\"" )
                            .build(this)
                    );

                }
                break;
            case R.id.action_eposter: {
                 // callEposter decides whether a login is needed before downloading.
                 callEposter();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void slideLeft() {
        // Used on back: the new content slides in from the left while this screen leaves to the
        // right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void slideRight() {
        // Used after starting another screen from here: the new screen slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Asks the local database whether voting is enabled for the given session id.
     */
    private boolean getVotingFlag(int sessionId) {
        return PresentationJoinQuery.getVotingFlag(this, sessionId);
    }

     /**
      * Requests the e-poster record for the "abstractId" extra, only when a network is available.
      * A "url" field is stored in eposterUrl and, when non-empty, rebuilds the menu. A missing
      * field throws JSONException and leaves the previous value. Both failure overloads, for text
      * and JSON error bodies, only log.
      */
     private void checkEposter(){

         String url = commonPlist.apiUrl
                 + commonPlist.abstractEPoster + "?assoc_id=" + config.assocId + "&conf_id="
                 + config.confId + "&api_key=" + config.apiKey + "&abstract_id="
                 + getIntent().getIntExtra("abstractId",0);
         AsyncHttpClient client = new AsyncHttpClient();
         if (Network.networkState(this)) {
             client.get(url, new JsonHttpResponseHandler() {
                 @Override
                 public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                     super.onSuccess(statusCode, headers, response);
                     try {
                         eposterUrl = response.getString("url");
                         if (eposterUrl.length() != 0)
                             invalidateOptionsMenu();

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 }

                 @Override
                 public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                     Log.e("Presentation", "error loading eposter", throwable);
                 }

                 @Override
                 public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                     Log.e("Presentation", "error loading eposter", throwable);
                 }
             });
         }
     }


    /**
     * When e-posters need no login, a non-empty URL downloads at once. Otherwise a logged-in user,
     * as judged by CommonUtils.isLoggedIn, downloads directly, while anyone else sets isEposter so
     * loginListener downloads after the login. An empty URL does nothing.
     */
    private void callEposter() {
        if (!config.eposters_requires_login) {
            if(eposterUrl.length()!=0)
            downloadFile(eposterUrl, "");
        } else {
            if (CommonUtils.isLoggedIn(this)) {
                if(eposterUrl.length()!=0)
                downloadFile(eposterUrl, "");
            } else {
                isEposter = true;
                showLoginDialog();
            }
        }
    }
}
