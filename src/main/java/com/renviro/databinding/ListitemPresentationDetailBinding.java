/*
 * Binds the listitem_presentation_detail row, giving typed access to its title, subtitle and time
 * text views with their LinearLayout wrappers, the participant role text, the pin CheckBox and two
 * text views named as buttons. The root RelativeLayout is held privately for getRoot and exposed
 * publicly as presentationLayout. Each inflate overload ends in bind, which resolves all ten
 * children in a fixed order and throws NullPointerException naming the first ID it cannot find. A
 * layout edit that removes any of these IDs therefore makes every bind of this row throw.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class ListitemPresentationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addParticipantScheduleBtn;

  @NonNull
  public final TextView participantRole;

  @NonNull
  public final CheckBox pin;

  @NonNull
  public final RelativeLayout presentationLayout;

  @NonNull
  public final TextView presentationSubTitle;

  @NonNull
  public final LinearLayout presentationSubTitleLayout;

  @NonNull
  public final TextView presentationTime;

  @NonNull
  public final LinearLayout presentationTimeLayout;

  @NonNull
  public final TextView presentationTitle;

  @NonNull
  public final LinearLayout presentationTitleLayout;

  @NonNull
  public final TextView viewAbstractButton;

  private ListitemPresentationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addParticipantScheduleBtn, @NonNull TextView participantRole,
      @NonNull CheckBox pin, @NonNull RelativeLayout presentationLayout,
      @NonNull TextView presentationSubTitle, @NonNull LinearLayout presentationSubTitleLayout,
      @NonNull TextView presentationTime, @NonNull LinearLayout presentationTimeLayout,
      @NonNull TextView presentationTitle, @NonNull LinearLayout presentationTitleLayout,
      @NonNull TextView viewAbstractButton) {
    this.rootView = rootView;
    this.addParticipantScheduleBtn = addParticipantScheduleBtn;
    this.participantRole = participantRole;
    this.pin = pin;
    this.presentationLayout = presentationLayout;
    this.presentationSubTitle = presentationSubTitle;
    this.presentationSubTitleLayout = presentationSubTitleLayout;
    this.presentationTime = presentationTime;
    this.presentationTimeLayout = presentationTimeLayout;
    this.presentationTitle = presentationTitle;
    this.presentationTitleLayout = presentationTitleLayout;
    this.viewAbstractButton = viewAbstractButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPresentationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to produce layout parameters
    // from, and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPresentationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated without attaching, so bind sees the row root itself; when
    // attaching is requested, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_presentation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPresentationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, which decides the reported ID when several are missing:
      // add_participant_schedule_btn is checked first and view_abstract_button last.
      id = R.id.add_participant_schedule_btn;
      TextView addParticipantScheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (addParticipantScheduleBtn == null) {
        break missingId;
      }

      id = R.id.participant_role;
      TextView participantRole = ViewBindings.findChildViewById(rootView, id);
      if (participantRole == null) {
        break missingId;
      }

      id = R.id.pin;
      // The lookup's generic result is assigned to CheckBox, so a pin view of another type fails
      // here with ClassCastException rather than reaching the null check.
      CheckBox pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // The root is cast between lookups rather than first, so a missing earlier child is reported
      // before a wrong root type would be.
      RelativeLayout presentationLayout = (RelativeLayout) rootView;

      id = R.id.presentation_subTitle;
      TextView presentationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (presentationSubTitle == null) {
        break missingId;
      }

      id = R.id.presentation_subTitle_Layout;
      LinearLayout presentationSubTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (presentationSubTitleLayout == null) {
        break missingId;
      }

      id = R.id.presentation_time;
      TextView presentationTime = ViewBindings.findChildViewById(rootView, id);
      if (presentationTime == null) {
        break missingId;
      }

      id = R.id.presentation_time_layout;
      LinearLayout presentationTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (presentationTimeLayout == null) {
        break missingId;
      }

      id = R.id.presentation_title;
      TextView presentationTitle = ViewBindings.findChildViewById(rootView, id);
      if (presentationTitle == null) {
        break missingId;
      }

      // The mixed-case names here and at presentation_subTitle_Layout must match the layout's IDs
      // exactly, since each R.id field takes its name from them.
      id = R.id.presentationTitle_Layout;
      LinearLayout presentationTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (presentationTitleLayout == null) {
        break missingId;
      }

      id = R.id.view_abstract_button;
      TextView viewAbstractButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAbstractButton == null) {
        break missingId;
      }

      // The root is passed both as rootView and as presentationLayout.
      return new ListitemPresentationDetailBinding((RelativeLayout) rootView,
          addParticipantScheduleBtn, participantRole, pin, presentationLayout,
          presentationSubTitle, presentationSubTitleLayout, presentationTime,
          presentationTimeLayout, presentationTitle, presentationTitleLayout, viewAbstractButton);
    }
    // Reached only by a break, so id names the absent view; getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
