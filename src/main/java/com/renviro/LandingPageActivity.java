/*
 * Builds a home screen of tappable tiles that open the app's other screens, sign the user out, or
 * open poster-voting and feedback dialogs that post forms to the server. onCreate sets up the
 * toolbar, drawer, database and the Config and CommonPlist singletons, then attaches an adapter to
 * an empty menuItems list. onResume calls loadMenuItems, which refills that same list from Config
 * flags and the login state and then notifies the adapter. Each GridMenuItem is both the list
 * entry and the view the adapter returns, and it carries the callback a tap runs. The chat tile
 * and loginListener share the inherited isChat flag, so a login started from chat continues into
 * the chat list.
 */
package com.renviro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renviro.Database.DataBaseManager;
import com.renviro.Http.HttpModel;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.CommonUtils;
import com.renviro.Util.Config;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Schedule;
import com.renviro.View.Affiliates;
import com.renviro.View.EPosters;
import com.renviro.View.GeneralInfo;
import com.renviro.View.HappeningNow;
import com.renviro.View.LoginRequiredActivity;
import com.renviro.View.MySchedule;
import com.renviro.View.Notes;
import com.renviro.View.Notifications;
import com.renviro.View.ProgramsActivity;
import com.renviro.View.ScheduleList;
import com.renviro.View.Search;
import com.renviro.View.TravelAwardees;
import com.renviro.View.WebViewer;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Uses networkConnect, isChat, loginListener, showLoginDialog, handleAuthChange and downloadFile
 * from LoginRequiredActivity, since none of them are declared in this class.
 */
public class LandingPageActivity extends LoginRequiredActivity {

    Toolbar actionBar;
    /**
     * Set by initializeDatabase in onCreate. An open failure throws before the field can be used.
     */
    DataBaseManager dataBaseManager;
    /**
     * Singleton read by every tile and dialog for assocId, confId, apiKey, the show_* flags and
     * the social URLs. It must be set before loadMenuItems runs.
     */
    Config config;
    /**
     * Singleton holding apiUrl and the path fragments appended to it for map, sponsor, voting,
     * feedback and version requests.
     */
    CommonPlist commonPlist;

    ProgressDialog dialog;
    GridView gridView;
    /**
     * One list instance shared by the adapter and the click listener. loadMenuItems clears and
     * refills it in place, so the ArrayAdapter built on it in onCreate sees each rebuild once
     * notified.
     */
    List<GridMenuItem> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the toolbar and grid lookups
        // return null.
        setContentView(R.layout.activity_landing_page);

        // Set up the toolbar as action bar
        actionBar = findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar so the toolbar shows this text once it
        // becomes the action bar.
        actionBar.setTitle("Classic View");
        setSupportActionBar(actionBar);

        this.setupDrawerMenu(actionBar);

        // Only shows a toast when networkConnect is false; nothing happens when a connection is
        // present.
        noNetworkConnected();
        // Initialize Database
        initializeDatabase();

        // Both singletons are fetched here rather than in loadMenuItems because tile callbacks and
        // the dialogs read these fields long after the menu is built.
        config = Config.getInstance(this);
        commonPlist = CommonPlist.getInstance(this);

        // Setup Grid View
        gridView = findViewById(R.id.gridView);
        // Starts empty. The first tiles come from onResume, which runs after onCreate, so the grid
        // is filled before the user sees it.
        menuItems = new ArrayList<GridMenuItem>();
        GridAdapter adapter = new GridAdapter(this, menuItems);
        // The adapter wraps menuItems itself, not a copy, so later clear and add calls on the list
        // change what the grid shows.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                                // The position indexes menuItems directly, because the
                                                // adapter shows that same list in the same order.
                                                GridMenuItem item = menuItems.get(position);
                                                // Each tile carries its own action, so this listener
                                                // needs no switch on position and stays correct
                                                // however many optional tiles are shown.
                                                item.getCallback().onClick(item);
                                            }
                                        }

        );

        // Check for available updates
        checkForUpdates(null);

        startUpServices();

        // After a login started from the chat tile (isChat set to true), this opens the chat list
        // the user first asked for. Other logins leave isChat false and do nothing here; closing
        // the dialog clears it.
        loginListener = new LoginListener() {
            // Runs after a successful login from the dialog. Only the chat tile sets isChat, so
            // other logins fall through without navigation.
            @Override
            public void onSuccess() {
                if (isChat) {
                    // Reset before launching so a later, unrelated login does not reopen the chat
                    // list.
                    isChat = false;
                    CommonUtils.lauchFlutter(LandingPageActivity.this,
                            "/my_route_chat_list",
                            config.assocId, null);
                    slideRight();
                }

            }

            @Override
            public void onClose() {
                // Clearing isChat on close means abandoning the dialog cancels the pending chat
                // navigation.
                isChat = false;
            }

        };


    }

    /**
     * Action a tile runs when tapped. It receives the tile so handlers can pass the tile's label
     * on as the next screen's title.
     */
    private interface GridMenuCallback {
        public void onClick(GridMenuItem menuItem);
    }

    /**
     * Creates every tile, then lists only those that Config and the login state allow, in a fixed
     * order. It runs on each onResume and after logout, so flag and login changes show up when the
     * screen returns.
     */
    public void loadMenuItems() {
        GridMenuItem schedule = new GridMenuItem(this, getString(R.string.schedule),
                R.mipmap.schedule, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                // Screen-opening tiles pass their own label as the title extra and call slideRight
                // right after startActivity, so the custom animation applies to that transition.
                Intent intent = new Intent(LandingPageActivity.this, ProgramsActivity.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem search = new GridMenuItem(this, getString(R.string.search),
                R.mipmap.search, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this.getBaseContext(), Search.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem happeningNow = new GridMenuItem(this, getString(R.string.happening_now),
                R.mipmap.on_now, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, HappeningNow.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem attendees = new GridMenuItem(this, getString(R.string.attendees),
                R.mipmap.attendees, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, Affiliates.class);
                // Attendees and speakers both open Affiliates with flag=true, so the title extra
                // is the only value that differs between the two tiles.
                intent.putExtra("flag", true);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem travel = new GridMenuItem(this, getString(R.string.travel),
                R.mipmap.travel, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, TravelAwardees.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem mySchedule = new GridMenuItem(this, getString(R.string.my_schedule),
                R.mipmap.star_selected, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, MySchedule.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem speakers = new GridMenuItem(this, getString(R.string.speakers),
                R.mipmap.speakers, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, Affiliates.class);
                intent.putExtra("flag", true);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem network = new GridMenuItem(this, getString(R.string.network),
                R.mipmap.connections, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                // The network and posters tiles both open ScheduleList and are told apart only by
                // the title extra.
                Intent intent = new Intent(LandingPageActivity.this, ScheduleList.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem posters = new GridMenuItem(this, getString(R.string.posters),
                R.mipmap.poster, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, ScheduleList.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem notes = new GridMenuItem(this, getString(R.string.notes),
                R.mipmap.notes, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, Notes.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem chat = new GridMenuItem(this, getString(R.string.chat),
                R.mipmap.chat, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                // Chat counts as logged in only when email and password are non-empty and affId is
                // not -1, the values logout writes.
                String email = PreferenceStore.getEmail(LandingPageActivity.this);
                String password = PreferenceStore.getPassword(LandingPageActivity.this);
                int affId = PreferenceStore.getAffId(LandingPageActivity.this);
                // Set before the check so that, if the login dialog opens, loginListener.onSuccess
                // knows to continue into the chat list afterwards.
                isChat = true;
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && affId != -1) {
                    // Opens the Flutter chat-list route for the current association with no extra
                    // arguments.
                    CommonUtils.lauchFlutter(LandingPageActivity.this,
                            "/my_route_chat_list",
                            config.assocId, null);
                    LandingPageActivity.this.slideRight();
                } else {
                    // Leaves isChat true so that a successful login completes the chat navigation.
                    showLoginDialog();
                }
            }
        });

        GridMenuItem nofitications = new GridMenuItem(this, getString(R.string.notifications),
                R.mipmap.warning, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, Notifications.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem info = new GridMenuItem(this, getString(R.string.info),
                R.mipmap.info, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, GeneralInfo.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem map = new GridMenuItem(this, getString(R.string.maps),
                R.mipmap.map, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                // Needs a connection first, otherwise only the no-network toast is shown.
                if (networkConnect) {
                    // Builds apiUrl + mapUrl + "?assoc_id=A&conf_id=C" from Config. The file name
                    // is the absolute hash of the tile label, so a label whose hashCode is -42
                    // gives the name "42".
                    downloadFile(commonPlist.apiUrl + commonPlist.mapUrl + "?assoc_id="
                            + Config.getInstance(LandingPageActivity.this).assocId + "&conf_id="
                            + Config.getInstance(LandingPageActivity.this).confId, Math.abs(menuItem.getText().hashCode()) + "", true);
                } else {
                    noNetworkConnected();
                }
            }
        });

        GridMenuItem sponsor = new GridMenuItem(this, getString(R.string.sponsor),
                R.mipmap.sponsor, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                if (networkConnect) {
                    // Same URL and file-name scheme as the map tile, with sponsorUrl as the path
                    // instead.
                    downloadFile(commonPlist.apiUrl + commonPlist.sponsorUrl + "?assoc_id="
                            + Config.getInstance(LandingPageActivity.this).assocId + "&conf_id="
                            + Config.getInstance(LandingPageActivity.this).confId, Math.abs(menuItem.getText().hashCode()) + "", true);
                } else {
                    noNetworkConnected();
                }
            }
        });

        GridMenuItem ePosters = new GridMenuItem(this, getString(R.string.eposters),
                R.mipmap.poster, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                Intent intent = new Intent(LandingPageActivity.this, EPosters.class);
                intent.putExtra("title", menuItem.getText());
                startActivity(intent);
                slideRight();
            }
        });

        GridMenuItem facebook = new GridMenuItem(this, getString(R.string.facebook),
                R.mipmap.facebook, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                if (networkConnect) {
                    // Opens the Facebook URL in the in-app WebViewer with a fixed title instead of
                    // the tile label, and without the slide animation.
                    Intent intent = new Intent(LandingPageActivity.this, WebViewer.class);
                    intent.putExtra("title", "Facebook");
                    intent.putExtra("url", config.facebook_url);
                    startActivity(intent);
                } else {
                    noNetworkConnected();
                }
            }
        });

        GridMenuItem linkedin = new GridMenuItem(this, getString(R.string.linkedin),
                R.mipmap.linkedin, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                if (networkConnect) {
                    Intent intent = new Intent(LandingPageActivity.this, WebViewer.class);
                    intent.putExtra("title", "LinkedIn");
                    intent.putExtra("url", config.linkedin_url);
                    startActivity(intent);
                } else {
                    noNetworkConnected();
                }
            }
        });

        GridMenuItem twitter = new GridMenuItem(this, getString(R.string.twitter),
                R.mipmap.twitter, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                if (networkConnect) {
                    Intent intent = new Intent(LandingPageActivity.this, WebViewer.class);
                    intent.putExtra("title", "Twitter");
                    intent.putExtra("url", config.twitter_url);
                    startActivity(intent);
                } else {
                    noNetworkConnected();
                }
            }
        });


        GridMenuItem feedback = new GridMenuItem(this, getString(R.string.feedback),
                R.mipmap.feedback, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                showFeedback();
            }
        });

        GridMenuItem logout = new GridMenuItem(this, getString(R.string.action_logout),
                R.mipmap.logout, new LandingPageActivity.GridMenuCallback() {
            public void onClick(GridMenuItem menuItem) {
                    // Runs at once, without the confirmation that logoutAlert shows.
                    logout();
            }
        });


        // Clearing first keeps repeated onResume calls from stacking duplicate tiles.
        menuItems.clear();

        // These four tiles always lead. Optional tiles keep their relative order when shown, so a
        // tile's grid position depends on which flags are set.
        menuItems.add(schedule);
        menuItems.add(search);
        menuItems.add(happeningNow);
        menuItems.add(mySchedule);

        if (config.show_posters)
            menuItems.add(posters);

        if (config.show_travel_awardees)
            menuItems.add(travel);

        if (config.show_attendees)
            menuItems.add(attendees);

        if (config.show_speakers)
            menuItems.add(speakers);

        if (config.show_networking)
            menuItems.add(network);

        if (config.show_eposters)
            menuItems.add(ePosters);

        // Chat is listed whether or not the user is logged in. Its tap handler decides between
        // opening chat and asking for login.
        menuItems.add(chat);

        menuItems.add(info);

        if (config.show_map)
            menuItems.add(map);

        if (config.show_sponsor)
            menuItems.add(sponsor);

        menuItems.add(notes);

        menuItems.add(nofitications);

        // A social tile appears only when its URL is neither null nor empty, so its tap handler
        // never receives an empty URL.
        if (config.facebook_url != null && !config.facebook_url.isEmpty())
            menuItems.add(facebook);

        if (config.linkedin_url != null && !config.linkedin_url.isEmpty())
            menuItems.add(linkedin);

        if (config.twitter_url != null && !config.twitter_url.isEmpty())
            menuItems.add(twitter);

        if (config.show_feedback)
            menuItems.add(feedback);

        // The logout tile appears only while logged in, which is why logout reloads the menu.
        if (CommonUtils.isLoggedIn(this))
            menuItems.add(logout);

        ((GridAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void logout() {
        // Clears isChat first so a later login does not jump into chat from a stale request.
        isChat = false;
        // Empty strings and -1 are exactly what the chat tile's check treats as logged out.
        PreferenceStore.saveEmail(this, "");
        PreferenceStore.savePassword(this, "");
        PreferenceStore.saveFirstName(this, "");
        PreferenceStore.saveLastName(this, "");
        PreferenceStore.saveAffId(this, -1);
        // Also clears the Schedule singleton, so user-specific schedule data is cleared on logout.
        Schedule.getInstance(this).clear();
        Toast.makeText(this, "Logout Successful", Toast.LENGTH_SHORT).show();
        // The inherited auth hook runs before the rebuild, and loadMenuItems then drops the logout
        // tile once CommonUtils.isLoggedIn reports false.
        handleAuthChange();
        loadMenuItems();
    }

    /**
     * Asks for confirmation before signing out. Only the Yes button calls logout; No just
     * dismisses the dialog.
     */
    public void logoutAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Logout");
        builder.setIcon( R.mipmap.ic_action_logout);
        builder.setMessage("Are you sure you want to log out?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                logout();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alert = builder.create();
        // Both calls together stop back presses and outside taps from closing the dialog, so the
        // user must pick Yes or No.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Override
    public void noNetworkConnected() {
        // Relies on the inherited networkConnect flag and does not check the network itself.
        if (!networkConnect) {
            Toast.makeText(this, "No! Internet Connection" , Toast.LENGTH_SHORT).show();
        }
    }

    public void initializeDatabase() {
        // The application context keeps the manager from holding onto this activity.
        dataBaseManager = new DataBaseManager(getApplicationContext());
        // createDataBase runs before openDataBase so there is a database file to open.
        dataBaseManager.createDataBase();
        try {
            dataBaseManager.openDataBase();
        } catch (SQLException e) {
            e.printStackTrace();
            // android.database.SQLException is unchecked, so rethrowing it ends onCreate here, and
            // the Config and grid setup below never run.
            throw e;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up login or logout done on other screens and any changed
        // Config flags.
        loadMenuItems();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Makes a blocking GET to apiUrl + version with assoc_id, conf_id and api_key. It returns the
     * integer "version" field, or -1 when the response is null or cannot be parsed.
     */
    private int getDataVersion() {
        HttpModel httpModel = new HttpModel();
        // Build request params
        final Config config = Config.getInstance(this);
        // Raw list sized for the three name-value pairs added below.
        List params = new ArrayList<>(
                3);
        params.add(new BasicNameValuePair("assoc_id", config.assocId));
        params.add(new BasicNameValuePair("conf_id", config.confId));
        params.add(new BasicNameValuePair("api_key", config.apiKey));

        CommonPlist plist = CommonPlist
                .getInstance(this);
        String response = httpModel.getRequest(plist.apiUrl + plist.version,
                HttpModel.GET, params);

        Log.d("Response: ", response);

        if (response != null) {
            response.replace("'", "''");
            try {
                JSONObject jo = new JSONObject(response);

                // getInt throws when "version" is missing or not numeric. The catch below then
                // logs it and the method falls through to -1.
                return jo.getInt("version");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return -1;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void slideRight() {
        // Slides the new screen in from the right while the current one leaves to the left. It
        // must be called right after startActivity to affect that transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so any view in the dialog's window can close its
        // keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void showVoting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Shares textfield_dialog with showFeedback. Each method changes only the message and the
        // text field.
        final View dialogView = inflater.inflate(R.layout.textfield_dialog, null);

        TextView messageView = dialogView.findViewById(R.id.message);
        messageView.setText("To vote for your favorite poster please enter the poster # in the box below.\nConsider novelty, importance and rigor when voting.");

        final EditText editText = dialogView.findViewById(R.id.textField);
        editText.setHint("Enter Poster Number");

        // Only allow 10 characters in the poster number
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Truncates input to 10 characters, so pasting "12345678901" leaves "1234567890".
            // setText fires this listener again, but the new length of 10 fails the check, so it
            // does not recurse.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 10) {
                    editText.setText(s.subSequence(0,10));
                }
            }
        });

        builder.setView(dialogView);
        builder.setTitle("Poster Voting");
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(editText);
                Log.i("voting", "voting id is: " + editText.getText().toString());
                // An empty entry closes the dialog without sending or showing anything.
                if (!editText.getText().toString().isEmpty()) {

                    // Make sure they haven't voted for this one yet
                    final SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    // Copy the stored set, the returned instance must not be modified
                    final Set<String> votes = new HashSet<String>(sharedPreferences.getStringSet("posterVotes", new HashSet<String>()));
                    // An already-stored number skips the request but still shows the thank-you
                    // toast.
                    if (votes.contains(editText.getText().toString())) {
                        Log.i("vote", "vote skipped");
                        Toast.makeText(LandingPageActivity.this, "Your vote has been submitted. Thank you.", Toast.LENGTH_LONG).show();
                        return;
                    }


                    // Send the request
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    // Sent as form fields: association, conference, API key and the entered
                    // number.
                    params.add("assoc_id", config.assocId);
                    params.add("conf_id", config.confId);
                    params.add("api_key", config.apiKey);
                    params.add("poster_num", editText.getText().toString());

                    JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                            try {
                                // Only a JSON reply with success equal to 1 records the vote. The
                                // number is added to the copied set and written back, and commit
                                // saves it synchronously.
                                if (json.has("success") && json.getInt("success") == 1) {
                                    Log.i("voting", "vote stored");
                                    votes.add(editText.getText().toString());
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putStringSet("posterVotes", votes);
                                    editor.commit();
                                } else {
                                    Log.e("voting", "error saving vote");
                                }

                            } catch (Exception e) {
                                Log.e("voting", "error parsing voting response", e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                            // A 400 reply with a non-empty body shows the server's text as a
                            // toast. Any other failure is only logged.
                            String message = response.trim();
                            if (statusCode == 400 && !message.isEmpty()) {
                                Toast.makeText(LandingPageActivity.this, message, Toast.LENGTH_LONG).show();
                            } else {
                                Log.e("voting", "error saving vote api", throwable);
                            }
                        }
                    };
                    // Asynchronous POST to apiUrl + posterVotingUrl. The dialog has already closed
                    // when the handler runs.
                    client.post(LandingPageActivity.this, commonPlist.apiUrl + commonPlist.posterVotingUrl, params, handler);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(editText);
            }
        });
        builder.show();
    }

    @Override
    protected void showFeedback() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.textfield_dialog, null);

        TextView messageView = dialogView.findViewById(R.id.message);
        messageView.setText("Please enter your feedback on this mobile application in the space below. Tap OK to submit.");

        final EditText editText = dialogView.findViewById(R.id.textField);
        // Makes the shared single-line field multi-line. setSingleLine(false) is needed as well as
        // the input type for wrapping to take effect.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        // The cast requires textField's parent in textfield_dialog to be a LinearLayout, or it
        // throws ClassCastException.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)editText.getLayoutParams();
        // Converts the dimension resource to whole pixels for a taller typing area.
        layoutParams.height = (int)getResources().getDimension(R.dimen.feedback_text_height);
        editText.setLayoutParams(layoutParams);

        builder.setView(dialogView);
        builder.setTitle("Feedback");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(editText);
                Log.i("feedback", "feedback is: " + editText.getText().toString());
                // Empty feedback is not sent.
                if (!editText.getText().toString().isEmpty()) {

                    // Send the request
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.add("assoc_id", config.assocId);
                    params.add("conf_id", config.confId);
                    params.add("api_key", config.apiKey);
                    params.add("feedback", editText.getText().toString());
                    // os_version is the numeric SDK level, for example "33", not the release name.
                    params.add("os", "android");
                    params.add("os_version", Build.VERSION.SDK_INT + "");
                    params.add("device", Build.MODEL);
                    // Stays empty when the package lookup fails, so app_version is still sent,
                    // just blank.
                    String version = "";
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        version = pInfo.versionName;
                    } catch (Exception e) {
                        Log.e("about", "could not load version number info.");
                    }
                    params.add("app_version", version);

                    JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                            try {
                                // The result is only logged. The user sees no message for success
                                // or failure.
                                if (json.has("success") && json.getInt("success") == 1) {
                                    Log.i("feedback", "feedback stored");
                                } else {
                                    Log.e("feedback", "error saving feedback");
                                }

                            } catch (Exception e) {
                                Log.e("feedback", "error parsing feedback response", e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                        }
                    };
                    // Asynchronous POST to apiUrl + feedbackUrl.
                    client.post(LandingPageActivity.this, commonPlist.apiUrl + commonPlist.feedbackUrl, params, handler);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(editText);
            }
        });
        builder.show();
    }

    /**
     * A tile that is both data and view. It inflates view_gridmenuitem into itself and keeps the
     * original label and tap action.
     */
    private class GridMenuItem extends LinearLayout {
        private String text;
        private LandingPageActivity.GridMenuCallback callback;

        public GridMenuItem(Context context, String text,
                            int drawable, LandingPageActivity.GridMenuCallback callback) {
            super(context);

            this.text = text;
            this.callback = callback;

            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing this as root attaches the inflated views to the tile, so the findViewById
            // calls below search its own children.
            inflater.inflate(R.layout.view_gridmenuitem, this);

            ((TextView) findViewById(R.id.label)).setText(text.toUpperCase());
            ((ImageView) findViewById(R.id.imageView)).setImageResource(drawable);
        }

        /**
         * Returns the label as given, not the upper-cased display text, and tap handlers send it
         * as the title extra.
         */
        public String getText() {
            return text;
        }

        public LandingPageActivity.GridMenuCallback getCallback() {
            return callback;
        }
    }

    /**
     * Adapter whose items are already views. Resource id 0 is never inflated because getView is
     * overridden.
     */
    private class GridAdapter extends ArrayAdapter<GridMenuItem> {
        public GridAdapter(Context context, List<GridMenuItem> menuItems) {
            super(context, 0, menuItems);
        }

        public int getSize() {
            // Reads the outer menuItems, which is the same list this adapter wraps, so it matches
            // getCount.
            return LandingPageActivity.this.menuItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns the tile itself and ignores convertView, so each position always shows its
            // own GridMenuItem instance.
            return getItem(position);
        }

    }
}
