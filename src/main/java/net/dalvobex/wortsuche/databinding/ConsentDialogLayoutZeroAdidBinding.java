/*
 * Binds the consent_dialog_layout_zero_adid layout. It has the same shape as the other consent
 * binding, plus two extra TextViews and a ScrollView. inflate produces the view tree and hands it
 * to bind. bind resolves twelve child ids one after another, then passes them and the root to the
 * private constructor. Once built, the object is immutable and getRoot returns the top
 * FrameLayout. Any missing required child makes bind throw a NullPointerException naming the first
 * id it could not find, so no partly filled binding is ever returned.
 */
package net.dalvobex.wortsuche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.dalvobex.wortsuche.R;

public final class ConsentDialogLayoutZeroAdidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton basicappbutton;

  @NonNull
  public final LinearLayout choosebuttons;

  @NonNull
  public final TextView consenttexthree;

  @NonNull
  public final TextView consenttexttwo;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headertext;

  /**
   * Holds the root FrameLayout itself, so it is identical to getRoot() rather than a nested view.
   */
  @NonNull
  public final FrameLayout layoutCloseDialog;

  @NonNull
  public final CardView layoutMain;

  @NonNull
  public final MaterialButton proversionbutton;

  @NonNull
  public final ScrollView scrolltext;

  @NonNull
  public final MaterialButton showadsbutton;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  /**
   * Receives thirteen views plus the root. All have already been non-null checked by bind, which
   * is the only caller.
   */
  private ConsentDialogLayoutZeroAdidBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton basicappbutton, @NonNull LinearLayout choosebuttons,
      @NonNull TextView consenttexthree, @NonNull TextView consenttexttwo,
      @NonNull LinearLayout header, @NonNull LinearLayout headertext,
      @NonNull FrameLayout layoutCloseDialog, @NonNull CardView layoutMain,
      @NonNull MaterialButton proversionbutton, @NonNull ScrollView scrolltext,
      @NonNull MaterialButton showadsbutton, @NonNull TextView textDesc,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.basicappbutton = basicappbutton;
    this.choosebuttons = choosebuttons;
    this.consenttexthree = consenttexthree;
    this.consenttexttwo = consenttexttwo;
    this.header = header;
    this.headertext = headertext;
    this.layoutCloseDialog = layoutCloseDialog;
    this.layoutMain = layoutMain;
    this.proversionbutton = proversionbutton;
    this.scrolltext = scrolltext;
    this.showadsbutton = showadsbutton;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentDialogLayoutZeroAdidBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the inflated tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentDialogLayoutZeroAdidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is supplied. The parent still informs layout params. With attachToParent true and
    // parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.consent_dialog_layout_zero_adid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentDialogLayoutZeroAdidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when several are missing. Only the
      // earliest failing one reaches the message.
      id = R.id.basicappbutton;
      MaterialButton basicappbutton = ViewBindings.findChildViewById(rootView, id);
      if (basicappbutton == null) {
        break missingId;
      }

      id = R.id.choosebuttons;
      LinearLayout choosebuttons = ViewBindings.findChildViewById(rootView, id);
      if (choosebuttons == null) {
        break missingId;
      }

      id = R.id.consenttexthree;
      TextView consenttexthree = ViewBindings.findChildViewById(rootView, id);
      if (consenttexthree == null) {
        break missingId;
      }

      id = R.id.consenttexttwo;
      TextView consenttexttwo = ViewBindings.findChildViewById(rootView, id);
      if (consenttexttwo == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headertext;
      LinearLayout headertext = ViewBindings.findChildViewById(rootView, id);
      if (headertext == null) {
        break missingId;
      }

      // This view is taken from the root by cast instead of being looked up, because a search
      // below the root cannot match the root's own id. A root that is not a FrameLayout causes a
      // ClassCastException here.
      FrameLayout layoutCloseDialog = (FrameLayout) rootView;

      id = R.id.layout_main;
      CardView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.proversionbutton;
      MaterialButton proversionbutton = ViewBindings.findChildViewById(rootView, id);
      if (proversionbutton == null) {
        break missingId;
      }

      // The type of each local fixes the expected view class. findChildViewById returns it with an
      // unchecked generic cast, so a view of a different class under this id fails with
      // ClassCastException at assignment, not with the missing-id error.
      id = R.id.scrolltext;
      ScrollView scrolltext = ViewBindings.findChildViewById(rootView, id);
      if (scrolltext == null) {
        break missingId;
      }

      id = R.id.showadsbutton;
      MaterialButton showadsbutton = ViewBindings.findChildViewById(rootView, id);
      if (showadsbutton == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. The cast succeeds whenever the earlier one
      // did.
      return new ConsentDialogLayoutZeroAdidBinding((FrameLayout) rootView, basicappbutton,
          choosebuttons, consenttexthree, consenttexttwo, header, headertext, layoutCloseDialog,
          layoutMain, proversionbutton, scrolltext, showadsbutton, textDesc, textTitle);
    }
    // Example: if every id up to scrolltext resolves and showadsbutton does not, id is
    // R.id.showadsbutton. The message then reads "Missing required view with ID: " followed by
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
