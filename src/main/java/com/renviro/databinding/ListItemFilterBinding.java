/*
 * Holds typed references to the arrow image, the two text views and the Switch of the
 * list_item_filter layout, whose root must be a LinearLayout. The inflate overloads inflate that
 * layout unattached, optionally add it to a parent, and pass its root to bind. bind looks up the
 * four children in a fixed order and builds the holder only when all of them are present.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView textFilterCount;

  @NonNull
  public final TextView textFilterName;

  @NonNull
  public final Switch toggleFilterState;

  private ListItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView textFilterCount, @NonNull TextView textFilterName,
      @NonNull Switch toggleFilterState) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.textFilterCount = textFilterCount;
    this.textFilterName = textFilterName;
    this.toggleFilterState = toggleFilterState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; a given parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.list_item_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the ID being checked. Lookups run arrow, count, name, then toggle, so a
    // layout missing both text views reports only text_filter_count.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.text_filter_count;
      TextView textFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textFilterCount == null) {
        break missingId;
      }

      id = R.id.text_filter_name;
      TextView textFilterName = ViewBindings.findChildViewById(rootView, id);
      if (textFilterName == null) {
        break missingId;
      }

      id = R.id.toggle_filter_state;
      // If the view found under this ID is not a Switch, the assignment throws ClassCastException
      // instead of breaking to the missing-ID message.
      Switch toggleFilterState = ViewBindings.findChildViewById(rootView, id);
      if (toggleFilterState == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout.
      return new ListItemFilterBinding((LinearLayout) rootView, arrow, textFilterCount,
          textFilterName, toggleFilterState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
