/*
 * Binds layout dialog_customer: a ConstraintLayout root with four text views, a guideline and a
 * plain View named line1. inflate creates the tree, and bind fetches the six children in order,
 * failing with a NullPointerException that names the first absent id. Only a fully found set of
 * views yields a binding.
 */
package com.rallalio.healthy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.healthy.R;

public final class DialogCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views. It is bound like any
   * other child even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  private DialogCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull Guideline guideline, @NonNull View line1,
      @NonNull TextView sureButton, @NonNull TextView title, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.guideline = guideline;
    this.line1 = line1;
    this.sureButton = sureButton;
    this.title = title;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is left to the
    // attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No type check is made on the root until the final constructor call, where it is cast to
   * ConstraintLayout.
   */
  @NonNull
  public static DialogCustomerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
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

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.sureButton;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogCustomerBinding((ConstraintLayout) rootView, cancelButton, guideline, line1,
          sureButton, title, tvContent);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view, e.g. "com.rallalio.healthy:id/sureButton" when sureButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
