/*
 * Base for screens that show one fragment in the shared container layout; subclasses supply only
 * createFragment, and getSingleFragment returns whatever the container currently holds.
 */
package com.ellenor.ellenor.gui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.R;

public abstract class SingleFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment itself, so the fragment is
        // created only on first launch; adding it again would stack a duplicate in the container.
        if (savedInstanceState == null) {
            Fragment singleFragment = getSupportFragmentManager().findFragmentById(R.id.fgb__fragment_container);
            if (singleFragment == null) {
                singleFragment = createFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.fgb__fragment_container, singleFragment).commit();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgb__fragment_activity;
    }

    protected Fragment getSingleFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fgb__fragment_container);
    }

    /**
     * Called at most once per fresh creation, and only when the container is empty.
     */
    protected abstract Fragment createFragment();
}
