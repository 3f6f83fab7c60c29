/*
 * Connects LoginActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by ID and assigns the phone field, password field, visibility toggle and register
 * button. It also routes clicks on the register button, forgot-password text and login button to
 * onViewClicked. unbind reverses this, clearing the activity fields and click listeners so the
 * views no longer point back at the activity.
 */
package com.lc.occupationalinjury.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.occupationalinjury.R;
import com.lc.occupationalinjury.view.MyPassWord;
import com.lc.occupationalinjury.view.VisibleView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0902b6;

  private View view7f090161;

  private View view7f0901ff;

  /**
   * Uses the window's decor view as the lookup root, so it finds views only after setContentView
   * has run, as LoginActivity.onCreate does before binding.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the ID is absent from
    // the layout or the view has a different type.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mPasswordEt'", MyPassWord.class);
    target.visibleView = Utils.findRequiredViewAsType(source, R.id.login_visibleView, "field 'visibleView'", VisibleView.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    view7f0902b6 = view;
    // Debouncing listeners filter out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "method 'onViewClicked'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of touching views whose bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mPasswordEt = null;
    target.visibleView = null;
    target.registerBtn = null;

    // The clickable views are kept in these fields only so their listeners can be removed here.
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
  }
}
