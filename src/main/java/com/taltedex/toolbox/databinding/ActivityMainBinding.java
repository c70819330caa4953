/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass the resulting root
 * to bind, which can also be called directly on a view inflated elsewhere. bind finds every child
 * by id, then calls the private constructor, which only stores the references. All fields are
 * final, so a binding does not change after bind returns, and a layout missing any listed id fails
 * in bind rather than leaving a null field.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.hanks.htextview.scale.ScaleTextView;
import com.taltedex.toolbox.widget.NoScrollViewPager;
import com.ztaxx.ztaxx.R;

import io.ak1.BubbleTabBar;

import app.strings.StringHelper;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root LinearLayout returned by getRoot; coordinator refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView bottom;

  @NonNull
  public final LinearLayout bu1;

  @NonNull
  public final LinearLayout bu2;

  @NonNull
  public final BubbleTabBar bubbleTabBar;

  @NonNull
  public final CardView cardview;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it is the same LinearLayout as
   * rootView.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final LinearLayout gfQx;

  @NonNull
  public final LinearLayout gjfQx;

  @NonNull
  public final AppCompatImageView imgqx1;

  @NonNull
  public final AppCompatImageView imgqx2;

  @NonNull
  public final MaterialCardView loginStart;

  @NonNull
  public final ScaleTextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView bottom,
      @NonNull LinearLayout bu1, @NonNull LinearLayout bu2, @NonNull BubbleTabBar bubbleTabBar,
      @NonNull CardView cardview, @NonNull LinearLayout coordinator, @NonNull LinearLayout gfQx,
      @NonNull LinearLayout gjfQx, @NonNull AppCompatImageView imgqx1,
      @NonNull AppCompatImageView imgqx2, @NonNull MaterialCardView loginStart,
      @NonNull ScaleTextView subTitle, @NonNull TextView title,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bu1 = bu1;
    this.bu2 = bu2;
    this.bubbleTabBar = bubbleTabBar;
    this.cardview = cardview;
    this.coordinator = coordinator;
    this.gfQx = gfQx;
    this.gjfQx = gjfQx;
    this.imgqx1 = imgqx1;
    this.imgqx2 = imgqx2;
    this.loginStart = loginStart;
    this.subTitle = subTitle;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent, when given, still supplies
    // layout params. Attaching happens only below through addView, and bind runs on the same view
    // either way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id in id before searching, so when a check breaks out, id still names
    // the missing view. Lookups stop at the first miss, so if bu1 and cardview are both absent the
    // error names only bu1.
    missingId: {
      id = R.id.bottom;
      MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bu1;
      LinearLayout bu1 = ViewBindings.findChildViewById(rootView, id);
      if (bu1 == null) {
        break missingId;
      }

      id = R.id.bu2;
      LinearLayout bu2 = ViewBindings.findChildViewById(rootView, id);
      if (bu2 == null) {
        break missingId;
      }

      id = R.id.bubbleTabBar;
      BubbleTabBar bubbleTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTabBar == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException
      // before any later lookup runs.
      LinearLayout coordinator = (LinearLayout) rootView;

      id = R.id.gf_qx;
      LinearLayout gfQx = ViewBindings.findChildViewById(rootView, id);
      if (gfQx == null) {
        break missingId;
      }

      id = R.id.gjf_qx;
      LinearLayout gjfQx = ViewBindings.findChildViewById(rootView, id);
      if (gjfQx == null) {
        break missingId;
      }

      id = R.id.imgqx1;
      AppCompatImageView imgqx1 = ViewBindings.findChildViewById(rootView, id);
      if (imgqx1 == null) {
        break missingId;
      }

      id = R.id.imgqx2;
      AppCompatImageView imgqx2 = ViewBindings.findChildViewById(rootView, id);
      if (imgqx2 == null) {
        break missingId;
      }

      id = R.id.login_start;
      MaterialCardView loginStart = ViewBindings.findChildViewById(rootView, id);
      if (loginStart == null) {
        break missingId;
      }

      id = R.id.subTitle;
      ScaleTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This id comes from androidx.media's R class rather than the app's, so the layout's title
      // view must carry that id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their views; the root is cast again for
      // rootView.
      return new ActivityMainBinding((LinearLayout) rootView, bottom, bu1, bu2, bubbleTabBar,
          cardview, coordinator, gfQx, gjfQx, imgqx1, imgqx2, loginStart, subTitle, title,
          viewpager);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource
    // name, which is appended to the value from StringHelper.decodeValue to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
