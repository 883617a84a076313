package com.ellenor.ellenor;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxCreated;
import com.ellenor.ellenor.bus.answers.net.AnswerFollow;
import com.ellenor.ellenor.bus.answers.net.AnswerNewAccountCreation;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.events.net.EventCreateEllenor;
import com.ellenor.ellenor.bus.events.net.EventFollowAccount;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
import com.ellenor.ellenor.bus.events.net.EventSignIn;
import com.ellenor.ellenor.bus.events.net.EventSignOut;
import com.ellenor.ellenor.gui.activities.MainActivity;
import com.ellenor.ellenor.gui.activities.profiles.LoginActivity;
import com.ellenor.ellenor.gui.fragments.MapFragment;
import com.ellenor.ellenor.managers.MapPinManager;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.models.Coordinates;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.ellenor.ellenor.network.SessionManager;
import com.ellenor.ellenor.network.requests.LoginBasic;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the tests share: accounts and boxes made through the app's services (each waits for the answer it
 * brings), the device's place, and the screens built as the system would build them.
 */
public final class TestApp {

    /** The password of the accounts made here. */
    public static final String PASSWORD = "secret1";

    /** Where the device and the boxes are when a test does not choose. */
    public static final Coordinates PARIS = new Coordinates(48.85, 2.35);

    private static int sNames;

    /** The events that sBus, the bus of the test that runs, carried since the test first asked for answers. */
    private static final List<Object> sEvents = new CopyOnWriteArrayList<>();
    private static Bus sBus;
    private static final Object sListener = new Object() {
        @Subscribe
        public void on(Object event) {
            sEvents.add(event);
        }
    };

    private TestApp() {
    }

    // ---------------------------------------------------------------- the bus

    /**
     * The events of this type (answers mostly) that the bus carried since the test first asked; each test has a bus
     * of its own.
     */
    public static <T> List<T> answers(Class<T> type) {
        if (sBus != BusProvider.getBus()) {
            sEvents.clear();
            sBus = BusProvider.getBus();
            sBus.register(sListener);
        }
        List<T> found = new ArrayList<>();
        for (Object event : sEvents) {
            if (type.isInstance(event)) {
                found.add(type.cast(event));
            }
        }
        return found;
    }

    /** Runs the action (a post, a click) and returns the first answer of this type that comes after it. */
    public static <T> T answerTo(Class<T> type, Runnable action) throws Exception {
        int before = answers(type).size();
        action.run();
        AppTestRunner.waitFor(() -> answers(type).size() > before);
        return answers(type).get(before);
    }

    /** Posts the event and returns its answer of this type. */
    public static <T> T send(Object event, Class<T> type) throws Exception {
        return answerTo(type, () -> BusProvider.getBus().post(event));
    }

    // ---------------------------------------------------------------- accounts, through the app's services

    /** A user name made from the prefix that no other test uses (the sign-up form takes 15 characters at most). */
    public static String uniqueName(String prefix) {
        return prefix + Long.toString(System.nanoTime() % 100000000L, 36) + (sNames++);
    }

    /** An account to create: a unique user name made from the prefix, its email, Ann Lee born in 1990, PASSWORD. */
    public static NewAccount newAccount(String prefix) {
        NewAccount account = new NewAccount();
        account.setUserName(uniqueName(prefix));
        account.setEmail(account.getUserName() + "@example.org");
        account.setFirstName("Ann");
        account.setLastName("Lee");
        account.setBirthDate(new LocalDate(1990, 1, 1));
        account.setPassword(PASSWORD);
        return account;
    }

    /** Creates the account, which leaves it signed in, and returns its user name. */
    public static String signUp(NewAccount account) throws Exception {
        AnswerNewAccountCreation answer = send(new EventNewAccountCreation(account), AnswerNewAccountCreation.class);
        assertTrue("sign-up of " + account.getUserName(), answer.hasSuccess());
        return account.getUserName();
    }

    /** Creates an account (see newAccount), which leaves it signed in, and returns its user name. */
    public static String signUp(String prefix) throws Exception {
        return signUp(newAccount(prefix));
    }

    /** The signed-in account's id. */
    public static String uid() {
        return SessionManager.getInstance().getAccountId();
    }

    /** Signs in and waits until the app holds the account (it fetches it on signing in). */
    public static void signIn(String username) throws Exception {
        send(new EventSignIn(new LoginBasic(username, PASSWORD)), AnswerOnSignIn.class);
        AppTestRunner.waitFor(() -> knowsUser(username));
    }

    /** Whether the app holds the account of this user as the signed-in one. */
    public static boolean knowsUser(String username) {
        AccountPrivateInfo account = UserManager.getInstance().getAccount();
        return account != null && username.equals(account.getUserName());
    }

    public static void signOut() throws Exception {
        BusProvider.getBus().post(new EventSignOut());
        AppTestRunner.waitFor(() -> !SessionManager.getInstance().hasSession());
    }

    public static boolean follow(String uid) throws Exception {
        return send(new EventFollowAccount(uid), AnswerFollow.class).isSuccess();
    }

    // ---------------------------------------------------------------- accounts, through the screens

    /** Types the user name and password on the login screen and taps its sign-in button. */
    public static void typeSignIn(Activity login, String username, String password) {
        ((EditText) login.findViewById(R.id.fgb__fragment_login_username_edit_view)).setText(username);
        ((EditText) login.findViewById(R.id.fgb__fragment_login_password_edit_text)).setText(password);
        login.findViewById(R.id.fgb__fragment_login_sign_in_button).performClick();
    }

    /** Signs in on a new login screen and waits for the session. */
    public static void signInOnLoginScreen(String username) throws Exception {
        typeSignIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), username, PASSWORD);
        AppTestRunner.waitFor(() -> SessionManager.getInstance().hasSession());
    }

    /** Taps sign out in the menu of My profile (shown by main) and confirms. */
    public static void signOutOnScreen(Activity main) {
        shadowOf(main).clickMenuItem(R.id.fgb__menu_profile_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    // ---------------------------------------------------------------- boxes

    /** A public box to create, with this title, at this place. */
    public static BoxCreation newBox(String title, Coordinates at) {
        BoxCreation box = BoxCreation.initialize(new BoxCreation());
        box.setType(BoxCreation.Type.PUBLIC);
        box.setTitle(title);
        com.ellenor.ellenor.models.Location location = new com.ellenor.ellenor.models.Location();
        location.setCoordinates(at);
        box.setLocation(location);
        return box;
    }

    /** Creates the box as the signed-in user and returns the server's answer. */
    public static AnswerBoxCreated createBox(BoxCreation box) throws Exception {
        return send(new EventCreateEllenor(box), AnswerBoxCreated.class);
    }

    /**
     * Signs up a user, who creates a public box at each offset (degrees north of here), all at once; returns their
     * titles.
     */
    public static String[] createBoxesNear(Coordinates here, double... offsets) throws Exception {
        signUp("maker");
        int created = answers(AnswerBoxCreated.class).size();
        String[] titles = new String[offsets.length];
        for (int i = 0; i < offsets.length; i++) {
            titles[i] = "box" + System.nanoTime();
            BusProvider.getBus().post(new EventCreateEllenor(newBox(titles[i],
                    new Coordinates(here.getLat() + offsets[i], here.getLng()))));
        }
        AppTestRunner.waitFor(() -> answers(AnswerBoxCreated.class).size() == created + offsets.length);
        for (AnswerBoxCreated answer : answers(AnswerBoxCreated.class).subList(created, created + offsets.length)) {
            assertTrue(answer.isSuccess());
        }
        return titles;
    }

    // ---------------------------------------------------------------- the device

    /** Makes here (nowhere when null) the device's last known location. */
    public static void setLastLocation(Coordinates here) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here == null ? null : location(here));
    }

    /** Moves the device to here: the location updates tell the app. */
    public static void moveTo(Coordinates here) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .simulateLocation(location(here));
        idle();
    }

    private static Location location(Coordinates here) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(here.getLat());
        location.setLongitude(here.getLng());
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Delivers a push as Play services would: a RECEIVE broadcast with the push's data as extras. */
    public static void push(String... extras) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.ellenor.ellenor");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    // ---------------------------------------------------------------- screens

    /**
     * MainActivity started with the intent (e.g. a deep link) past the intro (what was started before is dropped),
     * the device last known at here (nowhere when null).
     */
    public static ActivityController<MainActivity> start(Intent intent, Coordinates here) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        setLastLocation(here);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    /** The fragment that MainActivity shows, once what was queued has run. */
    public static Fragment container(FragmentActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fgb__fragment_container);
    }

    public static MapFragment map(ActivityController<MainActivity> main) {
        return (MapFragment) container(main.get());
    }

    /** The markers that the app's pin manager has put on the map: its boxes' own pins, or its cluster pins. */
    public static Collection<Marker> pins(MapFragment map, boolean clusters) {
        MapPinManager pins = ReflectionHelpers.getField(map, "mMapPinManager");
        ClusterManager<?> manager = ReflectionHelpers.getField(pins, "mClusterManager");
        return (clusters ? manager.getClusterMarkerCollection() : manager.getMarkerCollection()).getMarkers();
    }

    /**
     * Builds the activity of this type that was started last (those started after it, of other types, are dropped),
     * as the system would, and runs what it queued; null when there is none.
     */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            Class<?> started = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
            if (started != null && type.isAssignableFrom(started)) {
                T activity = Robolectric.buildActivity(started.asSubclass(type), intent).setup().get();
                idle();
                return activity;
            }
        }
        return null;
    }

    /** Hands the result of a finished activity back to the one that started it. */
    public static void back(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** A tap, then the main looper runs what it queued (fragment transactions; ButterKnife takes one tap at a time). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A finger put down and lifted at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on; false, so that a wait goes on: waitFor(() -> done() || idleFor(100)). */
    public static boolean idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return false;
    }

    /** The list of the SuperRecyclerView with this id. */
    public static RecyclerView list(Activity activity, int id) {
        return ((SuperRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /** The row at this position, scrolled into sight and laid out. */
    public static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        idle();
        AppTestRunner.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls the row at this position just out of sight, at the top of the list or else at its bottom: it leaves
     * the window, and the list keeps it in its cache, bound as it was.
     */
    public static void scrollAway(RecyclerView list, int position) throws Exception {
        View row = row(list, position);
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        ((LinearLayoutManager) layout).scrollToPositionWithOffset(position, 0);
        idle();
        list.scrollBy(0, layout.getDecoratedBottom(row));
        if (row.isAttachedToWindow()) {
            list.scrollBy(0, layout.getDecoratedTop(row) - list.getHeight());
        }
        assertFalse(row.isAttachedToWindow());
    }

    /**
     * The rows of the activity's SuperRecyclerView, once it holds count of them, each laid out in turn (a row
     * scrolled out of sight is detached from the window).
     */
    public static List<View> rows(Activity activity, int listId, int count) throws Exception {
        RecyclerView list = list(activity, listId);
        AppTestRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(row(list, i));
        }
        return rows;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title of the dialog shown last. */
    public static String dialogTitle() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    /** The first view of this type in the tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view in the tree that shows this text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
