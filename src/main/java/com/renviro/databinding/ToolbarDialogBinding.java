/*
 * Binds the toolbar_dialog layout, whose root is a Toolbar with no looked-up children, so bind
 * only checks for null and casts. ProgramFilterDialogBinding builds one from its filters_toolbar
 * child.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.renviro.R;

public final class ToolbarDialogBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarDialogBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check: a root that is not an androidx Toolbar throws
    // ClassCastException, including a platform android.widget.Toolbar.
    return new ToolbarDialogBinding((Toolbar) rootView);
  }
}
