/*
 * Wraps the submission_detail_footer layout, a RelativeLayout with three buttons, as typed fields.
 * bind checks add_mySchedule, view_abstract and vote_abstract in that order and throws at the
 * first missing one with its resource name. Both inflate overloads end in bind.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class SubmissionDetailFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addMySchedule;

  @NonNull
  public final Button viewAbstract;

  @NonNull
  public final Button voteAbstract;

  private SubmissionDetailFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addMySchedule, @NonNull Button viewAbstract, @NonNull Button voteAbstract) {
    this.rootView = rootView;
    this.addMySchedule = addMySchedule;
    this.viewAbstract = viewAbstract;
    this.voteAbstract = voteAbstract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; joining it happens in the next
    // step, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.submission_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmissionDetailFooterBinding bind(@NonNull View rootView) {
    int id;
    // The block holds the success path; leaving it by break is the only way to reach the throw,
    // and id then names the failed lookup.
    missingId: {
      id = R.id.add_mySchedule;
      Button addMySchedule = ViewBindings.findChildViewById(rootView, id);
      if (addMySchedule == null) {
        break missingId;
      }

      id = R.id.view_abstract;
      Button viewAbstract = ViewBindings.findChildViewById(rootView, id);
      if (viewAbstract == null) {
        break missingId;
      }

      id = R.id.vote_abstract;
      Button voteAbstract = ViewBindings.findChildViewById(rootView, id);
      if (voteAbstract == null) {
        break missingId;
      }

      // bind does not check the root's type, so a layout whose root is not a RelativeLayout fails
      // here with ClassCastException after all three buttons were found.
      return new SubmissionDetailFooterBinding((RelativeLayout) rootView, addMySchedule,
          viewAbstract, voteAbstract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
