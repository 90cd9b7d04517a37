/*
 * Binds the views of the left_menu_layout resource to typed fields, so callers reach each menu
 * row, label and icon without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by ID in a fixed order, then passes
 * them all, with the root cast to ConstraintLayout, to the private constructor. The binding holds
 * only these final references, so one instance stays tied to the single tree it was built from. A
 * missing child stops construction with an exception naming the first absent ID.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.healthy.R;

/**
 * Holds one final reference per required child view plus the root; all are set once in the
 * constructor, so inflating the layout again needs a new binding.
 */
public final class LeftMenuLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final TextView baNumber;

  @NonNull
  public final ConstraintLayout customerLayout;

  @NonNull
  public final ImageView customerMoreImg;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final ImageView imgSlide;

  @NonNull
  public final ConstraintLayout lianxikefu;

  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView loginOutLayout;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final ConstraintLayout tuiJianLayout;

  @NonNull
  public final ImageView tuiJianSlide;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageFilterView userIcon;

  @NonNull
  public final ImageView versionImg;

  @NonNull
  public final ConstraintLayout vipAgreementLayout;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final View vipLine;

  @NonNull
  public final View vipLine1;

  @NonNull
  public final ConstraintLayout vipRemoveAd;

  @NonNull
  public final ConstraintLayout zhanghaozhuxiao;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null;
   * the parameter order must match the argument order of the call in bind.
   */
  private LeftMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agreementLayout, @NonNull TextView baNumber,
      @NonNull ConstraintLayout customerLayout, @NonNull ImageView customerMoreImg,
      @NonNull TextView customerTv, @NonNull ImageView imgSlide,
      @NonNull ConstraintLayout lianxikefu, @NonNull ConstraintLayout linkLayout,
      @NonNull TextView linkTv, @NonNull LinearLayout loginLayout,
      @NonNull TextView loginOutLayout, @NonNull ConstraintLayout privacyLayout,
      @NonNull ConstraintLayout tuiJianLayout, @NonNull ImageView tuiJianSlide,
      @NonNull TextView tvExpiredTime, @NonNull TextView tvUserName, @NonNull TextView tvVersion,
      @NonNull ImageFilterView userIcon, @NonNull ImageView versionImg,
      @NonNull ConstraintLayout vipAgreementLayout, @NonNull ConstraintLayout vipLayout,
      @NonNull View vipLine, @NonNull View vipLine1, @NonNull ConstraintLayout vipRemoveAd,
      @NonNull ConstraintLayout zhanghaozhuxiao) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.baNumber = baNumber;
    this.customerLayout = customerLayout;
    this.customerMoreImg = customerMoreImg;
    this.customerTv = customerTv;
    this.imgSlide = imgSlide;
    this.lianxikefu = lianxikefu;
    this.linkLayout = linkLayout;
    this.linkTv = linkTv;
    this.loginLayout = loginLayout;
    this.loginOutLayout = loginOutLayout;
    this.privacyLayout = privacyLayout;
    this.tuiJianLayout = tuiJianLayout;
    this.tuiJianSlide = tuiJianSlide;
    this.tvExpiredTime = tvExpiredTime;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
    this.userIcon = userIcon;
    this.versionImg = versionImg;
    this.vipAgreementLayout = vipAgreementLayout;
    this.vipLayout = vipLayout;
    this.vipLine = vipLine;
    this.vipLine1 = vipLine1;
    this.vipRemoveAd = vipRemoveAd;
    this.zhanghaozhuxiao = zhanghaozhuxiao;
  }

  /**
   * Returns the same object that was passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's own
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true: with true, LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the root. The parent still supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.left_menu_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; a null parent fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the shared error path below and skips the
    // constructor call.
    missingId: {
      id = R.id.agreementLayout;
      // findChildViewById searches rootView's descendants and returns null when none has this ID;
      // a view of another class under this ID fails with ClassCastException on assignment instead.
      ConstraintLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.baNumber;
      // Example: if agreementLayout exists but baNumber does not, id equals R.id.baNumber when the
      // break fires, and the message names that resource. Checking stops at the first gap, so any
      // later missing views go unreported.
      TextView baNumber = ViewBindings.findChildViewById(rootView, id);
      if (baNumber == null) {
        break missingId;
      }

      id = R.id.customerLayout;
      ConstraintLayout customerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.customerMoreImg;
      ImageView customerMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (customerMoreImg == null) {
        break missingId;
      }

      id = R.id.customerTv;
      TextView customerTv = ViewBindings.findChildViewById(rootView, id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ImageView imgSlide = ViewBindings.findChildViewById(rootView, id);
      if (imgSlide == null) {
        break missingId;
      }

      id = R.id.lianxikefu;
      ConstraintLayout lianxikefu = ViewBindings.findChildViewById(rootView, id);
      if (lianxikefu == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      ConstraintLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.linkTv;
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginOutLayout;
      TextView loginOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOutLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      ConstraintLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianLayout;
      ConstraintLayout tuiJianLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuiJianLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianSlide;
      ImageView tuiJianSlide = ViewBindings.findChildViewById(rootView, id);
      if (tuiJianSlide == null) {
        break missingId;
      }

      id = R.id.tvExpiredTime;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.userIcon;
      // The lookup must find an ImageFilterView or a subclass; a plain ImageView under this ID
      // fails the cast.
      ImageFilterView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.versionImg;
      ImageView versionImg = ViewBindings.findChildViewById(rootView, id);
      if (versionImg == null) {
        break missingId;
      }

      id = R.id.vipAgreementLayout;
      ConstraintLayout vipAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreementLayout == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipLine;
      // Declared as plain View, so any view class under this ID is accepted.
      View vipLine = ViewBindings.findChildViewById(rootView, id);
      if (vipLine == null) {
        break missingId;
      }

      id = R.id.vipLine1;
      View vipLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vipLine1 == null) {
        break missingId;
      }

      id = R.id.vipRemoveAd;
      ConstraintLayout vipRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (vipRemoveAd == null) {
        break missingId;
      }

      id = R.id.zhanghaozhuxiao;
      ConstraintLayout zhanghaozhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zhanghaozhuxiao == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LeftMenuLayoutBinding((ConstraintLayout) rootView, agreementLayout, baNumber,
          customerLayout, customerMoreImg, customerTv, imgSlide, lianxikefu, linkLayout, linkTv,
          loginLayout, loginOutLayout, privacyLayout, tuiJianLayout, tuiJianSlide, tvExpiredTime,
          tvUserName, tvVersion, userIcon, versionImg, vipAgreementLayout, vipLayout, vipLine,
          vipLine1, vipRemoveAd, zhanghaozhuxiao);
    }
    // Turns the numeric ID held in id into its full resource name for the message, so the failure
    // points at the layout entry rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null in a field marked NonNull that would break
    // later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
