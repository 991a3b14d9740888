/*
 * Binds the view_notes layout. bind finds a ListView and the included toolbar by id, wraps the
 * toolbar in a ToolBarBinding, and stores both with the RelativeLayout root in public final
 * fields. inflate creates the tree and then calls bind, so a layout lacking either id fails during
 * inflate with a NullPointerException naming that id.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ViewNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView notesListView;

  @NonNull
  public final ToolBarBinding notesToolbar;

  private ViewNotesBinding(@NonNull RelativeLayout rootView, @NonNull ListView notesListView,
      @NonNull ToolBarBinding notesToolbar) {
    this.rootView = rootView;
    this.notesListView = notesListView;
    this.notesToolbar = notesToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.notes_listView;
      ListView notesListView = ViewBindings.findChildViewById(rootView, id);
      if (notesListView == null) {
        break missingId;
      }

      id = R.id.notes_toolbar;
      // Found as a plain View and used only to create the nested binding; ViewEditnoteBinding
      // looks up the same notes_toolbar id.
      View notesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notesToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_notesToolbar = ToolBarBinding.bind(notesToolbar);

      return new ViewNotesBinding((RelativeLayout) rootView, notesListView, binding_notesToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
