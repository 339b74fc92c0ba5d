// Stand-in for Google sign-in: a sign-in screen's result; a named account becomes the signed-in one.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount mAccount;

    public GoogleSignInResult(String accountName) {
        mAccount = accountName == null ? null : new GoogleSignInAccount();
        if (mAccount != null) {
            GoogleSignIn.sAccount = mAccount;
        }
    }

    public boolean isSuccess() {
        return mAccount != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return mAccount;
    }
}
