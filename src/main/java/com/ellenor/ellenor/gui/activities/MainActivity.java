/*
 * Top-level screen with a navigation drawer whose six menu text views either swap the fragment in
 * the shared container or launch another activity. Each menu click goes through onClick: entries
 * that need an account fall back to ConnectionActivity when the user is signed out, and the me
 * entry shows either the profile or the connection fragment. selectItem replaces the container
 * content, highlights the chosen entry and closes the drawer. mCurrentSelectedId records the
 * highlighted entry and survives recreation so the same entry is clicked again. Sign-in and
 * sign-out answers come from the event bus, which BaseActivity registers this activity on only
 * while it is resumed.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignInFacebook;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignOut;
import com.ellenor.ellenor.gui.fragments.ConnectionFragment;
import com.ellenor.ellenor.gui.fragments.MapFragment;
import com.ellenor.ellenor.gui.fragments.NotificationsFragment;
import com.ellenor.ellenor.gui.fragments.box.BoxCreateTypeSelectorFragment;
import com.ellenor.ellenor.gui.fragments.friends.FindFriendsFragment;
import com.ellenor.ellenor.gui.fragments.user.MyProfileFragment;
import com.ellenor.ellenor.gui.helper.SchemeRedirectionHelper;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.utils.CroutonToast;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.otto.Subscribe;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String INSTANCE_SELECTED_VIEW = "selected_view";
    /**
     * Injected by ButterKnife.inject in onCreate, so these fields are null until that call.
     */
    @InjectView(R.id.fgb__activity_main_drawer_layout)
    protected DrawerLayout mDrawerLayout;
    @InjectViews({R.id.fgb__activity_main_menu_discover_text_view, R.id.fgb__activity_main_menu_create_text_view, R.id.fgb__activity_main_menu_notifications_text_view, R.id.fgb__activity_main_menu_me_text_view, R.id.fgb__activity_main_menu_intro_text_view, R.id.fgb__activity_main_menu_find_friends_text_view})
    protected List<TextView> mMenuTextViewList;

    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Changes only in highlightSelection, so it always holds the id of an entry that went through
     * selectItem. The intro entry never ends up here because it only launches another activity.
     */
    private int mCurrentSelectedId;

    public static Intent createIntent(Activity context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate, because that call runs
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        String dataString = getIntent().getDataString();
        // A deep-link URI in the launch intent may open another screen on top, on first creation
        // only: a recreated activity keeps the launch intent. This activity still builds itself
        // underneath it.
        Intent redirenctionIntent = SchemeRedirectionHelper.getRedirectionIntent(this, dataString);
        if (redirenctionIntent != null && savedInstanceState == null) {
            startActivity(redirenctionIntent);
        }

        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Must run after super.onCreate has inflated the layout; the menu list and drawer are used
        // right below.
        ButterKnife.inject(this);

        mCurrentSelectedId = R.id.fgb__activity_main_menu_discover_text_view;
        for (TextView menuButton : mMenuTextViewList) {
            menuButton.setOnClickListener(this);
        }

        // The two zero arguments are the open and close accessibility description strings, so none
        // is supplied.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, getMainToolBar(), 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the options menu and clears any toast on screen whenever the drawer
                // fully opens or closes.
                MainActivity.this.invalidateOptionsMenu();
                CroutonToast.clearAll();
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                MainActivity.this.invalidateOptionsMenu();
                CroutonToast.clearAll();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        if (savedInstanceState == null) {
            // A fresh start simulates a tap on the discover entry, which runs onClick and loads
            // the map fragment.
            mMenuTextViewList.get(0).performClick();
        } else {
            // On recreation the saved entry is tapped again. For example, if the me entry was
            // saved, handleSignedIn runs and rebuilds the profile or connection fragment from the
            // current sign-in state. The fragment is replaced even though the fragment manager has
            // already restored the old one.
            mCurrentSelectedId = savedInstanceState.getInt(INSTANCE_SELECTED_VIEW);
            for (TextView textView : mMenuTextViewList) {
                if (textView.getId() == mCurrentSelectedId)
                    textView.performClick();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(INSTANCE_SELECTED_VIEW, mCurrentSelectedId);
    }

    @Override
    protected void onResume() {
        // Bus registration happens in BaseActivity.onResume, so the @Subscribe methods below
        // receive events only while this screen is resumed.
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgb__activity_main;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after the drawer's state has been restored, so the toolbar icon matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The drawer toggle consumes the home button to open or close the drawer; other items fall
        // through to BaseActivity, where home would act as back.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @OnClick(R.id.fgb__activity_main_help_image_view)
    public void onClickHelp() {
        UserVoice.launchUserVoice(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fgb__activity_main_menu_discover_text_view:
                selectItem(v, MapFragment.newInstance(), R.string.fgb__menu_discover_button);
                break;
            case R.id.fgb__activity_main_menu_create_text_view:
                if (!UserManager.getInstance().isConnected())
                    startActivity(ConnectionActivity.createIntent(this));
                else
                    selectItem(v, BoxCreateTypeSelectorFragment.newInstance(), R.string.fgb__menu_create_button);
                break;
            case R.id.fgb__activity_main_menu_notifications_text_view:
                if (!UserManager.getInstance().isConnected())
                    startActivity(ConnectionActivity.createIntent(this));
                else
                    selectItem(v, NotificationsFragment.newInstance(), R.string.fgb__menu_activity_button);
                break;
            case R.id.fgb__activity_main_menu_me_text_view:
                handleSignedIn(UserManager.getInstance().isConnected());
                break;
            case R.id.fgb__activity_main_menu_intro_text_view:
                startActivity(IntroActivity.createIntent(this));
                break;
            case R.id.fgb__activity_main_menu_find_friends_text_view:
                if (!UserManager.getInstance().isConnected())
                    startActivity(ConnectionActivity.createIntent(this));
                else
                    selectItem(v, FindFriendsFragment.newInstance(), R.string.fgb__find_friends_title);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onSignedOut(AnswerOnSignOut event) {
        selectItem(mMenuTextViewList.get(0), MapFragment.newInstance(), R.string.fgb__menu_discover_button);
    }

    @Subscribe
    public void onSignedIn(AnswerOnSignIn event) {
        Twig.e("MainActivity", "isSignedIn : " + event.isSignedIn());
        handleSignedIn(event.isSignedIn());
    }

    @Subscribe
    public void onSignedIn(AnswerOnSignInFacebook event) {
        Twig.e("MainActivity", "isSignedIn : " + event.isSignedIn());
        handleSignedIn(event.isSignedIn());
    }

    /**
     * A successful sign-in shows the profile fragment; a failed one shows ConnectionFragment
     * again. Either way the me entry is highlighted.
     */
    private void handleSignedIn(boolean isSignedIn) {
        Twig.e("MainActivity", "isSignedIn : " + isSignedIn);
        if (isSignedIn)
            selectItem(ButterKnife.findById(this, R.id.fgb__activity_main_menu_me_text_view), MyProfileFragment.newInstance(), R.string.fgb__menu_me_button);
        else
            selectItem(ButterKnife.findById(this, R.id.fgb__activity_main_menu_me_text_view), ConnectionFragment.newInstance(), R.string.fgb__menu_me_button);
    }

    /**
     * replace is committed without adding to the back stack, so back never returns to the previous
     * menu entry.
     */
    private void selectItem(View clickedView, Fragment fragment, int titleResId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fgb__fragment_container, fragment).commit();

        highlightSelection(clickedView);

        mDrawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * The previous entry is found by its stored id and deselected before the clicked one is
     * selected. For example, going from discover to me deselects discover, selects me and stores
     * the me id for onSaveInstanceState.
     */
    private void highlightSelection(View clickedView) {
        View currentSelectedView = findViewById(mCurrentSelectedId);
        if (currentSelectedView != null)
            currentSelectedView.setSelected(false);
        mCurrentSelectedId = clickedView.getId();

        clickedView.setSelected(true);
    }
}
