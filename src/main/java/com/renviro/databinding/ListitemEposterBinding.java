/*
 * Holds typed references to the btnShowmore button, the list_filters text and the root of the
 * listitem_eposter layout, which must be a LinearLayout. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the two children by ID and reuses the root as
 * presentationLayout.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemEposterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShowmore;

  @NonNull
  public final TextView listFilters;

  /**
   * Same view as rootView; it is never looked up by ID.
   */
  @NonNull
  public final LinearLayout presentationLayout;

  private ListitemEposterBinding(@NonNull LinearLayout rootView, @NonNull Button btnShowmore,
      @NonNull TextView listFilters, @NonNull LinearLayout presentationLayout) {
    this.rootView = rootView;
    this.btnShowmore = btnShowmore;
    this.listFilters = listFilters;
    this.presentationLayout = presentationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemEposterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemEposterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.listitem_eposter, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemEposterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break passes the ID just stored in id to the message; if btnShowmore is missing,
    // list_filters is never checked.
    missingId: {
      id = R.id.btnShowmore;
      Button btnShowmore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowmore == null) {
        break missingId;
      }

      id = R.id.list_filters;
      TextView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only beneath the root. The cast throws
      // ClassCastException if the given view is not a LinearLayout.
      LinearLayout presentationLayout = (LinearLayout) rootView;

      return new ListitemEposterBinding((LinearLayout) rootView, btnShowmore, listFilters,
          presentationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
