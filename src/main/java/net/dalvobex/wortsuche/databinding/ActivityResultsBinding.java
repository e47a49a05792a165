/*
 * Binds the results screen layout: replay, return-to-menu, achievements and leaderboard buttons, a
 * Google sign-in button, a title and score texts. bind looks each view up once and keeps it in a
 * final field. The two inflate methods only inflate activity_results and defer to bind. If the
 * layout lacks any of the ten views, no binding is returned and an exception names the missing id.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;

import net.dalvobex.wortsuche.R;
import net.dalvobex.wortsuche.ui.components.GameBoldTextView;
import net.dalvobex.wortsuche.ui.components.GameButton;

public final class ActivityResultsBinding implements ViewBinding {
  /**
   * RelativeLayout root, the object passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * GameButton and GameBoldTextView are app classes. The lookups assign them by id with no type
   * check beforehand, so the layout must declare these classes, or subclasses of them, under these
   * ids, or the assignment throws ClassCastException.
   */
  @NonNull
  public final GameButton bReplay;

  /**
   * Google Play services sign-in button, stored like the others with no extra setup here.
   */
  @NonNull
  public final SignInButton bResultSignIn;

  @NonNull
  public final GameButton bReturnMenu;

  @NonNull
  public final GameButton bShowAchievements;

  @NonNull
  public final GameButton bShowLeaderBoards;

  @NonNull
  public final LinearLayout llScoreResult;

  @NonNull
  public final GameBoldTextView title;

  @NonNull
  public final GameBoldTextView tvBestScoreResult;

  @NonNull
  public final GameBoldTextView tvBestScoreResultNotify;

  @NonNull
  public final GameBoldTextView tvScoreResult;

  /**
   * Private: only bind creates instances, after all ten lookups have succeeded.
   */
  private ActivityResultsBinding(@NonNull RelativeLayout rootView, @NonNull GameButton bReplay,
      @NonNull SignInButton bResultSignIn, @NonNull GameButton bReturnMenu,
      @NonNull GameButton bShowAchievements, @NonNull GameButton bShowLeaderBoards,
      @NonNull LinearLayout llScoreResult, @NonNull GameBoldTextView title,
      @NonNull GameBoldTextView tvBestScoreResult,
      @NonNull GameBoldTextView tvBestScoreResultNotify, @NonNull GameBoldTextView tvScoreResult) {
    this.rootView = rootView;
    this.bReplay = bReplay;
    this.bResultSignIn = bResultSignIn;
    this.bReturnMenu = bReturnMenu;
    this.bShowAchievements = bShowAchievements;
    this.bShowLeaderBoards = bShowLeaderBoards;
    this.llScoreResult = llScoreResult;
    this.title = title;
    this.tvBestScoreResult = tvBestScoreResult;
    this.tvBestScoreResultNotify = tvBestScoreResultNotify;
    this.tvScoreResult = tvScoreResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout_ attributes are dropped until a container takes the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching, when requested, happens through addView on the given parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.activity_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id holds the id of the lookup in progress; a break exits with it still set, and the code
    // after the block reports it.
    missingId: {
      id = R.id.bReplay;
      GameButton bReplay = ViewBindings.findChildViewById(rootView, id);
      if (bReplay == null) {
        break missingId;
      }

      id = R.id.bResultSignIn;
      SignInButton bResultSignIn = ViewBindings.findChildViewById(rootView, id);
      if (bResultSignIn == null) {
        break missingId;
      }

      id = R.id.bReturnMenu;
      GameButton bReturnMenu = ViewBindings.findChildViewById(rootView, id);
      if (bReturnMenu == null) {
        break missingId;
      }

      id = R.id.bShowAchievements;
      GameButton bShowAchievements = ViewBindings.findChildViewById(rootView, id);
      if (bShowAchievements == null) {
        break missingId;
      }

      id = R.id.bShowLeaderBoards;
      GameButton bShowLeaderBoards = ViewBindings.findChildViewById(rootView, id);
      if (bShowLeaderBoards == null) {
        break missingId;
      }

      id = R.id.llScoreResult;
      LinearLayout llScoreResult = ViewBindings.findChildViewById(rootView, id);
      if (llScoreResult == null) {
        break missingId;
      }

      id = R.id.title;
      GameBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBestScoreResult;
      GameBoldTextView tvBestScoreResult = ViewBindings.findChildViewById(rootView, id);
      if (tvBestScoreResult == null) {
        break missingId;
      }

      id = R.id.tvBestScoreResultNotify;
      GameBoldTextView tvBestScoreResultNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvBestScoreResultNotify == null) {
        break missingId;
      }

      // Last lookup; only when it also succeeds does control reach the constructor.
      id = R.id.tvScoreResult;
      GameBoldTextView tvScoreResult = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreResult == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException at this
      // cast.
      return new ActivityResultsBinding((RelativeLayout) rootView, bReplay, bResultSignIn,
          bReturnMenu, bShowAchievements, bShowLeaderBoards, llScoreResult, title, tvBestScoreResult,
          tvBestScoreResultNotify, tvScoreResult);
    }
    // For example, if bShowAchievements is absent and everything else is present, the message is
    // "Missing required view with ID: " followed by the package:id/bShowAchievements name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
