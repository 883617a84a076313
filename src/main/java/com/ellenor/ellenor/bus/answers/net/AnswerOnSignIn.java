package com.ellenor.ellenor.bus.answers.net;

/**
 * Type of answer when posting a sign in result
 */
public class AnswerOnSignIn {

    private boolean mIsSignedIn;
    /**
     * The username is kept for both outcomes, so subscribers get it even when sign-in fails.
     */
    private String mUsername;

    public AnswerOnSignIn(boolean isSignedIn, String username) {
        mIsSignedIn = isSignedIn;
        mUsername = username;
    }

    public boolean isSignedIn() {
        return mIsSignedIn;
    }

    public String getUsername() {
        return mUsername;
    }
}
