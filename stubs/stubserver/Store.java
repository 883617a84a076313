// Stand-in for the data kept by the app's two REST servers: the in-memory store of StubServer
// (accounts, sessions, boxes, comments, likes, follows, activities, resets) and its JSON views.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final class Account {
        String mUid, mUsername, mEmail, mFirstName, mLastName, mAvatarUrl, mBirthDate, mPassword;
        String mPushId, mPlatform, mFacebookId, mFacebookToken, mResetCode;
        JsonElement mPhone, mAddress;
        long mCreatedOn, mUpdatedOn;
        final Set<String> mFollowing = new LinkedHashSet<>();
        final Set<String> mFollowers = new LinkedHashSet<>();
        final Set<String> mOpened = new LinkedHashSet<>();
        final Set<String> mInvited = new LinkedHashSet<>();
        final List<Activity> mActivities = new ArrayList<>();
        final List<Activity> mHistory = new ArrayList<>();
    }

    static final class Box {
        String mUid, mId, mOwner, mTitle, mDescription, mClues;
        double mLat, mLng;
        boolean mRestricted, mStaff, mActive = true;
        List<String> mCategories = new ArrayList<>();
        List<String> mPictures = new ArrayList<>();
        List<String> mRecipients = new ArrayList<>();
        List<String> mInvited = new ArrayList<>();
        JsonObject mContent = new JsonObject();
        Long mActivatedDate, mDeactivatedDate;
        long mCreatedOn, mUpdatedOn;
        final Set<String> mLikes = new LinkedHashSet<>();
        final Set<String> mOpeners = new LinkedHashSet<>();
        final List<Comment> mComments = new ArrayList<>();
    }

    static final class Comment {
        String mAuthor, mContent, mPictureUrl;
        long mPostDate;
    }

    static final class Activity {
        String mType, mAccount, mBox, mFollowed;
        long mTime;
    }

    private static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final Map<String, Account> mAccounts = new LinkedHashMap<>();
    final Map<String, String> mSessions = new HashMap<>();
    final Map<String, Box> mBoxes = new LinkedHashMap<>();
    final Map<String, String> mResetCodes = new HashMap<>();
    private int mNextBoxId = 1;

    // ---------------------------------------------------------------- lookups

    Account accountByLogin(String login) {
        if (login == null) return null;
        for (Account a : mAccounts.values()) {
            if (login.equalsIgnoreCase(a.mUsername) || login.equalsIgnoreCase(a.mEmail)) return a;
        }
        return null;
    }

    Account accountByEmail(String email) {
        if (email == null) return null;
        for (Account a : mAccounts.values()) {
            if (email.equalsIgnoreCase(a.mEmail)) return a;
        }
        return null;
    }

    Account accountByFacebook(String facebookId) {
        if (facebookId == null) return null;
        for (Account a : mAccounts.values()) {
            if (facebookId.equals(a.mFacebookId)) return a;
        }
        return null;
    }

    boolean usernameTaken(String username, Account except) {
        for (Account a : mAccounts.values()) {
            if (a != except && a.mUsername != null && a.mUsername.equalsIgnoreCase(username)) return true;
        }
        return false;
    }

    Box box(String idOrUid) {
        Box box = mBoxes.get(idOrUid);
        if (box != null) return box;
        for (Box b : mBoxes.values()) {
            if (b.mId.equals(idOrUid)) return b;
        }
        return null;
    }

    Box newBox(Account owner) {
        Box box = new Box();
        box.mUid = UUID.randomUUID().toString();
        box.mId = String.valueOf(mNextBoxId++);
        box.mOwner = owner.mUid;
        box.mCreatedOn = box.mUpdatedOn = System.currentTimeMillis();
        mBoxes.put(box.mUid, box);
        return box;
    }

    String newSession(Account account) {
        String sessionId = UUID.randomUUID().toString();
        mSessions.put(sessionId, account.mUid);
        return sessionId;
    }

    static boolean canSee(Box box, Account viewer) {
        return !box.mRestricted || viewer != null
                && (viewer.mUid.equals(box.mOwner) || box.mRecipients.contains(viewer.mUid));
    }

    static boolean isActive(Box box) {
        return box.mActive && (box.mDeactivatedDate == null || box.mDeactivatedDate > System.currentTimeMillis());
    }

    int createdCount(Account account) {
        int count = 0;
        for (Box b : mBoxes.values()) {
            if (b.mOwner.equals(account.mUid)) count++;
        }
        return count;
    }

    static void addActivity(List<Activity> list, String type, Account actor, Box box, Account followed) {
        Activity activity = new Activity();
        activity.mType = type;
        activity.mAccount = actor.mUid;
        activity.mBox = box == null ? null : box.mUid;
        activity.mFollowed = followed == null ? null : followed.mUid;
        activity.mTime = System.currentTimeMillis();
        list.add(activity);
    }

    // ---------------------------------------------------------------- dates

    static String date(Long millis) {
        return millis == null ? null : DATE_TIME.format(Instant.ofEpochMilli(millis));
    }

    static Long parseDate(String text) {
        if (text == null) return null;
        try {
            return OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }

    // ---------------------------------------------------------------- JSON views

    static JsonArray strings(Collection<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(new JsonPrimitive(value));
        return array;
    }

    JsonObject account(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.mUid);
        o.addProperty("username", a.mUsername);
        o.addProperty("email", a.mEmail);
        o.addProperty("first_name", a.mFirstName);
        o.addProperty("last_name", a.mLastName);
        o.addProperty("avatar_url", a.mAvatarUrl);
        o.addProperty("created_on", date(a.mCreatedOn));
        o.addProperty("update_on", date(a.mUpdatedOn));
        return o;
    }

    JsonObject accountDetails(Account a, Account viewer) {
        JsonObject o = account(a);
        o.addProperty("role", "user");
        o.addProperty("ellenor_opened_count", a.mOpened.size());
        o.addProperty("ellenor_created_count", createdCount(a));
        o.addProperty("followers_count", a.mFollowers.size());
        o.addProperty("following_count", a.mFollowing.size());
        o.addProperty("following", viewer != null && viewer.mFollowing.contains(a.mUid));
        if (a == viewer) {
            o.addProperty("birth_date", a.mBirthDate);
            o.add("phone", a.mPhone);
            o.add("address", a.mAddress);
            o.addProperty("facebook_id", a.mFacebookId);
        }
        return o;
    }

    JsonArray accounts(Collection<String> uids) {
        JsonArray array = new JsonArray();
        for (String uid : uids) {
            Account a = mAccounts.get(uid);
            if (a != null) array.add(account(a));
        }
        return array;
    }

    JsonObject box(Box b, Account viewer, boolean withContent) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", b.mUid);
        o.addProperty("id", b.mId);
        o.addProperty("title", b.mTitle);
        o.addProperty("description", b.mDescription);
        o.addProperty("clues", b.mClues);
        o.add("categories", strings(b.mCategories));
        o.addProperty("restricted", b.mRestricted);
        o.addProperty("staff_pick", b.mStaff);
        o.add("pictures", strings(b.mPictures));
        JsonObject coordinates = new JsonObject();
        coordinates.addProperty("latitude", b.mLat);
        coordinates.addProperty("longitude", b.mLng);
        JsonObject location = new JsonObject();
        location.add("coordinates", coordinates);
        o.add("location", location);
        Account owner = mAccounts.get(b.mOwner);
        if (owner != null) o.add("owner", account(owner));
        o.addProperty("created_on", date(b.mCreatedOn));
        o.addProperty("updated_on", date(b.mUpdatedOn));
        o.addProperty("activated_date", date(b.mActivatedDate));
        o.addProperty("deactivated_date", date(b.mDeactivatedDate));
        o.addProperty("comments_count", b.mComments.size());
        o.addProperty("opens_count", b.mOpeners.size());
        o.addProperty("likes_count", b.mLikes.size());
        o.addProperty("active", isActive(b));
        if (viewer != null) {
            JsonObject status = new JsonObject();
            status.addProperty("opened", b.mOpeners.contains(viewer.mUid));
            status.addProperty("liked", b.mLikes.contains(viewer.mUid));
            o.add("current_user_status", status);
            if (viewer.mUid.equals(b.mOwner)) {
                o.add("recipients", strings(b.mRecipients));
                o.add("invited", strings(b.mInvited));
            }
        }
        if (withContent) o.add("content", b.mContent);
        return o;
    }

    JsonObject comment(Comment c) {
        JsonObject o = new JsonObject();
        Account author = mAccounts.get(c.mAuthor);
        if (author != null) o.add("author", account(author));
        o.addProperty("content", c.mContent);
        o.addProperty("picture_url", c.mPictureUrl);
        o.addProperty("post_date", date(c.mPostDate));
        o.addProperty("visible", true);
        return o;
    }

    JsonArray activities(List<Activity> list, Account viewer) {
        JsonArray array = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("timestamp", date(activity.mTime));
            o.addProperty("type", activity.mType);
            o.addProperty("command_type", activity.mType);
            Account actor = mAccounts.get(activity.mAccount);
            if (actor != null) o.add("account", account(actor));
            Box box = activity.mBox == null ? null : mBoxes.get(activity.mBox);
            if (box != null && canSee(box, viewer)) o.add("ellenor", box(box, viewer, false));
            Account followed = activity.mFollowed == null ? null : mAccounts.get(activity.mFollowed);
            if (followed != null) o.add("followed_account", account(followed));
            array.add(o);
        }
        return array;
    }
}
