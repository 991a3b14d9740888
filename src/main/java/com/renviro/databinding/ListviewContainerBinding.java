/*
 * Binds the listview_container layout, exposing a list, a progress bar, two images, two relative
 * layouts and two included sub-layouts as typed fields. inflate builds the tree and passes its
 * root to bind. bind resolves the eight ids in a fixed order, turns the emptyView and toolbar
 * includes into ListviewEmptyBinding and ToolBarBinding, and throws on the first id it cannot
 * find.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListviewContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerLogo;

  /**
   * Nested binding for the emptyView include; callers reach its text through emptyView.noResult.
   */
  @NonNull
  public final ListviewEmptyBinding emptyView;

  @NonNull
  public final ImageView layoutTitleBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView menuId;

  @NonNull
  public final RelativeLayout showCaseView;

  @NonNull
  public final ToolBarBinding toolbar;

  private ListviewContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerLogo, @NonNull ListviewEmptyBinding emptyView,
      @NonNull ImageView layoutTitleBar, @NonNull ListView listView,
      @NonNull ProgressBar loadingIndicator, @NonNull ImageView menuId,
      @NonNull RelativeLayout showCaseView, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.bannerLogo = bannerLogo;
    this.emptyView = emptyView;
    this.layoutTitleBar = layoutTitleBar;
    this.listView = listView;
    this.loadingIndicator = loadingIndicator;
    this.menuId = menuId;
    this.showCaseView = showCaseView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's own root, which bind casts;
    // attaching is done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_logo;
      // Lookups are typed by assignment, so a view found under this id but of another class would
      // fail at this point with ClassCastException.
      RelativeLayout bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Converted to a binding straight away, so a missing noResult inside the include throws from
      // ListviewEmptyBinding.bind before layout_title_bar is even looked up.
      ListviewEmptyBinding binding_emptyView = ListviewEmptyBinding.bind(emptyView);

      id = R.id.layout_title_bar;
      ImageView layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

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

      id = R.id.menu_id;
      ImageView menuId = ViewBindings.findChildViewById(rootView, id);
      if (menuId == null) {
        break missingId;
      }

      id = R.id.show_case_view;
      RelativeLayout showCaseView = ViewBindings.findChildViewById(rootView, id);
      if (showCaseView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is not kept; only its binding is passed on.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new ListviewContainerBinding((RelativeLayout) rootView, bannerLogo,
          binding_emptyView, layoutTitleBar, listView, loadingIndicator, menuId, showCaseView,
          binding_toolbar);
    }
    // For example, if every view up to loadingIndicator resolves but menu_id is absent, id holds
    // R.id.menu_id and the message names it; show_case_view and toolbar are never checked.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
