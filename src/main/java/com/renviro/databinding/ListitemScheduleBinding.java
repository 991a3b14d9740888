/*
 * Binds the listitem_schedule row: a LinearLayout root holding info, navigation arrow, star and
 * video icons, and title and subtitle text views, each inside its own LinearLayout. Creation
 * always passes through bind, whether from the inflate overloads or from a row inflated elsewhere.
 * bind either returns a binding with all nine children set or throws. Unlike the note rows, no
 * field aliases the root; it is reachable only through getRoot.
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

public final class ListitemScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView navArrow;

  @NonNull
  public final ImageView scheduleStar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LinearLayout subTitleLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView video;

  private ListitemScheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView info,
      @NonNull LinearLayout infoLayout, @NonNull ImageView navArrow,
      @NonNull ImageView scheduleStar, @NonNull TextView subTitle,
      @NonNull LinearLayout subTitleLayout, @NonNull TextView title,
      @NonNull LinearLayout titleLayout, @NonNull ImageView video) {
    this.rootView = rootView;
    this.info = info;
    this.infoLayout = infoLayout;
    this.navArrow = navArrow;
    this.scheduleStar = scheduleStar;
    this.subTitle = subTitle;
    this.subTitleLayout = subTitleLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so the returned View is the row's root rather than the
    // parent; addView below does the optional attach.
    View root = inflater.inflate(R.layout.listitem_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Children are searched under rootView in order from info to video; if both info and video
      // are missing, the exception names info.
      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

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

      id = R.id.schedule_star;
      ImageView scheduleStar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStar == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitle_layout;
      LinearLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a non-LinearLayout root with
      // every child present fails here with ClassCastException.
      return new ListitemScheduleBinding((LinearLayout) rootView, info, infoLayout, navArrow,
          scheduleStar, subTitle, subTitleLayout, title, titleLayout, video);
    }
    // id is left at the failed lookup's ID, and its resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
