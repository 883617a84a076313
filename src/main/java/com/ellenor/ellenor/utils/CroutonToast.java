/*
 * Shows short messages to the user. Calls given a Context show a plain Toast and ignore the style.
 * Calls given an Activity show a Crouton, coloured by the style, inside the
 * fgb__fragment_container view. Two static maps track the displayed crouton by message text and by
 * activity, so the same text is not shown twice while on screen and each activity keeps at most
 * one crouton. The maps are filled and emptied by each crouton's lifecycle callback, and clearAll
 * cancels and forgets every tracked crouton.
 */
package com.ellenor.ellenor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ellenor.ellenor.R;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.LifecycleCallback;

import java.util.HashMap;

public class CroutonToast {
    /**
     * Keyed by message text. An entry exists only between a crouton's onDisplayed and onRemoved
     * callbacks, or until the crouton is cleared or cancelled (which call no onRemoved).
     */
    private static HashMap<String, Crouton> mCurrentCroutons = new HashMap<>();
    /**
     * The crouton that each activity shows, so that clearing an activity's croutons drops its entry.
     */
    private static HashMap<Activity, Crouton> mActivityCroutons = new HashMap<>();

    public static void show(Context context, int stringRedId, Style croutonStyle) {
        String message = context.getString(stringRedId);
        // Resolves to the private Toast overload because the receiver's static type is Context.
        show(context, message, croutonStyle);
    }

    /**
     * The style argument is not used here; the Toast has no colour.
     */
    private static void show(Context context, String message, Style croutonStyle) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Activity activity, int stringRedId, Style croutonStyle) {

        if(activity == null)
            return;

        String message = activity.getString(stringRedId);
        // Because activity is typed as Activity, this picks the public Crouton overload, not the
        // Toast one.
        show(activity, message, croutonStyle);
    }

    public static void clearAll(){
        for(Crouton crouton : mCurrentCroutons.values())
            crouton.cancel();
        mCurrentCroutons.clear();
        mActivityCroutons.clear();
    }

    public static void show(final Activity activity, final String message, Style croutonStyle) {
        if(activity == null)
            return;

        // A message already on screen is dropped. A message that is only queued is not in the map
        // yet, so it can still be queued again.
        if(mCurrentCroutons.get(message) != null)
            return;

        // Removes the croutons of this activity, and the entry of the one shown, before the new
        // one is queued.
        Crouton.clearCroutonsForActivity(activity);
        mCurrentCroutons.values().remove(mActivityCroutons.remove(activity));

        de.keyboardsurfer.android.widget.crouton.Style.Builder croutonStyleBuilder = new de.keyboardsurfer.android.widget.crouton.Style.Builder().setGravity(Gravity.CENTER);
        // Each of the four styles sets its own palette colour; the builder otherwise keeps the
        // Crouton library defaults.
        switch (croutonStyle) {
            case ALERT:
                croutonStyleBuilder.setBackgroundColorValue(activity.getResources().getColor(R.color.fgb__palette_red));
                break;
            case CONFIRM:
                croutonStyleBuilder.setBackgroundColorValue(activity.getResources().getColor(R.color.fgb__palette_green));
                break;
            case INFO:
                croutonStyleBuilder.setBackgroundColorValue(activity.getResources().getColor(R.color.fgb__palette_blue));
                break;
            case WARNING:
                croutonStyleBuilder.setBackgroundColorValue(activity.getResources().getColor(R.color.fgb__palette_orange));
                break;
        }

        final Crouton crouton = Crouton.makeText(activity, message, croutonStyleBuilder.build(), R.id.fgb__fragment_container);
        crouton.setLifecycleCallback(new LifecycleCallback() {
            @Override
            public void onDisplayed() {
                // Entries are added only once the crouton is actually on screen, not when it is
                // queued.
                mCurrentCroutons.put(message, crouton);
                mActivityCroutons.put(activity, crouton);
            }

            @Override
            public void onRemoved() {
                mCurrentCroutons.remove(message);
                mActivityCroutons.remove(activity);
            }
        });
        crouton.setConfiguration(Configuration.DEFAULT);

        crouton.show();
    }

    public enum Style {
        ALERT,
        INFO,
        CONFIRM,
        WARNING
    }
}
