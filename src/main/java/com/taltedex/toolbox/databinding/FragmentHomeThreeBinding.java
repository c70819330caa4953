/*
 * Binds the fragment_home_three layout, whose root must be a LinearLayout, to twenty-one typed
 * child views: text fields, a list with its container, a marquee, a refresh layout, seven card
 * views and six tab text views. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which resolves every
 * id in a fixed order and calls the constructor only when all lookups succeed. Every field is
 * final and set once, so a binding never holds a null view.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class FragmentHomeThreeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getSum;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout rvMax;

  @NonNull
  public final SimpleMarqueeView simpleMarqueeView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView sun;

  @NonNull
  public final TextView suns;

  /**
   * tabs1 to tabs6 and tabsSearch are resolved from the ids tabs_1 to tabs_6 and tabs_search. The
   * text views tabsTv1 to tabsTv6 come from their own tabs_tv ids, and nothing here links a card
   * to a text view.
   */
  @NonNull
  public final MaterialCardView tabs1;

  @NonNull
  public final MaterialCardView tabs2;

  @NonNull
  public final MaterialCardView tabs3;

  @NonNull
  public final MaterialCardView tabs4;

  @NonNull
  public final MaterialCardView tabs5;

  @NonNull
  public final MaterialCardView tabs6;

  @NonNull
  public final MaterialCardView tabsSearch;

  @NonNull
  public final TextView tabsTv1;

  @NonNull
  public final TextView tabsTv2;

  @NonNull
  public final TextView tabsTv3;

  @NonNull
  public final TextView tabsTv4;

  @NonNull
  public final TextView tabsTv5;

  @NonNull
  public final TextView tabsTv6;

  /**
   * Private, so every instance comes from bind, which only reaches this call after all twenty-one
   * child lookups returned non-null views.
   */
  private FragmentHomeThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView getSum,
      @NonNull LinearLayoutCompat linear, @NonNull RecyclerView rv, @NonNull LinearLayout rvMax,
      @NonNull SimpleMarqueeView simpleMarqueeView, @NonNull SmartRefreshLayout srl,
      @NonNull TextView sun, @NonNull TextView suns, @NonNull MaterialCardView tabs1,
      @NonNull MaterialCardView tabs2, @NonNull MaterialCardView tabs3,
      @NonNull MaterialCardView tabs4, @NonNull MaterialCardView tabs5,
      @NonNull MaterialCardView tabs6, @NonNull MaterialCardView tabsSearch,
      @NonNull TextView tabsTv1, @NonNull TextView tabsTv2, @NonNull TextView tabsTv3,
      @NonNull TextView tabsTv4, @NonNull TextView tabsTv5, @NonNull TextView tabsTv6) {
    this.rootView = rootView;
    this.getSum = getSum;
    this.linear = linear;
    this.rv = rv;
    this.rvMax = rvMax;
    this.simpleMarqueeView = simpleMarqueeView;
    this.srl = srl;
    this.sun = sun;
    this.suns = suns;
    this.tabs1 = tabs1;
    this.tabs2 = tabs2;
    this.tabs3 = tabs3;
    this.tabs4 = tabs4;
    this.tabs5 = tabs5;
    this.tabs6 = tabs6;
    this.tabsSearch = tabsSearch;
    this.tabsTv1 = tabsTv1;
    this.tabsTv2 = tabsTv2;
    this.tabsTv3 = tabsTv3;
    this.tabsTv4 = tabsTv4;
    this.tabsTv5 = tabsTv5;
    this.tabsTv6 = tabsTv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is left without layout parameters
    // from any container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and attaching happens by hand below, so
    // attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_home_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated tree is checked by the same bind path a caller would use on an existing view,
    // so a layout missing any id fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that was missing. For example, if srl is absent, the six lookups before it succeed, id is
    // left as R.id.srl, and none of the later ids are searched.
    missingId: {
      id = R.id.get_sum;
      TextView getSum = ViewBindings.findChildViewById(rootView, id);
      if (getSum == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_max;
      LinearLayout rvMax = ViewBindings.findChildViewById(rootView, id);
      if (rvMax == null) {
        break missingId;
      }

      // The marquee type comes from an outside library, so the layout must use that exact class
      // for the generic lookup to return it typed.
      id = R.id.simpleMarqueeView;
      SimpleMarqueeView simpleMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleMarqueeView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.sun;
      TextView sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.suns;
      TextView suns = ViewBindings.findChildViewById(rootView, id);
      if (suns == null) {
        break missingId;
      }

      id = R.id.tabs_1;
      MaterialCardView tabs1 = ViewBindings.findChildViewById(rootView, id);
      if (tabs1 == null) {
        break missingId;
      }

      id = R.id.tabs_2;
      MaterialCardView tabs2 = ViewBindings.findChildViewById(rootView, id);
      if (tabs2 == null) {
        break missingId;
      }

      id = R.id.tabs_3;
      MaterialCardView tabs3 = ViewBindings.findChildViewById(rootView, id);
      if (tabs3 == null) {
        break missingId;
      }

      id = R.id.tabs_4;
      MaterialCardView tabs4 = ViewBindings.findChildViewById(rootView, id);
      if (tabs4 == null) {
        break missingId;
      }

      id = R.id.tabs_5;
      MaterialCardView tabs5 = ViewBindings.findChildViewById(rootView, id);
      if (tabs5 == null) {
        break missingId;
      }

      id = R.id.tabs_6;
      MaterialCardView tabs6 = ViewBindings.findChildViewById(rootView, id);
      if (tabs6 == null) {
        break missingId;
      }

      id = R.id.tabs_search;
      MaterialCardView tabsSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabsSearch == null) {
        break missingId;
      }

      id = R.id.tabs_tv_1;
      TextView tabsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tabsTv1 == null) {
        break missingId;
      }

      id = R.id.tabs_tv_2;
      TextView tabsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tabsTv2 == null) {
        break missingId;
      }

      id = R.id.tabs_tv_3;
      TextView tabsTv3 = ViewBindings.findChildViewById(rootView, id);
      if (tabsTv3 == null) {
        break missingId;
      }

      id = R.id.tabs_tv_4;
      TextView tabsTv4 = ViewBindings.findChildViewById(rootView, id);
      if (tabsTv4 == null) {
        break missingId;
      }

      id = R.id.tabs_tv_5;
      TextView tabsTv5 = ViewBindings.findChildViewById(rootView, id);
      if (tabsTv5 == null) {
        break missingId;
      }

      id = R.id.tabs_tv_6;
      TextView tabsTv6 = ViewBindings.findChildViewById(rootView, id);
      if (tabsTv6 == null) {
        break missingId;
      }

      // The root is cast here, not checked, so a layout whose root is not a LinearLayout throws
      // ClassCastException after all lookups have passed.
      return new FragmentHomeThreeBinding((LinearLayout) rootView, getSum, linear, rv, rvMax,
          simpleMarqueeView, srl, sun, suns, tabs1, tabs2, tabs3, tabs4, tabs5, tabs6, tabsSearch,
          tabsTv1, tabsTv2, tabsTv3, tabsTv4, tabsTv5, tabsTv6);
    }
    // Reached only through a break, when id still holds the first missing id. getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null. The message is the decoded prefix
    // joined to the missing view's resource name.
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
