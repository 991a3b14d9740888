/*
 * Binds the view_schedule_info layout. bind finds eight required descendants by id and turns the
 * included footer and toolbar into ScheduleDetailFooterBinding and ToolBarBinding objects. The
 * private constructor then stores them with the RelativeLayout root in public final fields. The
 * inflate overloads build the tree and hand its root to bind. Lookups run in a fixed order, and
 * the first missing id stops binding with a NullPointerException naming it, so later ids are then
 * never checked.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ViewScheduleInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding wrapping the view with id scheduleDetail_footer_layout; the raw footer view is
   * not kept as a field.
   */
  @NonNull
  public final ScheduleDetailFooterBinding scheduleDetailFooterLayout;

  @NonNull
  public final ListView scheduleDetailListView;

  @NonNull
  public final LinearLayout scheduleDetailListViewLayout;

  @NonNull
  public final ToolBarBinding scheduleDetailToolbar;

  @NonNull
  public final TextView sessionDescription;

  @NonNull
  public final LinearLayout sessionInfo;

  @NonNull
  public final ScrollView sessionInfoScroll;

  @NonNull
  public final TextView sessionTitle;

  /**
   * Private and reached only from bind. Two LinearLayout and two TextView parameters share types,
   * so the call in bind must keep this order; a swap would still compile.
   */
  private ViewScheduleInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ScheduleDetailFooterBinding scheduleDetailFooterLayout,
      @NonNull ListView scheduleDetailListView,
      @NonNull LinearLayout scheduleDetailListViewLayout,
      @NonNull ToolBarBinding scheduleDetailToolbar, @NonNull TextView sessionDescription,
      @NonNull LinearLayout sessionInfo, @NonNull ScrollView sessionInfoScroll,
      @NonNull TextView sessionTitle) {
    this.rootView = rootView;
    this.scheduleDetailFooterLayout = scheduleDetailFooterLayout;
    this.scheduleDetailListView = scheduleDetailListView;
    this.scheduleDetailListViewLayout = scheduleDetailListViewLayout;
    this.scheduleDetailToolbar = scheduleDetailToolbar;
    this.sessionDescription = sessionDescription;
    this.sessionInfo = sessionInfo;
    this.sessionInfoScroll = sessionInfoScroll;
    this.sessionTitle = sessionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params from it. Attaching is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_schedule_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.scheduleDetail_footer_layout;
      // Found as a plain View because only its ScheduleDetailFooterBinding is stored; that nested
      // bind runs before the remaining lookups.
      View scheduleDetailFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailFooterLayout == null) {
        break missingId;
      }
      ScheduleDetailFooterBinding binding_scheduleDetailFooterLayout = ScheduleDetailFooterBinding.bind(scheduleDetailFooterLayout);

      id = R.id.scheduleDetail_listView;
      ListView scheduleDetailListView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailListView == null) {
        break missingId;
      }

      // ViewEditnoteBinding also looks up this id name, and both resolve to one R.id int; each
      // search stays within its own root's descendants.
      id = R.id.scheduleDetail_listView_layout;
      LinearLayout scheduleDetailListViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailListViewLayout == null) {
        break missingId;
      }

      id = R.id.scheduleDetail_toolbar;
      View scheduleDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_scheduleDetailToolbar = ToolBarBinding.bind(scheduleDetailToolbar);

      id = R.id.sessionDescription;
      TextView sessionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sessionDescription == null) {
        break missingId;
      }

      id = R.id.sessionInfo;
      LinearLayout sessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (sessionInfo == null) {
        break missingId;
      }

      id = R.id.sessionInfoScroll;
      ScrollView sessionInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (sessionInfoScroll == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout and throws
      // ClassCastException otherwise.
      return new ViewScheduleInfoBinding((RelativeLayout) rootView,
          binding_scheduleDetailFooterLayout, scheduleDetailListView, scheduleDetailListViewLayout,
          binding_scheduleDetailToolbar, sessionDescription, sessionInfo, sessionInfoScroll,
          sessionTitle);
    }
    // For example, when sessionTitle is absent and every earlier lookup succeeded, id is
    // R.id.sessionTitle and the message ends with id/sessionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
