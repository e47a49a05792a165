/*
 * Gives typed access to the views of the activity_splash layout. Either inflate overload builds
 * the layout and passes its root to bind. bind can also wrap a view that already exists. It looks
 * up six required children by id, in a fixed order, and stores them in final fields. If any child
 * is absent, binding stops with a NullPointerException that names that id.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvobex.wortsuche.R;
import net.dalvobex.wortsuche.ui.components.GameBoldTextView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout boardContainer;

  @NonNull
  public final ImageButton btnInstructions;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final GameBoldTextView logoBg1;

  @NonNull
  public final GameBoldTextView logoBg2;

  @NonNull
  public final GameBoldTextView logoBg3;

  /**
   * Only bind calls this, and only once every lookup has returned a view. No field is ever null
   * after construction.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boardContainer, @NonNull ImageButton btnInstructions,
      @NonNull ImageButton btnPlay, @NonNull GameBoldTextView logoBg1,
      @NonNull GameBoldTextView logoBg2, @NonNull GameBoldTextView logoBg3) {
    this.rootView = rootView;
    this.boardContainer = boardContainer;
    this.btnInstructions = btnInstructions;
    this.btnPlay = btnPlay;
    this.logoBg1 = logoBg1;
    this.logoBg2 = logoBg2;
    this.logoBg3 = logoBg3;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params. attachToRoot is false
    // so that inflate returns the layout's own root rather than the parent, and attaching is done
    // by hand below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is written before each search, so a failed lookup breaks out with id still holding the
      // view that was not found.
      id = R.id.board_container;
      RelativeLayout boardContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.btn_instructions;
      ImageButton btnInstructions = ViewBindings.findChildViewById(rootView, id);
      if (btnInstructions == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.logo_bg1;
      GameBoldTextView logoBg1 = ViewBindings.findChildViewById(rootView, id);
      if (logoBg1 == null) {
        break missingId;
      }

      id = R.id.logo_bg2;
      GameBoldTextView logoBg2 = ViewBindings.findChildViewById(rootView, id);
      if (logoBg2 == null) {
        break missingId;
      }

      id = R.id.logo_bg3;
      GameBoldTextView logoBg3 = ViewBindings.findChildViewById(rootView, id);
      if (logoBg3 == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, boardContainer, btnInstructions,
          btnPlay, logoBg1, logoBg2, logoBg3);
    }
    // Example: if board_container and btn_instructions are found but btn_play is not, id equals
    // R.id.btn_play here. The message then ends with that id's full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
