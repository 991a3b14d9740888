/*
 * Shows and saves the user's note for one presentation, read from the local notes table by
 * abstract id. onCreate loads any stored note into the editor and keeps a copy in note. onPause
 * compares the editor with that copy and writes only a change, replacing or deleting the row. It
 * then updates the copy, so a later pause without edits writes nothing.
 */
package com.renviro.View;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.renviro.Database.DataBaseManager;
import com.renviro.databinding.ViewEditnoteBinding;

/**
 * The note of one presentation ("abstract_id", "abstract_title"). What the user writes is stored
 * in the notes table, with the time, when the screen is left; an emptied note is deleted.
 */
public class EditNote extends BaseActivity {
    ViewEditnoteBinding binding;
    int abstractId;
    String note = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewEditnoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.notesToolbar.getRoot();
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setSubtitle(getIntent().getStringExtra("abstract_title"));
        setSupportActionBar(toolbar);
        setupDrawerMenu(toolbar);

        // 0 when the extra is missing; the screen then reads and writes the note for abstract id
        // 0.
        abstractId = getIntent().getIntExtra("abstract_id", 0);
        DataBaseManager dataBaseManager = new DataBaseManager(this);
        Cursor cursor = dataBaseManager.openDataBase().rawQuery("SELECT note FROM notes WHERE abstract_id = ?",
                new String[]{String.valueOf(abstractId)});
        // Only the first matching row is used; with none, note stays empty.
        if (cursor.moveToFirst())
            note = cursor.getString(0);
        cursor.close();
        dataBaseManager.close();
        binding.notesEditText.setText(note);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String text = binding.notesEditText.getText().toString();
        // An unchanged note keeps the time it was written.
        if (text.equals(note))
            return;

        DataBaseManager dataBaseManager = new DataBaseManager(this);
        SQLiteDatabase database = dataBaseManager.getWritableDatabase();
        // Whitespace-only text counts as empty and removes the stored note instead of saving
        // blanks.
        if (text.trim().isEmpty()) {
            database.delete("notes", "abstract_id = ?", new String[]{String.valueOf(abstractId)});
        } else {
            ContentValues values = new ContentValues();
            values.put("abstract_id", abstractId);
            values.put("title", getIntent().getStringExtra("abstract_title"));
            values.put("note", text);
            // Epoch milliseconds of this save.
            values.put("date", System.currentTimeMillis());
            // CONFLICT_REPLACE replaces any existing row that clashes on a unique key instead of
            // failing the insert.
            database.insertWithOnConflict("notes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        dataBaseManager.close();
        database.close();
        // Keeps the copy current, so pausing again without edits returns early.
        note = text;
    }
}
