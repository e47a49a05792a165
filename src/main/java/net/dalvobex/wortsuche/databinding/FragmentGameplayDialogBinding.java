/*
 * Binds the fragment_gameplay_dialog layout, whose root is a LinearLayout. It exposes three
 * GameButtons, a nested LinearLayout and two GameBoldTextViews as final fields. inflate creates
 * the tree and passes its root to bind. bind locates each of the six children by id, in
 * declaration order, before calling the private constructor. If one is absent, bind throws a
 * NullPointerException naming it instead of returning a partial binding.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvobex.wortsuche.R;
import net.dalvobex.wortsuche.ui.components.GameBoldTextView;
import net.dalvobex.wortsuche.ui.components.GameButton;

public final class FragmentGameplayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameButton bQuit;

  @NonNull
  public final GameButton bRestart;

  @NonNull
  public final GameButton bResume;

  /**
   * A child LinearLayout found by its own id, distinct from the root LinearLayout held in
   * rootView.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final GameBoldTextView tvScorePause;

  @NonNull
  public final GameBoldTextView tvTimePause;

  private FragmentGameplayDialogBinding(@NonNull LinearLayout rootView, @NonNull GameButton bQuit,
      @NonNull GameButton bRestart, @NonNull GameButton bResume, @NonNull LinearLayout llTop,
      @NonNull GameBoldTextView tvScorePause, @NonNull GameBoldTextView tvTimePause) {
    this.rootView = rootView;
    this.bQuit = bQuit;
    this.bRestart = bRestart;
    this.bResume = bResume;
    this.llTop = llTop;
    this.tvScorePause = tvScorePause;
    this.tvTimePause = tvTimePause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameplayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameplayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than the parent, and that
    // root is what bind must get. The optional addView then attaches it, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_gameplay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameplayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its id first, so a break leaves id pointing at the view that failed to
      // resolve. Later lookups are skipped.
      id = R.id.bQuit;
      GameButton bQuit = ViewBindings.findChildViewById(rootView, id);
      if (bQuit == null) {
        break missingId;
      }

      id = R.id.bRestart;
      GameButton bRestart = ViewBindings.findChildViewById(rootView, id);
      if (bRestart == null) {
        break missingId;
      }

      id = R.id.bResume;
      GameButton bResume = ViewBindings.findChildViewById(rootView, id);
      if (bResume == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvScorePause;
      GameBoldTextView tvScorePause = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePause == null) {
        break missingId;
      }

      id = R.id.tvTimePause;
      GameBoldTextView tvTimePause = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePause == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type raises ClassCastException.
      return new FragmentGameplayDialogBinding((LinearLayout) rootView, bQuit, bRestart, bResume,
          llTop, tvScorePause, tvTimePause);
    }
    // Example: if bQuit through llTop resolve but tvScorePause does not, id is R.id.tvScorePause
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
