/*
 * Holds typed references to the list_filters TextView and the root of the listitem_filters layout,
 * which must be a LinearLayout. The inflate overloads inflate that layout and pass its root to
 * bind. bind finds the text view by ID and exposes the root a second time as presentationLayout.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listFilters;

  /**
   * Same view object as rootView.
   */
  @NonNull
  public final LinearLayout presentationLayout;

  private ListitemFiltersBinding(@NonNull LinearLayout rootView, @NonNull TextView listFilters,
      @NonNull LinearLayout presentationLayout) {
    this.rootView = rootView;
    this.listFilters = listFilters;
    this.presentationLayout = presentationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.listitem_filters, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFiltersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Only R.id.list_filters can reach the exception below.
    missingId: {
      id = R.id.list_filters;
      TextView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      // Not looked up, since findChildViewById never returns the root. The cast throws
      // ClassCastException for a view that is not a LinearLayout.
      LinearLayout presentationLayout = (LinearLayout) rootView;

      return new ListitemFiltersBinding((LinearLayout) rootView, listFilters, presentationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
