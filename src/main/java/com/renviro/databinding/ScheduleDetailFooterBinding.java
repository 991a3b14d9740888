/*
 * Wraps the schedule_detail_footer layout, a LinearLayout holding three buttons, and exposes them
 * as typed fields. bind checks the buttons in a fixed order and throws at the first one absent,
 * naming its id. The inflate overloads only decide whether the new root joins a parent.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ScheduleDetailFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button scheduleCategory;

  /**
   * Found under R.id.schedule_mySchedule; field names drop the underscores of their ids, so search
   * by id when tracing a view back to the layout.
   */
  @NonNull
  public final Button scheduleMySchedule;

  @NonNull
  public final Button scheduleSecondCategory;

  private ScheduleDetailFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button scheduleCategory, @NonNull Button scheduleMySchedule,
      @NonNull Button scheduleSecondCategory) {
    this.rootView = rootView;
    this.scheduleCategory = scheduleCategory;
    this.scheduleMySchedule = scheduleMySchedule;
    this.scheduleSecondCategory = scheduleSecondCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_detail_footer, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a button is missing the exception is thrown after the root
      // has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.schedule_category;
      Button scheduleCategory = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCategory == null) {
        break missingId;
      }

      id = R.id.schedule_mySchedule;
      Button scheduleMySchedule = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMySchedule == null) {
        break missingId;
      }

      id = R.id.schedule_secondCategory;
      Button scheduleSecondCategory = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSecondCategory == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every field of the result is
      // set.
      return new ScheduleDetailFooterBinding((LinearLayout) rootView, scheduleCategory,
          scheduleMySchedule, scheduleSecondCategory);
    }
    // For example, a layout lacking only schedule_secondCategory passes the first two checks,
    // breaks at the third and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
