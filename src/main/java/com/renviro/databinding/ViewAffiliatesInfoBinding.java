/*
 * Binds the view_affiliates_info layout. The inflate overloads build the view tree and pass its
 * root to bind, which looks up twenty-two required descendants by id and hands them, with the root
 * cast to RelativeLayout, to the private constructor. Callers then reach each view through a
 * public final field and the root through getRoot. The included toolbar is not stored as a raw
 * view; it is wrapped by ToolBarBinding.bind, so its children are reached through that nested
 * binding. A missing id stops binding with a NullPointerException that names the resource, and a
 * root of another type fails the cast.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ViewAffiliatesInfoBinding implements ViewBinding {
  /**
   * The root of the inflated layout is kept private and exposed only through getRoot; it is the
   * same view that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView affiliatesAddress;

  @NonNull
  public final LinearLayout affiliatesBio;

  @NonNull
  public final TextView affiliatesBioDesc;

  @NonNull
  public final TextView affiliatesBioTitle;

  /**
   * Holds the nested binding for the included toolbar rather than a View, so toolbar children are
   * reached through this object's own fields.
   */
  @NonNull
  public final ToolBarBinding affiliatesBioToolbar;

  @NonNull
  public final RelativeLayout affiliatesLayout;

  @NonNull
  public final TextView affiliatesSubTitleCompany;

  @NonNull
  public final TextView affiliatesSubTitleName;

  @NonNull
  public final TextView affiliatesTitleName;

  @NonNull
  public final ScrollView bioScroll;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final ImageView linkedinIcon;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final LinearLayout subTitleCompanyLayout;

  @NonNull
  public final LinearLayout subTitleLayout;

  @NonNull
  public final ListView submissionList;

  @NonNull
  public final LinearLayout thumbnail;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView twitterIcon;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null. Many parameters share a type, so a swapped argument in bind would still
   * compile; the call there must keep this exact order.
   */
  private ViewAffiliatesInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull TextView affiliatesAddress,
      @NonNull LinearLayout affiliatesBio, @NonNull TextView affiliatesBioDesc,
      @NonNull TextView affiliatesBioTitle, @NonNull ToolBarBinding affiliatesBioToolbar,
      @NonNull RelativeLayout affiliatesLayout, @NonNull TextView affiliatesSubTitleCompany,
      @NonNull TextView affiliatesSubTitleName, @NonNull TextView affiliatesTitleName,
      @NonNull ScrollView bioScroll, @NonNull LinearLayout divider,
      @NonNull ImageView facebookIcon, @NonNull ImageView instagramIcon,
      @NonNull ImageView linkedinIcon, @NonNull ImageView listImage,
      @NonNull LinearLayout subTitleCompanyLayout, @NonNull LinearLayout subTitleLayout,
      @NonNull ListView submissionList, @NonNull LinearLayout thumbnail,
      @NonNull LinearLayout titleLayout, @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.affiliatesAddress = affiliatesAddress;
    this.affiliatesBio = affiliatesBio;
    this.affiliatesBioDesc = affiliatesBioDesc;
    this.affiliatesBioTitle = affiliatesBioTitle;
    this.affiliatesBioToolbar = affiliatesBioToolbar;
    this.affiliatesLayout = affiliatesLayout;
    this.affiliatesSubTitleCompany = affiliatesSubTitleCompany;
    this.affiliatesSubTitleName = affiliatesSubTitleName;
    this.affiliatesTitleName = affiliatesTitleName;
    this.bioScroll = bioScroll;
    this.divider = divider;
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.linkedinIcon = linkedinIcon;
    this.listImage = listImage;
    this.subTitleCompanyLayout = subTitleCompanyLayout;
    this.subTitleLayout = subTitleLayout;
    this.submissionList = submissionList;
    this.thumbnail = thumbnail;
    this.titleLayout = titleLayout;
    this.twitterIcon = twitterIcon;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which holds because bind casts the
   * root before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes have no container to resolve against and are
   * dropped, and nothing is attached.
   */
  @NonNull
  public static ViewAffiliatesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attach false but still receives parent, so LayoutInflater can build the
   * root's layout params from it; the add is done below only on request, and the method returns
   * the layout root, not parent. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static ViewAffiliatesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_affiliates_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAffiliatesInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the failing id, and the code
    // after the block turns it into the exception. Reaching the return means every view was found.
    missingId: {
      id = R.id.address_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id. The result type is inferred from the variable, so a view of another
      // class carrying this id fails with ClassCastException.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.affiliates_address;
      TextView affiliatesAddress = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesAddress == null) {
        break missingId;
      }

      id = R.id.affiliates_bio;
      LinearLayout affiliatesBio = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesBio == null) {
        break missingId;
      }

      id = R.id.affiliates_bio_desc;
      TextView affiliatesBioDesc = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesBioDesc == null) {
        break missingId;
      }

      id = R.id.affiliates_bio_title;
      TextView affiliatesBioTitle = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesBioTitle == null) {
        break missingId;
      }

      id = R.id.affiliates_bio_toolbar;
      // Looked up as a plain View because only the ToolBarBinding made from it is stored and
      // passed to the constructor.
      View affiliatesBioToolbar = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesBioToolbar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception from the nested bind surfaces
      // before later ids are checked.
      ToolBarBinding binding_affiliatesBioToolbar = ToolBarBinding.bind(affiliatesBioToolbar);

      id = R.id.affiliates_layout;
      RelativeLayout affiliatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesLayout == null) {
        break missingId;
      }

      id = R.id.affiliates_subTitleCompany;
      TextView affiliatesSubTitleCompany = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesSubTitleCompany == null) {
        break missingId;
      }

      id = R.id.affiliates_subTitleName;
      TextView affiliatesSubTitleName = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesSubTitleName == null) {
        break missingId;
      }

      id = R.id.affiliates_titleName;
      TextView affiliatesTitleName = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesTitleName == null) {
        break missingId;
      }

      id = R.id.bio_scroll;
      ScrollView bioScroll = ViewBindings.findChildViewById(rootView, id);
      if (bioScroll == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.subTitleCompany_layout;
      LinearLayout subTitleCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleCompanyLayout == null) {
        break missingId;
      }

      id = R.id.subTitle_layout;
      LinearLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.submission_list;
      ListView submissionList = ViewBindings.findChildViewById(rootView, id);
      if (submissionList == null) {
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

      id = R.id.twitterIcon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. The arguments follow the
      // constructor's parameter order.
      return new ViewAffiliatesInfoBinding((RelativeLayout) rootView, addressLayout,
          affiliatesAddress, affiliatesBio, affiliatesBioDesc, affiliatesBioTitle,
          binding_affiliatesBioToolbar, affiliatesLayout, affiliatesSubTitleCompany,
          affiliatesSubTitleName, affiliatesTitleName, bioScroll, divider, facebookIcon,
          instagramIcon, linkedinIcon, listImage, subTitleCompanyLayout, subTitleLayout,
          submissionList, thumbnail, titleLayout, twitterIcon);
    }
    // getResourceName turns the int id into its package:type/entry name; for a layout lacking
    // affiliates_address, the message ends with id/affiliates_address.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
