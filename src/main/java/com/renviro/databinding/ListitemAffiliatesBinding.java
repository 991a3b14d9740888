/*
 * Holds typed references to the texts, icons and nested layouts of the listitem_affiliates layout,
 * whose root must be a RelativeLayout. Both inflate overloads inflate that layout and hand its
 * root to bind. bind looks up each child by ID in declaration order and, only if every lookup
 * succeeds, passes them all to the private constructor. affiliatesLayout is not looked up: it is
 * the root itself, so it and getRoot return the same view. The first missing child ends the
 * lookups and is reported by resource name.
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

public final class ListitemAffiliatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView affiliatesDescription;

  /**
   * Refers to the same RelativeLayout as rootView, so layout changes made through it affect the
   * whole item.
   */
  @NonNull
  public final RelativeLayout affiliatesLayout;

  @NonNull
  public final TextView affiliatesSubTitle;

  @NonNull
  public final TextView affiliatesTitle;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final TextView isNewId;

  @NonNull
  public final ImageView linkedinIcon;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final ImageView navArrow;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final LinearLayout subTitleLayout;

  @NonNull
  public final LinearLayout thumbnail;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView twitterIcon;

  /**
   * Argument order must match the order used in bind's final call. Swapping two adjacent ImageView
   * or LinearLayout parameters there would still compile but would bind the wrong views to these
   * fields.
   */
  private ListitemAffiliatesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView affiliatesDescription, @NonNull RelativeLayout affiliatesLayout,
      @NonNull TextView affiliatesSubTitle, @NonNull TextView affiliatesTitle,
      @NonNull ImageView chatIcon, @NonNull LinearLayout descLayout,
      @NonNull ImageView facebookIcon, @NonNull ImageView instagramIcon, @NonNull TextView isNewId,
      @NonNull ImageView linkedinIcon, @NonNull ImageView listImage, @NonNull ImageView navArrow,
      @NonNull ImageView speakerIcon, @NonNull LinearLayout subTitleLayout,
      @NonNull LinearLayout thumbnail, @NonNull LinearLayout titleLayout,
      @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.affiliatesDescription = affiliatesDescription;
    this.affiliatesLayout = affiliatesLayout;
    this.affiliatesSubTitle = affiliatesSubTitle;
    this.affiliatesTitle = affiliatesTitle;
    this.chatIcon = chatIcon;
    this.descLayout = descLayout;
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.isNewId = isNewId;
    this.linkedinIcon = linkedinIcon;
    this.listImage = listImage;
    this.navArrow = navArrow;
    this.speakerIcon = speakerIcon;
    this.subTitleLayout = subTitleLayout;
    this.thumbnail = thumbnail;
    this.titleLayout = titleLayout;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAffiliatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAffiliatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.listitem_affiliates, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAffiliatesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break delivers it to the message. For
    // example, if chatIcon and twitterIcon were both absent, the break happens at R.id.chatIcon
    // and twitterIcon is never searched for.
    missingId: {
      id = R.id.affiliates_description;
      TextView affiliatesDescription = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesDescription == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is reused here through
      // a cast rather than looked up by ID, and no null check applies. The cast also throws
      // ClassCastException, before any further lookup, if the given view is not a RelativeLayout.
      RelativeLayout affiliatesLayout = (RelativeLayout) rootView;

      id = R.id.affiliates_subTitle;
      TextView affiliatesSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesSubTitle == null) {
        break missingId;
      }

      id = R.id.affiliates_title;
      TextView affiliatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesTitle == null) {
        break missingId;
      }

      id = R.id.chatIcon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.instagramIcon;
      ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.is_new_id;
      TextView isNewId = ViewBindings.findChildViewById(rootView, id);
      if (isNewId == null) {
        break missingId;
      }

      id = R.id.linkedinIcon;
      ImageView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedinIcon == null) {
        break missingId;
      }

      id = R.id.list_image;
      ImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      // Searches only beneath this item's root, so a view with the same ID elsewhere on screen is
      // never returned. Within the item, the first match in child order wins.
      id = R.id.nav_arrow;
      ImageView navArrow = ViewBindings.findChildViewById(rootView, id);
      if (navArrow == null) {
        break missingId;
      }

      id = R.id.speakerIcon;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.subTitle_layout;
      LinearLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      LinearLayout thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every child was found.
      id = R.id.twitterIcon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the first argument and
      // affiliatesLayout are the same view.
      return new ListitemAffiliatesBinding((RelativeLayout) rootView, affiliatesDescription,
          affiliatesLayout, affiliatesSubTitle, affiliatesTitle, chatIcon, descLayout, facebookIcon,
          instagramIcon, isNewId, linkedinIcon, listImage, navArrow, speakerIcon, subTitleLayout,
          thumbnail, titleLayout, twitterIcon);
    }
    // getResourceName converts the stored integer ID into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
