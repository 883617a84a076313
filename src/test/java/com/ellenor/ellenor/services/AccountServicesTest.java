package com.ellenor.ellenor.services;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerGetUser;
import com.ellenor.ellenor.bus.answers.net.AnswerNewAccountCreation;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.events.EventUserUnauthorized;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
import com.ellenor.ellenor.bus.events.net.EventSignIn;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.network.SessionManager;
import com.ellenor.ellenor.network.requests.LoginBasic;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AccountServicesTest {

    private final List<AnswerOnSignIn> mSignIns = new ArrayList<>();
    private final List<AnswerGetUser> mUsers = new ArrayList<>();
    private final List<EventUserUnauthorized> mUnauthorized = new ArrayList<>();
    private NewAccount mAccount;

    @Before
    public void createAccount() throws Exception {
        final List<AnswerNewAccountCreation> created = new ArrayList<>();
        BusProvider.getBus().register(new Object() {
            @Subscribe
            public void on(AnswerNewAccountCreation answer) {
                created.add(answer);
            }

            @Subscribe
            public void on(AnswerOnSignIn answer) {
                mSignIns.add(answer);
            }

            @Subscribe
            public void on(AnswerGetUser answer) {
                mUsers.add(answer);
            }

            @Subscribe
            public void on(EventUserUnauthorized event) {
                mUnauthorized.add(event);
            }
        });
        mUsers.clear();
        mAccount = new NewAccount();
        mAccount.setUserName("signin" + System.nanoTime());
        mAccount.setEmail(mAccount.getUserName() + "@example.org");
        mAccount.setPassword("secret1");
        BusProvider.getBus().post(new EventNewAccountCreation(mAccount));
        AppTestRunner.waitFor(() -> !created.isEmpty());
    }

    @Test
    public void signInWithTheRightPasswordOpensASessionAndAWrongOneDoesNot() throws Exception {
        SessionManager.getInstance().removeSession();

        BusProvider.getBus().post(new EventSignIn(new LoginBasic(mAccount.getUserName(), "wrong")));
        AppTestRunner.waitFor(() -> mSignIns.size() == 1);
        assertFalse(mSignIns.get(0).isSignedIn());
        assertFalse(SessionManager.getInstance().hasSession());

        BusProvider.getBus().post(new EventSignIn(new LoginBasic(mAccount.getUserName(), "secret1")));
        AppTestRunner.waitFor(() -> mSignIns.size() == 2);
        assertTrue(mSignIns.get(1).isSignedIn());
        assertEquals(mAccount.getUserName(), mSignIns.get(1).getUsername());
        assertTrue(SessionManager.getInstance().hasSession());
    }

    @Test
    public void theSessionRidesOnEachCallAndA401EndsIt() throws Exception {
        BusProvider.getBus().post(new EventGetUser());
        AppTestRunner.waitFor(() -> mUsers.size() == 1);
        assertEquals(mAccount.getUserName(), mUsers.get(0).getAccount().getUserName());

        SessionManager.getInstance().saveSession(new SessionManager.Session("ended", SessionManager.getInstance().getAccountId()));
        BusProvider.getBus().post(new EventGetUser());
        AppTestRunner.waitFor(() -> mUnauthorized.size() == 1);
        assertFalse(SessionManager.getInstance().hasSession());
    }
}
