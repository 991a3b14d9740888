/*
 * Wraps the login_dialog layout. It exposes the email and password fields, the login button, the
 * show-password box, the message text, the close, change-password and reset-password texts, and a
 * nested RelativeLayout. bind looks up all nine children in declaration order and throws at the
 * first missing one, naming it. inflate ends in bind, so an incomplete layout never yields a
 * partial binding.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final CheckBox showPassword;

  /**
   * Distinct from rootView, though both are RelativeLayouts; this one is the child found by
   * R.id.top below the root.
   */
  @NonNull
  public final RelativeLayout top;

  private LoginDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changePassword, @NonNull TextView closeBtn, @NonNull EditText email,
      @NonNull Button loginBtn, @NonNull TextView message, @NonNull EditText password,
      @NonNull TextView resetPassword, @NonNull CheckBox showPassword,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.closeBtn = closeBtn;
    this.email = email;
    this.loginBtn = loginBtn;
    this.message = message;
    this.password = password;
    this.resetPassword = resetPassword;
    this.showPassword = showPassword;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the dialog's own root, which the cast at the end relies
    // on being a RelativeLayout.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // The nine checks share one exit: a break at any step skips the rest and falls to the throw,
    // with id naming that step's view.
    missingId: {
      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.email;
      // findChildViewById returns a generic type, so a view under R.id.email that is not an
      // EditText fails here with ClassCastException, not with the missing-view message.
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.show_password;
      CheckBox showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because several
      // neighbours share a type and would still compile if swapped.
      return new LoginDialogBinding((RelativeLayout) rootView, changePassword, closeBtn, email,
          loginBtn, message, password, resetPassword, showPassword, top);
    }
    // If, say, the first eight views are found but R.id.top is not, id still holds R.id.top and
    // the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
