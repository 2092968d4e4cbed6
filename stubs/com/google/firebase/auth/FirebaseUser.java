// Stand-in for Firebase Authentication (not served): a signed-up account as the app sees it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {

    private final FirebaseAuth.Account account;

    FirebaseUser(FirebaseAuth.Account account) {
        this.account = account;
    }

    @Override
    public String getUid() {
        return account.uid;
    }

    @Override
    public String getEmail() {
        return account.email;
    }

    /** No profile name is kept: always null. */
    @Override
    public String getDisplayName() {
        return null;
    }

    /** Always "firebase"; the sign-in providers are in getProviderData(). */
    @Override
    public String getProviderId() {
        return FirebaseAuth.FIREBASE_PROVIDER_ID;
    }

    /** The "firebase" entry first, then "password" for an e-mail account, then each linked provider. */
    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> out = new ArrayList<>();
        out.add(new Info(FirebaseAuth.FIREBASE_PROVIDER_ID, account.uid));
        if (account.password != null) out.add(new Info(FirebaseAuth.PASSWORD_PROVIDER_ID, account.email));
        for (Map.Entry<String, String> link : account.links.entrySet()) out.add(new Info(link.getKey(), link.getValue()));
        return out;
    }

    /** The account's ID token; FirebaseAuth.uidForToken maps it back to getUid(). */
    public Task<GetTokenResult> getToken(boolean forceRefresh) {
        return FirebaseAuth.token(account);
    }

    public Task<Void> updatePassword(String password) {
        return FirebaseAuth.updatePassword(account, password);
    }

    public Task<Void> delete() {
        return FirebaseAuth.delete(account);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.link(account, credential);
    }

    private final class Info implements UserInfo {
        private final String providerId;
        private final String uid;

        Info(String providerId, String uid) {
            this.providerId = providerId;
            this.uid = uid;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getDisplayName() {
            return null;
        }

        @Override
        public String getEmail() {
            return account.email;
        }
    }
}
