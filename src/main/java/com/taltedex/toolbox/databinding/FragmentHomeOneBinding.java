/*
 * Binds the views of the fragment_home_one layout. inflate turns the layout resource into a view
 * tree, may add it to a parent, and hands the root to bind. bind looks up 47 views by id under
 * that root in a fixed order, and calls the private constructor only when every one is found; the
 * constructor stores them in final fields and keeps the root for getRoot. If any lookup returns
 * null, no binding is created and a NullPointerException names the resource of the first id not
 * found. Callers inflate or bind first and then read the public fields, which never change
 * afterwards.
 */
package com.taltedex.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.hanks.htextview.scale.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.ztaxx.ztaxx.R;

import app.strings.StringHelper;

/**
 * 主页
 *
 */
public final class FragmentHomeOneBinding implements ViewBinding {
  /**
   * Holds the root of the layout, handed out through getRoot; bind gets it by casting the view it
   * was given, so it is the same object the lookups searched under.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and filled once by the constructor from a view that bind has
   * already found, so after construction none is null. The declared type is the type the found
   * view is cast to, so a layout whose view with this id has another class fails in bind with a
   * ClassCastException, not here.
   */
  @NonNull
  public final LinearLayoutCompat CGQDiy;

  @NonNull
  public final LinearLayoutCompat EditImageQuality;

  @NonNull
  public final LinearLayoutCompat auralCourse;

  /**
   * This class only stores the banner, the RecyclerView, the refresh layout and the text views and
   * configures none of them, so adapters, listeners and data are set by the code that holds the
   * binding.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final LinearLayoutCompat clcDiy120;

  @NonNull
  public final LinearLayout ddj1;

  @NonNull
  public final LinearLayoutCompat diyhz;

  @NonNull
  public final LinearLayout gdj1;

  @NonNull
  public final LinearLayout gfHy0;

  @NonNull
  public final LinearLayout gjfCgq6661888F;

  @NonNull
  public final LinearLayout gjfCgq666350A;

  @NonNull
  public final LinearLayout gjfCgq666400B;

  @NonNull
  public final LinearLayout gjfCgq666450C;

  @NonNull
  public final LinearLayout gjfCgq666666D;

  @NonNull
  public final LinearLayout gjfCgq666888E;

  @NonNull
  public final LinearLayout gjfGq0;

  @NonNull
  public final LinearLayout gjfHy0;

  @NonNull
  public final LinearLayout gjfLc0;

  @NonNull
  public final LinearLayout gjfLc666300G;

  @NonNull
  public final LinearLayout gjfLc666350H;

  @NonNull
  public final LinearLayout gjfLc666400I;

  @NonNull
  public final LinearLayout gjfYz0;

  @NonNull
  public final LinearLayoutCompat lmd;

  @NonNull
  public final AppCompatTextView musicSubtitle12;

  @NonNull
  public final AppCompatTextView musicSubtitle1233;

  @NonNull
  public final AppCompatTextView musicSubtitle1234;

  @NonNull
  public final AppCompatTextView musicSubtitle311111;

  @NonNull
  public final LinearLayoutCompat restore;

  @NonNull
  public final MaterialCardView restore1;

  @NonNull
  public final MaterialCardView restoreGjf;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScaleTextView sentence;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialCardView startGjf;

  @NonNull
  public final LinearLayout startGjf0;

  @NonNull
  public final LinearLayoutCompat toneQuality;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvDc;

  @NonNull
  public final TextView tvZDYHZ;

  @NonNull
  public final TextView tvZl;

  @NonNull
  public final LinearLayout zdj1;

  @NonNull
  public final MaterialCardView zlColor;

  @NonNull
  public final LinearLayout zlColor0;

  @NonNull
  public final LinearLayout zlDc;

  @NonNull
  public final AppCompatTextView zlHelp;

  @NonNull
  public final LinearLayout zlWd;

  @NonNull
  public final LinearLayout zlZl;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which guarantees
   * all 47 view arguments are non-null. The parameter order matches the argument list in bind and
   * must stay in step with it when a view is added or removed.
   */
  private FragmentHomeOneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat CGQDiy,
      @NonNull LinearLayoutCompat EditImageQuality,
      @NonNull LinearLayoutCompat auralCourse, @NonNull BannerViewPager banner,
      @NonNull LinearLayoutCompat clcDiy120, @NonNull LinearLayout ddj1,
      @NonNull LinearLayoutCompat diyhz, @NonNull LinearLayout gdj1,
      @NonNull LinearLayout gfHy0, @NonNull LinearLayout gjfCgq6661888F,
      @NonNull LinearLayout gjfCgq666350A, @NonNull LinearLayout gjfCgq666400B,
      @NonNull LinearLayout gjfCgq666450C, @NonNull LinearLayout gjfCgq666666D,
      @NonNull LinearLayout gjfCgq666888E, @NonNull LinearLayout gjfGq0,
      @NonNull LinearLayout gjfHy0, @NonNull LinearLayout gjfLc0,
      @NonNull LinearLayout gjfLc666300G, @NonNull LinearLayout gjfLc666350H,
      @NonNull LinearLayout gjfLc666400I, @NonNull LinearLayout gjfYz0,
      @NonNull LinearLayoutCompat lmd, @NonNull AppCompatTextView musicSubtitle12,
      @NonNull AppCompatTextView musicSubtitle1233,
      @NonNull AppCompatTextView musicSubtitle1234,
      @NonNull AppCompatTextView musicSubtitle311111,
      @NonNull LinearLayoutCompat restore, @NonNull MaterialCardView restore1,
      @NonNull MaterialCardView restoreGjf, @NonNull RecyclerView rv,
      @NonNull ScaleTextView sentence, @NonNull SmartRefreshLayout srl,
      @NonNull MaterialCardView startGjf, @NonNull LinearLayout startGjf0,
      @NonNull LinearLayoutCompat toneQuality, @NonNull TextView tvCpu,
      @NonNull TextView tvDc, @NonNull TextView tvZDYHZ, @NonNull TextView tvZl,
      @NonNull LinearLayout zdj1, @NonNull MaterialCardView zlColor,
      @NonNull LinearLayout zlColor0, @NonNull LinearLayout zlDc,
      @NonNull AppCompatTextView zlHelp, @NonNull LinearLayout zlWd,
      @NonNull LinearLayout zlZl) {
    this.rootView = rootView;
    this.CGQDiy = CGQDiy;
    this.EditImageQuality = EditImageQuality;
    this.auralCourse = auralCourse;
    this.banner = banner;
    this.clcDiy120 = clcDiy120;
    this.ddj1 = ddj1;
    this.diyhz = diyhz;
    this.gdj1 = gdj1;
    this.gfHy0 = gfHy0;
    this.gjfCgq6661888F = gjfCgq6661888F;
    this.gjfCgq666350A = gjfCgq666350A;
    this.gjfCgq666400B = gjfCgq666400B;
    this.gjfCgq666450C = gjfCgq666450C;
    this.gjfCgq666666D = gjfCgq666666D;
    this.gjfCgq666888E = gjfCgq666888E;
    this.gjfGq0 = gjfGq0;
    this.gjfHy0 = gjfHy0;
    this.gjfLc0 = gjfLc0;
    this.gjfLc666300G = gjfLc666300G;
    this.gjfLc666350H = gjfLc666350H;
    this.gjfLc666400I = gjfLc666400I;
    this.gjfYz0 = gjfYz0;
    this.lmd = lmd;
    this.musicSubtitle12 = musicSubtitle12;
    this.musicSubtitle1233 = musicSubtitle1233;
    this.musicSubtitle1234 = musicSubtitle1234;
    this.musicSubtitle311111 = musicSubtitle311111;
    this.restore = restore;
    this.restore1 = restore1;
    this.restoreGjf = restoreGjf;
    this.rv = rv;
    this.sentence = sentence;
    this.srl = srl;
    this.startGjf = startGjf;
    this.startGjf0 = startGjf0;
    this.toneQuality = toneQuality;
    this.tvCpu = tvCpu;
    this.tvDc = tvDc;
    this.tvZDYHZ = tvZDYHZ;
    this.tvZl = tvZl;
    this.zdj1 = zdj1;
    this.zlColor = zlColor;
    this.zlColor0 = zlColor0;
    this.zlDc = zlDc;
    this.zlHelp = zlHelp;
    this.zlWd = zlWd;
    this.zlZl = zlZl;
  }

  /**
   * Returns the same LinearLayout that bind was given, so the caller can attach or return it and
   * still reach each child through the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_ attributes on the layout's root element are not
   * resolved against any container and the tree comes back detached; same as the three-argument
   * form with null and false.
   */
  @NonNull
  public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because with true LayoutInflater returns the parent
    // instead of the layout's own root, and bind must receive the layout root to search below it
    // and cast it to LinearLayout. The parent, when given, still supplies fitting layout params.
    View root = inflater.inflate(R.layout.fragment_home_one, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation means the parent and the returned binding hold the same
      // root view.
      parent.addView(root);
    }
    // If the layout lacks any expected id, bind throws here, possibly after the root was already
    // added to parent.
    return bind(root);
  }

  /**
   * Does no inflation itself, so it also works on a tree inflated elsewhere, as long as the given
   * view is this layout's LinearLayout root. Lookups run from CGQ_diy to zl_zl, and the first null
   * stops the whole bind.
   */
  @NonNull
  public static FragmentHomeOneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed. For
      // example, if only the lmd view is absent, the 22 lookups before it succeed, id becomes
      // R.id.lmd, and the exception names that resource; any later missing views go unreported.
      id = R.id.CGQ_diy;
      // findChildViewById is generic, so its result is cast to the variable's type at assignment;
      // a view of another class under this id throws ClassCastException instead of breaking out of
      // the block.
      LinearLayoutCompat CGQDiy = ViewBindings.findChildViewById(rootView, id);
      if (CGQDiy == null) {
        break missingId;
      }

      id = R.id.EditImageQuality;
      LinearLayoutCompat EditImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (EditImageQuality == null) {
        break missingId;
      }

      id = R.id.auralCourse;
      LinearLayoutCompat auralCourse = ViewBindings.findChildViewById(rootView, id);
      if (auralCourse == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clcDiy120;
      LinearLayoutCompat clcDiy120 = ViewBindings.findChildViewById(rootView, id);
      if (clcDiy120 == null) {
        break missingId;
      }

      // An id with underscores maps to a camel-case field, as ddj_1 to ddj1; the layout must
      // declare the id name, while callers only see the field name.
      id = R.id.ddj_1;
      LinearLayout ddj1 = ViewBindings.findChildViewById(rootView, id);
      if (ddj1 == null) {
        break missingId;
      }

      id = R.id.diyhz;
      LinearLayoutCompat diyhz = ViewBindings.findChildViewById(rootView, id);
      if (diyhz == null) {
        break missingId;
      }

      id = R.id.gdj_1;
      LinearLayout gdj1 = ViewBindings.findChildViewById(rootView, id);
      if (gdj1 == null) {
        break missingId;
      }

      id = R.id.gf_hy_0;
      LinearLayout gfHy0 = ViewBindings.findChildViewById(rootView, id);
      if (gfHy0 == null) {
        break missingId;
      }

      id = R.id.gjf_cgq_6661888F;
      LinearLayout gjfCgq6661888F = ViewBindings.findChildViewById(rootView, id);
      if (gjfCgq6661888F == null) {
        break missingId;
      }

      id = R.id.gjf_cgq_666350A;
      LinearLayout gjfCgq666350A = ViewBindings.findChildViewById(rootView, id);
      if (gjfCgq666350A == null) {
        break missingId;
      }

      id = R.id.gjf_cgq_666400B;
      LinearLayout gjfCgq666400B = ViewBindings.findChildViewById(rootView, id);
      if (gjfCgq666400B == null) {
        break missingId;
      }

      id = R.id.gjf_cgq_666450C;
      LinearLayout gjfCgq666450C = ViewBindings.findChildViewById(rootView, id);
      if (gjfCgq666450C == null) {
        break missingId;
      }

      id = R.id.gjf_cgq_666666D;
      LinearLayout gjfCgq666666D = ViewBindings.findChildViewById(rootView, id);
      if (gjfCgq666666D == null) {
        break missingId;
      }

      id = R.id.gjf_cgq_666888E;
      LinearLayout gjfCgq666888E = ViewBindings.findChildViewById(rootView, id);
      if (gjfCgq666888E == null) {
        break missingId;
      }

      id = R.id.gjf_gq_0;
      LinearLayout gjfGq0 = ViewBindings.findChildViewById(rootView, id);
      if (gjfGq0 == null) {
        break missingId;
      }

      id = R.id.gjf_hy_0;
      LinearLayout gjfHy0 = ViewBindings.findChildViewById(rootView, id);
      if (gjfHy0 == null) {
        break missingId;
      }

      id = R.id.gjf_lc_0;
      LinearLayout gjfLc0 = ViewBindings.findChildViewById(rootView, id);
      if (gjfLc0 == null) {
        break missingId;
      }

      id = R.id.gjf_lc_666300G;
      LinearLayout gjfLc666300G = ViewBindings.findChildViewById(rootView, id);
      if (gjfLc666300G == null) {
        break missingId;
      }

      id = R.id.gjf_lc_666350H;
      LinearLayout gjfLc666350H = ViewBindings.findChildViewById(rootView, id);
      if (gjfLc666350H == null) {
        break missingId;
      }

      id = R.id.gjf_lc_666400I;
      LinearLayout gjfLc666400I = ViewBindings.findChildViewById(rootView, id);
      if (gjfLc666400I == null) {
        break missingId;
      }

      id = R.id.gjf_yz_0;
      LinearLayout gjfYz0 = ViewBindings.findChildViewById(rootView, id);
      if (gjfYz0 == null) {
        break missingId;
      }

      id = R.id.lmd;
      LinearLayoutCompat lmd = ViewBindings.findChildViewById(rootView, id);
      if (lmd == null) {
        break missingId;
      }

      id = R.id.music_subtitle12;
      AppCompatTextView musicSubtitle12 = ViewBindings.findChildViewById(rootView, id);
      if (musicSubtitle12 == null) {
        break missingId;
      }

      id = R.id.music_subtitle1233;
      AppCompatTextView musicSubtitle1233 = ViewBindings.findChildViewById(rootView, id);
      if (musicSubtitle1233 == null) {
        break missingId;
      }

      id = R.id.music_subtitle1234;
      AppCompatTextView musicSubtitle1234 = ViewBindings.findChildViewById(rootView, id);
      if (musicSubtitle1234 == null) {
        break missingId;
      }

      id = R.id.music_subtitle311111;
      AppCompatTextView musicSubtitle311111 = ViewBindings.findChildViewById(rootView, id);
      if (musicSubtitle311111 == null) {
        break missingId;
      }

      id = R.id.restore;
      LinearLayoutCompat restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.restore1;
      MaterialCardView restore1 = ViewBindings.findChildViewById(rootView, id);
      if (restore1 == null) {
        break missingId;
      }

      id = R.id.restore_gjf;
      MaterialCardView restoreGjf = ViewBindings.findChildViewById(rootView, id);
      if (restoreGjf == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sentence;
      ScaleTextView sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.start_gjf;
      MaterialCardView startGjf = ViewBindings.findChildViewById(rootView, id);
      if (startGjf == null) {
        break missingId;
      }

      id = R.id.start_gjf_0;
      LinearLayout startGjf0 = ViewBindings.findChildViewById(rootView, id);
      if (startGjf0 == null) {
        break missingId;
      }

      id = R.id.toneQuality;
      LinearLayoutCompat toneQuality = ViewBindings.findChildViewById(rootView, id);
      if (toneQuality == null) {
        break missingId;
      }

      id = R.id.tv_cpu;
      TextView tvCpu = ViewBindings.findChildViewById(rootView, id);
      if (tvCpu == null) {
        break missingId;
      }

      id = R.id.tv_dc;
      TextView tvDc = ViewBindings.findChildViewById(rootView, id);
      if (tvDc == null) {
        break missingId;
      }

      id = R.id.tv_ZDYHZ;
      TextView tvZDYHZ = ViewBindings.findChildViewById(rootView, id);
      if (tvZDYHZ == null) {
        break missingId;
      }

      id = R.id.tv_zl;
      TextView tvZl = ViewBindings.findChildViewById(rootView, id);
      if (tvZl == null) {
        break missingId;
      }

      id = R.id.zdj_1;
      LinearLayout zdj1 = ViewBindings.findChildViewById(rootView, id);
      if (zdj1 == null) {
        break missingId;
      }

      id = R.id.zl_color;
      MaterialCardView zlColor = ViewBindings.findChildViewById(rootView, id);
      if (zlColor == null) {
        break missingId;
      }

      id = R.id.zl_color_0;
      LinearLayout zlColor0 = ViewBindings.findChildViewById(rootView, id);
      if (zlColor0 == null) {
        break missingId;
      }

      id = R.id.zl_dc;
      LinearLayout zlDc = ViewBindings.findChildViewById(rootView, id);
      if (zlDc == null) {
        break missingId;
      }

      id = R.id.zl_help;
      AppCompatTextView zlHelp = ViewBindings.findChildViewById(rootView, id);
      if (zlHelp == null) {
        break missingId;
      }

      id = R.id.zl_wd;
      LinearLayout zlWd = ViewBindings.findChildViewById(rootView, id);
      if (zlWd == null) {
        break missingId;
      }

      // This is the last lookup; when it succeeds, control falls through to the return, which is
      // the only way out of the block without a break.
      id = R.id.zl_zl;
      LinearLayout zlZl = ViewBindings.findChildViewById(rootView, id);
      if (zlZl == null) {
        break missingId;
      }

      // Reached only when all 47 views were found. The cast of rootView to LinearLayout is not
      // checked until here, so a root of another class fails only after every lookup has run.
      return new FragmentHomeOneBinding((LinearLayout) rootView, CGQDiy, EditImageQuality,
          auralCourse, banner, clcDiy120, ddj1, diyhz, gdj1, gfHy0, gjfCgq6661888F,
          gjfCgq666350A, gjfCgq666400B, gjfCgq666450C, gjfCgq666666D, gjfCgq666888E, gjfGq0,
          gjfHy0, gjfLc0, gjfLc666300G, gjfLc666350H, gjfLc666400I, gjfYz0, lmd, musicSubtitle12,
          musicSubtitle1233, musicSubtitle1234, musicSubtitle311111, restore, restore1, restoreGjf,
          rv, sentence, srl, startGjf, startGjf0, toneQuality, tvCpu, tvDc, tvZDYHZ, tvZl, zdj1,
          zlColor, zlColor0, zlDc, zlHelp, zlWd, zlZl);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message
    // identifies the missing view. id always holds an R.id value set in the block, so the name
    // lookup has a resource to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix joined with that name. Throwing means a caller never gets
    // a partial binding, so every field of a returned binding can be used without null checks.
    throw new NullPointerException(StringHelper.decodeValue("").concat(missingId));
  }
}
