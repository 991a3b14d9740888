/*
 * Wraps the listview_schedule_empty layout, a LinearLayout holding one TextView, in a binding
 * whose bind method checks for that view and throws with its resource name if it is absent.
 * ListviewScheduleBinding builds one from the emptyView child it finds.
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

public final class ListviewScheduleEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noResult;

  private ListviewScheduleEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noResult) {
    this.rootView = rootView;
    this.noResult = noResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewScheduleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewScheduleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked, so bind always receives the layout's
    // own root, never the parent.
    View root = inflater.inflate(R.layout.listview_schedule_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewScheduleEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noResult;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ListviewScheduleEmptyBinding((LinearLayout) rootView, noResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
