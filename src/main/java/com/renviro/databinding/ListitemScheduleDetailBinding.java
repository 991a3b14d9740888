/*
 * Binds the listitem_schedule_detail row: a LinearLayout root, also exposed as presentationLayout,
 * with info and subtitle LinearLayouts, title and subtitle text views, and arrow, star and video
 * icons. Both inflate overloads route through bind. bind resolves the seven children in a fixed
 * order and either returns a fully populated binding or throws NullPointerException naming the
 * first ID it failed to find.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemScheduleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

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
  public final LinearLayout subTitleLayout;

  @NonNull
  public final ImageView video;

  private ListitemScheduleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull ImageView navArrow,
      @NonNull LinearLayout presentationLayout, @NonNull TextView scheduleDetailSubTitle,
      @NonNull TextView scheduleDetailTitle, @NonNull ImageView scheduleStar,
      @NonNull LinearLayout subTitleLayout, @NonNull ImageView video) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.navArrow = navArrow;
    this.presentationLayout = presentationLayout;
    this.scheduleDetailSubTitle = scheduleDetailSubTitle;
    this.scheduleDetailTitle = scheduleDetailTitle;
    this.scheduleStar = scheduleStar;
    this.subTitleLayout = subTitleLayout;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the row's root layout attributes have no parent to turn
    // them into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so the returned View is the row itself; addView then attaches
    // it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemScheduleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order, from info_layout to video, sets which ID the exception names when more
      // than one is missing.
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nav_arrow;
      ImageView navArrow = ViewBindings.findChildViewById(rootView, id);
      if (navArrow == null) {
        break missingId;
      }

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

      // The ID here is R.id.subTitleLayout, distinct from the R.id.subTitle_layout looked up in
      // ListitemScheduleBinding, so the layout must use this exact spelling for the lookup to
      // succeed.
      id = R.id.subTitleLayout;
      LinearLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast of rootView can still throw
      // ClassCastException if the root is not a LinearLayout.
      return new ListitemScheduleDetailBinding((LinearLayout) rootView, infoLayout, navArrow,
          presentationLayout, scheduleDetailSubTitle, scheduleDetailTitle, scheduleStar,
          subTitleLayout, video);
    }
    // id is the ID of the lookup that returned null, and its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
