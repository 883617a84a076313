package com.ellenor.ellenor.services;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerNewAccountCreation;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.events.net.EventNewAccountCreation;
import com.ellenor.ellenor.bus.events.net.EventSignIn;
import com.ellenor.ellenor.models.account.NewAccount;
import com.ellenor.ellenor.network.SessionManager;
import com.ellenor.ellenor.network.requests.LoginBasic;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AccountServicesTest {

    private final List<Object> mAnswers = new ArrayList<>();

    @Test
    public void signInWithTheRightPasswordOpensASessionAndAWrongOneDoesNot() throws Exception {
        BusProvider.getBus().register(new Object() {
            @Subscribe
            public void on(AnswerNewAccountCreation answer) {
                mAnswers.add(answer);
            }

            @Subscribe
            public void on(AnswerOnSignIn answer) {
                mAnswers.add(answer);
            }
        });
        NewAccount account = new NewAccount();
        account.setUserName("signin" + System.nanoTime());
        account.setEmail(account.getUserName() + "@example.org");
        account.setPassword("secret1");
        BusProvider.getBus().post(new EventNewAccountCreation(account));
        AppTestRunner.waitFor(() -> mAnswers.size() == 1);
        SessionManager.getInstance().removeSession();

        BusProvider.getBus().post(new EventSignIn(new LoginBasic(account.getUserName(), "wrong")));
        AppTestRunner.waitFor(() -> mAnswers.size() == 2);
        assertFalse(((AnswerOnSignIn) mAnswers.get(1)).isSignedIn());
        assertFalse(SessionManager.getInstance().hasSession());

        BusProvider.getBus().post(new EventSignIn(new LoginBasic(account.getUserName(), "secret1")));
        AppTestRunner.waitFor(() -> mAnswers.size() == 3);
        assertTrue(((AnswerOnSignIn) mAnswers.get(2)).isSignedIn());
        assertEquals(account.getUserName(), ((AnswerOnSignIn) mAnswers.get(2)).getUsername());
        assertTrue(SessionManager.getInstance().hasSession());
    }
}
