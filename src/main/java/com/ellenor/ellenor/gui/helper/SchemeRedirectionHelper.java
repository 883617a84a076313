/*
 * Turns a custom-scheme link into an intent for the matching screen. The first path segment after
 * the scheme picks the target, and a second extraction from the full url pulls out the identifier
 * or code handed to that screen's intent factory. The result is null for a null or empty url and
 * for any action not recognised, so callers must check it.
 */
package com.ellenor.ellenor.gui.helper;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.ellenor.ellenor.gui.activities.ForgotPasswordActivity;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.activities.profiles.ProfileActivity;
import com.sellevex.toolkit.twig.Twig;

import org.apache.commons.lang3.StringUtils;

public class SchemeRedirectionHelper {

    @Nullable
    public static Intent getRedirectionIntent(final Context context, final String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = null;
        // The action is the first path segment after the scheme, before any query or further segment
        String suffix = StringUtils.substringAfter(url, "ellenor://");
        Twig.e("SchemeRedirectionHelper", "activity : " + suffix);
        suffix = StringUtils.substringBefore(suffix, "?");
        suffix = StringUtils.substringBefore(suffix, "/");
        Twig.e("SchemeRedirectionHelper", "action : " + suffix);
        switch (suffix) {
            case "accounts": {
                // ellenor://accounts/<accountId>
                suffix = StringUtils.substringBefore(StringUtils.substringBefore(
                        StringUtils.substringAfter(url, "/accounts/"), "/"), "?");
                Twig.e("SchemeRedirectionHelper", "accountId : " + suffix);
                // Takes the segment after /accounts/, up to a further slash or a query string.
                intent = ProfileActivity.createIntent(context, suffix);
                break;
            }
            case "boxes": {
                // ellenor://boxes/<boxUid>
                String boxUid = StringUtils.substringBefore(StringUtils.substringBefore(
                        StringUtils.substringAfter(url, "/boxes/"), "/"), "?");
                // A slash or a query ends the uid: boxes/abc?x=1 gives abc.
                intent = BoxDetailsActivity.createIntent(context, boxUid);
                break;
            }
            case "password-reset":
                // Everything after ?code= is taken, including any later parameters:
                // password-reset?code=abc&x=1 gives abc&x=1, and a url with no code parameter
                // gives an empty code.
                suffix = StringUtils.substringAfter(url, "?code=");
                Twig.e("SchemeRedirectionHelper", "code : " + suffix);
                intent = ForgotPasswordActivity.createIntent(context, suffix);
                break;
            // Unrecognised actions leave the intent null.
            default:
                break;
        }
        return intent;
    }
}
