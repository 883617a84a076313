/*
 * Tests the account services through the bus. Before each test a fresh account is made, then each
 * test sends an event with TestApp.send and waits for the given answer class. The tests cover
 * password sign-in and how the session rides on calls and is dropped.
 */
package com.ellenor.ellenor.services;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.TestApp;
import com.ellenor.ellenor.bus.answers.net.AnswerGetUser;
import com.ellenor.ellenor.bus.answers.net.AnswerOnSignIn;
import com.ellenor.ellenor.bus.events.EventUserUnauthorized;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.bus.events.net.EventSignIn;
import com.ellenor.ellenor.network.SessionManager;
import com.ellenor.ellenor.network.requests.LoginBasic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AccountServicesTest {

    private String mUsername;

    /**
     * Runs before each test, so every test gets its own new account, and the sign-up leaves a
     * session open.
     */
    @Before
    public void createAccount() throws Exception {
        mUsername = TestApp.signUp("signin");
    }

    @Test
    public void signInWithTheRightPasswordOpensASessionAndAWrongOneDoesNot() throws Exception {
        // Drops the session left by sign-up, so the test can see that only the right password
        // opens one.
        SessionManager.getInstance().removeSession();

        AnswerOnSignIn wrong = TestApp.send(new EventSignIn(new LoginBasic(mUsername, "wrong")), AnswerOnSignIn.class);
        assertFalse(wrong.isSignedIn());
        assertFalse(SessionManager.getInstance().hasSession());

        AnswerOnSignIn right = TestApp.send(new EventSignIn(new LoginBasic(mUsername, TestApp.PASSWORD)), AnswerOnSignIn.class);
        assertTrue(right.isSignedIn());
        assertEquals(mUsername, right.getUsername());
        assertTrue(SessionManager.getInstance().hasSession());
    }

    @Test
    public void theSessionRidesOnEachCallAndA401EndsIt() throws Exception {
        assertEquals(mUsername, TestApp.send(new EventGetUser(), AnswerGetUser.class).getAccount().getUserName());

        // Swaps the token for one the server does not know while keeping the account id, so the
        // next call is rejected with a 401.
        SessionManager.getInstance().saveSession(new SessionManager.Session("ended", SessionManager.getInstance().getAccountId()));
        // Waits for the unauthorized event instead of an answer; together with the check below, it
        // shows that a 401 ends the session.
        TestApp.send(new EventGetUser(), EventUserUnauthorized.class);
        assertFalse(SessionManager.getInstance().hasSession());
    }
}
