/*
 * Binds MainActivity's views after its layout is set: the drawer layout, a click handler on the
 * help image that calls onClickHelp, and the list of six menu text views; reset clears the two
 * fields again.
 */
package com.ellenor.ellenor.gui.activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted field name
    // appears in the error message.
    view = (View) finder.findRequiredView(source, R.id.fgb__activity_main_drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.fgb__activity_main_drawer_layout, "field 'mDrawerLayout'");
    view = (View) finder.findRequiredView(source, R.id.fgb__activity_main_help_image_view, "method 'onClickHelp'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which prevents double launches of the help screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickHelp();
        }
      });
    // List order follows the annotation; MainActivity relies on index 0 being the discover entry
    // for its default selection and for the sign-out reset.
    target.mMenuTextViewList = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.fgb__activity_main_menu_discover_text_view, "field 'mMenuTextViewList'"), 
        finder.<TextView>findRequiredView(source, R.id.fgb__activity_main_menu_create_text_view, "field 'mMenuTextViewList'"), 
        finder.<TextView>findRequiredView(source, R.id.fgb__activity_main_menu_notifications_text_view, "field 'mMenuTextViewList'"), 
        finder.<TextView>findRequiredView(source, R.id.fgb__activity_main_menu_me_text_view, "field 'mMenuTextViewList'"), 
        finder.<TextView>findRequiredView(source, R.id.fgb__activity_main_menu_intro_text_view, "field 'mMenuTextViewList'"), 
        finder.<TextView>findRequiredView(source, R.id.fgb__activity_main_menu_find_friends_text_view, "field 'mMenuTextViewList'")
    );
  }

  /**
   * Only the fields are cleared; the click listener set on the help view stays attached.
   */
  @Override public void reset(T target) {
    target.mDrawerLayout = null;
    target.mMenuTextViewList = null;
  }
}
