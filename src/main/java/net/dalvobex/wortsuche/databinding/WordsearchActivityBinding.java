/*
 * Binds the views of the wordsearch_activity layout to typed fields. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child by resource ID
 * and builds an instance that holds them. Callers then use the public final fields, or getRoot for
 * the top-level view. The lookups run in a fixed order and stop at the first view that is absent;
 * its resource name goes into a NullPointerException.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvobex.wortsuche.R;
import net.dalvobex.wortsuche.ui.components.GameBoldTextView;
import net.dalvobex.wortsuche.ui.components.GameButton;
import net.dalvobex.wortsuche.ui.gameplay.WordSearchViewPager;

/**
 * Holds the root RelativeLayout and eight child views. Every field is final and non-null once bind
 * has returned.
 */
public final class WordsearchActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GameButton bPause;

  @NonNull
  public final GameButton bSkip;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageButton mute;

  @NonNull
  public final WordSearchViewPager pager;

  @NonNull
  public final GameBoldTextView tvScore;

  @NonNull
  public final GameBoldTextView tvTimer;

  private WordsearchActivityBinding(@NonNull RelativeLayout rootView, @NonNull GameButton bPause,
      @NonNull GameButton bSkip, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop,
      @NonNull ImageButton mute, @NonNull WordSearchViewPager pager,
      @NonNull GameBoldTextView tvScore, @NonNull GameBoldTextView tvTimer) {
    this.rootView = rootView;
    this.bPause = bPause;
    this.bSkip = bSkip;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.mute = mute;
    this.pager = pager;
    this.tvScore = tvScore;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordsearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordsearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root View itself comes back rather than
    // the parent. Attaching is then done by hand. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.wordsearch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static WordsearchActivityBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being searched, so after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, skipping the
    // constructor. Reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.bPause;
      GameButton bPause = ViewBindings.findChildViewById(rootView, id);
      if (bPause == null) {
        break missingId;
      }

      id = R.id.bSkip;
      GameButton bSkip = ViewBindings.findChildViewById(rootView, id);
      if (bSkip == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageButton mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.pager;
      WordSearchViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tvScore;
      GameBoldTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      GameBoldTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new WordsearchActivityBinding((RelativeLayout) rootView, bPause, bSkip, llBottom,
          llTop, mute, pager, tvScore, tvTimer);
    }
    // getResourceName turns the last ID tried into its "package:type/entry" form for the message.
    // For example, a missing tvScore yields a name ending in id/tvScore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
