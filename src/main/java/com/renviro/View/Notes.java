/*
 * Lists every row of the notes table, newest first, and opens the tapped note's abstract in
 * EditNote. onCreate only builds the list view, its adapter and its click handler over the shared
 * notes list. onResume fills that list from the database and tells the adapter, so the list has no
 * notes until the first onResume. While the list is empty the adapter reports one row and draws
 * the no-results layout for it, which is why the click handler ignores taps then.
 */
package com.renviro.View;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import com.renviro.Database.DataBaseManager;
import com.renviro.R;
import com.renviro.databinding.ListitemNoteBinding;
import com.renviro.databinding.ListitemNoteNoresultsBinding;
import com.renviro.databinding.ViewNotesBinding;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every note, newest first; a tap opens it in EditNote. With no notes the list holds one
 * listitem_note_noresults row.
 */
public class Notes extends BaseActivity {
    ViewNotesBinding binding;
    /**
     * Shared by the adapter, the click handler and onResume; the adapter wraps this same list, so
     * refilling it and calling notifyDataSetChanged is enough to redraw.
     */
    final ArrayList<ContentValues> notes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.notesToolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        binding.notesListView.setAdapter(new ArrayAdapter<ContentValues>(this, 0, notes) {
            @Override
            public int getCount() {
                // An empty list still reports one row, so the ListView draws the no-results row;
                // with 3 notes this returns 3.
                return notes.isEmpty() ? 1 : notes.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every row is inflated anew on each call; convertView is never reused.
                if (notes.isEmpty())
                    return ListitemNoteNoresultsBinding.inflate(getLayoutInflater(), parent, false).getRoot();

                ListitemNoteBinding row = ListitemNoteBinding.inflate(getLayoutInflater(), parent, false);
                ContentValues note = notes.get(position);
                row.submissionTitle.setText(note.getAsString("title"));
                // The date column holds milliseconds since the epoch, formatted as date and time
                // in the device's locale and time zone.
                row.noteDate.setText(DateFormat.getDateTimeInstance().format(new Date(note.getAsLong("date"))));
                row.noteMessage.setText(note.getAsString("note"));
                return row.getRoot();
            }
        });

        binding.notesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // With no notes, position 0 is the no-results row, which has no note behind it.
                if (notes.isEmpty())
                    return;
                Intent intent = new Intent(Notes.this, EditNote.class);
                // EditNote is told which abstract the note belongs to by abstract_id and title;
                // the toolbar title passed on is the Notes string.
                intent.putExtra("abstract_id", (int) notes.get(position).getAsInteger("abstract_id"));
                intent.putExtra("abstract_title", notes.get(position).getAsString("title"));
                intent.putExtra("title", getString(R.string.notes));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so that a note changed in EditNote shows at once.
        notes.clear();
        DataBaseManager dataBaseManager = new DataBaseManager(this);
        // SELECT * copies every column into each ContentValues, so the rows and the click handler
        // can read title, date, note and abstract_id by column name.
        Cursor cursor = dataBaseManager.openDataBase().rawQuery("SELECT * FROM notes ORDER BY date DESC", null);
        while (cursor.moveToNext()) {
            ContentValues note = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, note);
            notes.add(note);
        }
        // Both the cursor and the manager are closed on every resume, so no database handle stays
        // open between visits.
        cursor.close();
        dataBaseManager.close();
        ((ArrayAdapter) binding.notesListView.getAdapter()).notifyDataSetChanged();
    }
}
