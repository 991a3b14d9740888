/*
 * Holds typed references to the section label, the title and subtitle texts and two nested layouts
 * of the listitem_happening layout, whose root must be a LinearLayout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up the five children by ID in a fixed
 * order and builds the holder only if all are found. The first missing child stops the lookups and
 * is named in the exception.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemHappeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LinearLayout subTitleLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewAbstractBtnLayout;

  private ListitemHappeningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionLabel, @NonNull TextView subTitle,
      @NonNull LinearLayout subTitleLayout, @NonNull TextView title,
      @NonNull LinearLayout viewAbstractBtnLayout) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
    this.subTitle = subTitle;
    this.subTitleLayout = subTitleLayout;
    this.title = title;
    this.viewAbstractBtnLayout = viewAbstractBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemHappeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemHappeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root, not the parent; a given parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.listitem_happening, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemHappeningBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break hands the failing ID to the message. For example,
    // with subTitleLayout absent, sectionLabel and subTitle are found and the break carries
    // R.id.subTitleLayout.
    missingId: {
      id = R.id.sectionLabel;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitleLayout;
      LinearLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_abstract_btn_layout;
      LinearLayout viewAbstractBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAbstractBtnLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout.
      return new ListitemHappeningBinding((LinearLayout) rootView, sectionLabel, subTitle,
          subTitleLayout, title, viewAbstractBtnLayout);
    }
    // getResourceName yields the package:type/entry name of the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
