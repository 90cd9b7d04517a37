/*
 * Binds the views of layout course_item: eight required children under a ConstraintLayout root.
 * The two inflate overloads create the tree and pass it to bind, which looks up each child in turn
 * and builds the binding only when all are present. A missing child raises a NullPointerException
 * carrying its resource name. Fields are final and typed, so code holding a binding can use
 * tvTitle, for instance, without a lookup or a null check.
 */
package com.rallalio.healthy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.healthy.R;

public final class CourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courseIcon;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final TextView playButton;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Reached only from bind, after every child lookup has succeeded.
   */
  private CourseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView courseIcon,
      @NonNull LinearLayout endLayout, @NonNull TextView playButton, @NonNull ImageView playImg,
      @NonNull TextView tvNumber, @NonNull TextView tvTitle, @NonNull TextView videoTime,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.courseIcon = courseIcon;
    this.endLayout = endLayout;
    this.playButton = playButton;
    this.playImg = playImg;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.videoTime = videoTime;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item's own root. When
    // attachToParent is true, parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, courseIcon first and vipIcon last, and stop at the first miss, so
   * only one missing id is ever reported per call.
   */
  @NonNull
  public static CourseItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.courseIcon;
      ImageView courseIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseIcon == null) {
        break missingId;
      }

      id = R.id.endLayout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.playButton;
      TextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playImg;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoTime;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Because the root is cast only here, a root of the wrong type is caught after the children
      // check, not before it.
      return new CourseItemBinding((ConstraintLayout) rootView, courseIcon, endLayout, playButton,
          playImg, tvNumber, tvTitle, videoTime, vipIcon);
    }
    // The message carries the resource name, such as "com.rallalio.healthy:id/vipIcon", not the
    // field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
