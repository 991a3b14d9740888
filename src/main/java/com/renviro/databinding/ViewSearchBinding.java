/*
 * Binds the view_search layout. bind finds a ListView, an included toolbar and a RelativeLayout by
 * id and wraps the toolbar in a ToolBarBinding. The private constructor then stores them with the
 * RelativeLayout root. inflate builds the tree from the layout and runs bind, so a missing id
 * fails with a NullPointerException naming it.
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

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ToolBarBinding searchToolbar;

  /**
   * A RelativeLayout found among the root's descendants, so it is a different view from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final RelativeLayout titleView;

  private ViewSearchBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull ToolBarBinding searchToolbar, @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.listView = listView;
    this.searchToolbar = searchToolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from it. The add below
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      // A plain View here; only the ToolBarBinding built from it reaches the constructor.
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_searchToolbar = ToolBarBinding.bind(searchToolbar);

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ViewSearchBinding((RelativeLayout) rootView, listView, binding_searchToolbar,
          titleView);
    }
    // Reached only through a break. id then holds whichever of listView, search_toolbar or
    // title_view was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
