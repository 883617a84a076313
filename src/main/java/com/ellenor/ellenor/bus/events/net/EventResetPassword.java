/*
 * Carries a code and new password as one CodePassword request, built in the constructor from the
 * two strings and replaceable by setCodePassword.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.network.requests.CodePassword;

public class EventResetPassword {

    private CodePassword mCodePassword;

    public EventResetPassword(String code, String password) {
        mCodePassword = new CodePassword(code,password);
    }

    public CodePassword getCodePassword() {
        return mCodePassword;
    }

    public void setCodePassword(CodePassword codePassword) {
        mCodePassword = codePassword;
    }
}
