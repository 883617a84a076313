/*
 * Shows a BoxContent under a title chosen by the caller. createIntent stores both as extras,
 * onCreate applies the title to the window, and createFragment passes the content to the generated
 * builder.
 */
package com.ellenor.ellenor.gui.activities.box;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.activities.SingleFragmentActivity;
import com.ellenor.ellenor.gui.fragments.box.BoxContentFragmentBuilder;
import com.ellenor.ellenor.models.box.BoxContent;

public class BoxContentActivity extends SingleFragmentActivity {
    private static final String EXTRA_TITLE = "com.ellenor.ellenor.gui.activities.box.BoxContentActivity.extra_title";
    private static final String EXTRA_BOX_CONTENT_RESPONSE = "com.ellenor.ellenor.gui.activities.extra_ boxContentResponse";

    public static Intent createIntent(Activity activity, String title, BoxContent boxContentResponse) {
        Intent intent = new Intent(activity, BoxContentActivity.class);
        intent.putExtra(EXTRA_BOX_CONTENT_RESPONSE, boxContentResponse);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which Android requires to be called first. A missing title
        // extra gives null here.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    protected Fragment createFragment() {
        return new BoxContentFragmentBuilder((BoxContent) getIntent().getParcelableExtra(EXTRA_BOX_CONTENT_RESPONSE)).build();
    }
}
