/*
 * Wraps the textfield_dialog layout, a LinearLayout holding a TextView and an EditText, exposed as
 * message and textField. bind finds message first and textField second, throwing with the resource
 * name of whichever is missing.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class TextfieldDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText textField;

  private TextfieldDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull EditText textField) {
    this.rootView = rootView;
    this.message = message;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextfieldDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextfieldDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textfield_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextfieldDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // LoginDialogBinding looks up the same R.id.message, but each lookup is scoped to its own
      // rootView, so the two never collide.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.textField;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // Returned only once both views were found, so neither field is ever null.
      return new TextfieldDialogBinding((LinearLayout) rootView, message, textField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
