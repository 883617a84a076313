/*
 * Binds the five recipient-source buttons of the people selector fragment and routes a click on
 * any of them to the target's single onClick method. Each button is found as a required view, cast
 * to Button and given a DebouncingOnClickListener. reset nulls the five fields.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;

public class PeopleSelectorFragment$$ViewInjector<T extends PeopleSelectorFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final because each anonymous listener below captures it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_recipients_search_button, "field 'mSearchButton' and method 'onClick'");
    target.mSearchButton = finder.<Button>castView(view, R.id.fgb__fragment_box_create_recipients_search_button, "field 'mSearchButton'");
    // The debouncing listener ignores a second click delivered before clicks are re-enabled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view variable is reused, so each listener is set on the button found just before it;
    // every button follows this same find, cast, listen order.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_recipients_followers_button, "field 'mFollowersButton' and method 'onClick'");
    target.mFollowersButton = finder.<Button>castView(view, R.id.fgb__fragment_box_create_recipients_followers_button, "field 'mFollowersButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_recipients_following_button, "field 'mFollowingButton' and method 'onClick'");
    target.mFollowingButton = finder.<Button>castView(view, R.id.fgb__fragment_box_create_recipients_following_button, "field 'mFollowingButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_recipients_facebook_button, "field 'mFacebookButton' and method 'onClick'");
    target.mFacebookButton = finder.<Button>castView(view, R.id.fgb__fragment_box_create_recipients_facebook_button, "field 'mFacebookButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_recipients_contacts_button, "field 'mContactsButton' and method 'onClick'");
    target.mContactsButton = finder.<Button>castView(view, R.id.fgb__fragment_box_create_recipients_contacts_button, "field 'mContactsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views, which go away with the destroyed
   * hierarchy.
   */
  @Override public void reset(T target) {
    target.mSearchButton = null;
    target.mFollowersButton = null;
    target.mFollowingButton = null;
    target.mFacebookButton = null;
    target.mContactsButton = null;
  }
}
