/*
 * Binds the listview_mu_schedule layout: a list view and a progress bar as plain fields, plus the
 * emptyView and toolbar includes wrapped in ListviewEmptyBinding and ToolBarBinding. Its bind body
 * matches ListviewHappeningBinding lookup for lookup, so only the inflated layout resource tells
 * the two apart. bind alone serves a view inflated elsewhere from this layout.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListviewMuScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListviewEmptyBinding emptyView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ToolBarBinding toolbar;

  private ListviewMuScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ListviewEmptyBinding emptyView, @NonNull ListView listView,
      @NonNull ProgressBar loadingIndicator, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.loadingIndicator = loadingIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMuScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMuScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root; when attachToParent is
    // true, that root is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.listview_mu_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMuScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is bound before moving on, so its own missing-child error takes precedence
      // over any missing view later in this method.
      ListviewEmptyBinding binding_emptyView = ListviewEmptyBinding.bind(emptyView);

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new ListviewMuScheduleBinding((RelativeLayout) rootView, binding_emptyView, listView,
          loadingIndicator, binding_toolbar);
    }
    // id names the lookup that broke out: if emptyView and listView resolve but loadingIndicator
    // does not, the message names loadingIndicator and toolbar is never checked.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
