/*
 * Binds the item_avatar_one layout to its LinearLayout root plus a card view, an image view and a
 * text view. Both inflate overloads send the inflated root to bind. bind finds the three children
 * in a fixed order and throws on the first one missing, so every field of a built binding is
 * non-null.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class ItemAvatarOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final ImageView tp1;

  @NonNull
  public final TextView txt1;

  private ItemAvatarOneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview1, @NonNull ImageView tp1, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.tp1 = tp1;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and addView below does the attaching, so a null
    // parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.item_avatar_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order is cardview1, tp1 and then txt1. If tp1 is missing, id is left as R.id.tp1 and txt1 is
    // never searched.
    missingId: {
      id = R.id.cardview1;
      MaterialCardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.tp1;
      ImageView tp1 = ViewBindings.findChildViewById(rootView, id);
      if (tp1 == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root other than LinearLayout throws ClassCastException
      // after the lookups pass.
      return new ItemAvatarOneBinding((LinearLayout) rootView, cardview1, tp1, txt1);
    }
    // Only a break reaches here. The missing id's resource name is joined to the decoded prefix
    // and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
