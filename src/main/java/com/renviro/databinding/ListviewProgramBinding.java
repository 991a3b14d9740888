/*
 * Binds the listview_program layout to typed fields: a recycler view, a list view, an image, two
 * relative layouts, and the emptyView and schedule_toolbar includes as nested bindings. Unlike
 * ListviewHappeningBinding and ListviewContainerBinding, its emptyView include is bound with
 * ListviewScheduleEmptyBinding rather than ListviewEmptyBinding. The inflate overloads create the
 * view tree and forward its root to bind, which resolves the seven ids in order and throws on the
 * first one it cannot find.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListviewProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerLogo;

  @NonNull
  public final RecyclerView dateRecycler;

  /**
   * Typed as ListviewScheduleEmptyBinding, so its children come from that class rather than from
   * ListviewEmptyBinding.
   */
  @NonNull
  public final ListviewScheduleEmptyBinding emptyView;

  @NonNull
  public final ImageView layoutTitleBar;

  @NonNull
  public final ListView scheduleListView;

  @NonNull
  public final ToolBarBinding scheduleToolbar;

  @NonNull
  public final RelativeLayout showCaseView;

  private ListviewProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerLogo, @NonNull RecyclerView dateRecycler,
      @NonNull ListviewScheduleEmptyBinding emptyView, @NonNull ImageView layoutTitleBar,
      @NonNull ListView scheduleListView, @NonNull ToolBarBinding scheduleToolbar,
      @NonNull RelativeLayout showCaseView) {
    this.rootView = rootView;
    this.bannerLogo = bannerLogo;
    this.dateRecycler = dateRecycler;
    this.emptyView = emptyView;
    this.layoutTitleBar = layoutTitleBar;
    this.scheduleListView = scheduleListView;
    this.scheduleToolbar = scheduleToolbar;
    this.showCaseView = showCaseView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root that bind expects; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewProgramBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_logo;
      RelativeLayout bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.date_recycler;
      // The variable's type drives the unchecked cast from findChildViewById, so a view of another
      // class under date_recycler throws ClassCastException here.
      RecyclerView dateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dateRecycler == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Binding the include here means its internal lookups run before layout_title_bar; if that
      // call throws, this bind ends there.
      ListviewScheduleEmptyBinding binding_emptyView = ListviewScheduleEmptyBinding.bind(emptyView);

      id = R.id.layout_title_bar;
      ImageView layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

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
      // Only the nested binding is kept; the raw view stays reachable through that binding's
      // getRoot.
      ToolBarBinding binding_scheduleToolbar = ToolBarBinding.bind(scheduleToolbar);

      id = R.id.show_case_view;
      RelativeLayout showCaseView = ViewBindings.findChildViewById(rootView, id);
      if (showCaseView == null) {
        break missingId;
      }

      return new ListviewProgramBinding((RelativeLayout) rootView, bannerLogo, dateRecycler,
          binding_emptyView, layoutTitleBar, scheduleListView, binding_scheduleToolbar,
          showCaseView);
    }
    // For example, with the first four lookups found but schedule_listView missing, id holds
    // R.id.schedule_listView and the toolbar and show_case_view lookups never run.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
