/*
 * Checks the notes flow, where EditNote stores its text when paused and the Notes list reloads on
 * resume, newest first, dropping notes that were emptied. The write helper runs a whole EditNote
 * lifecycle, so each note is saved before the next step. It then sleeps briefly so the times that
 * order the list differ. A tapped row's captured intent is used to build the EditNote it would
 * open.
 */
package com.renviro.View;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renviro.AppTest;
import com.renviro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NotesTest extends AppTest {

    /**
     * Builds the extras EditNote reads; writing again with the same abstract id reaches the same
     * note, as the edits and empty writes below show.
     */
    private Intent editNote(int abstractId, String title) {
        return new Intent(context, EditNote.class).putExtra("abstract_id", abstractId)
                .putExtra("abstract_title", title).putExtra("title", "Notes");
    }

    private void write(Intent intent, String text) throws InterruptedException {
        ActivityController<EditNote> edit = Robolectric.buildActivity(EditNote.class, intent).setup();
        ((EditText) edit.get().findViewById(R.id.notes_editText)).setText(text);
        // Pausing is the step that saves the text, as the bare edit.pause() below also shows; stop
        // and destroy then end this controller.
        edit.pause().stop().destroy();
        Thread.sleep(5); // each note gets its own time
    }

    /**
     * Inflates a new view for the position and reads one TextView from it, so the text reflects
     * the adapter's current data.
     */
    private String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void notesAreListedNewestFirstEditedInPlaceAndRemovedWhenEmptied() throws Exception {
        write(editNote(7, "Soil carbon"), "first thoughts");
        write(editNote(8, "River sediments"), "ask about methods");

        ActivityController<Notes> notes = Robolectric.buildActivity(Notes.class).setup();
        ListView list = notes.get().findViewById(R.id.notes_listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("River sediments", row(list, 0, R.id.submission_title));
        assertEquals("Soil carbon", row(list, 1, R.id.submission_title));
        assertEquals("first thoughts", row(list, 1, R.id.note_message));

        // A tap opens that note, which is changed in place and becomes the newest.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The tap on position 1 is caught as the next started intent, and the following line
        // builds EditNote from it.
        Intent next = shadowOf(notes.get()).getNextStartedActivity();
        ActivityController<EditNote> edit = Robolectric.buildActivity(EditNote.class, next).setup();
        EditText text = edit.get().findViewById(R.id.notes_editText);
        assertEquals("first thoughts", text.getText().toString());
        text.setText("second thoughts");
        edit.pause();
        // Pausing and resuming Notes reloads the list; after the edit, "Soil carbon" moves from
        // position 1 to position 0.
        notes.pause().resume();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Soil carbon", row(list, 0, R.id.submission_title));
        assertEquals("second thoughts", row(list, 0, R.id.note_message));

        // Emptied notes are removed; with none left the no-results row shows.
        write(editNote(7, "Soil carbon"), "");
        write(editNote(8, "River sediments"), "");
        notes.pause().resume();
        assertEquals(1, list.getAdapter().getCount());
        // The single remaining row is the no-results layout, which has no note_message view, so
        // findViewById returns null.
        assertNull(list.getAdapter().getView(0, null, list).findViewById(R.id.note_message));
    }
}
