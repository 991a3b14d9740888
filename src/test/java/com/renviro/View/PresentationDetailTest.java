/*
 * Covers PresentationDetail as a session page opens it: the header and participants, the My
 * Schedule button, poster voting, the e-poster menu item, and the note, discussion and video
 * actions. The page helper builds the extras a session page sends and grants storage permissions,
 * leaving each test to choose how far to drive the lifecycle; open runs setup at once. Server
 * effects are checked through the test server's records and polled with waitFor, since requests
 * finish off the main thread. Dialogs are reached through the Robolectric shadows.
 */
package com.renviro.View;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renviro.AppTest;
import com.renviro.R;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PresentationDetailTest extends AppTest {

    // Opened as a session's page opens a presentation.
    private ActivityController<PresentationDetail> page(int abstractId, int ssnId, boolean meetingLink, boolean forum) {
        Intent intent = new Intent(context, PresentationDetail.class).putExtra("abstractId", abstractId).putExtra("ssnId", ssnId)
                .putExtra("submissionTitle", "a title").putExtra("meetingLink", meetingLink).putExtra("isForum", forum);
        // Grants both external-storage permissions on the application before the activity is
        // built, so it starts with them already held.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(PresentationDetail.class, intent);
    }

    private PresentationDetail open(int abstractId, int ssnId, boolean meetingLink, boolean forum) {
        return page(abstractId, ssnId, meetingLink, forum).setup().get();
    }

    /**
     * Reads a TextView's text by id from any view, whether a page's decor view or an inflated list
     * row.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePresentationItsSessionAndParticipants() {
        refresh();
        PresentationDetail poster = open(51, 5, false, true);
        // The window's decor view lets the text helper search the whole page.
        View page = poster.getWindow().getDecorView();
        assertEquals("101 · Earthworm Counts as a Soil Health Index", text(page, R.id.submissionDetail_title));
        assertEquals("Tue, Mar 16 1:00 PM - 3:00 PM  ·  Exhibit Hall", text(page, R.id.submissionDetail_subTitle));
        assertEquals("Poster", text(page, R.id.subTypeLabel));
        // The sub-type badge's background is read as a ColorDrawable and compared with an opaque
        // ARGB int.
        assertEquals(0xFF43A047, ((ColorDrawable) poster.findViewById(R.id.subTypeView).getBackground()).getColor());
        assertEquals("Poster Session: Soil and Air", text(page, R.id.sessionTitle));
        assertEquals("Posters on soil health and air quality; vote for your favourite.", text(page, R.id.sessionDescription));

        ListView participants = poster.findViewById(R.id.submissionDetail_list);
        assertEquals(2, participants.getAdapter().getCount());
        // Row 0 is the presenter; getView with a null convertView inflates a fresh row.
        View presenter = participants.getAdapter().getView(0, null, participants);
        assertEquals("Tom Becker", text(presenter, R.id.presentation_title));
        assertEquals("Presenter", text(presenter, R.id.participant_role));
        assertEquals("Northern State University", text(presenter, R.id.presentation_subTitle));

        // a graded participant: the abstract button shows and opens the abstract's PDF
        Button viewAbstract = poster.findViewById(R.id.view_abstract);
        assertEquals(View.VISIBLE, viewAbstract.getVisibility());
        viewAbstract.performClick();
        // The PDF screen starts only after a background step, so the test waits for a queued
        // intent; peek leaves it in place for getNextStartedActivity.
        waitFor(() -> shadowOf(poster).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(poster).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        // The URL doubles as the failure message, so a mismatch shows it, and only its ending,
        // "42-51.pdf", is checked.
        assertTrue(pdf.getStringExtra("url"), pdf.getStringExtra("url").endsWith("42-51.pdf"));

        // only NA: no abstract button
        assertEquals(View.GONE, open(11, 1, false, false).findViewById(R.id.view_abstract).getVisibility());
    }

    @Test
    public void theScheduleButtonAddsAndRemovesThroughTheServer() {
        refresh();
        ActivityController<PresentationDetail> talk = page(21, 2, false, false).setup();
        final Button button = talk.get().findViewById(R.id.add_mySchedule);
        // Both labels come from string resources, so the assertions follow the app's text.
        final String add = talk.get().getString(R.string.add_my_schedule), remove = talk.get().getString(R.string.remove_my_schedule);
        assertEquals(add, button.getText().toString());

        // logged out, the tap opens My Schedule, whose login adds the talk; back on the page the label says so
        button.performClick();
        // Logged out, the button starts MySchedule with sub_id 21 instead of adding; passing this
        // intent to MyScheduleTest.open keeps the sub_id.
        Intent mySchedule = shadowOf(talk.get()).getNextStartedActivity();
        assertEquals(21, mySchedule.getIntExtra("sub_id", 0));
        MyScheduleTest.open(mySchedule);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText(ACCOUNT_EMAIL);
        ((EditText) dialog.findViewById(R.id.password)).setText(ACCOUNT_PASSWORD);
        dialog.findViewById(R.id.login_btn).performClick();
        waitFor(() -> server.agendas().getOrDefault(ACCOUNT_AFF_ID, "").contains("\"abstract_id\":21"));
        // Pausing and resuming makes the page read the schedule again; the label changes only
        // after this.
        talk.pause().resume();
        assertEquals(remove, button.getText().toString());

        button.performClick();
        // Each later tap removes or adds through the server, and the label flips when the answer
        // comes, so the test waits on the label before checking the server.
        waitFor(() -> button.getText().toString().equals(add));
        assertFalse(server.agendas().get(ACCOUNT_AFF_ID).contains("\"abstract_id\":21"));
        button.performClick();
        waitFor(() -> button.getText().toString().equals(remove));
        assertTrue(server.agendas().get(ACCOUNT_AFF_ID).contains("\"abstract_id\":21"));
    }

    @Test
    public void aPosterVoteIsSentOnceAndARefusalIsShown() {
        refresh();
        PresentationDetail poster = open(51, 5, false, true);
        Button vote = poster.findViewById(R.id.vote_abstract);
        assertEquals(View.VISIBLE, vote.getVisibility());
        vote.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final SharedPreferences prefs = poster.getSharedPreferences(poster.getPackageName(), Context.MODE_PRIVATE);
        // A vote for abstract 51 is stored under posterVotes as "101", the number the header
        // shows, and the server records the same number.
        waitFor(() -> prefs.getStringSet("posterVotes", new HashSet<String>()).contains("101"));
        assertTrue(server.votes().contains("101"));

        // the second vote is not sent: the server would refuse it with its own message
        vote.performClick();
        // The repeat vote ends in the same thanks toast as a first vote.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Your vote has been submitted. Thank you.".equals(ShadowToast.getTextOfLatestToast()));

        // a vote the server already holds from elsewhere is refused, and its text shown
        server.votes().add("102");
        PresentationDetail other = open(52, 5, false, true);
        other.findViewById(R.id.vote_abstract).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "You have already voted for poster 102.".equals(ShadowToast.getTextOfLatestToast()));

        // not a poster session: no vote button
        assertEquals(View.GONE, open(21, 2, false, false).findViewById(R.id.vote_abstract).getVisibility());
    }

    @Test
    public void theEPosterItemShowsOnlyWithAUrlAndOpensItAfterALogin() {
        refresh();
        final PresentationDetail talk = open(21, 2, false, false);
        // the server's answer comes before the window shows and the menu is built
        final ActivityController<PresentationDetail> page = page(51, 5, false, true).create().start().resume();
        waitFor(() -> page.get().eposterUrl != null);
        final PresentationDetail poster = page.visible().get();
        // The item's visibility follows the URL, so it is polled too; the talk, which has no URL,
        // keeps it hidden.
        waitFor(() -> eposterItemVisible(poster));
        assertFalse(eposterItemVisible(talk));

        // e-posters need a login here: the dialog first, then the poster's image
        shadowOf(poster).clickMenuItem(R.id.action_eposter);
        // The login dialog is fetched with getLatestDialog and cast to the framework AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText(ACCOUNT_EMAIL);
        ((EditText) dialog.findViewById(R.id.password)).setText(ACCOUNT_PASSWORD);
        dialog.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(poster).peekNextStartedActivity() != null);
        Intent image = shadowOf(poster).getNextStartedActivity();
        assertEquals(ImageWebViewer.class.getName(), image.getComponent().getClassName());
        // The image URL is the server base plus the abstract's file, eposter_51.png.
        assertEquals(server.url() + "files/eposter_51.png", image.getStringExtra("url"));
    }

    private static boolean eposterItemVisible(PresentationDetail activity) {
        Toolbar toolbar = activity.findViewById(R.id.submissionDetail_toolbar);
        // findItem returns null if the menu lacks this item, so a missing item would throw here.
        return toolbar.getMenu().findItem(R.id.action_eposter).isVisible();
    }

    @Test
    public void noteDiscussionAndVideoOpenTheirScreens() {
        refresh();
        // Logs in first, since the discussion route below includes an aff_id.
        login();
        PresentationDetail poster = open(51, 5, false, true);
        shadowOf(poster).clickMenuItem(R.id.action_add_note);
        Intent note = shadowOf(poster).getNextStartedActivity();
        assertEquals(EditNote.class.getName(), note.getComponent().getClassName());
        assertEquals(51, note.getIntExtra("abstract_id", 0));
        // The note's title joins the poster number and the title with " · ", as the page header
        // does.
        assertEquals("101 · Earthworm Counts as a Soil Health Index", note.getStringExtra("abstract_title"));

        shadowOf(poster).clickMenuItem(R.id.action_add_discussion);
        // The discussion opens a FlutterActivity whose initial route carries abstract_id, aff_id
        // and the submissionTitle extra as query values.
        assertEquals("/my_discussion_form?\"abstract_id\"=51&\"aff_id\"=101&\"title\"=\"a title\"",
                shadowOf(poster).getNextStartedActivity().getStringExtra(FlutterActivity.EXTRA_INITIAL_ROUTE));

        // a video link opens in WebViewer after the notice; a meeting opens outside the app
        PresentationDetail video = open(23, 2, true, false);
        video.findViewById(R.id.video).performClick();
        // The video notice is an androidx AlertDialog, so it is read through ShadowDialog; its
        // negative button is the one that goes on.
        androidx.appcompat.app.AlertDialog notice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);
        Intent web = shadowOf(video).getNextStartedActivity();
        assertEquals(WebViewer.class.getName(), web.getComponent().getClassName());
        // For abstract 23, opened with meetingLink true, the link opens in WebViewer at the
        // server's video path for that abstract.
        assertEquals(server.url() + "video/23", web.getStringExtra("url"));

        PresentationDetail keynote = open(11, 1, true, false);
        keynote.findViewById(R.id.video).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(keynote).peekNextStartedActivity() != null);
        // For the keynote the started intent carries the meeting link as its data, so it opens
        // outside the app.
        assertEquals("https://meet.example.org/j/424201", shadowOf(keynote).getNextStartedActivity().getDataString());

        // a request that fails closes the progress dialog
        server.stop();
        keynote.findViewById(R.id.video).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the progress dialog show before it is read as the latest dialog.
        shadowOf(getMainLooper()).idle();
        final Dialog redirecting = ShadowDialog.getLatestDialog();
        assertTrue(redirecting instanceof ProgressDialog);
        // The failure has to dismiss the progress dialog; the test waits because the error arrives
        // from a background request.
        waitFor(() -> !redirecting.isShowing());
    }
}
