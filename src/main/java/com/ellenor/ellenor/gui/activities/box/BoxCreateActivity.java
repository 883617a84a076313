/*
 * Hosts the box creation form and picks the screen title from its intent. One createIntent stores
 * a BoxCreation and the other stores a BoxUser under a separate key. createFragment hands only the
 * BoxCreation extra to the builder, while setTitle checks the creation extra first and falls back
 * to the edit extra.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.BoxCreateFragment;
import com.ellenor.ellenor.gui.fragments.box.BoxCreateFragmentBuilder;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.models.box.BoxFull;
import com.ellenor.ellenor.models.box.BoxUser;

public class BoxCreateActivity extends SingleFragmentActivity {
    private static final String EXTRA_BOX_CREATION = "com.ellenor.ellenor.gui.activities.box.BoxCreateActivity.extra_boxFull";
    private static final String EXTRA_BOX_EDIT = "com.ellenor.ellenor.gui.activities.box.BoxCreateActivity.extra_edit_box";

    public static Intent createIntent(Activity activity, BoxCreation boxCreation) {
        Intent intent = new Intent(activity, BoxCreateActivity.class);
        intent.putExtra(EXTRA_BOX_CREATION, boxCreation);
        return intent;
    }

    public static Intent createIntent(FragmentActivity activity, BoxUser boxUser) {
        Intent intent = new Intent(activity, BoxCreateActivity.class);
        intent.putExtra(EXTRA_BOX_EDIT, boxUser);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the private no-argument setTitle below, after super.onCreate has set up the base
        // activity.
        setTitle();
    }

    @Override
    protected BoxCreateFragment createFragment() {
        BoxCreation boxCreation = getIntent().getParcelableExtra(EXTRA_BOX_CREATION);
        return new BoxCreateFragmentBuilder().boxCreation(boxCreation).build();
    }

    /**
     * A box that already holds data shows its own title; otherwise the title depends on the
     * creation type. Example: a BoxCreation whose hasData() is false and whose type is PRIVATE
     * gets the private creation string, and any other type gets the public one.
     */
    private void setTitle() {
        BoxFull boxFull = getIntent().getParcelableExtra(EXTRA_BOX_CREATION);
        // This extra is absent when the intent came from the BoxUser overload, so the edit extra
        // is read instead.
        if (boxFull == null) {
            boxFull = getIntent().getParcelableExtra(EXTRA_BOX_EDIT);
        }
        if (boxFull.hasData()) {
            super.setTitle(boxFull.getTitle());
        } else {
            if (((BoxCreation) boxFull).getType() == BoxCreation.Type.PRIVATE) {
                super.setTitle(R.string.fgb__box_creation_private_title);
            } else {
                super.setTitle(R.string.fgb__box_creation_public_title);
            }
        }
    }
}
