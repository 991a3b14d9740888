/*
 * Base screen that other activities extend: it builds the side navigation drawer from the Config
 * flags and the login state, opens or downloads attachments after asking for storage permission,
 * shows the poster-voting and feedback dialogs that post to the conference API, and compares the
 * local data version with the server's to offer a refresh button that reloads all local data. The
 * static backgroundColor, menuItems and updateDrawer are shared by every subclass instance.
 * setupDrawerMenu must run before handleAuthChange or logout, because both use the drawer it
 * builds. checkForUpdates must run before startUpServices, because only checkForUpdates creates
 * the refresh button that startUpServices shows.
 */
package com.renviro.View;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renviro.Api.NotificationManager;
import com.renviro.Api.NotificationModel;
import com.renviro.FlutterMainActivity;
import com.renviro.Http.HttpModel;
import com.renviro.LandingPageActivity;
import com.renviro.MainApplication;
import com.renviro.MyReceiver;
import com.renviro.R;
import com.renviro.Services.AbstractQuery;
import com.renviro.Services.AffiliateQuery;
import com.renviro.Services.AttendeesQuery;
import com.renviro.Services.ConfInfoQuery;
import com.renviro.Services.ParticipantsQuery;
import com.renviro.Services.SessionQuery;
import com.renviro.Services.TravelAwardeesQuery;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.Config;
import com.renviro.Util.FAB;
import com.renviro.Util.Network;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Schedule;
import com.renviro.View.pdf.DownloadFile;
import com.renviro.model.DrawerItemTag;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    /**
     * Shared by every screen. It is parsed once from the Config colour code while it is still 0,
     * and onPostResume paints it on each window.
     */
    public static int backgroundColor;

    /**
     * Set by setupDrawerMenu and handed to DrawerBuilder, so it must be assigned before
     * updateDrawer runs.
     */
    private Toolbar mToolbar;
    /**
     * Created by checkForUpdates and kept hidden until startUpServices finds a newer server data
     * version.
     */
    protected FAB refresh;

    /**
     * Rebuilt from scratch on every getMenuList call, so it holds only the most recently built
     * menu.
     */
    private static List<IDrawerItem> menuItems;
    /**
     * Set by logout when it is called from EPosters just before that screen finishes; the next
     * BaseActivity to resume clears it and rebuilds its drawer.
     */
    private static boolean updateDrawer;
    /**
     * Both fields are filled only inside getMenuList. The drawer click handler and the voting and
     * feedback dialogs read them, so the drawer has to be built before those run.
     */
    private Config config;
    private CommonPlist commonPlist;
    /**
     * Both request codes go to requestPermissions and are matched again in
     * onRequestPermissionsResult to pick which call to repeat.
     */
    protected int REQUEST_DOWNLOAD = 1000;
    protected int REQUEST_VIEW_PDF = 1001;
    /**
     * Arguments of a download that is waiting on the permission prompt, replayed unchanged once
     * permission is granted.
     */
    protected String downloadUrl;
    protected String downloadId;
    protected boolean downloadIsPdf;
    /**
     * Path that displayFile was given while it waited on the read permission.
     */
    protected String downloadedFilePath;
    /**
     * Connectivity snapshot taken in onCreate; startUpServices trusts it instead of checking
     * again.
     */
    protected Boolean networkConnect;

    /**
     * Progress dialog for a PDF download, dismissed by both the success callback and the error
     * callback.
     */
    ProgressDialog dialog;

    private FirebaseAnalytics mFirebaseAnalytics;
    Drawer drawer = null;
    private boolean displayAlert = false;

    public boolean isChat = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here, so a connection that appears later is not seen by startUpServices.
        networkConnect = Network.networkState(this);

        // A colour that parses to 0 (fully transparent) leaves the field at 0, so the parse would
        // run again on the next onCreate.
        if (backgroundColor == 0)
            backgroundColor = Color.parseColor(Config.getInstance(this).colorCode);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The subclass's simple name is used as both the screen name and the class override, so
        // each screen is reported under its own name.
        mFirebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), this.getClass().getSimpleName());
    }

    /**
     * Creates the refresh button, hidden. When tapped, it hides itself and compares versions off
     * the main thread. If the server is ahead, it starts every data retrieval and stores the new
     * conference version, then broadcasts MyAction to MyReceiver in either case.
     */
    public void checkForUpdates(final RefreshCallBack callback)
    {
        refresh = new FAB.Builder(this)
                .withDrawable(getResources().getDrawable(R.mipmap.ic_action_refresh))
                .withButtonColor(Color.RED)
                .withGravity(Gravity.END | Gravity.BOTTOM)
                .withMargins(0, 0, 8, 8)
                .create();

        refresh.setVisibility(View.GONE);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click already arrives on the UI thread, so runOnUiThread runs this hide at
                // once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh.setVisibility(View.GONE);
                    }
                });

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // getDataVersion returns its result only after its HTTP request finishes,
                        // which is why this comparison runs in doInBackground.
                        int current_version = ConfInfoQuery.getInfo(BaseActivity.this).getData_version();
                        int version = getDataVersion();
                        // Example: local 3 and server 4 reloads everything. If the server cannot
                        // be reached, getDataVersion returns -1, which never exceeds a
                        // non-negative local version, so nothing reloads.
                        if (version > current_version) {
                            //not the same version on the server
                            AbstractQuery.retrieveAbstractsAsync(BaseActivity.this);
                            AffiliateQuery.retrieveAffiliatesAsync(BaseActivity.this);
                            TravelAwardeesQuery.retrieveTravelAwadeesAsync(BaseActivity.this);
                            SessionQuery.retrieveSessionsAsync(BaseActivity.this);
                            ParticipantsQuery.retrieveParticipantsAsync(BaseActivity.this);
                            AttendeesQuery.retrieveAttendeesAsync(BaseActivity.this);
                            ConfInfoQuery.retrieveInfoAsync(BaseActivity.this);
                            // Runs after the retrieval calls have been started, so the stored
                            // version moves forward only on the path that requested new data.
                            ConfInfoQuery.updateConfVersion(BaseActivity.this);
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Sent whether or not a reload was started, so the receiver runs after
                        // every tap.
                        sendBroadcast(new Intent(BaseActivity.this, MyReceiver.class).setAction("MyAction"));
                    }
                }.execute();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before rebuilding, so only the first screen to resume after the
        // logout rebuilds its drawer.
        if (updateDrawer) {
            updateDrawer = false;
            updateDrawer();
        }
    }

    /**
     * Starts download of PDF file and then opens it
     */
    public void downloadFile(String url, String id) {
        // With isPdf false, only the URL's extension decides between viewing inline and
        // downloading as a PDF.
        downloadFile(url, id, false);
    }

    /**
     * Either opens a non-PDF URL in ImageWebViewer, or downloads a PDF with a progress dialog and
     * then opens it in PdfViewActivity. Without write permission, it saves its arguments, asks for
     * both storage permissions and returns; onRequestPermissionsResult calls it again once the
     * user grants them.
     */
    public void downloadFile(String url, String id, boolean isPdf) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            downloadUrl = url;
            downloadId = id;
            downloadIsPdf = isPdf;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_DOWNLOAD);
            return;
        } else {
            // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole
            // URL becomes the extension.
            String extension = url.substring(url.lastIndexOf(".")+1);

            // Only spaces are encoded; every other character goes through as written.
            String actualurl = url.replaceAll(" ", "%20");
            // check if file ext includes query params
            if (extension.indexOf("?") > 0) extension = extension.substring(0, extension.indexOf("?"));

            // handle attachments that use php files for viewing
            if (isPdf || extension.contains("php")) extension = "pdf";

            Boolean activeNw = Network.networkState(this);
            if (activeNw) {
                // Anything that is not a PDF is shown straight from the encoded URL, and nothing
                // is saved.
                if (!extension.equalsIgnoreCase("pdf")) {
                    Intent intent = new Intent(this, ImageWebViewer.class);
                    intent.putExtra("url", actualurl);
                    intent.putExtra("title", "View File");
                    startActivity(intent);
                } else {
                    // The final true makes the dialog indeterminate, since no byte progress is
                    // reported.
                    dialog = ProgressDialog.show(this, "",
                            "Loading. Please wait...", true);

                    // The saved file is named confId-id.extension; for example, confId "12", id
                    // "34" and extension pdf give "12-34.pdf". The app name with its spaces
                    // removed is passed as the folder argument.
                    new DownloadFile(new DownloadFile.Callback() {
                        @Override
                        public void downloadComplete(final String file) {
                            // runOnUiThread puts the dialog and activity work on the main thread,
                            // whichever thread DownloadFile calls back on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The isShowing check avoids dismissing a dialog that has
                                    // already gone away.
                                    if (dialog.isShowing()) dialog.dismiss();
                                    Intent intent = new Intent(BaseActivity.this, PdfViewActivity.class);
                                    intent.putExtra("url", file);
                                    intent.putExtra("title", "View File");
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void downloadError() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed download only closes the progress dialog; the user
                                    // sees no message.
                                    if (dialog.isShowing()) dialog.dismiss();
                                }
                            });
                        }
                    }, actualurl, Config.getInstance(this).confId + "-" + id + "." + extension, getString(R.string.app_name).replaceAll(" ", ""), this).execute();
                }
            } else {
                Toast.makeText(BaseActivity.this, "No! Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Displays file that has been downloaded
     */
    protected void displayFile(String filePath) {
        // Without read permission, the path is kept and this method is called again by
        // onRequestPermissionsResult after the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            downloadedFilePath = filePath;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_VIEW_PDF);
            return;
        }
        // The File object itself, not a string path, is passed as the "url" extra below.
        File pdfFile = new File(filePath);

        FileProvider.getUriForFile(this, getPackageName()+".fileprovider", pdfFile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        String ext = filePath.substring(filePath.lastIndexOf(".")+1);
        if(ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("gif")) {
            ext = "image/" + ext;
        } else {
            ext = "application/" + ext;
        }
        pdfIntent.setType(ext);
        Intent intent = new Intent(this, PdfViewActivity.class);
        intent.putExtra("url", pdfFile);
        intent.putExtra("title","View File");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant repeats the call; a denial, or an empty array when the request was
        // interrupted, leaves it there, so the user is not asked again at once.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Repeats the deferred call with the arguments saved before the permission prompt.
        if (requestCode == REQUEST_DOWNLOAD && granted) {
            downloadFile(downloadUrl, downloadId, downloadIsPdf);
        } else if (requestCode == REQUEST_VIEW_PDF && granted) {
            displayFile(downloadedFilePath);
        }
    }

    public void slideLeft() {
        // Call this right after startActivity or finish; it swaps in the left-slide animations for
        // that transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void setupDrawerMenu(Toolbar toolbar) {
        // The toolbar must be stored before updateDrawer, which passes it to DrawerBuilder.
        mToolbar = toolbar;

        updateDrawer();
    }

    /**
     * Removes the logout item (id 18) and adds it back at the end only when logged in, so it
     * appears at most once and stays last, as in getMenuList. Needs a drawer already built by
     * setupDrawerMenu.
     */
    public void handleAuthChange()
    {
        if (CommonUtils.isLoggedIn(this)) {
            drawer.removeItem(18);
            drawer.addItem(new PrimaryDrawerItem().withIdentifier(18).withName(R.string.action_logout).withIcon(R.mipmap.logout_white));
        } else {
            drawer.removeItem(18);
        }
    }

    /**
     * Builds a new drawer from getMenuList each time and replaces the drawer field. Item clicks go
     * by identifier: ids 10, 12, 14, 16, 17, 18, 19, 20 and 21 have their own cases, and every
     * other id opens the activity named in the item's tag.
     */
    private void updateDrawer() {
        // Handle Toolbar
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(mToolbar)
                .withSliderBackgroundColor(ContextCompat.getColor(this, R.color.black))
                .addDrawerItems(getMenuList())
                .withSelectedItem(-1)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Item 21 carries a tag, but its case here launches FlutterMainActivity,
                        // so that tag is never read.
                        switch ((int) drawerItem.getIdentifier()) {
                            case 10:
                                showVoting();
                                break;
                            case 14:
                                // The network is checked at click time, not through the
                                // networkConnect snapshot.
                                if (Network.networkState(BaseActivity.this)) {
                                    Intent intent = new Intent(BaseActivity.this, WebViewer.class);
                                    intent.putExtra("title", "Facebook");
                                    intent.putExtra("url", config.facebook_url);
                                    startActivity(intent);
                                } else {
                                    // noNetworkConnected checks the network again and shows the
                                    // toast only if it is still down.
                                    noNetworkConnected();
                                }
                                break;
                            case 16:
                                if (Network.networkState(BaseActivity.this)) {
                                    Intent intent = new Intent(BaseActivity.this, WebViewer.class);
                                    intent.putExtra("title", "Twitter");
                                    intent.putExtra("url", config.twitter_url);
                                    startActivity(intent);
                                } else {
                                    noNetworkConnected();
                                }
                                break;
                            case 17:
                                showFeedback();
                                break;
                            case 18:
                                logout();
                                break;
                            case 20:
                                if (Network.networkState(BaseActivity.this)) {
                                    Intent intent = new Intent(BaseActivity.this, WebViewer.class);
                                    intent.putExtra("title", "LinkedIn");
                                    intent.putExtra("url", config.linkedin_url);
                                    startActivity(intent);
                                } else {
                                    noNetworkConnected();
                                }
                                break;
                            case 12:
                                if (Network.networkState(BaseActivity.this)) {
                                    // A fixed numeric string serves as the download id, so the map
                                    // is saved as confId-<that number>.pdf and repeat taps reuse
                                    // the same name.
                                    String mapTitle = "" + Math.abs(2390711);
                                    // Example: apiUrl + mapUrl + "?assoc_id=A&conf_id=C", fetched
                                    // with isPdf true so the php handling is not needed.
                                    String mapUrl = commonPlist.apiUrl + commonPlist.mapUrl + "?assoc_id=" + Config.getInstance(BaseActivity.this).assocId + "&conf_id=" +  Config.getInstance(BaseActivity.this).confId;
                                    downloadFile(mapUrl, mapTitle, true);
                                } else {
                                    Toast.makeText(BaseActivity.this, "No! Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 19:
                                if (Network.networkState(BaseActivity.this)) {
                                    // The sponsor file follows the map pattern, with its own fixed
                                    // numeric id, so the two never share a file name.
                                    String sponsorTitle = "" + Math.abs(-1771473749);
                                    String sponsorUrl = commonPlist.apiUrl + commonPlist.sponsorUrl + "?assoc_id=" + Config.getInstance(BaseActivity.this).assocId + "&conf_id=" +  Config.getInstance(BaseActivity.this).confId;
                                    downloadFile(sponsorUrl, sponsorTitle, true);
                                } else {
                                    Toast.makeText(BaseActivity.this, "No! Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 21:
                                Intent chatIntent = new Intent(BaseActivity.this, FlutterMainActivity.class);
                                startActivity(chatIntent);
                                break;
                            default:
                                // Items with no tag and no case of their own do nothing when
                                // clicked.
                                if (drawerItem.getTag() != null) {
                                    DrawerItemTag tag = (DrawerItemTag)drawerItem.getTag();
                                    Intent intent = new Intent(BaseActivity.this, tag.activityClass);
                                    intent.putExtra("title", tag.title);
                                    startActivity(intent);
                                }
                        }
                        // Clears the highlight 100 ms later so the tapped item does not stay
                        // selected after the screen changes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawer.setSelection(-1);
                            }
                        }, 100);

                        // Returns true only for the map item, marking that click as consumed;
                        // every other item returns false and leaves the drawer to its default
                        // handling.
                        return (int) drawerItem.getIdentifier() == 12;
                    }
                })
                .build();

        // Hides the up arrow so the drawer toggle icon shows; this needs a support action bar to
        // be present.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        ActionBarDrawerToggle toggle = drawer.getActionBarDrawerToggle();
        // Shows the drawer indicator on the toolbar toggle that the builder created.
        toggle.setDrawerIndicatorEnabled(true);
    }

    /**
     * Also fills the config and commonPlist fields that the click handler and dialogs read. The
     * order items are added is the order they appear, items controlled by Config flags are added
     * only when their flag is on, and each identifier must match a case in updateDrawer's switch
     * or carry a tag for its default branch.
     */
    private IDrawerItem [] getMenuList()
    {
        config = Config.getInstance(this);

        commonPlist = CommonPlist.getInstance(this);

        menuItems = new ArrayList<>();

        // The first item opens LandingPageActivity under the schedule title.
        menuItems.add(new PrimaryDrawerItem().withIdentifier(0).withName(R.string.classic).withIcon(R.mipmap.grid_white).withTag(new DrawerItemTag(LandingPageActivity.class, getString(R.string.schedule))));

        menuItems.add(new DividerDrawerItem());

        menuItems.add(new PrimaryDrawerItem().withIdentifier(1).withName(R.string.schedule).withIcon(R.mipmap.schedule_white).withTag(new DrawerItemTag(ProgramsActivity.class, getString(R.string.schedule))));

        menuItems.add(new PrimaryDrawerItem().withIdentifier(2).withName(R.string.search).withIcon(R.mipmap.search_white).withTag(new DrawerItemTag(Search.class, getString(R.string.search))));

        menuItems.add(new PrimaryDrawerItem().withIdentifier(3).withName(R.string.happening_now).withIcon(R.mipmap.on_now_white).withTag(new DrawerItemTag(HappeningNow.class, getString(R.string.happening_now))));

        menuItems.add(new PrimaryDrawerItem().withIdentifier(7).withName(R.string.my_schedule).withIcon(R.mipmap.star_white).withTag(new DrawerItemTag(MySchedule.class, getString(R.string.my_schedule))));

        if (config.show_posters) {
            DrawerItemTag posterTag = new DrawerItemTag(ScheduleList.class, getString(R.string.posters));
            menuItems.add(new PrimaryDrawerItem().withIdentifier(8).withName(R.string.posters).withIcon(R.mipmap.poster_white).withTag(posterTag));
        }

        if (config.show_eposters) {
            DrawerItemTag posterTag = new DrawerItemTag(EPosters.class, getString(R.string.eposters));
            menuItems.add(new PrimaryDrawerItem().withIdentifier(9).withName(R.string.eposters).withIcon(R.mipmap.poster_white).withTag(posterTag));
        }

        if (config.show_voting) {
            // No tag here, so a click reaches only case 10, showVoting.
            menuItems.add(new PrimaryDrawerItem().withIdentifier(10).withName(R.string.voting).withIcon(R.mipmap.poster_white));
        }


        if (config.show_travel_awardees) {
            DrawerItemTag detailViewTag = new DrawerItemTag(TravelAwardees.class, getString(R.string.travel));
            menuItems.add(new PrimaryDrawerItem().withIdentifier(5).withName(R.string.travel).withIcon(R.mipmap.travel_white).withTag(detailViewTag));
        }

        if (config.show_attendees) {
            // Attendees and speakers both open Affiliates; only the title passed in the extra
            // differs.
            DrawerItemTag detailViewTag = new DrawerItemTag(Affiliates.class, getString(R.string.attendees));
            menuItems.add(new PrimaryDrawerItem().withIdentifier(4).withName(R.string.attendees).withIcon(R.mipmap.attendees_white).withTag(detailViewTag));
        }

        if (config.show_speakers) {
            DrawerItemTag detailViewTag = new DrawerItemTag(Affiliates.class, getString(R.string.speakers));
            menuItems.add(new PrimaryDrawerItem().withIdentifier(6).withName(R.string.speakers).withIcon(R.mipmap.speakers_white).withTag(detailViewTag));
        }

        if (config.show_networking) {
            DrawerItemTag detailViewTag = new DrawerItemTag(ScheduleList.class, getString(R.string.network));
            menuItems.add(new PrimaryDrawerItem().withIdentifier(8).withName(R.string.network).withIcon(R.mipmap.connections_white).withTag(detailViewTag));
        }

        menuItems.add(new DividerDrawerItem());

        DrawerItemTag chatViewTag = new DrawerItemTag(GeneralInfo.class, getString(R.string.chat));
        menuItems.add(new PrimaryDrawerItem().withIdentifier(21).withName(R.string.chat).withIcon(R.mipmap.chat_white).withTag(chatViewTag));

        DrawerItemTag detailViewTag = new DrawerItemTag(GeneralInfo.class, getString(R.string.info));
        menuItems.add(new PrimaryDrawerItem().withIdentifier(11).withName(R.string.info).withIcon(R.mipmap.info_white).withTag(detailViewTag));

        if (config.show_map) {
            // The tag built here is not attached to the item, so the map click is handled only by
            // case 12.
            detailViewTag = new DrawerItemTag(GeneralInfo.class, getString(R.string.maps));
            menuItems.add(new PrimaryDrawerItem().withIdentifier(12).withName(R.string.maps).withIcon(R.mipmap.map_white));
        }


        if (config.show_sponsor) {
            detailViewTag = new DrawerItemTag(GeneralInfo.class, getString(R.string.sponsor));
            menuItems.add(new PrimaryDrawerItem().withIdentifier(19).withName(R.string.sponsor).withIcon(R.mipmap.sponsor_white));
        }


        DrawerItemTag notesTag = new DrawerItemTag(Notes.class, getString(R.string.notes));
        menuItems.add(new PrimaryDrawerItem().withIdentifier(13).withName(R.string.notes).withIcon(R.mipmap.notes_white).withTag(notesTag));

        DrawerItemTag notificationTag = new DrawerItemTag(Notifications.class, getString(R.string.notifications));
        menuItems.add(new PrimaryDrawerItem().withIdentifier(15).withName(R.string.notifications).withIcon(R.mipmap.warning_white).withTag(notificationTag));


        menuItems.add(new DividerDrawerItem());


        // Each social item is added only when its URL is non-empty, so the matching click case
        // always has a URL to open.
        if (config.facebook_url != null && !config.facebook_url.isEmpty())
            menuItems.add(new PrimaryDrawerItem().withIdentifier(14).withName(R.string.facebook).withIcon(R.mipmap.facebook_white));
        if (config.linkedin_url != null && !config.linkedin_url.isEmpty())
            menuItems.add(new PrimaryDrawerItem().withIdentifier(20).withName(R.string.linkedin).withIcon(R.mipmap.linkedin_white));
        if (config.twitter_url != null && !config.twitter_url.isEmpty())
            menuItems.add(new PrimaryDrawerItem().withIdentifier(16).withName(R.string.twitter).withIcon(R.mipmap.twitter_white));

        menuItems.add(new DividerDrawerItem());

        if (config.show_feedback) {
            menuItems.add(new PrimaryDrawerItem().withIdentifier(17).withName(R.string.feedback).withIcon(R.mipmap.feedback_white));
        }

        if (CommonUtils.isLoggedIn(this)) {
            // Added last so that handleAuthChange, which appends, keeps logout in the same place.
            menuItems.add(new PrimaryDrawerItem().withIdentifier(18).withName(R.string.action_logout).withIcon(R.mipmap.logout_white));
        }

        // toArray is given an array of exactly the right size, so it fills that array in place.
        return menuItems.toArray(new IDrawerItem[menuItems.size()]);
    }

    /**
     * Shows a dialog asking for a poster number of up to 10 characters and posts it with the
     * association, conference and API key. A vote is added to the "posterVotes" set in private
     * SharedPreferences only after the server replies success 1. A number already in that set
     * shows the thank-you toast and sends nothing.
     */
    protected void showVoting() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // Set View
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.textfield_dialog, null);

        TextView messageView = view.findViewById(R.id.message);
        messageView.setText("To vote for your favorite poster please enter the poster # in the box below.\nConsider novelty, importance and rigor when voting.");

        final EditText editText = view.findViewById(R.id.textField);
        editText.setHint("Enter Poster Number");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText calls this listener again, but the text is then exactly 10 characters
                // long, so the truncation stops after one pass.
                if (s.length() > 10) {
                    // Limit the input to 10 characters
                    editText.setText(s.subSequence(0, 10));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alert.setView(view);
        alert.setTitle("Poster Voting");

        alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.i("voting", "voting id is: " + editText.getText().toString());

                // An empty entry sends nothing; the dialog still closes, as its buttons normally
                // do.
                if (editText.getText().toString().isEmpty()) {
                    return;
                }

                SharedPreferences data = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                final SharedPreferences.Editor dataEditor = data.edit();
                // Copied into a new HashSet because the set returned by getStringSet must not be
                // changed in place.
                final Set<String> votes = new HashSet<String>(data.getStringSet("posterVotes", new HashSet<String>()));
                // Example: if "12" was stored earlier, entering "12" again shows the same
                // thank-you toast and makes no request.
                if (votes.contains(editText.getText().toString())) {
                    Log.i("vote", "vote skipped");
                    Toast toast = Toast.makeText(BaseActivity.this, "Your vote has been submitted. Thank you.", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.add("assoc_id", config.assocId);
                params.add("conf_id", config.confId);
                params.add("api_key", config.apiKey);
                params.add("poster_num", editText.getText().toString());

                JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler()  {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // Only success 1 records the vote, so a rejected or malformed reply
                            // leaves the number free to be submitted again.
                            if (response.has("success") && response.getInt("success") == 1) {
                                Log.i("voting", "vote stored");
                                votes.add(editText.getText().toString());
                                dataEditor.putStringSet("posterVotes", votes);
                                // commit writes synchronously, so the vote is on disk before this
                                // handler returns.
                                dataEditor.commit();
                            } else {
                                Log.e("voting", "error saving vote");
                            }
                        } catch (Exception e) {
                            Log.e("voting", "error parsing voting response", e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                        response = response.trim();
                        // A 400 reply with a body shows that body text to the user; any other
                        // failure is only logged.
                        if (statusCode == 400 && !response.isEmpty()) {
                            Toast toast = Toast.makeText(BaseActivity.this, response, Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            Log.e("voting", "error saving vote api", error);
                        }
                    }
                };

                client.post(BaseActivity.this, commonPlist.apiUrl + commonPlist.posterVotingUrl, params, jsonHttpResponseHandler);
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        alert.show();
    }

    /**
     * Clears the stored email, password and names, sets the affiliate id to -1, empties the
     * Schedule, and removes the drawer's logout item. When called from EPosters, it also sets the
     * static flag and closes that screen, so the screen that resumes underneath rebuilds its
     * drawer.
     */
    public void logout() {
        isChat = false;
        PreferenceStore.saveEmail(this, "");
        PreferenceStore.savePassword(this, "");
        PreferenceStore.saveFirstName(this, "");
        PreferenceStore.saveLastName(this, "");
        PreferenceStore.saveAffId(this, -1);

        Schedule.getInstance(this).clear();
        Toast.makeText(this, "Logout Successful", Toast.LENGTH_SHORT).show();

        handleAuthChange();

        if (this instanceof EPosters) {
            updateDrawer = true;
            finish();
        }
    }

    /**
     * Counts how many of the four filter sets are non-empty, from 0 to 4, not how many values are
     * selected. Example: only the category and date filters set gives "2"; 0 hides the badge.
     */
    public void setupBadge(TextView text) {
        int count = (((MainApplication)getApplicationContext()).selectedCategoryFilter.size() > 0?1:0) +
                (((MainApplication)getApplicationContext()).selectedSubCategoryFilter.size() > 0?1:0) +
                (((MainApplication)getApplicationContext()).selectedDateFilter.size() > 0?1:0) +
                (((MainApplication)getApplicationContext()).selectedTypeFilter.size() > 0?1:0);

        if (count == 0) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText("" + count);
        }
    }

    /**
     * Does nothing while a network is available; it only tells the user when one is not.
     */
    public void noNetworkConnected() {
        if (!Network.networkState(this)) {
            Toast.makeText(this, "No! Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs only if a network was up in onCreate. It loads notifications and shows a toast when the
     * first one is newer than the last-viewed time. Then it checks the server data version in the
     * background and shows the refresh button when the server is ahead. refresh must already exist
     * from checkForUpdates.
     */
    public void startUpServices() {
        if (networkConnect) {
            NotificationManager.getInstance(this).loadNotifications(new NotificationManager.Listener() {
                @Override
                public void onSuccess() {

                    List<NotificationModel> notifications = new ArrayList<>();
                    notifications.addAll(NotificationManager.getInstance(getBaseContext()).getData());

                    if (notifications.size() > 0) {
                        NotificationModel notification = notifications.get(0);
                        // The default -1 counts as never viewed, so a first notification with a
                        // positive timestamp triggers the toast.
                        Long lastViewed = PreferenceStore.getLongFromPrefs(getBaseContext(), "__LAST_NOTIFICATION__", -1L);

                        if (notification != null && lastViewed < notification.getNotificationDate().getTime()) {
                            Toast.makeText(getBaseContext(), getResources().getString(R.string.new_notifications), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    int current_version = ConfInfoQuery.getInfo(BaseActivity.this).getData_version();
                    int version = getDataVersion();
                    // Uses the same comparison as checkForUpdates, but only shows the button; the
                    // actual reload waits until the user taps it.
                    if (version > current_version) {
                        //not the same version on the server
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    return null;
                }
            }.execute();

        }
    }

    /**
     * Sends a GET with assoc_id, conf_id and api_key to apiUrl plus the version path and reads the
     * integer "version" from the JSON reply. The call waits for the response, so it must not run
     * on the main thread. Returns -1 when there is no response, the JSON does not parse, or the
     * key is missing.
     */
    private int getDataVersion() {
        HttpModel httpModel = new HttpModel();
        Config config = Config.getInstance(this);
        CommonPlist commonPlist = CommonPlist.getInstance(this);

        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);
        nameValuePair.add(new BasicNameValuePair("assoc_id", config.assocId));
        nameValuePair.add(new BasicNameValuePair("conf_id", config.confId));
        nameValuePair.add(new BasicNameValuePair("api_key", config.apiKey));
        String response = httpModel.getRequest(commonPlist.apiUrl + commonPlist.version, HttpModel.GET, nameValuePair);
        Log.d("Response: ", "" + response);
        if (response != null) {
            response.replace("'", "''");
            try {
                JSONObject jsonObject = new JSONObject(response);
                return jsonObject.getInt("version");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Shows a multi-line dialog and, on OK, posts the feedback with the association, conference
     * and API key, plus the OS name, SDK level, device model and app version name. The server's
     * reply is only logged.
     */
    protected void showFeedback() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // Set View
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.textfield_dialog, null);

        TextView messageView = view.findViewById(R.id.message);
        messageView.setText("Please enter your feedback on this mobile application in the space below. Tap OK to submit.");

        final EditText editText = view.findViewById(R.id.textField);
        // Allows multi-line text, and setSingleLine(false) stops the field from collapsing to one
        // line.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                editText.getLayoutParams();
        // Sets a fixed height from the feedback_text_height dimension, so longer feedback scrolls
        // inside the field.
        lp.height = (int)getResources().getDimension(R.dimen.feedback_text_height);
        editText.setLayoutParams(lp);

        alert.setView(view);
        alert.setTitle("Feedback");

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.i("feedback", "feedback is: " + editText.getText().toString());

                // Empty feedback is dropped without a request.
                if (editText.getText().toString().isEmpty()) {
                    return;
                }

                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.add("assoc_id", config.assocId);
                params.add("conf_id", config.confId);
                params.add("api_key", config.apiKey);
                params.add("feedback", editText.getText().toString());
                params.add("os", "android");
                params.add("os_version", "" + Build.VERSION.SDK_INT);
                params.add("device", Build.MODEL);

                String versionName = "";

                // If the package lookup fails, the app version is sent as an empty string.
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionName = pInfo.versionName;
                } catch (Exception e) {
                    Log.e("about", "could not load version number info.");
                }
                params.add("app_version", versionName);

                JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler()  {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            if (response.has("success") && response.getInt("success") == 1) {
                                Log.i("feedback", "feedback stored");
                            } else {
                                Log.e("feedback", "error saving feedback");
                            }
                        } catch (Exception e) {
                            Log.e("feedback", "error parsing feedback response", e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {

                    }
                };

                client.post(BaseActivity.this, commonPlist.apiUrl + commonPlist.feedbackUrl, params, jsonHttpResponseHandler);
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        alert.show();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so each screen picks up the shared colour even if it changed while
        // the screen was in the background.
        getWindow().getDecorView().setBackgroundColor(backgroundColor);
    }
}
