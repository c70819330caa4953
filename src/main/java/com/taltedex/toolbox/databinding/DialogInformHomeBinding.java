/*
 * Binds the dialog_inform_home layout and exposes its content text, succeed button and title as
 * final fields. Both inflate overloads end in bind, which looks up each required child in a fixed
 * order and builds the binding only when all three are found. If one is missing, it throws a
 * NullPointerException whose message ends with that view's resource name.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class DialogInformHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final BootstrapButton succeed;

  @NonNull
  public final AppCompatTextView title;

  private DialogInformHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView content,
      @NonNull BootstrapButton succeed, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.succeed = succeed;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from the parent without adding
    // it; adding is done below, and only on request.
    View root = inflater.inflate(R.layout.dialog_inform_home, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the id whose view came back null;
    // if succeed is absent, id is R.id.succeed here.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.succeed;
      BootstrapButton succeed = ViewBindings.findChildViewById(rootView, id);
      if (succeed == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat, or it throws
      // ClassCastException.
      return new DialogInformHomeBinding((LinearLayoutCompat) rootView, content, succeed, title);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
