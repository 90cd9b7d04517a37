/*
 * Binds layout dialog_vip_detain: a ConstraintLayout root holding a guideline, an image and four
 * text views. inflate produces the tree, and bind retrieves the six children in field order,
 * calling the private constructor only once every one is present. A missing child stops bind with
 * a NullPointerException carrying its resource name. A child of the wrong class fails sooner, with
 * a ClassCastException when it is assigned to its typed local.
 */
package com.rallalio.healthy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.healthy.R;

public final class DialogVipDetainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgVipDetainIcon;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only and changes no view, so anything done through the fields acts on the
   * live tree.
   */
  private DialogVipDetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull Guideline guideline,
      @NonNull ImageView imgVipDetainIcon, @NonNull TextView sureButton,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.guideline = guideline;
    this.imgVipDetainIcon = imgVipDetainIcon;
    this.sureButton = sureButton;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * The view callers attach or show; all the bound fields are its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipDetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same false attachToRoot is used whatever attachToParent says, so inflate always returns
    // this layout's root and never the parent.
    View root = inflater.inflate(R.layout.dialog_vip_detain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipDetainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // Checks stop at the first miss. With guideline absent, for example, imgVipDetainIcon and the
    // later ids are never looked up.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgVipDetainIcon;
      ImageView imgVipDetainIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVipDetainIcon == null) {
        break missingId;
      }

      id = R.id.sureButton;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVipDetainBinding((ConstraintLayout) rootView, cancelButton, guideline,
          imgVipDetainIcon, sureButton, tvContent, tvTitle);
    }
    // Gives the full resource name of the missing id, e.g.
    // "com.rallalio.healthy:id/imgVipDetainIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
