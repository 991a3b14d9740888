/*
 * Binds the search_bar layout by inflating it straight into a required parent. The binding's root
 * is that parent, and its search field is the EditText found beneath it.
 */
package com.renviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviro.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText search;

  private SearchBarBinding(@NonNull View rootView, @NonNull EditText search) {
    this.rootView = rootView;
    this.search = search;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop null at run time; without a parent
    // there is nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_bar, parent);
    // The two-argument inflate attaches the content to parent, so bind is given parent rather than
    // the inflated view.
    return bind(parent);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new SearchBarBinding(rootView, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
