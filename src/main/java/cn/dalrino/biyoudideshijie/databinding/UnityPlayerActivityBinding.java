/*
 * Gives typed access to the eight child views of the unity_player_activity layout: three
 * ImageViews, two ConstraintLayouts, a FrameLayout, a CustomFontEditText and a
 * CustomStrokeTextView. inflate builds the view tree and hands its root to bind. bind resolves
 * each id in field order and throws on the first one it cannot find, so a constructed binding
 * holds every view. The root, a ConstraintLayout, is returned by getRoot().
 */
package cn.dalrino.biyoudideshijie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalrino.biyoudideshijie.R;
import cn.dalrino.biyoudideshijie.base.customview.CustomFontEditText;
import cn.dalrino.biyoudideshijie.base.customview.CustomStrokeTextView;

/**
 * A view binding for the {@code unity_player_activity} layout file.
 */
public final class UnityPlayerActivityBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverGame;

  @NonNull
  public final CustomStrokeTextView editComfirmBtn;

  @NonNull
  public final ConstraintLayout editLayout;

  /**
   * Field names are the camel-case form of the layout ids; this one comes from fl_game_view, so
   * renaming that id changes both R.id.fl_game_view and this field.
   */
  @NonNull
  public final FrameLayout flGameView;

  @NonNull
  public final CustomFontEditText gameCommmentEditText;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView payCover;

  /**
   * Private so that only bind creates instances, after all eight lookups found their views.
   */
  private UnityPlayerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverGame, @NonNull CustomStrokeTextView editComfirmBtn,
      @NonNull ConstraintLayout editLayout, @NonNull FrameLayout flGameView,
      @NonNull CustomFontEditText gameCommmentEditText, @NonNull ImageView loadingImage,
      @NonNull ConstraintLayout loadingLayout, @NonNull ImageView payCover) {
    this.rootView = rootView;
    this.coverGame = coverGame;
    this.editComfirmBtn = editComfirmBtn;
    this.editLayout = editLayout;
    this.flGameView = flGameView;
    this.gameCommmentEditText = gameCommmentEditText;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.payCover = payCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnityPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnityPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params, and
    // attaching is done by hand below. true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.unity_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnityPlayerActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id names the missing view and later
    // views are skipped. Example: if coverGame, editComfirmBtn and editLayout are found but
    // fl_game_view is absent, the block breaks with id = R.id.fl_game_view.
    missingId: {
      id = R.id.coverGame;
      ImageView coverGame = ViewBindings.findChildViewById(rootView, id);
      if (coverGame == null) {
        break missingId;
      }

      id = R.id.editComfirmBtn;
      CustomStrokeTextView editComfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (editComfirmBtn == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.fl_game_view;
      FrameLayout flGameView = ViewBindings.findChildViewById(rootView, id);
      if (flGameView == null) {
        break missingId;
      }

      id = R.id.gameCommmentEditText;
      CustomFontEditText gameCommmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (gameCommmentEditText == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.payCover;
      ImageView payCover = ViewBindings.findChildViewById(rootView, id);
      if (payCover == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast needs the root passed to bind to be a
      // ConstraintLayout.
      return new UnityPlayerActivityBinding((ConstraintLayout) rootView, coverGame, editComfirmBtn,
          editLayout, flGameView, gameCommmentEditText, loadingImage, loadingLayout, payCover);
    }
    // getResourceName gives the package:id/entry name, so the message names the first missing
    // view, such as the fl_game_view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
