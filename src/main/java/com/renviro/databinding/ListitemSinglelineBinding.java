/*
 * Gives typed access to the text label and arrow image inside the listitem_singleline layout. The
 * inflate overloads build the view tree and hand its root to bind, which resolves both children
 * once; bind also works directly on a row already inflated from that layout.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemSinglelineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView navArrow;

  private ListitemSinglelineBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull ImageView navArrow) {
    this.rootView = rootView;
    this.label = label;
    this.navArrow = navArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSinglelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than parent;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_singleline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSinglelineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.nav_arrow;
      ImageView navArrow = ViewBindings.findChildViewById(rootView, id);
      if (navArrow == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other view type fails here with
      // ClassCastException.
      return new ListitemSinglelineBinding((RelativeLayout) rootView, label, navArrow);
    }
    // Reached only by a break, so id names the view that was absent; with label found but
    // nav_arrow missing, the message names nav_arrow.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
