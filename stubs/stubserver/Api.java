// Stand-in for the endpoints of the app's two REST servers (CommandEndPoint and QueryEndpoint): the
// route table of StubServer and the handlers that answer from its in-memory Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.Auth;
import stubserver.StubServer.Call;
import stubserver.StubServer.Failure;
import stubserver.Store.Account;
import stubserver.Store.Box;

final class Api {

    private static final double EARTH_RADIUS_METERS = 6371000;

    private final StubServer mServer;
    private final Store mStore;

    Api(StubServer server, Store store) {
        mServer = server;
        mStore = store;
    }

    void register() {
        // Command
        mServer.route("POST", "/accounts", Auth.NONE, this::createAccount);
        mServer.route("PUT", "/accounts", Auth.NONE, this::recoverPassword);
        mServer.route("PATCH", "/accounts/reset-password", Auth.NONE, this::resetPassword);
        mServer.route("POST", "/upload", Auth.OPTIONAL, this::uploadFiles);
        mServer.route("PATCH", "/accounts/self/push-id", Auth.REQUIRED, this::updatePushId);
        mServer.route("PUT", "/accounts/self", Auth.REQUIRED, this::updateAccount);
        mServer.route("POST", "/figiboxes/{uid}/open", Auth.REQUIRED, this::openBox);
        mServer.route("POST", "/figiboxes/{uid}/like", Auth.REQUIRED, this::likeBox);
        mServer.route("DELETE", "/figiboxes/{uid}/like", Auth.REQUIRED, this::unlikeBox);
        mServer.route("POST", "/accounts/{uid}/follow", Auth.REQUIRED, this::followAccount);
        mServer.route("DELETE", "/accounts/{uid}/follow", Auth.REQUIRED, this::unfollowAccount);
        mServer.route("POST", "/figiboxes/{uid}/comments", Auth.REQUIRED, this::addCommentOnBox);
        mServer.route("POST", "/figiboxes", Auth.REQUIRED, this::createBox);
        mServer.route("PUT", "/figiboxes/{uid}", Auth.REQUIRED, this::updateBox);
        mServer.route("DELETE", "/figiboxes/{uid}", Auth.REQUIRED, this::deleteBox);
        mServer.route("POST", "/invite", Auth.REQUIRED, this::inviteFriend);
        // Query
        mServer.route("POST", "/sessions", Auth.NONE, this::signIn);
        mServer.route("GET", "/accounts/availability", Auth.NONE, this::isUsernameAvailable);
        mServer.route("GET", "/accounts/{uid}/followers", Auth.REQUIRED, this::fetchFollowers);
        mServer.route("GET", "/accounts/{uid}/following", Auth.REQUIRED, this::fetchFollowing);
        mServer.route("GET", "/accounts/search", Auth.REQUIRED, this::searchAccount);
        mServer.route("GET", "/accounts/{uid}", Auth.REQUIRED, this::fetchAccountDetails);
        mServer.route("PUT", "/accounts/exists", Auth.REQUIRED, this::fetchFriendsState);
        mServer.route("GET", "/accounts/{uid}/figiboxes", Auth.REQUIRED, this::fetchAccountMyBoxes);
        mServer.route("GET", "/accounts/{uid}/activities", Auth.REQUIRED, this::fetchAccountActivities);
        mServer.route("GET", "/accounts/{uid}/history", Auth.REQUIRED, this::fetchAccountBoxHistory);
        mServer.route("GET", "/figiboxes", Auth.OPTIONAL, this::fetchBoxes);
        mServer.route("GET", "/figiboxes/{uid}", Auth.OPTIONAL, this::fetchBoxDetails);
        mServer.route("GET", "/figiboxes/{uid}/comments", Auth.OPTIONAL, this::fetchBoxComments);
        mServer.route("DELETE", "/sessions/self", Auth.REQUIRED, this::signOut);
    }

    // ================================================================ accounts and sessions

    private JsonElement createAccount(Call call) {
        JsonObject body = call.object();
        JsonObject facebook = object(body, "facebook");
        if (text(body, "username") == null || password(body) == null && facebook == null) {
            throw new Failure(400, "MissingFieldsError");
        }
        checkUnique(body, null);
        Account account = new Account();
        account.mUid = UUID.randomUUID().toString();
        account.mCreatedOn = System.currentTimeMillis();
        updateAccount(account, body);
        mStore.mAccounts.put(account.mUid, account);
        if (account.mEmail != null) {
            String email = account.mEmail.toLowerCase(Locale.ROOT);
            for (Account other : mStore.mAccounts.values()) {
                if (other.mInvited.contains(email)) Store.addActivity(other.mActivities, "CREATE_ACCOUNT", account, null, null);
            }
            for (Box box : mStore.mBoxes.values()) {
                if (box.mInvited.removeIf(email::equalsIgnoreCase)) addRecipient(box, account);
            }
        }
        JsonObject login = new JsonObject();
        login.addProperty("session_id", mStore.newSession(account));
        login.addProperty("account_uid", account.mUid);
        return login;
    }

    private JsonElement updateAccount(Call call) {
        JsonObject body = call.object();
        checkUnique(body, call.mMe);
        updateAccount(call.mMe, body);
        return null;
    }

    private void checkUnique(JsonObject body, Account self) {
        String username = text(body, "username");
        String email = text(body, "email");
        JsonObject facebook = object(body, "facebook");
        Account byEmail = mStore.accountByEmail(email);
        Account byFacebook = facebook == null ? null : mStore.accountByFacebook(text(facebook, "id"));
        if (username != null && mStore.usernameTaken(username, self)
                || byEmail != null && byEmail != self || byFacebook != null && byFacebook != self) {
            throw new Failure(409, "AccountAlreadyExistsError");
        }
    }

    private static void updateAccount(Account account, JsonObject body) {
        account.mUsername = or(text(body, "username"), account.mUsername);
        account.mEmail = or(text(body, "email"), account.mEmail);
        account.mFirstName = or(text(body, "first_name"), account.mFirstName);
        account.mLastName = or(text(body, "last_name"), account.mLastName);
        account.mAvatarUrl = or(text(body, "avatar_url"), account.mAvatarUrl);
        account.mBirthDate = or(text(body, "birth_date"), account.mBirthDate);
        account.mPassword = or(password(body), account.mPassword);
        if (body.has("phone")) account.mPhone = body.get("phone");
        if (body.has("address")) account.mAddress = body.get("address");
        JsonObject facebook = object(body, "facebook");
        if (facebook != null && text(facebook, "id") != null) {
            account.mFacebookId = text(facebook, "id");
            account.mFacebookToken = text(facebook, "auth_token");
        }
        account.mUpdatedOn = System.currentTimeMillis();
    }

    private JsonElement recoverPassword(Call call) {
        Account account = mStore.accountByLogin(text(call.object(), "username"));
        if (account == null) throw new Failure(404, "AccountNotFoundError");
        if (account.mResetCode != null) mStore.mResetCodes.remove(account.mResetCode);
        account.mResetCode = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        mStore.mResetCodes.put(account.mResetCode, account.mUid);
        return null;
    }

    private JsonElement resetPassword(Call call) {
        JsonObject body = call.object();
        String code = text(body, "code");
        Account account = code == null ? null : mStore.mAccounts.get(mStore.mResetCodes.get(code));
        if (account == null) throw new Failure(400, "InvalidResetCodeError");
        if (password(body) == null) throw new Failure(400, "MissingFieldsError");
        account.mPassword = password(body);
        mStore.mResetCodes.remove(code);
        return null;
    }

    private JsonElement signIn(Call call) {
        JsonObject body = call.object();
        Account account;
        if (body.has("facebook_id")) {
            account = mStore.accountByFacebook(text(body, "facebook_id"));
            if (account == null) throw new Failure(404, "AccountNotFoundError");
            if (account.mFacebookToken == null || !account.mFacebookToken.equals(text(body, "facebook_access_token"))) {
                throw new Failure(403, "InvalidCredentialsError");
            }
        } else {
            account = mStore.accountByLogin(text(body, "username"));
            String password = password(body);
            if (account == null || account.mPassword == null || !account.mPassword.equalsIgnoreCase(password)) {
                throw new Failure(403, "InvalidCredentialsError");
            }
        }
        JsonObject login = new JsonObject();
        login.addProperty("session_id", mStore.newSession(account));
        login.addProperty("account_uid", account.mUid);
        login.add("user", mStore.account(account));
        return login;
    }

    private JsonElement signOut(Call call) {
        mStore.mSessions.remove(call.mSessionId);
        return null;
    }

    private JsonElement updatePushId(Call call) {
        JsonObject body = call.object();
        call.mMe.mPushId = text(body, "push_id");
        call.mMe.mPlatform = text(body, "platform");
        return null;
    }

    private JsonElement isUsernameAvailable(Call call) {
        String username = call.mQuery.get("username");
        JsonObject availability = new JsonObject();
        availability.addProperty("available", username != null && !username.trim().isEmpty()
                && !mStore.usernameTaken(username.trim(), null));
        return availability;
    }

    private JsonElement fetchAccountDetails(Call call) {
        return mStore.accountDetails(account(call), call.mMe);
    }

    private JsonElement fetchFollowers(Call call) {
        return mStore.accounts(account(call).mFollowers);
    }

    private JsonElement fetchFollowing(Call call) {
        return mStore.accounts(account(call).mFollowing);
    }

    private JsonElement searchAccount(Call call) {
        String term = call.mQuery.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
        List<String> found = new ArrayList<>();
        for (Account a : mStore.mAccounts.values()) {
            String names = (a.mUsername + "\n" + a.mFirstName + " " + a.mLastName).toLowerCase(Locale.ROOT);
            if (!term.isEmpty() && a != call.mMe && names.contains(term)) found.add(a.mUid);
        }
        found.sort(Comparator.comparing(uid -> mStore.mAccounts.get(uid).mUsername.toLowerCase(Locale.ROOT)));
        return mStore.accounts(found);
    }

    private JsonElement fetchFriendsState(Call call) {
        JsonObject body = call.object();
        Account me = call.mMe;
        JsonObject states = new JsonObject();
        for (String email : strings(body, "emails")) {
            Account account = mStore.accountByEmail(email);
            boolean invited = me.mInvited.contains(email.toLowerCase(Locale.ROOT));
            if (account != null || invited) states.add(email, friendState(me, account, invited));
        }
        for (String facebookId : strings(body, "facebook_ids")) {
            Account account = mStore.accountByFacebook(facebookId);
            if (account != null) states.add(facebookId, friendState(me, account, false));
        }
        return states;
    }

    private JsonObject friendState(Account me, Account account, boolean invited) {
        JsonObject state = new JsonObject();
        if (account != null) state.add("user", mStore.account(account));
        state.addProperty("following", account != null && me.mFollowing.contains(account.mUid));
        state.addProperty("invited", invited);
        return state;
    }

    private JsonElement followAccount(Call call) {
        Account target = account(call);
        Account me = call.mMe;
        if (target == me) throw new Failure(400, "FollowSelfError");
        if (me.mFollowing.add(target.mUid)) {
            target.mFollowers.add(me.mUid);
            Store.addActivity(target.mActivities, "FOLLOW_ACCOUNT", me, null, target);
            Store.addActivity(me.mHistory, "ME_FOLLOW_ACCOUNT", me, null, target);
        }
        return null;
    }

    private JsonElement unfollowAccount(Call call) {
        Account target = account(call);
        if (call.mMe.mFollowing.remove(target.mUid)) {
            target.mFollowers.remove(call.mMe.mUid);
            Store.addActivity(call.mMe.mHistory, "ME_UNFOLLOW_ACCOUNT", call.mMe, null, target);
        }
        return null;
    }

    private JsonElement inviteFriend(Call call) {
        JsonElement body = call.json();
        if (!body.isJsonArray()) throw new Failure(400, "BadRequestError");
        int count = 0;
        for (JsonElement contact : body.getAsJsonArray()) {
            String email = contact.isJsonObject() ? text(contact.getAsJsonObject(), "email") : null;
            if (email != null) {
                call.mMe.mInvited.add(email.toLowerCase(Locale.ROOT));
                count++;
            }
        }
        if (count == 0) throw new Failure(400, "MissingFieldsError");
        return null;
    }

    private JsonElement fetchAccountActivities(Call call) {
        Account account = account(call);
        if (account != call.mMe) throw new Failure(403, "ForbiddenError");
        return mStore.activities(account.mActivities, call.mMe);
    }

    private JsonElement fetchAccountBoxHistory(Call call) {
        return mStore.activities(account(call).mHistory, call.mMe);
    }

    private JsonElement uploadFiles(Call call) {
        List<StubServer.Part> parts = StubServer.multipart(call.mBody);
        if (parts.isEmpty()) throw new Failure(400, "MissingFieldsError");
        parts.sort(Comparator.comparing((StubServer.Part p) -> p.mName.length()).thenComparing(p -> p.mName));
        JsonArray photos = new JsonArray();
        try {
            for (StubServer.Part part : parts) {
                String url = mServer.saveFile(part.mFileName != null ? part.mFileName : part.mName, part.mData);
                JsonObject photo = new JsonObject();
                photo.addProperty("name", url.substring(url.lastIndexOf('/') + 1));
                photo.addProperty("url", url);
                photos.add(photo);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return photos;
    }

    // ================================================================ boxes

    private JsonElement createBox(Call call) {
        JsonObject body = call.object();
        if (text(body, "title") == null || coordinates(body) == null) throw new Failure(400, "MissingFieldsError");
        Box box = mStore.newBox(call.mMe);
        updateBox(box, body);
        Store.addActivity(call.mMe.mHistory, "ME_CREATE_ELLENOR", call.mMe, box, null);
        if (!box.mRestricted) {
            for (String follower : call.mMe.mFollowers) {
                Account account = mStore.mAccounts.get(follower);
                if (account != null) Store.addActivity(account.mActivities, "CREATE_ELLENOR", call.mMe, box, null);
            }
        }
        return mStore.box(box, call.mMe, true);
    }

    private JsonElement updateBox(Call call) {
        Box box = ownBox(call);
        updateBox(box, call.object());
        return mStore.box(box, call.mMe, true);
    }

    private JsonElement deleteBox(Call call) {
        Box box = ownBox(call);
        mStore.mBoxes.remove(box.mUid);
        for (String opener : box.mOpeners) {
            Account account = mStore.mAccounts.get(opener);
            if (account != null) account.mOpened.remove(box.mUid);
        }
        return null;
    }

    private void updateBox(Box box, JsonObject body) {
        box.mTitle = or(text(body, "title"), box.mTitle);
        box.mDescription = or(text(body, "description"), box.mDescription);
        box.mClues = or(text(body, "clues"), box.mClues);
        if (body.has("categories")) box.mCategories = strings(body, "categories");
        if (body.has("pictures")) box.mPictures = strings(body, "pictures");
        JsonObject content = object(body, "content");
        if (content != null) box.mContent = content;
        double[] coordinates = coordinates(body);
        if (coordinates != null) {
            box.mLat = coordinates[0];
            box.mLng = coordinates[1];
        }
        String type = or(text(body, "mType"), text(body, "type"));
        if (body.has("restricted")) box.mRestricted = body.get("restricted").getAsBoolean();
        if (body.has("staff_pick")) box.mStaff = body.get("staff_pick").getAsBoolean();
        if ("private".equals(type)) box.mRestricted = true;
        if ("staff".equals(type)) box.mStaff = true;
        if (body.has("active")) box.mActive = body.get("active").getAsBoolean();
        try {
            if (body.has("activated_date")) box.mActivatedDate = Store.parseDate(text(body, "activated_date"));
            if (body.has("deactivated_date")) box.mDeactivatedDate = Store.parseDate(text(body, "deactivated_date"));
        } catch (RuntimeException e) {
            throw new Failure(400, "BadRequestError");
        }
        Account owner = mStore.mAccounts.get(box.mOwner);
        for (String uid : strings(body, "recipients")) {
            Account account = mStore.mAccounts.get(uid);
            if (account != null && account != owner) addRecipient(box, account);
        }
        for (String email : strings(body, "invited")) {
            Account account = mStore.accountByEmail(email);
            if (account != null && account != owner) {
                addRecipient(box, account);
            } else if (account == null && !box.mInvited.contains(email)) {
                box.mInvited.add(email);
                owner.mInvited.add(email.toLowerCase(Locale.ROOT));
            }
        }
        box.mUpdatedOn = System.currentTimeMillis();
    }

    private void addRecipient(Box box, Account account) {
        if (box.mRecipients.contains(account.mUid)) return;
        box.mRecipients.add(account.mUid);
        Account owner = mStore.mAccounts.get(box.mOwner);
        if (owner != null) Store.addActivity(account.mActivities, "BOX_RECEIVED", owner, box, null);
    }

    private JsonElement openBox(Call call) {
        Box box = visibleBox(call);
        Account me = call.mMe;
        if (!Store.isActive(box)) throw new Failure(403, "BoxNotActiveError");
        if (box.mOpeners.add(me.mUid)) {
            me.mOpened.add(box.mUid);
            Store.addActivity(me.mHistory, "ME_OPEN_BOX", me, box, null);
        }
        return box.mContent;
    }

    private JsonElement likeBox(Call call) {
        Box box = visibleBox(call);
        if (box.mOwner.equals(call.mMe.mUid)) throw new Failure(403, "OwnBoxLikeError");
        box.mLikes.add(call.mMe.mUid);
        return null;
    }

    private JsonElement unlikeBox(Call call) {
        visibleBox(call).mLikes.remove(call.mMe.mUid);
        return null;
    }

    private JsonElement addCommentOnBox(Call call) {
        Box box = visibleBox(call);
        JsonObject body = call.object();
        Store.Comment comment = new Store.Comment();
        comment.mAuthor = call.mMe.mUid;
        comment.mContent = text(body, "content");
        comment.mPictureUrl = text(body, "picture_url");
        comment.mPostDate = System.currentTimeMillis();
        if (comment.mContent == null && comment.mPictureUrl == null) throw new Failure(400, "MissingFieldsError");
        box.mComments.add(comment);
        notifyOwner(box, call.mMe, "ADD_COMMENT");
        return mStore.comment(comment);
    }

    private void notifyOwner(Box box, Account actor, String type) {
        Account owner = mStore.mAccounts.get(box.mOwner);
        if (owner != null && owner != actor) Store.addActivity(owner.mActivities, type, actor, box, null);
    }

    private JsonElement fetchBoxDetails(Call call) {
        Box box = visibleBox(call);
        return mStore.box(box, call.mMe, call.mMe != null && box.mOwner.equals(call.mMe.mUid));
    }

    private JsonElement fetchBoxComments(Call call) {
        JsonArray comments = new JsonArray();
        for (Store.Comment comment : visibleBox(call).mComments) comments.add(mStore.comment(comment));
        return comments;
    }

    private JsonElement fetchAccountMyBoxes(Call call) {
        Account account = account(call);
        List<Box> boxes = new ArrayList<>();
        for (Box box : mStore.mBoxes.values()) {
            if (box.mOwner.equals(account.mUid)
                    && (account == call.mMe || Store.canSee(box, call.mMe) && Store.isActive(box))) {
                boxes.add(box);
            }
        }
        return boxList(boxes, call.mMe, Comparator.comparingLong((Box b) -> -b.mCreatedOn));
    }

    /** fetchBoxRadius, fetchBoxProjection and fetchAllBoxes share this path; the query tells them apart. */
    private JsonElement fetchBoxes(Call call) {
        Set<String> types = new HashSet<>();
        for (String type : call.mQuery.getOrDefault("type", "public").split(",")) types.add(type.trim());
        boolean staffOnly = "1".equals(call.mQuery.get("staff"));
        boolean activeOnly = "1".equals(call.mQuery.get("active"));
        boolean radius = call.mQuery.containsKey("radius");
        boolean projection = call.mQuery.containsKey("bottom_left_latitude");
        double lat = number(call, "latitude", 0);
        double lng = number(call, "longitude", 0);
        double maxDistance = number(call, "radius", 0);
        double south = number(call, "bottom_left_latitude", -90);
        double west = number(call, "bottom_left_longitude", -180);
        double north = number(call, "top_right_latitude", 90);
        double east = number(call, "top_right_longitude", 180);
        List<Box> boxes = new ArrayList<>();
        for (Box box : mStore.mBoxes.values()) {
            boolean typeMatches = box.mRestricted ? types.contains("restricted") || types.contains("private")
                    : types.contains("public");
            boolean inLongitudes = west <= east ? box.mLng >= west && box.mLng <= east : box.mLng >= west || box.mLng <= east;
            if (typeMatches && Store.canSee(box, call.mMe) && (!staffOnly || box.mStaff) && (!activeOnly || Store.isActive(box))
                    && (!radius || distance(lat, lng, box.mLat, box.mLng) <= maxDistance)
                    && (!projection || box.mLat >= south && box.mLat <= north && inLongitudes)) {
                boxes.add(box);
            }
        }
        Comparator<Box> order = radius || projection && call.mQuery.containsKey("latitude")
                ? Comparator.comparingDouble((Box b) -> distance(lat, lng, b.mLat, b.mLng))
                : Comparator.comparingLong((Box b) -> -b.mCreatedOn);
        return boxList(boxes, call.mMe, order);
    }

    private JsonArray boxList(List<Box> boxes, Account viewer, Comparator<Box> order) {
        boxes.sort(order);
        JsonArray array = new JsonArray();
        for (Box box : boxes) array.add(mStore.box(box, viewer, false));
        return array;
    }

    /** Haversine distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ================================================================ helpers

    private Account account(Call call) {
        String uid = call.param("uid");
        Account account = "self".equals(uid) ? call.mMe : mStore.mAccounts.get(uid);
        if (account == null) throw new Failure(404, "AccountNotFoundError");
        return account;
    }

    private Box visibleBox(Call call) {
        Box box = mStore.box(call.param("uid"));
        if (box == null || !Store.canSee(box, call.mMe)) throw new Failure(404, "BoxNotFoundError");
        return box;
    }

    private Box ownBox(Call call) {
        Box box = visibleBox(call);
        if (!box.mOwner.equals(call.mMe.mUid)) throw new Failure(403, "ForbiddenError");
        return box;
    }

    private static double number(Call call, String name, double fallback) {
        String value = call.mQuery.get(name);
        try {
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, "BadRequestError");
        }
    }

    /** The latitude and longitude under location.coordinates, or null. */
    private static double[] coordinates(JsonObject body) {
        JsonObject location = object(body, "location");
        JsonObject coordinates = location == null ? null : object(location, "coordinates");
        if (coordinates == null || !coordinates.has("latitude") || !coordinates.has("longitude")) return null;
        return new double[]{coordinates.get("latitude").getAsDouble(), coordinates.get("longitude").getAsDouble()};
    }

    /** The SHA-1 hex password, sent as a string (PasswordCryptedAdapter) or as {"password": ...}. */
    private static String password(JsonObject body) {
        JsonElement password = body.get("password");
        if (password != null && password.isJsonObject()) return text(password.getAsJsonObject(), "password");
        return text(body, "password");
    }

    /** A non-blank string member, or null. */
    private static String text(JsonObject o, String key) {
        JsonElement element = o.get(key);
        if (element == null || !element.isJsonPrimitive()) return null;
        String value = element.getAsString().trim();
        return value.isEmpty() ? null : value;
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement element = o.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static List<String> strings(JsonObject o, String key) {
        Set<String> values = new LinkedHashSet<>();
        JsonElement element = o.get(key);
        if (element != null && element.isJsonArray()) {
            for (JsonElement value : element.getAsJsonArray()) {
                if (value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) values.add(value.getAsString().trim());
            }
        }
        return new ArrayList<>(values);
    }

    private static String or(String value, String fallback) {
        return value != null ? value : fallback;
    }
}
