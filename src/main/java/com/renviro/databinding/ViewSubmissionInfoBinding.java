/*
 * Binds the view_submission_info layout, whose root is a LinearLayout, to twelve public fields.
 * These are five TextViews, three containers, a ListView, an ImageView and two included
 * sub-layouts wrapped in their own binding objects. Both inflate overloads end in bind, which does
 * the id lookups in a fixed order. bind calls the private constructor only when every lookup
 * succeeds, so a binding never holds a partly bound layout. An absent child aborts binding with an
 * exception naming that id.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ViewSubmissionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sessionDescription;

  @NonNull
  public final LinearLayout sessionInfo;

  @NonNull
  public final TextView sessionTitle;

  @NonNull
  public final TextView subTypeLabel;

  @NonNull
  public final RelativeLayout subTypeView;

  /**
   * Holds the binding built from the view found at submissionDetail_footer, not that raw View.
   */
  @NonNull
  public final SubmissionDetailFooterBinding submissionDetailFooter;

  @NonNull
  public final LinearLayout submissionDetailLayout;

  @NonNull
  public final ListView submissionDetailList;

  @NonNull
  public final TextView submissionDetailSubTitle;

  @NonNull
  public final TextView submissionDetailTitle;

  @NonNull
  public final ToolBarBinding submissionDetailToolbar;

  /**
   * Typed as ImageView, so the element with the video id must be an ImageView or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView video;

  /**
   * Private and reached only from bind, which has already checked every argument for null and
   * typed it; the constructor only stores them.
   */
  private ViewSubmissionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sessionDescription, @NonNull LinearLayout sessionInfo,
      @NonNull TextView sessionTitle, @NonNull TextView subTypeLabel,
      @NonNull RelativeLayout subTypeView,
      @NonNull SubmissionDetailFooterBinding submissionDetailFooter,
      @NonNull LinearLayout submissionDetailLayout, @NonNull ListView submissionDetailList,
      @NonNull TextView submissionDetailSubTitle, @NonNull TextView submissionDetailTitle,
      @NonNull ToolBarBinding submissionDetailToolbar, @NonNull ImageView video) {
    this.rootView = rootView;
    this.sessionDescription = sessionDescription;
    this.sessionInfo = sessionInfo;
    this.sessionTitle = sessionTitle;
    this.subTypeLabel = subTypeLabel;
    this.subTypeView = subTypeView;
    this.submissionDetailFooter = submissionDetailFooter;
    this.submissionDetailLayout = submissionDetailLayout;
    this.submissionDetailList = submissionDetailList;
    this.submissionDetailSubTitle = submissionDetailSubTitle;
    this.submissionDetailTitle = submissionDetailTitle;
    this.submissionDetailToolbar = submissionDetailToolbar;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root keeps no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmissionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the parent only supplies layout params.
    // Attaching happens afterwards through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_submission_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmissionInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, and any null result breaks out of this labeled block.
    // For example, if subTypeLabel is missing, the earlier checks for sessionDescription,
    // sessionInfo and sessionTitle pass, and the break leaves id equal to R.id.subTypeLabel for
    // the message. The lookups after it are never run.
    missingId: {
      id = R.id.sessionDescription;
      TextView sessionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sessionDescription == null) {
        break missingId;
      }

      id = R.id.sessionInfo;
      LinearLayout sessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (sessionInfo == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.subTypeLabel;
      TextView subTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTypeLabel == null) {
        break missingId;
      }

      id = R.id.subTypeView;
      RelativeLayout subTypeView = ViewBindings.findChildViewById(rootView, id);
      if (subTypeView == null) {
        break missingId;
      }

      id = R.id.submissionDetail_footer;
      View submissionDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailFooter == null) {
        break missingId;
      }
      // The footer is fetched as a plain View and wrapped right away. The constructor receives
      // this wrapper, not the View.
      SubmissionDetailFooterBinding binding_submissionDetailFooter = SubmissionDetailFooterBinding.bind(submissionDetailFooter);

      id = R.id.submissionDetail_layout;
      LinearLayout submissionDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailLayout == null) {
        break missingId;
      }

      id = R.id.submissionDetail_list;
      ListView submissionDetailList = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailList == null) {
        break missingId;
      }

      id = R.id.submissionDetail_subTitle;
      TextView submissionDetailSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailSubTitle == null) {
        break missingId;
      }

      id = R.id.submissionDetail_title;
      TextView submissionDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailTitle == null) {
        break missingId;
      }

      id = R.id.submissionDetail_toolbar;
      View submissionDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped the same way as the footer, before the last lookup runs.
      ToolBarBinding binding_submissionDetailToolbar = ToolBarBinding.bind(submissionDetailToolbar);

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws a ClassCastException.
      return new ViewSubmissionInfoBinding((LinearLayout) rootView, sessionDescription, sessionInfo,
          sessionTitle, subTypeLabel, subTypeView, binding_submissionDetailFooter,
          submissionDetailLayout, submissionDetailList, submissionDetailSubTitle,
          submissionDetailTitle, binding_submissionDetailToolbar, video);
    }
    // The resource name of the last id tried becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
