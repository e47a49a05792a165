/*
 * Binds grid_item, a layout that consists of a single TextView. The root and the gridItem field
 * therefore hold the same object, and bind performs no child lookups.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvobex.wortsuche.R;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gridItem;

  private GridItemBinding(@NonNull TextView rootView, @NonNull TextView gridItem) {
    this.rootView = rootView;
    this.gridItem = gridItem;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed, because the root is the text view itself. A root of any other class
    // throws ClassCastException.
    TextView gridItem = (TextView) rootView;

    return new GridItemBinding((TextView) rootView, gridItem);
  }
}
