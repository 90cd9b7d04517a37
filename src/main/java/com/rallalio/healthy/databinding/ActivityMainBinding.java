/*
 * View binding for activity_main, a DrawerLayout holding two included layouts. bind finds each
 * include by id and wraps it in that layout's own binding, so home screen views are reached
 * through mainLayout and drawer views through leftMenu. A missing include makes bind throw with
 * that include's resource name.
 */
package com.rallalio.healthy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallalio.healthy.R;

/**
 * Holds the views of activity_main: the home screen and the drawer menu, both included layouts.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Binding of the drawer menu include, created in bind by LeftMenuLayoutBinding.bind.
   */
  @NonNull
  public final LeftMenuLayoutBinding leftMenu;

  @NonNull
  public final MainLayoutBinding mainLayout;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LeftMenuLayoutBinding leftMenu, @NonNull MainLayoutBinding mainLayout) {
    this.rootView = rootView;
    this.leftMenu = leftMenu;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so passing true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // An include's id replaces the id of the included root, so each include is found by its
      // own id and bound with the included layout's binding.
      id = R.id.leftMenu;
      View leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }
      // The menu include is bound at once, before mainLayout is even looked up.
      LeftMenuLayoutBinding binding_leftMenu = LeftMenuLayoutBinding.bind(leftMenu);

      id = R.id.mainLayout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      MainLayoutBinding binding_mainLayout = MainLayoutBinding.bind(mainLayout);

      // rootView is cast to DrawerLayout; any other root type throws ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_leftMenu,
          binding_mainLayout);
    }
    // Names the first include not found; leftMenu is checked before mainLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
