/*
 * Binds the fragment_home_four layout, whose root is a CoordinatorLayout, to fields for thirteen
 * child views. Unlike a strict binding, bind requires only gedan: the other twelve lookups store
 * null whenever the layout lacks that id, so code reading those fields must check for null first.
 * inflate creates the tree and passes the root to bind, and getRoot returns that same root.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

public final class FragmentHomeFourBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nullable like every view field here except gedan; null means the inflated layout has no view
   * with id About_Us.
   */
  @Nullable
  public final MaterialCardView AboutUs;

  @Nullable
  public final AppCompatImageView FHFUserIcon;

  @Nullable
  public final LinearLayout FHFUserInfo;

  @Nullable
  public final TextView FHFUserName;

  @Nullable
  public final TextView FHFUserSignature;

  @Nullable
  public final MaterialCardView WTFK;

  /**
   * The one non-null field, because bind throws rather than build a binding without it.
   */
  @NonNull
  public final MaterialCardView gedan;

  @Nullable
  public final MaterialCardView help;

  @Nullable
  public final MaterialCardView qun;

  @Nullable
  public final MaterialCardView share;

  @Nullable
  public final MaterialCardView touxiang;

  @Nullable
  public final MaterialCardView yijian;

  @Nullable
  public final MaterialCardView zhichi;

  private FragmentHomeFourBinding(@NonNull CoordinatorLayout rootView,
      @Nullable MaterialCardView AboutUs, @Nullable AppCompatImageView FHFUserIcon,
      @Nullable LinearLayout FHFUserInfo, @Nullable TextView FHFUserName,
      @Nullable TextView FHFUserSignature, @Nullable MaterialCardView WTFK,
      @NonNull MaterialCardView gedan, @Nullable MaterialCardView help, @Nullable MaterialCardView qun,
      @Nullable MaterialCardView share, @Nullable MaterialCardView touxiang,
      @Nullable MaterialCardView yijian, @Nullable MaterialCardView zhichi) {
    this.rootView = rootView;
    this.AboutUs = AboutUs;
    this.FHFUserIcon = FHFUserIcon;
    this.FHFUserInfo = FHFUserInfo;
    this.FHFUserName = FHFUserName;
    this.FHFUserSignature = FHFUserSignature;
    this.WTFK = WTFK;
    this.gedan = gedan;
    this.help = help;
    this.qun = qun;
    this.share = share;
    this.touxiang = touxiang;
    this.yijian = yijian;
    this.zhichi = zhichi;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the CoordinatorLayout root rather than parent; a
    // true attachToParent adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFourBinding bind(@NonNull View rootView) {
    // Only gedan is required; the other views may be absent in some layout variants.
    int id = R.id.About_Us;
    // A missing optional view leaves its local null with no check, and that null is passed on to
    // the constructor.
    MaterialCardView AboutUs = ViewBindings.findChildViewById(rootView, id);

    id = R.id.FHF_user_icon;
    AppCompatImageView FHFUserIcon = ViewBindings.findChildViewById(rootView, id);

    id = R.id.FHF_user_info;
    LinearLayout FHFUserInfo = ViewBindings.findChildViewById(rootView, id);

    id = R.id.FHF_user_name;
    TextView FHFUserName = ViewBindings.findChildViewById(rootView, id);

    id = R.id.FHF_user_signature;
    TextView FHFUserSignature = ViewBindings.findChildViewById(rootView, id);

    // Field names drop the underscores from ids, so the view with id W_T_F_K is stored as WTFK and
    // FHF_user_icon as FHFUserIcon.
    id = R.id.W_T_F_K;
    MaterialCardView WTFK = ViewBindings.findChildViewById(rootView, id);

    // The six lookups above have already run when gedan is checked, but a throw discards them; id
    // is R.id.gedan at this point, so the message always names gedan.
    id = R.id.gedan;
    MaterialCardView gedan = ViewBindings.findChildViewById(rootView, id);
    if (gedan == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringHelper.decodeValue("")
          .concat(missingId));
    }

    // This and the lookups after it run only once gedan has been found.
    id = R.id.help;
    MaterialCardView help = ViewBindings.findChildViewById(rootView, id);

    id = R.id.qun;
    MaterialCardView qun = ViewBindings.findChildViewById(rootView, id);

    id = R.id.share;
    MaterialCardView share = ViewBindings.findChildViewById(rootView, id);

    id = R.id.touxiang;
    MaterialCardView touxiang = ViewBindings.findChildViewById(rootView, id);

    id = R.id.yijian;
    MaterialCardView yijian = ViewBindings.findChildViewById(rootView, id);

    id = R.id.zhichi;
    MaterialCardView zhichi = ViewBindings.findChildViewById(rootView, id);

    // The cast to CoordinatorLayout runs after every lookup; a root of another type throws
    // ClassCastException even when gedan was found.
    return new FragmentHomeFourBinding((CoordinatorLayout) rootView, AboutUs, FHFUserIcon,
        FHFUserInfo, FHFUserName, FHFUserSignature, WTFK, gedan, help, qun, share, touxiang, yijian,
        zhichi);
  }
}
