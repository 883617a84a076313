package com.ellenor.ellenor.gui.fragments.user;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxCreated;
import com.ellenor.ellenor.bus.answers.net.AnswerEditAccount;
import com.ellenor.ellenor.bus.answers.net.AnswerFollow;
import com.ellenor.ellenor.bus.answers.net.AnswerNewAccountCreation;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.answers.net.AnswerUnfollow;
import com.ellenor.ellenor.bus.events.net.EventCreateEllenor;
import com.ellenor.ellenor.bus.events.net.EventFollowAccount;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
import com.ellenor.ellenor.bus.events.net.EventSignIn;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.Location;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.network.SessionManager;
import com.ellenor.ellenor.network.requests.LoginBasic;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps through the app's services and screens: each waits for the answer it brings.
 */
public final class Accounts {

    private static final List<Object> sAnswers = new ArrayList<>();
    private static final Object sListener = new Object() {
        @Subscribe
        public void on(AnswerNewAccountCreation answer) {
            sAnswers.add(answer);
        }

        @Subscribe
        public void on(AnswerOnSignIn answer) {
            sAnswers.add(answer);
        }

        @Subscribe
        public void on(AnswerFollow answer) {
            sAnswers.add(answer);
        }

        @Subscribe
        public void on(AnswerUnfollow answer) {
            sAnswers.add(answer);
        }

        @Subscribe
        public void on(AnswerEditAccount answer) {
            sAnswers.add(answer);
        }

        @Subscribe
        public void on(AnswerBoxCreated answer) {
            sAnswers.add(answer);
        }
    };

    /** Posts the event and returns its answer. */
    public static Object send(Object event) throws Exception {
        return answerTo(() -> BusProvider.getBus().post(event));
    }

    /** Runs the action (a post, a click) and returns the answer it brings. */
    public static Object answerTo(Runnable action) throws Exception {
        sAnswers.clear();
        BusProvider.getBus().register(sListener);
        try {
            action.run();
            AppTestRunner.waitFor(() -> !sAnswers.isEmpty());
            return sAnswers.get(0);
        } finally {
            BusProvider.getBus().unregister(sListener);
        }
    }

    /** Creates an account with a unique user name, signs in as it and returns its user name. */
    public static String signUp(String prefix) throws Exception {
        NewAccount account = new NewAccount();
        account.setUserName(prefix + System.nanoTime() % 100000000);
        account.setEmail(account.getUserName() + "@example.org");
        account.setFirstName("First");
        account.setLastName(prefix);
        account.setBirthDate(new LocalDate(1990, 1, 1));
        account.setPassword("secret1");
        send(new EventNewAccountCreation(account));
        return account.getUserName();
    }

    public static String uid() {
        return SessionManager.getInstance().getAccountId();
    }

    public static void signIn(String username) throws Exception {
        send(new EventSignIn(new LoginBasic(username, "secret1")));
    }

    public static boolean follow(String uid) throws Exception {
        return ((AnswerFollow) send(new EventFollowAccount(uid))).isSuccess();
    }

    /** Creates a public box, open until the given time (null: for good). */
    public static void createBox(String title, DateTime until) throws Exception {
        BoxCreation box = BoxCreation.initialize(new BoxCreation());
        box.setTitle(title);
        box.setDeactivationDateTime(until);
        Location location = new Location();
        location.setCoordinates(new Coordinates(48.85, 2.35));
        box.setLocation(location);
        send(new EventCreateEllenor(box));
    }

    /** MainActivity started with the intent (e.g. a deep link), past the intro, on a device that knows where it is. */
    public static MainActivity start(Intent intent) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view and runs what the click queued (fragment transactions). */
    public static void click(Object root, int id) {
        (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that was last started, as the system would. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The rows of the activity's SuperRecyclerView, once it holds count of them, each laid out in turn (a row
     * scrolled out of sight is detached from the window).
     */
    public static List<View> rows(Activity activity, int listId, final int count) throws Exception {
        final RecyclerView list = ((SuperRecyclerView) activity.findViewById(listId)).getRecyclerView();
        AppTestRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
