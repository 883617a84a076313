/*
 * Shows CountryChooserDialogFragment as a full screen and hands the picked Country back to the
 * caller as an activity result. When the fragment reports a selection, onCountrySelected stores
 * the Country as a parcelable under RESULT_COUNTRY in a result intent, sets RESULT_OK and
 * finishes.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellenor.ellenor.gui.dialogs.CountryChooserDialogFragment;
import com.ellenor.ellenor.gui.views.models.Country;

public class CountryChooserActivity extends SingleFragmentActivity implements CountryChooserDialogFragment.OnCountrySelected {
    public static final int REQUEST_CODE_COUNTRY_CHOOSER = 1000;
    public static String RESULT_COUNTRY = "RESULT_COUNTRY";

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, CountryChooserActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return CountryChooserDialogFragment.newInstance(null, false);
    }

    private Bundle prepareResult(Country country) {
        Bundle result = new Bundle();
        result.putParcelable(RESULT_COUNTRY, country);

        return result;
    }

    @Override
    public void onCountrySelected(Country country) {
        // The caller reads the Country back from the result intent's extras using the
        // RESULT_COUNTRY key.
        Bundle bundle = prepareResult(country);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
