/*
 * Wraps the listview_searchable layout: a RelativeLayout with a ListView, a ProgressBar, an empty
 * section and a toolbar. bind resolves the four children in order, turns the empty and toolbar
 * views into nested bindings, and throws naming the first missing id. The two inflate overloads
 * differ only in whether a parent is given.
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

public final class ListviewSearchableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a binding of that child rather than the raw view, so callers reach its inner views
   * directly.
   */
  @NonNull
  public final ListviewEmptyBinding emptyView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * A ToolBarBinding whose getRoot returns the very view found under R.id.toolbar, since that
   * binding's root is the Toolbar itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ListviewSearchableBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewSearchableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSearchableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_searchable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSearchableBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the throw below reports exactly the
    // view that was not found.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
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
      // ToolBarBinding.bind casts without a lookup, so a toolbar view that is not a Toolbar throws
      // ClassCastException here rather than the missing-view error.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new ListviewSearchableBinding((RelativeLayout) rootView, binding_emptyView, listView,
          loadingIndicator, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
