/*
 * Holds typed references to the four buttons of the filter_schedule layout, whose root must be a
 * RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind, which
 * finds each button by ID and builds the holder. bind also works on a view inflated elsewhere.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class FilterScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button all;

  @NonNull
  public final Button category;

  @NonNull
  public final Button secondary;

  @NonNull
  public final Button type;

  private FilterScheduleBinding(@NonNull RelativeLayout rootView, @NonNull Button all,
      @NonNull Button category, @NonNull Button secondary, @NonNull Button type) {
    this.rootView = rootView;
    this.all = all;
    this.category = category;
    this.secondary = secondary;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.filter_schedule, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the failed ID there. For
    // example, if only R.id.secondary is absent, all and category are found and the break carries
    // R.id.secondary to the message below.
    missingId: {
      id = R.id.all;
      Button all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.category;
      Button category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.secondary;
      Button secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.type;
      Button type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout.
      return new FilterScheduleBinding((RelativeLayout) rootView, all, category, secondary, type);
    }
    // Gives the stored ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
