// Stand-in for the Facebook Android SDK's SessionLoginBehavior: how a login would be shown.
package com.facebook;

public enum SessionLoginBehavior {
    SSO_WITH_FALLBACK, SSO_ONLY, SUPPRESS_SSO
}
