/*
 * Binds the tool_bar layout, whose root is itself the Toolbar, so the binding holds no child
 * fields and bind is just a null check and a cast. ListviewScheduleBinding and
 * ListviewSearchableBinding wrap their toolbar child through it.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.renviro.R;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolBarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    // Explicit because the parameter annotation is not enforced at run time; the exception carries
    // the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolBarBinding((Toolbar) rootView);
  }
}
