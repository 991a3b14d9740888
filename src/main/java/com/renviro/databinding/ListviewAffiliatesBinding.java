/*
 * Binds the listview_affiliates layout: a list view, a text view, and three included sub-layouts
 * exposed through their own binding classes. bind looks each child up under the root in order. For
 * an included layout it passes the found view at once to that layout's bind, so a broken nested
 * layout fails while this bind is still running.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListviewAffiliatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a raw view; its text is reached as
   * affiliatesEmptyView.noResult.
   */
  @NonNull
  public final ListviewEmptyBinding affiliatesEmptyView;

  @NonNull
  public final ListView affiliatesList;

  @NonNull
  public final SearchBarBinding affiliatesSearch;

  @NonNull
  public final ToolBarBinding affiliatesToolbar;

  @NonNull
  public final TextView selectedIndex;

  private ListviewAffiliatesBinding(@NonNull RelativeLayout rootView,
      @NonNull ListviewEmptyBinding affiliatesEmptyView, @NonNull ListView affiliatesList,
      @NonNull SearchBarBinding affiliatesSearch, @NonNull ToolBarBinding affiliatesToolbar,
      @NonNull TextView selectedIndex) {
    this.rootView = rootView;
    this.affiliatesEmptyView = affiliatesEmptyView;
    this.affiliatesList = affiliatesList;
    this.affiliatesSearch = affiliatesSearch;
    this.affiliatesToolbar = affiliatesToolbar;
    this.selectedIndex = selectedIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewAffiliatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewAffiliatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_affiliates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewAffiliatesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.affiliates_emptyView;
      // Found as a plain View; the typed children inside it come from the nested bind.
      View affiliatesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesEmptyView == null) {
        break missingId;
      }
      // ListviewEmptyBinding.bind throws its own NullPointerException naming noResult if that
      // child is absent, so the message may name an inner view rather than affiliates_emptyView.
      ListviewEmptyBinding binding_affiliatesEmptyView = ListviewEmptyBinding.bind(affiliatesEmptyView);

      id = R.id.affiliates_list;
      ListView affiliatesList = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesList == null) {
        break missingId;
      }

      id = R.id.affiliates_search;
      View affiliatesSearch = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesSearch == null) {
        break missingId;
      }
      SearchBarBinding binding_affiliatesSearch = SearchBarBinding.bind(affiliatesSearch);

      id = R.id.affiliates_toolbar;
      View affiliatesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_affiliatesToolbar = ToolBarBinding.bind(affiliatesToolbar);

      id = R.id.selectedIndex;
      TextView selectedIndex = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndex == null) {
        break missingId;
      }

      // The search and toolbar bindings are stored in place of their container views, which stay
      // reachable through each binding's getRoot.
      return new ListviewAffiliatesBinding((RelativeLayout) rootView, binding_affiliatesEmptyView,
          affiliatesList, binding_affiliatesSearch, binding_affiliatesToolbar, selectedIndex);
    }
    // Only a null result from one of the five lookups in this method reaches here, with id naming
    // that lookup.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
