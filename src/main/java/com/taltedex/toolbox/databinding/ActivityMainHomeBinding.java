/*
 * Wraps the activity_main_home layout, whose ConstraintLayout root holds three views that are
 * found by id and kept in final fields. inflate inflates the layout and passes the root to bind.
 * bind throws a NullPointerException naming the first missing id instead of producing a partial
 * binding.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hanks.htextview.scale.ScaleTextView;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class ActivityMainHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ScaleTextView time;

  @NonNull
  public final TextView versions;

  private ActivityMainHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull ScaleTextView time, @NonNull TextView versions) {
    this.rootView = rootView;
    this.appName = appName;
    this.time = time;
    this.versions = versions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does so on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and the first miss breaks out with its id still stored. The time
    // view is found by an id from androidx.media's R class.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = androidx.media.R.id.time;
      ScaleTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.versions;
      TextView versions = ViewBindings.findChildViewById(rootView, id);
      if (versions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityMainHomeBinding((ConstraintLayout) rootView, appName, time, versions);
    }
    // Builds the exception message from decodeValue's result followed by the full resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
