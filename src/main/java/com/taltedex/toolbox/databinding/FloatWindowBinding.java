/*
 * Binds the six TextViews of the float_window layout to fields under a LinearLayout root. inflate
 * produces the view tree and forwards its root to bind, which looks the TextViews up one after
 * another and stops at the first one missing. Every field is therefore non-null on a returned
 * binding, and the binding keeps nothing besides these view references.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class FloatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpu;

  /**
   * Field names drop the underscore from ids: cpu1 holds the view with id cpu_1, dc0 the one with
   * dc_0, zl1 the one with zl_1.
   */
  @NonNull
  public final TextView cpu1;

  @NonNull
  public final TextView dc;

  @NonNull
  public final TextView dc0;

  @NonNull
  public final TextView zl;

  @NonNull
  public final TextView zl1;

  private FloatWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView cpu,
      @NonNull TextView cpu1, @NonNull TextView dc, @NonNull TextView dc0, @NonNull TextView zl,
      @NonNull TextView zl1) {
    this.rootView = rootView;
    this.cpu = cpu;
    this.cpu1 = cpu1;
    this.dc = dc;
    this.dc0 = dc0;
    this.zl = zl;
    this.zl1 = zl1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout root itself; attachToParent then
    // adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view: with cpu and cpu_1 found but dc missing, the exception names dc and the remaining
    // three are never searched.
    missingId: {
      id = R.id.cpu;
      TextView cpu = ViewBindings.findChildViewById(rootView, id);
      if (cpu == null) {
        break missingId;
      }

      id = R.id.cpu_1;
      TextView cpu1 = ViewBindings.findChildViewById(rootView, id);
      if (cpu1 == null) {
        break missingId;
      }

      id = R.id.dc;
      TextView dc = ViewBindings.findChildViewById(rootView, id);
      if (dc == null) {
        break missingId;
      }

      id = R.id.dc_0;
      TextView dc0 = ViewBindings.findChildViewById(rootView, id);
      if (dc0 == null) {
        break missingId;
      }

      id = R.id.zl;
      TextView zl = ViewBindings.findChildViewById(rootView, id);
      if (zl == null) {
        break missingId;
      }

      id = R.id.zl_1;
      TextView zl1 = ViewBindings.findChildViewById(rootView, id);
      if (zl1 == null) {
        break missingId;
      }

      // The root cast runs last, only after all six lookups succeed; a root of another type throws
      // ClassCastException.
      return new FloatWindowBinding((LinearLayout) rootView, cpu, cpu1, dc, dc0, zl, zl1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("")
        .concat(missingId));
  }
}
