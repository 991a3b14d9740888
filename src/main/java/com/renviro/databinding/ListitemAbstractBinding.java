/*
 * Holds typed references to the views of the listitem_abstract layout, whose root must be a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * seven children by ID in declaration order and builds the holder. presentationLayout is not
 * looked up; it is the root itself, so it and getRoot return the same view. A missing child stops
 * the lookups at that point and raises an exception naming its ID.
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

public final class ListitemAbstractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView navArrow;

  /**
   * Same view object as rootView, so changes made through it, such as visibility, apply to the
   * whole item.
   */
  @NonNull
  public final LinearLayout presentationLayout;

  @NonNull
  public final RelativeLayout statusHolder;

  @NonNull
  public final TextView subTypeLabel;

  @NonNull
  public final TextView submissionDate;

  @NonNull
  public final TextView submissionTitle;

  @NonNull
  public final LinearLayout viewHolderView;

  private ListitemAbstractBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView navArrow, @NonNull LinearLayout presentationLayout,
      @NonNull RelativeLayout statusHolder, @NonNull TextView subTypeLabel,
      @NonNull TextView submissionDate, @NonNull TextView submissionTitle,
      @NonNull LinearLayout viewHolderView) {
    this.rootView = rootView;
    this.content = content;
    this.navArrow = navArrow;
    this.presentationLayout = presentationLayout;
    this.statusHolder = statusHolder;
    this.subTypeLabel = subTypeLabel;
    this.submissionDate = submissionDate;
    this.submissionTitle = submissionTitle;
    this.viewHolderView = viewHolderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; a given parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.listitem_abstract, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAbstractBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break carries the ID just set. For instance, if content is present but nav_arrow is
    // not, the message names nav_arrow and the later IDs are never checked.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nav_arrow;
      ImageView navArrow = ViewBindings.findChildViewById(rootView, id);
      if (navArrow == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, never the root itself. So this field is
      // taken from the root by a cast instead of an ID lookup, and it needs no null check.
      LinearLayout presentationLayout = (LinearLayout) rootView;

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

      id = R.id.submission_date;
      TextView submissionDate = ViewBindings.findChildViewById(rootView, id);
      if (submissionDate == null) {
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

      // The same cast root is passed twice, once as rootView and once as presentationLayout.
      return new ListitemAbstractBinding((LinearLayout) rootView, content, navArrow,
          presentationLayout, statusHolder, subTypeLabel, submissionDate, submissionTitle,
          viewHolderView);
    }
    // getResourceName turns the stored integer ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
