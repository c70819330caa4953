/*
 * Inflates the front_sight_float_window layout and keeps typed references to its LinearLayout root
 * and the ImageView with id image. Both inflate overloads end in bind. bind looks up the child,
 * casts the root and throws if the image is absent, so a binding is only built once every
 * reference is set.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class FenreViaFloatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout l;

  private FenreViaFloatWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout l) {
    this.rootView = rootView;
    this.image = image;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenreViaFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenreViaFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, and attaching is done
    // by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.front_sight_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenreViaFloatWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // l is the root view itself under a second name, so it needs the same LinearLayout root as
      // the cast on the next line.
      LinearLayout l = (LinearLayout) rootView;

      return new FenreViaFloatWindowBinding((LinearLayout) rootView, image, l);
    }
    // getResourceName turns the int id into its full resource name, giving the message the name of
    // the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
