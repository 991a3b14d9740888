/*
 * Binds the listview_happening layout to typed fields: a list view, a progress bar, and the
 * emptyView and toolbar includes as nested bindings. Its four lookups use the same ids, order and
 * nested binding types as ListviewMuScheduleBinding, differing only in the layout resource that
 * inflate uses.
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

public final class ListviewHappeningBinding implements ViewBinding {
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

  private ListviewHappeningBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewHappeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHappeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the layout root that bind expects,
    // then attaches by hand; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_happening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHappeningBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is emptyView, listView, loadingIndicator, toolbar; the first one missing
    // decides the reported id and skips the rest, including the nested bind calls after it.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // A missing noResult inside the include throws from here, before listView is looked up.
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

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ListviewHappeningBinding((RelativeLayout) rootView, binding_emptyView, listView,
          loadingIndicator, binding_toolbar);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
