package com.sellevex.toolkit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class IntentUtils {

    /**
     * The subject and text put in a shared message.
     */
    public static class DefaultContent {
        private final String mSubject;
        private final String mText;

        public DefaultContent(String subject, String text) {
            mSubject = subject;
            mText = text;
        }

        public String getSubject() {
            return mSubject;
        }

        public String getText() {
            return mText;
        }
    }

    /**
     * A chooser, under the given title, over every app that can send text (mail, SMS, social
     * apps), filled with the content's subject and text.
     */
    public static Intent socialShare(Context context, String chooserTitle, DefaultContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, content.getSubject());
        send.putExtra(Intent.EXTRA_TEXT, content.getText());
        return Intent.createChooser(send, chooserTitle);
    }

    /**
     * Turn-by-turn navigation to the point if an app offers it, else a map app showing the point;
     * null when no app can handle either.
     */
    public static Intent navigateTo(Context context, float lat, float lng) {
        String point = String.format(Locale.US, "%f,%f", lat, lng);
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + point));
        if (navigation.resolveActivity(context.getPackageManager()) != null) {
            return navigation;
        }
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
        if (map.resolveActivity(context.getPackageManager()) != null) {
            return map;
        }
        return null;
    }
}
