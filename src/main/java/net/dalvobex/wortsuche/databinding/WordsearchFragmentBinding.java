/*
 * Binds the wordsearch_fragment layout. inflate creates the view tree, and bind finds the
 * current-text view, the grid view and the section label by resource ID, then wraps them together
 * with the RelativeLayout root. A missing child ends the lookup there and throws a
 * NullPointerException that names its ID.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvobex.wortsuche.R;
import net.dalvobex.wortsuche.ui.components.GameBoldTextView;
import net.dalvobex.wortsuche.ui.components.GameTextView;
import net.dalvobex.wortsuche.ui.gameplay.WordSearchGridView;

/**
 * Each field is final and non-null once bind has succeeded.
 */
public final class WordsearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GameTextView curText;

  @NonNull
  public final WordSearchGridView gridView;

  @NonNull
  public final GameBoldTextView sectionLabel;

  private WordsearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull GameTextView curText, @NonNull WordSearchGridView gridView,
      @NonNull GameBoldTextView sectionLabel) {
    this.rootView = rootView;
    this.curText = curText;
    this.gridView = gridView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordsearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordsearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that it, not the parent, is returned.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wordsearch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordsearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is curText, gridView, section_label. Only the first absent view is
    // reported, even when several are missing.
    missingId: {
      id = R.id.curText;
      GameTextView curText = ViewBindings.findChildViewById(rootView, id);
      if (curText == null) {
        break missingId;
      }

      id = R.id.gridView;
      WordSearchGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The resource ID is spelled with an underscore while the field is sectionLabel; the lookup
      // uses the name as declared in the layout.
      id = R.id.section_label;
      GameBoldTextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new WordsearchFragmentBinding((RelativeLayout) rootView, curText, gridView,
          sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
