/*
 * Wraps the listitem_note row so callers reach its arrow, date, message and title views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, and bind can
 * also be given a row inflated elsewhere. bind checks each required child in a fixed order and
 * builds the instance only when all are present; otherwise it throws, naming the first missing ID.
 * The root RelativeLayout is also exposed as affiliatesLayout, so both refer to one view.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout affiliatesLayout;

  @NonNull
  public final ImageView navArrow;

  @NonNull
  public final TextView noteDate;

  @NonNull
  public final TextView noteMessage;

  @NonNull
  public final TextView submissionTitle;

  private ListitemNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout affiliatesLayout, @NonNull ImageView navArrow,
      @NonNull TextView noteDate, @NonNull TextView noteMessage,
      @NonNull TextView submissionTitle) {
    this.rootView = rootView;
    this.affiliatesLayout = affiliatesLayout;
    this.navArrow = navArrow;
    this.noteDate = noteDate;
    this.noteMessage = noteMessage;
    this.submissionTitle = submissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches the row;
    // attaching happens below, so a true attachToParent needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.listitem_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast first and without a check, so a root that is not a RelativeLayout fails
      // here with ClassCastException before any child lookup.
      RelativeLayout affiliatesLayout = (RelativeLayout) rootView;

      id = R.id.nav_arrow;
      ImageView navArrow = ViewBindings.findChildViewById(rootView, id);
      if (navArrow == null) {
        break missingId;
      }

      id = R.id.note_date;
      TextView noteDate = ViewBindings.findChildViewById(rootView, id);
      if (noteDate == null) {
        break missingId;
      }

      id = R.id.note_message;
      TextView noteMessage = ViewBindings.findChildViewById(rootView, id);
      if (noteMessage == null) {
        break missingId;
      }

      id = R.id.submission_title;
      TextView submissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (submissionTitle == null) {
        break missingId;
      }

      return new ListitemNoteBinding((RelativeLayout) rootView, affiliatesLayout, navArrow,
          noteDate, noteMessage, submissionTitle);
    }
    // id still holds the last ID tried, which is the first one not found; for example, with both
    // note_date and note_message absent, the message names note_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
