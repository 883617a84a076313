/*
 * Binds the email list fragment's recycler view. inject finds the required view in the source and
 * casts it onto the target's field, and reset clears that field.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.view.View;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.widgets.DividerSuperRecyclerView;

public class PeopleEmailsListFragment$$ViewInjector<T extends PeopleEmailsListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the inflated layout lacks the id, so
    // a renamed id fails at bind time.
    view = finder.findRequiredView(source, R.id.fgb__fragment_email_list_recycler_view, "field 'mDividerSuperRecyclerView'");
    target.mDividerSuperRecyclerView = finder.<DividerSuperRecyclerView>castView(view, R.id.fgb__fragment_email_list_recycler_view, "field 'mDividerSuperRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mDividerSuperRecyclerView = null;
  }
}
