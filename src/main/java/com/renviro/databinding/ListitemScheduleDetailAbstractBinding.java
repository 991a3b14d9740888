/*
 * Binds the listitem_schedule_detail_abstract row, whose LinearLayout root is exposed both through
 * getRoot and through the public presentationLayout field. It gathers the arrow, star and video
 * icons, the title, subtitle and sub-type label text views, a RelativeLayout status holder and a
 * LinearLayout view holder. Each inflate overload passes its inflated root to bind. bind resolves
 * the eight children in order and throws NullPointerException naming the first absent ID, so no
 * partly built binding is ever returned.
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

public final class ListitemScheduleDetailAbstractBinding implements ViewBinding {
  /**
   * This is the same object as presentationLayout once bind has run, so changes through either
   * reference affect one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navArrow;

  @NonNull
  public final LinearLayout presentationLayout;

  @NonNull
  public final TextView scheduleDetailSubTitle;

  @NonNull
  public final TextView scheduleDetailTitle;

  @NonNull
  public final ImageView scheduleStar;

  @NonNull
  public final RelativeLayout statusHolder;

  @NonNull
  public final TextView subTypeLabel;

  @NonNull
  public final ImageView video;

  @NonNull
  public final LinearLayout viewHolderView;

  private ListitemScheduleDetailAbstractBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navArrow, @NonNull LinearLayout presentationLayout,
      @NonNull TextView scheduleDetailSubTitle, @NonNull TextView scheduleDetailTitle,
      @NonNull ImageView scheduleStar, @NonNull RelativeLayout statusHolder,
      @NonNull TextView subTypeLabel, @NonNull ImageView video,
      @NonNull LinearLayout viewHolderView) {
    this.rootView = rootView;
    this.navArrow = navArrow;
    this.presentationLayout = presentationLayout;
    this.scheduleDetailSubTitle = scheduleDetailSubTitle;
    this.scheduleDetailTitle = scheduleDetailTitle;
    this.scheduleStar = scheduleStar;
    this.statusHolder = statusHolder;
    this.subTypeLabel = subTypeLabel;
    this.video = video;
    this.viewHolderView = viewHolderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemScheduleDetailAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemScheduleDetailAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.listitem_schedule_detail_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemScheduleDetailAbstractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.nav_arrow;
      ImageView navArrow = ViewBindings.findChildViewById(rootView, id);
      if (navArrow == null) {
        break missingId;
      }

      // The root cast comes after the nav_arrow check, so a missing nav_arrow is reported before a
      // wrong root type would raise ClassCastException.
      LinearLayout presentationLayout = (LinearLayout) rootView;

      id = R.id.scheduleDetail_subTitle;
      TextView scheduleDetailSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailSubTitle == null) {
        break missingId;
      }

      id = R.id.scheduleDetail_title;
      TextView scheduleDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailTitle == null) {
        break missingId;
      }

      id = R.id.schedule_star;
      ImageView scheduleStar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStar == null) {
        break missingId;
      }

      id = R.id.status_holder;
      // status_holder must be a RelativeLayout while the other containers are LinearLayouts; a
      // view of another type under this ID fails the assignment with ClassCastException.
      RelativeLayout statusHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusHolder == null) {
        break missingId;
      }

      id = R.id.subTypeLabel;
      TextView subTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTypeLabel == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Checked last, so this ID is named only when every earlier child was found.
      id = R.id.view_holder_view;
      LinearLayout viewHolderView = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderView == null) {
        break missingId;
      }

      return new ListitemScheduleDetailAbstractBinding((LinearLayout) rootView, navArrow,
          presentationLayout, scheduleDetailSubTitle, scheduleDetailTitle, scheduleStar,
          statusHolder, subTypeLabel, video, viewHolderView);
    }
    // id holds the ID whose lookup returned null, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
