// Stand-in for the UserVoice SDK's UserVoice: keeps the Config and opens HelpActivity, a local
// help screen (no UserVoice service).
package com.uservoice.uservoicesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UserVoice {

    private static Config sConfig;

    public static void init(Config config, Context context) {
        sConfig = config;
    }

    public static Config getConfig() {
        return sConfig;
    }

    public static void launchUserVoice(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
