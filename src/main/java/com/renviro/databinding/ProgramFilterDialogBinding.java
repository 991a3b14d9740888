/*
 * Wraps the program_filter_dialog layout, a LinearLayout with a ListView of filters and a toolbar
 * wrapped in its own ToolbarDialogBinding. bind finds the list first, then the toolbar, and throws
 * naming whichever id is missing. Both inflate overloads end in bind.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ProgramFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView filtersList;

  /**
   * Nested binding whose root is the Toolbar found under R.id.filters_toolbar.
   */
  @NonNull
  public final ToolbarDialogBinding filtersToolbar;

  private ProgramFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView filtersList, @NonNull ToolbarDialogBinding filtersToolbar) {
    this.rootView = rootView;
    this.filtersList = filtersList;
    this.filtersToolbar = filtersToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added afterwards,
    // having already taken layout params from parent.
    View root = inflater.inflate(R.layout.program_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filtersList;
      ListView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.filters_toolbar;
      View filtersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filtersToolbar == null) {
        break missingId;
      }
      // ToolbarDialogBinding.bind only casts, so a filters_toolbar view that is not a Toolbar
      // throws ClassCastException here instead of the missing-view error.
      ToolbarDialogBinding binding_filtersToolbar = ToolbarDialogBinding.bind(filtersToolbar);

      return new ProgramFilterDialogBinding((LinearLayout) rootView, filtersList,
          binding_filtersToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
