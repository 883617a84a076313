/*
 * Binds the three child views of an AccountFollowButtonView row to its fields and routes their
 * input back to it. A follow button click goes through a debouncing listener to onFollowClick, and
 * any check change on the check box calls onCheck. inject must run after the row's layout is
 * inflated, because findRequiredView throws when an id is missing from the source. reset nulls the
 * same three fields.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;

public class AccountFollowButtonView$$ViewInjector<T extends com.ellenor.ellenor.gui.views.layouts.AccountFollowButtonView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__item_account_follow_account_view, "field 'mAccountCellInfoView'");
    target.mAccountCellInfoView = finder.castView(view, R.id.fgb__item_account_follow_account_view, "field 'mAccountCellInfoView'");
    view = finder.findRequiredView(source, R.id.fgb__item_account_follow_follow_button, "field 'mFollowButton' and method 'onFollowClick'");
    target.mFollowButton = finder.castView(view, R.id.fgb__item_account_follow_follow_button, "field 'mFollowButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFollowClick(p0);
        }
      });
    // The check box is cast to CompoundButton to take the listener. The checked flag passed in is
    // dropped, and onCheck reads the state back from the box itself.
    view = finder.findRequiredView(source, R.id.fgb__item_account_follow_check_box, "field 'mCheckBox' and method 'onCheck'");
    target.mCheckBox = finder.castView(view, R.id.fgb__item_account_follow_check_box, "field 'mCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onCheck();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mAccountCellInfoView = null;
    target.mFollowButton = null;
    target.mCheckBox = null;
  }
}
