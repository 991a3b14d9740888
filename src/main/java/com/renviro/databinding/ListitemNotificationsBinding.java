/*
 * Binds the listitem_notifications row: a LinearLayout root, also exposed as affiliatesLayout,
 * plus its required date and message text views. The inflate overloads end in bind, which looks up
 * date and then message, and throws naming the first one it cannot find.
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

public final class ListitemNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout affiliatesLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  private ListitemNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout affiliatesLayout, @NonNull TextView date, @NonNull TextView message) {
    this.rootView = rootView;
    this.affiliatesLayout = affiliatesLayout;
    this.date = date;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.listitem_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast is unchecked, so any root that is not a LinearLayout throws ClassCastException
      // before the children are searched.
      LinearLayout affiliatesLayout = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ListitemNotificationsBinding((LinearLayout) rootView, affiliatesLayout, date,
          message);
    }
    // id holds whichever lookup failed, so a row missing only message reports message rather than
    // date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
