// Stand-in for Google sign-in: reads the sign-in screen's result, which names the account.
package com.google.android.gms.auth.api;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return data == null ? null
                    : new GoogleSignInResult(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        }
    }
}
