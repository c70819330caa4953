/*
 * Binds the drawer_main layout, whose root is a LinearLayoutCompat holding an AppCompatTextView.
 * bind casts the given view so it serves as both the private root and the public drawerRoot field,
 * then requires the text view by id; inflate builds the tree and delegates to bind.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class DrawerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final LinearLayoutCompat drawerRoot;

  @NonNull
  public final AppCompatTextView drawerTextview1;

  private DrawerMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat drawerRoot, @NonNull AppCompatTextView drawerTextview1) {
    this.rootView = rootView;
    this.drawerRoot = drawerRoot;
    this.drawerTextview1 = drawerTextview1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before the
    // text view is looked up.
    LinearLayoutCompat drawerRoot = (LinearLayoutCompat) rootView;

    // With a single required child no labeled block is needed; the throw sits inline and names
    // drawer_textview1 through its resource name.
    int id = R.id.drawer_textview1;
    AppCompatTextView drawerTextview1 = ViewBindings.findChildViewById(rootView, id);
    if (drawerTextview1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringHelper.decodeValue("")
          .concat(missingId));
    }

    return new DrawerMainBinding((LinearLayoutCompat) rootView, drawerRoot, drawerTextview1);
  }
}
