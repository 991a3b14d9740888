/*
 * Wraps the listview_schedule layout so callers reach its ListView and its empty, filter and
 * toolbar sections through typed fields instead of id lookups. Both inflate overloads end in bind.
 * bind finds each required child in a fixed order and either returns a full instance or throws,
 * naming the first id it could not find.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListviewScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListviewScheduleEmptyBinding emptyView;

  @NonNull
  public final FilterScheduleBinding scheduleFilters;

  @NonNull
  public final ListView scheduleListView;

  @NonNull
  public final ToolBarBinding scheduleToolbar;

  /**
   * Private, so bind is the only way to build one, and each argument is already resolved and
   * non-null.
   */
  private ListviewScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ListviewScheduleEmptyBinding emptyView,
      @NonNull FilterScheduleBinding scheduleFilters, @NonNull ListView scheduleListView,
      @NonNull ToolBarBinding scheduleToolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.scheduleFilters = scheduleFilters;
    this.scheduleListView = scheduleListView;
    this.scheduleToolbar = scheduleToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params without adding it yet.
    View root = inflater.inflate(R.layout.listview_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block jumps to the throw below, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a missing view inside the empty section
      // throws from there before schedule_filters is checked.
      ListviewScheduleEmptyBinding binding_emptyView = ListviewScheduleEmptyBinding.bind(emptyView);

      id = R.id.schedule_filters;
      View scheduleFilters = ViewBindings.findChildViewById(rootView, id);
      if (scheduleFilters == null) {
        break missingId;
      }
      FilterScheduleBinding binding_scheduleFilters = FilterScheduleBinding.bind(scheduleFilters);

      id = R.id.schedule_listView;
      ListView scheduleListView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListView == null) {
        break missingId;
      }

      id = R.id.schedule_toolbar;
      View scheduleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_scheduleToolbar = ToolBarBinding.bind(scheduleToolbar);

      return new ListviewScheduleBinding((RelativeLayout) rootView, binding_emptyView,
          binding_scheduleFilters, scheduleListView, binding_scheduleToolbar);
    }
    // For example, if emptyView is found but schedule_filters is not, id was last set to
    // R.id.schedule_filters, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
