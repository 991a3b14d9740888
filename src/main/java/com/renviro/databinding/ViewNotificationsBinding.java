/*
 * Binds the view_notifications layout. bind looks up an included view with id emptyView, a
 * ListView and an included toolbar, and turns the two included views into ListviewEmptyBinding and
 * ToolBarBinding objects. It stores them with the RelativeLayout root in public final fields. The
 * inflate overloads build the tree first and end in bind, so a missing id surfaces as a
 * NullPointerException naming it.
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

public final class ViewNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the view with id emptyView, not the View itself; that view's
   * children are reached through this object.
   */
  @NonNull
  public final ListviewEmptyBinding emptyView;

  @NonNull
  public final ListView notificationsListView;

  @NonNull
  public final ToolBarBinding notificationsToolbar;

  private ViewNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListviewEmptyBinding emptyView, @NonNull ListView notificationsListView,
      @NonNull ToolBarBinding notificationsToolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.notificationsListView = notificationsListView;
    this.notificationsToolbar = notificationsToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Checked first, so if this id and a later one are both missing, the message names
      // emptyView.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Bound before the list view is looked up, so any exception from ListviewEmptyBinding.bind
      // comes before the checks on the remaining ids.
      ListviewEmptyBinding binding_emptyView = ListviewEmptyBinding.bind(emptyView);

      id = R.id.notifications_listView;
      ListView notificationsListView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsListView == null) {
        break missingId;
      }

      id = R.id.notifications_toolbar;
      View notificationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_notificationsToolbar = ToolBarBinding.bind(notificationsToolbar);

      return new ViewNotificationsBinding((RelativeLayout) rootView, binding_emptyView,
          notificationsListView, binding_notificationsToolbar);
    }
    // id is the last value assigned before the break. For example, when the emptyView lookup
    // succeeded but the list was absent, it is R.id.notifications_listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
