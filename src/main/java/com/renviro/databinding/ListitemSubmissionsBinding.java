/*
 * Holds typed references to eight child views of the listitem_submissions layout, mostly text
 * views plus a status container, an arrow image and an inner linear layout. Callers either inflate
 * through the overloads, which forward the new root to bind, or bind a row that already exists.
 * After bind returns, every field is set and non-null, so no later lookup is needed.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemSubmissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navArrow;

  @NonNull
  public final RelativeLayout statusHolder;

  @NonNull
  public final TextView subTypeLabel;

  @NonNull
  public final TextView submissionDay;

  @NonNull
  public final TextView submissionSubTitle;

  @NonNull
  public final TextView submissionTime;

  @NonNull
  public final TextView submissionTitle;

  /**
   * Looked up by id beneath the root, so it is a separate view from the one getRoot returns even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout viewHolderView;

  private ListitemSubmissionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView navArrow,
      @NonNull RelativeLayout statusHolder, @NonNull TextView subTypeLabel,
      @NonNull TextView submissionDay, @NonNull TextView submissionSubTitle,
      @NonNull TextView submissionTime, @NonNull TextView submissionTitle,
      @NonNull LinearLayout viewHolderView) {
    this.rootView = rootView;
    this.navArrow = navArrow;
    this.statusHolder = statusHolder;
    this.subTypeLabel = subTypeLabel;
    this.submissionDay = submissionDay;
    this.submissionSubTitle = submissionSubTitle;
    this.submissionTime = submissionTime;
    this.submissionTitle = submissionTitle;
    this.viewHolderView = viewHolderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSubmissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSubmissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's own root, which bind
    // needs; parent, when given, only supplies layout params. Attaching is then done by hand,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.listitem_submissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSubmissionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The eight lookups run in a fixed order, and the first null one ends the block, so if several
    // views are missing only the earliest in this order is reported and none of the later lookups
    // run.
    missingId: {
      id = R.id.nav_arrow;
      ImageView navArrow = ViewBindings.findChildViewById(rootView, id);
      if (navArrow == null) {
        break missingId;
      }

      id = R.id.status_holder;
      RelativeLayout statusHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusHolder == null) {
        break missingId;
      }

      id = R.id.subTypeLabel;
      TextView subTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTypeLabel == null) {
        break missingId;
      }

      id = R.id.submission_day;
      TextView submissionDay = ViewBindings.findChildViewById(rootView, id);
      if (submissionDay == null) {
        break missingId;
      }

      id = R.id.submission_subTitle;
      TextView submissionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (submissionSubTitle == null) {
        break missingId;
      }

      id = R.id.submission_time;
      TextView submissionTime = ViewBindings.findChildViewById(rootView, id);
      if (submissionTime == null) {
        break missingId;
      }

      id = R.id.submission_title;
      TextView submissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (submissionTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_view;
      LinearLayout viewHolderView = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ListitemSubmissionsBinding((LinearLayout) rootView, navArrow, statusHolder,
          subTypeLabel, submissionDay, submissionSubTitle, submissionTime, submissionTitle,
          viewHolderView);
    }
    // id is still set to the failing lookup: with nav_arrow and status_holder found but
    // subTypeLabel missing, the message carries the resource name of subTypeLabel.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
