/*
 * Gives typed access to the eleven Button views of the test_activity layout. inflate builds the
 * view tree from the layout and passes its root to bind. bind looks up each button by id in field
 * order and throws on the first one that is absent, so a returned binding never holds a null
 * button. It sets no listeners or text on the buttons; it only finds them. Callers get an instance
 * from inflate or from bind on an existing tree, then use the public fields and getRoot().
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;

/**
 * A view binding for the {@code test_activity} layout file.
 */
public final class TestActivityBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout, so the layout's top view must be one or
   * bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each button field is final and public and is assigned once, in the constructor.
   */
  @NonNull
  public final Button btnAlipay;

  @NonNull
  public final Button btnDouyin;

  @NonNull
  public final Button btnGuest;

  @NonNull
  public final Button btnInReview;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnPhotoSelect;

  @NonNull
  public final Button btnQQ;

  @NonNull
  public final Button btnU8;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final Button btnWebView;

  @NonNull
  public final Button btnWechat;

  /**
   * Private so that only bind can construct an instance, and only once all eleven buttons have
   * been found.
   */
  private TestActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAlipay,
      @NonNull Button btnDouyin, @NonNull Button btnGuest, @NonNull Button btnInReview,
      @NonNull Button btnPay, @NonNull Button btnPhotoSelect, @NonNull Button btnQQ,
      @NonNull Button btnU8, @NonNull Button btnUpload, @NonNull Button btnWebView,
      @NonNull Button btnWechat) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnDouyin = btnDouyin;
    this.btnGuest = btnGuest;
    this.btnInReview = btnInReview;
    this.btnPay = btnPay;
    this.btnPhotoSelect = btnPhotoSelect;
    this.btnQQ = btnQQ;
    this.btnU8 = btnU8;
    this.btnUpload = btnUpload;
    this.btnWebView = btnWebView;
    this.btnWechat = btnWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so a given parent only supplies layout params; attaching
    // happens by hand below. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order, and each one sets id before searching, so a break leaves id on
    // the first missing button and the later ones go unchecked. Example: if btnAlipay, btnDouyin
    // and btnGuest are found but btnInReview is absent, the block breaks with id =
    // R.id.btnInReview.
    missingId: {
      id = R.id.btnAlipay;
      Button btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btnDouyin;
      Button btnDouyin = ViewBindings.findChildViewById(rootView, id);
      if (btnDouyin == null) {
        break missingId;
      }

      id = R.id.btnGuest;
      Button btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btnInReview;
      Button btnInReview = ViewBindings.findChildViewById(rootView, id);
      if (btnInReview == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPhotoSelect;
      Button btnPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoSelect == null) {
        break missingId;
      }

      id = R.id.btnQQ;
      Button btnQQ = ViewBindings.findChildViewById(rootView, id);
      if (btnQQ == null) {
        break missingId;
      }

      id = R.id.btnU8;
      Button btnU8 = ViewBindings.findChildViewById(rootView, id);
      if (btnU8 == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btnWebView;
      Button btnWebView = ViewBindings.findChildViewById(rootView, id);
      if (btnWebView == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      Button btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast requires the root to be a
      // ConstraintLayout.
      return new TestActivityBinding((ConstraintLayout) rootView, btnAlipay, btnDouyin, btnGuest,
          btnInReview, btnPay, btnPhotoSelect, btnQQ, btnU8, btnUpload, btnWebView, btnWechat);
    }
    // getResourceName converts the int id to package:id/entry form, so the message names the
    // missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
