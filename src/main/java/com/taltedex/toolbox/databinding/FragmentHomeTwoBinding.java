/*
 * Binds the fragment_home_two layout, whose root must be a CoordinatorLayout, to three text views,
 * a ConstraintLayout and a RecyclerView. Both inflate overloads hand the inflated root to bind.
 * bind resolves the five ids in a fixed order and throws on the first one it cannot find, so a
 * binding exists only with every field set.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class FragmentHomeTwoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView androidManufacturer;

  @NonNull
  public final TextView androidPhone;

  @NonNull
  public final TextView androidSdk;

  @NonNull
  public final ConstraintLayout facilityfacility;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so instances are only made by bind after every lookup has returned a view.
   */
  private FragmentHomeTwoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView androidManufacturer, @NonNull TextView androidPhone,
      @NonNull TextView androidSdk, @NonNull ConstraintLayout facilityfacility,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.androidManufacturer = androidManufacturer;
    this.androidPhone = androidPhone;
    this.androidSdk = androidSdk;
    this.facilityfacility = facilityfacility;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching happens below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Ids are tried in the order android_manufacturer, android_phone, android_sdk,
    // facilityfacility and rv. If the first two exist but android_sdk does not, id stays
    // R.id.android_sdk and the last two are never searched.
    missingId: {
      id = R.id.android_manufacturer;
      TextView androidManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (androidManufacturer == null) {
        break missingId;
      }

      id = R.id.android_phone;
      TextView androidPhone = ViewBindings.findChildViewById(rootView, id);
      if (androidPhone == null) {
        break missingId;
      }

      id = R.id.android_sdk;
      TextView androidSdk = ViewBindings.findChildViewById(rootView, id);
      if (androidSdk == null) {
        break missingId;
      }

      id = R.id.facilityfacility;
      ConstraintLayout facilityfacility = ViewBindings.findChildViewById(rootView, id);
      if (facilityfacility == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root other than CoordinatorLayout throws
      // ClassCastException even when all five children were found.
      return new FragmentHomeTwoBinding((CoordinatorLayout) rootView, androidManufacturer,
          androidPhone, androidSdk, facilityfacility, rv);
    }
    // Only a break reaches here. The name of the first missing id is joined to the decoded prefix,
    // and bind throws instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
