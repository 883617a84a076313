/*
 * Binds the intro fragment's view pager field from an inflated layout and clears it again. inject
 * looks up the required view by id and casts it to ViewPager, and reset sets the field back to
 * null.
 */
package com.ellenor.ellenor.gui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

public class IntroFragment$$ViewInjector<T extends IntroFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fgb__fragment_intro_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.fgb__fragment_intro_view_pager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
  }
}
