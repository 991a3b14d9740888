/*
 * Binds the listitem_note_noresults row, exposing its root RelativeLayout (also as
 * affiliatesLayout) and the single required submissionTitle text view. Both inflate overloads lead
 * into bind, which builds the instance only when submissionTitle is found and otherwise throws
 * NullPointerException naming that ID.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemNoteNoresultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout affiliatesLayout;

  @NonNull
  public final TextView submissionTitle;

  private ListitemNoteNoresultsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout affiliatesLayout, @NonNull TextView submissionTitle) {
    this.rootView = rootView;
    this.affiliatesLayout = affiliatesLayout;
    this.submissionTitle = submissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNoteNoresultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNoteNoresultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without adding the
    // row; addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.listitem_note_noresults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNoteNoresultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      RelativeLayout affiliatesLayout = (RelativeLayout) rootView;

      id = R.id.submission_title;
      TextView submissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (submissionTitle == null) {
        break missingId;
      }

      return new ListitemNoteNoresultsBinding((RelativeLayout) rootView, affiliatesLayout,
          submissionTitle);
    }
    // Reached only through the break, when submissionTitle was not found, so id is that view's ID
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
