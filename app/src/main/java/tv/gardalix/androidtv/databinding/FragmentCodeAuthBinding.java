/*
 * Binds the code-based sign-in screen: sixteen views under a ConstraintLayout root. They are an
 * exit button, a QR image, an info icon, a ConstraintLayout divider, two LinearLayout groups and
 * ten text views. Both inflate overloads build the view and pass it to bind. bind looks the
 * children up one at a time in constructor-parameter order, so the first absent id in that order
 * is reported and later ones are not checked. The constructor takes seventeen positional
 * arguments, many of the same type, so a swapped pair of TextViews would still compile; the call
 * in bind must keep constructor order.
 */
package tv.gardalix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.gardalix.androidtv.R;

public final class FragmentCodeAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  /**
   * Typed as ConstraintLayout, not a plain View, so the layout entry with this id must be a
   * ConstraintLayout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout divider;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtDoNotClose;

  @NonNull
  public final TextView txtFirstStep;

  /**
   * Despite the txt prefix this is a LinearLayout, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final LinearLayout txtFirstStepInfo;

  @NonNull
  public final TextView txtFirstStepUrl;

  @NonNull
  public final TextView txtOr;

  /**
   * Also a LinearLayout container, not a TextView.
   */
  @NonNull
  public final LinearLayout txtQrFirstStep;

  @NonNull
  public final TextView txtQrSecondStep;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final TextView txtSecondStep;

  @NonNull
  public final TextView txtThirdStep;

  @NonNull
  public final TextView txtTitle;

  /**
   * Every argument must be a view found in the same hierarchy. bind calls this only after each
   * lookup returned non-null.
   */
  private FragmentCodeAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull ConstraintLayout divider, @NonNull ImageView ivInfoIcon,
      @NonNull ImageView ivQrCode, @NonNull TextView txtCode, @NonNull TextView txtDoNotClose,
      @NonNull TextView txtFirstStep, @NonNull LinearLayout txtFirstStepInfo,
      @NonNull TextView txtFirstStepUrl, @NonNull TextView txtOr,
      @NonNull LinearLayout txtQrFirstStep, @NonNull TextView txtQrSecondStep,
      @NonNull TextView txtScan, @NonNull TextView txtSecondStep, @NonNull TextView txtThirdStep,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.divider = divider;
    this.ivInfoIcon = ivInfoIcon;
    this.ivQrCode = ivQrCode;
    this.txtCode = txtCode;
    this.txtDoNotClose = txtDoNotClose;
    this.txtFirstStep = txtFirstStep;
    this.txtFirstStepInfo = txtFirstStepInfo;
    this.txtFirstStepUrl = txtFirstStepUrl;
    this.txtOr = txtOr;
    this.txtQrFirstStep = txtQrFirstStep;
    this.txtQrSecondStep = txtQrSecondStep;
    this.txtScan = txtScan;
    this.txtSecondStep = txtSecondStep;
    this.txtThirdStep = txtThirdStep;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind always gets this screen's root. Attaching
    // then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_code_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.divider;
      // The declared type sets the cast inside the generic lookup. A view with this id of another
      // type throws ClassCastException rather than taking the missing-view path.
      ConstraintLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivInfoIcon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtDoNotClose;
      TextView txtDoNotClose = ViewBindings.findChildViewById(rootView, id);
      if (txtDoNotClose == null) {
        break missingId;
      }

      id = R.id.txtFirstStep;
      TextView txtFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstStep == null) {
        break missingId;
      }

      id = R.id.txtFirstStepInfo;
      // Same rule as divider: the view with this id must be a LinearLayout.
      LinearLayout txtFirstStepInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstStepInfo == null) {
        break missingId;
      }

      id = R.id.txtFirstStepUrl;
      TextView txtFirstStepUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstStepUrl == null) {
        break missingId;
      }

      id = R.id.txtOr;
      TextView txtOr = ViewBindings.findChildViewById(rootView, id);
      if (txtOr == null) {
        break missingId;
      }

      id = R.id.txtQrFirstStep;
      LinearLayout txtQrFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (txtQrFirstStep == null) {
        break missingId;
      }

      id = R.id.txtQrSecondStep;
      TextView txtQrSecondStep = ViewBindings.findChildViewById(rootView, id);
      if (txtQrSecondStep == null) {
        break missingId;
      }

      id = R.id.txtScan;
      TextView txtScan = ViewBindings.findChildViewById(rootView, id);
      if (txtScan == null) {
        break missingId;
      }

      id = R.id.txtSecondStep;
      TextView txtSecondStep = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondStep == null) {
        break missingId;
      }

      id = R.id.txtThirdStep;
      TextView txtThirdStep = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdStep == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The ten TextView arguments share a type, so the compiler cannot catch a swap. Each must
      // sit in the position its constructor parameter expects.
      return new FragmentCodeAuthBinding((ConstraintLayout) rootView, btnExit, divider, ivInfoIcon,
          ivQrCode, txtCode, txtDoNotClose, txtFirstStep, txtFirstStepInfo, txtFirstStepUrl, txtOr,
          txtQrFirstStep, txtQrSecondStep, txtScan, txtSecondStep, txtThirdStep, txtTitle);
    }
    // Example: a layout lacking only txtScan. Every lookup through txtQrSecondStep succeeds, then
    // id becomes R.id.txtScan and its lookup returns null. The break skips txtSecondStep through
    // txtTitle, and the message names txtScan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
