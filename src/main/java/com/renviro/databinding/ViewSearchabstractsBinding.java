/*
 * Wraps the view_searchabstracts layout, whose root must be a RelativeLayout, and exposes its
 * list, the alphaIndex container, the selectedIndex label and three included sub-layouts as final
 * fields. Both inflate overloads build the view tree and hand it to bind. bind looks up every
 * required child by id and wraps each included sub-layout in its own binding. The private
 * constructor is called only from bind, so every field is set once and non-null. If a child is
 * absent, binding stops with an exception that names the first missing id.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ViewSearchabstractsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView abstractsList;

  @NonNull
  public final SearchBarBinding abstractsSearch;

  @NonNull
  public final LinearLayout alphaIndex;

  @NonNull
  public final ListviewEmptyBinding searchEmptyView;

  @NonNull
  public final ToolBarBinding searchToolbar;

  @NonNull
  public final TextView selectedIndex;

  private ViewSearchabstractsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView abstractsList, @NonNull SearchBarBinding abstractsSearch,
      @NonNull LinearLayout alphaIndex, @NonNull ListviewEmptyBinding searchEmptyView,
      @NonNull ToolBarBinding searchToolbar, @NonNull TextView selectedIndex) {
    this.rootView = rootView;
    this.abstractsList = abstractsList;
    this.abstractsSearch = abstractsSearch;
    this.alphaIndex = alphaIndex;
    this.searchEmptyView = searchEmptyView;
    this.searchToolbar = searchToolbar;
    this.selectedIndex = selectedIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchabstractsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout are not applied and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchabstractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_searchabstracts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchabstractsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block while id still holds the failing id.
    // The lookups run in order, so the first missing view is the one reported. A complete run
    // returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.abstracts_list;
      ListView abstractsList = ViewBindings.findChildViewById(rootView, id);
      if (abstractsList == null) {
        break missingId;
      }

      id = R.id.abstracts_search;
      View abstractsSearch = ViewBindings.findChildViewById(rootView, id);
      if (abstractsSearch == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and wrapped at once, so callers reach
      // its children through abstractsSearch.
      SearchBarBinding binding_abstractsSearch = SearchBarBinding.bind(abstractsSearch);

      id = R.id.alphaIndex;
      LinearLayout alphaIndex = ViewBindings.findChildViewById(rootView, id);
      if (alphaIndex == null) {
        break missingId;
      }

      id = R.id.search_emptyView;
      View searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }
      ListviewEmptyBinding binding_searchEmptyView = ListviewEmptyBinding.bind(searchEmptyView);

      id = R.id.search_toolbar;
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_searchToolbar = ToolBarBinding.bind(searchToolbar);

      id = R.id.selectedIndex;
      TextView selectedIndex = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndex == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new ViewSearchabstractsBinding((RelativeLayout) rootView, abstractsList,
          binding_abstractsSearch, alphaIndex, binding_searchEmptyView, binding_searchToolbar,
          selectedIndex);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable identifier instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
