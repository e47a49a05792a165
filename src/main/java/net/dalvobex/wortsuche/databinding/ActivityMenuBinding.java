/*
 * Binds the activity_menu layout to typed references for its ad container, app bar, five
 * GameButtons, sign-in button, logos, button row, scroll view and toolbar. inflate builds the tree
 * and hands its root to bind, which looks each child up by ID in field order. All but imagelogo
 * and scrollview are required, and the first absent one aborts binding with a NullPointerException
 * naming its ID. The two optional fields may hold null, so callers must check them before use.
 * getRoot returns the RelativeLayout root.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.appbar.AppBarLayout;

import net.dalvobex.wortsuche.R;
import net.dalvobex.wortsuche.ui.components.GameButton;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final GameButton bMenuEasy;

  @NonNull
  public final GameButton bMenuHard;

  @NonNull
  public final GameButton bMenuMedium;

  @NonNull
  public final SignInButton bMenuSignIn;

  @NonNull
  public final ImageView biglogo;

  @NonNull
  public final GameButton btnInstructions;

  @NonNull
  public final GameButton btnPremiumversion;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Null when the inflated tree has no imagelogo view, since bind does not require it; scrollview
   * below follows the same rule.
   */
  @Nullable
  public final ImageView imagelogo;

  @Nullable
  public final ScrollView scrollview;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull GameButton bMenuEasy, @NonNull GameButton bMenuHard, @NonNull GameButton bMenuMedium,
      @NonNull SignInButton bMenuSignIn, @NonNull ImageView biglogo,
      @NonNull GameButton btnInstructions, @NonNull GameButton btnPremiumversion,
      @NonNull LinearLayout buttonLayout, @Nullable ImageView imagelogo,
      @Nullable ScrollView scrollview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.bMenuEasy = bMenuEasy;
    this.bMenuHard = bMenuHard;
    this.bMenuMedium = bMenuMedium;
    this.bMenuSignIn = bMenuSignIn;
    this.biglogo = biglogo;
    this.btnInstructions = btnInstructions;
    this.btnPremiumversion = btnPremiumversion;
    this.buttonLayout = buttonLayout;
    this.imagelogo = imagelogo;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens solely through addView
    // below.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // A true flag with a null parent throws NullPointerException at addView; the single-argument
    // inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: with bMenuHard absent, id holds R.id.bMenuHard when the
    // break fires, the message names that view, and bMenuMedium onward are never searched.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bMenuEasy;
      GameButton bMenuEasy = ViewBindings.findChildViewById(rootView, id);
      if (bMenuEasy == null) {
        break missingId;
      }

      id = R.id.bMenuHard;
      GameButton bMenuHard = ViewBindings.findChildViewById(rootView, id);
      if (bMenuHard == null) {
        break missingId;
      }

      id = R.id.bMenuMedium;
      GameButton bMenuMedium = ViewBindings.findChildViewById(rootView, id);
      if (bMenuMedium == null) {
        break missingId;
      }

      id = R.id.bMenuSignIn;
      SignInButton bMenuSignIn = ViewBindings.findChildViewById(rootView, id);
      if (bMenuSignIn == null) {
        break missingId;
      }

      id = R.id.biglogo;
      ImageView biglogo = ViewBindings.findChildViewById(rootView, id);
      if (biglogo == null) {
        break missingId;
      }

      id = R.id.btn_instructions;
      GameButton btnInstructions = ViewBindings.findChildViewById(rootView, id);
      if (btnInstructions == null) {
        break missingId;
      }

      id = R.id.btn_premiumversion;
      GameButton btnPremiumversion = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumversion == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // imagelogo and scrollview are optional in this layout
      id = R.id.imagelogo;
      // No null check follows, so an absent imagelogo or scrollview reaches the constructor as
      // null instead of aborting the bind.
      ImageView imagelogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);

      // Reassigning id before this lookup keeps the error accurate, since otherwise a missing
      // toolbar would be reported under the scrollview ID.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, so a root of another
      // type throws ClassCastException here.
      return new ActivityMenuBinding((RelativeLayout) rootView, adViewContainer, appbar,
          bMenuEasy, bMenuHard, bMenuMedium, bMenuSignIn, biglogo, btnInstructions,
          btnPremiumversion, buttonLayout, imagelogo, scrollview, toolbar);
    }
    // Reached only by a break; getResourceName turns the int ID into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
