/*
 * Binds the activity_aboutnew layout to typed references for its app bar, web view, logo image and
 * toolbar, plus its LinearLayout root. The inflate overloads build the view tree and pass its root
 * to bind, which finds each child by ID and wraps them in an immutable instance. Callers can also
 * use bind directly on a tree inflated elsewhere, then use getRoot for the view to show.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.dalvobex.wortsuche.R;

public final class ActivityAboutnewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final WebView content;

  @NonNull
  public final ImageView ivSobreLogo;

  /**
   * Same object as the root view, because bind fills it by casting rootView instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAboutnewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull WebView content, @NonNull ImageView ivSobreLogo,
      @NonNull LinearLayout linearlayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.content = content;
    this.ivSobreLogo = ivSobreLogo;
    this.linearlayout = linearlayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutnewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching; a true
    // attachToParent with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.activity_aboutnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutnewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view for the
    // exception after this block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_sobre_logo;
      ImageView ivSobreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSobreLogo == null) {
        break missingId;
      }

      // No ID is set or checked for this one; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAboutnewBinding((LinearLayout) rootView, appbar, content, ivSobreLogo,
          linearlayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
