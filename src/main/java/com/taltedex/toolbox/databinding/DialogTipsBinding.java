/*
 * Binds the views of the dialog_tips layout to typed fields. inflate creates the view tree and
 * hands its root to bind, which looks up two MaterialButtons and four TextViews by id and builds
 * the instance through the private constructor. Every lookup is required, so a returned binding
 * never holds a null field, and getRoot gives back the same LinearLayout that bind was given.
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

import com.google.android.material.button.MaterialButton;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final TextView displayTitle;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final TextView title;

  private DialogTipsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull TextView displayTitle,
      @NonNull TextView downloadSize, @NonNull TextView downloadTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.displayTitle = displayTitle;
    this.downloadSize = downloadSize;
    this.downloadTitle = downloadTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout's root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the layout's own root, which bind needs; parent is still passed so the
    // root's layout params are generated from it.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // holding that lookup's id. Lookups run in field order, so the first missing view is the one
    // reported: with button1 present and button2 absent, id is R.id.button2 at the break.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.display_title;
      TextView displayTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayTitle == null) {
        break missingId;
      }

      id = R.id.download_size;
      TextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.download_title;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      // This id comes from androidx.media's id class rather than the app's own, so the layout's
      // title view must carry that id to be found.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all six children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogTipsBinding((LinearLayout) rootView, button1, button2, displayTitle,
          downloadSize, downloadTitle, title);
    }
    // The exception message is the result of StringHelper.decodeValue followed by the full
    // resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("")
        .concat(missingId));
  }
}
