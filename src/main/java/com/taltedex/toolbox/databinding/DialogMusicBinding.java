/*
 * Binds the dialog_music layout, holding its two buttons, lyric view, name and singer texts and
 * seek bar. Callers get a binding from either inflate overload or by handing an inflated root to
 * bind. bind checks the six children one by one in field order, and the first one not found stops
 * the search. It then throws a NullPointerException naming that id, so a binding exists only when
 * every field is non-null.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ztaxx.ztaxx.R;

import me.wcy.lrcview.LrcView;

import app.strings.StringHelper;

public final class DialogMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final LrcView lrcview;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView singer;

  /**
   * Private so that bind, which has checked every view, is the only way to build a binding.
   */
  private DialogMusicBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull LrcView lrcview, @NonNull TextView name,
      @NonNull AppCompatSeekBar seekbar, @NonNull TextView singer) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.lrcview = lrcview;
    this.name = name;
    this.seekbar = seekbar;
    this.singer = singer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_music, parent, false);
    // attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id first, so a break reports the view that was missing; if lrcview and name
    // are both missing, only lrcview is reported, because the search stops there.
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

      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.singer;
      TextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogMusicBinding((LinearLayout) rootView, button1, button2, lrcview, name,
          seekbar, singer);
    }
    // The numeric id is turned into its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
