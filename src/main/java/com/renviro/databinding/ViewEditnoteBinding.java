/*
 * Binds the view_editnote layout. inflate builds the tree, and bind finds the EditText, the
 * included toolbar and a LinearLayout by id, wrapping the toolbar in a ToolBarBinding. The private
 * constructor then stores them in public final fields. A missing id ends in a NullPointerException
 * naming it, and the root must be a RelativeLayout for the cast in bind to succeed.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ViewEditnoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText notesEditText;

  @NonNull
  public final ToolBarBinding notesToolbar;

  @NonNull
  public final LinearLayout scheduleDetailListViewLayout;

  private ViewEditnoteBinding(@NonNull RelativeLayout rootView, @NonNull EditText notesEditText,
      @NonNull ToolBarBinding notesToolbar, @NonNull LinearLayout scheduleDetailListViewLayout) {
    this.rootView = rootView;
    this.notesEditText = notesEditText;
    this.notesToolbar = notesToolbar;
    this.scheduleDetailListViewLayout = scheduleDetailListViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditnoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It is added to separately below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_editnote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditnoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.notes_editText;
      EditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notes_toolbar;
      // Kept as a plain View, since only the ToolBarBinding made from it is stored.
      View notesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notesToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_notesToolbar = ToolBarBinding.bind(notesToolbar);

      // R.id names share one app-wide namespace, so this is the same int that
      // ViewScheduleInfoBinding looks up under this name; here it need only exist below this root.
      id = R.id.scheduleDetail_listView_layout;
      LinearLayout scheduleDetailListViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailListViewLayout == null) {
        break missingId;
      }

      return new ViewEditnoteBinding((RelativeLayout) rootView, notesEditText, binding_notesToolbar,
          scheduleDetailListViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
