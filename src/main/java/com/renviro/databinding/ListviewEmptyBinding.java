/*
 * Binds the listview_empty layout, a linear layout whose one required child is the noResult text
 * view. Besides its own inflate overloads, ListviewAffiliatesBinding, ListviewContainerBinding,
 * ListviewHappeningBinding and ListviewMuScheduleBinding call bind on an included view to build
 * their nested binding.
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

public final class ListviewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noResult;

  private ListviewEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView noResult) {
    this.rootView = rootView;
    this.noResult = noResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewEmptyBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the id is used directly in the message.
    int id = R.id.noResult;
    TextView noResult = ViewBindings.findChildViewById(rootView, id);
    if (noResult == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // This exception propagates out of any outer bind that called this one, so the outer caller
      // sees noResult named rather than its own include id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListviewEmptyBinding((LinearLayout) rootView, noResult);
  }
}
