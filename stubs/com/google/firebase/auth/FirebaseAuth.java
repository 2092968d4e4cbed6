// Stand-in for Firebase Authentication (not served): accounts kept in memory for the whole process.
// E-mail/password accounts and accounts tied to a Facebook, Google or Twitter token; the signed-in
// user; auth state listeners (called on the main thread); ID tokens that map back to their uid
// (uidForToken, used by the local REST backend stand-in). Results are play-services Tasks.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    static final String PASSWORD_PROVIDER_ID = "password";
    static final String FIREBASE_PROVIDER_ID = "firebase";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** Accounts by uid, in creation order. */
    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, String> uidsByToken = new HashMap<>();
    private static FirebaseUser currentUser;
    private static final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** One account: an e-mail/password sign-in and/or provider links (providerId -> provider token). */
    static final class Account {
        final String uid;
        String email;
        String password;
        final Map<String, String> links = new LinkedHashMap<>();
        final String token;
        final FirebaseUser user;

        Account(String uid) {
            this.uid = uid;
            // The token stays the same for the life of the account and never expires, unlike
            // Firebase ID tokens, which are JWTs that expire after an hour and get refreshed.
            this.token = "idtoken-" + UUID.randomUUID();
            this.user = new FirebaseUser(this);
        }
    }

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    public void signOut() {
        synchronized (LOCK) {
            currentUser = null;
        }
        notifyListeners();
    }

    public void addAuthStateListener(final AuthStateListener listener) {
        listeners.add(listener);
        post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onAuthStateChanged(INSTANCE);
            }
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Account account;
        synchronized (LOCK) {
            String mail = normalize(email);
            if (!isValidEmail(mail)) return Tasks.forException(invalidEmail());
            if (findByEmail(mail) != null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            if (password == null || password.length() < 6) return Tasks.forException(weakPassword());
            account = newAccount();
            account.email = mail;
            account.password = password;
            currentUser = account.user;
        }
        notifyListeners();
        return Tasks.forResult(result(account.user));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user;
        synchronized (LOCK) {
            String mail = normalize(email);
            if (!isValidEmail(mail)) return Tasks.forException(invalidEmail());
            Account account = findByEmail(mail);
            if (account == null) return Tasks.forException(userNotFound());
            if (account.password == null || !account.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            user = currentUser = account.user;
        }
        notifyListeners();
        return Tasks.forResult(result(user));
    }

    /** Signs in the account tied to the credential's provider token, creating it the first time. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        synchronized (LOCK) {
            // Any non-null token is accepted and kept as it is, unlike Firebase, which checks the
            // token with the provider and rejects one that is invalid or expired.
            if (credential == null || credential.key() == null) return Tasks.forException(invalidCredential());
            Account account = findByLink(credential.getProvider(), credential.key());
            if (account == null) {
                account = newAccount();
                account.links.put(credential.getProvider(), credential.key());
            }
            user = currentUser = account.user;
        }
        notifyListeners();
        return Tasks.forResult(result(user));
    }

    /** Succeeds for a known e-mail; no mail is sent. */
    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (LOCK) {
            String mail = normalize(email);
            if (!isValidEmail(mail)) return Tasks.forException(invalidEmail());
            if (findByEmail(mail) == null) return Tasks.forException(userNotFound());
            return Tasks.forResult(null);
        }
    }

    /** Uid of the account the ID token (from FirebaseUser.getToken) was issued to, or null. */
    public static String uidForToken(String token) {
        synchronized (LOCK) {
            return token == null ? null : uidsByToken.get(token);
        }
    }

    /** Removes every account and token and signs out, without calling listeners. */
    public static void clearAll() {
        synchronized (LOCK) {
            accounts.clear();
            uidsByToken.clear();
            currentUser = null;
        }
        listeners.clear();
    }

    // ---- used by FirebaseUser ----

    static Task<GetTokenResult> token(Account account) {
        synchronized (LOCK) {
            if (accounts.get(account.uid) != account) return Tasks.forException(userNotFound());
            return Tasks.forResult(new GetTokenResult(account.token));
        }
    }

    /**
     * Never asks for a fresh sign-in, unlike Firebase, which can reject a password change with
     * ERROR_REQUIRES_RECENT_LOGIN.
     */
    static Task<Void> updatePassword(Account account, String password) {
        synchronized (LOCK) {
            if (accounts.get(account.uid) != account) return Tasks.forException(userNotFound());
            if (password == null || password.length() < 6) return Tasks.forException(weakPassword());
            account.password = password;
            return Tasks.forResult(null);
        }
    }

    static Task<AuthResult> link(Account account, AuthCredential credential) {
        synchronized (LOCK) {
            if (accounts.get(account.uid) != account) return Tasks.forException(userNotFound());
            if (credential == null || credential.key() == null) return Tasks.forException(invalidCredential());
            if (account.links.containsKey(credential.getProvider())) {
                return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                        "User has already been linked to the given provider."));
            }
            if (findByLink(credential.getProvider(), credential.key()) != null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "This credential is already associated with a different user account."));
            }
            account.links.put(credential.getProvider(), credential.key());
            return Tasks.forResult(result(account.user));
        }
    }

    /**
     * Deletion always goes through for a known account, unlike Firebase, which can refuse it with
     * ERROR_REQUIRES_RECENT_LOGIN.
     */
    static Task<Void> delete(Account account) {
        boolean wasCurrent;
        synchronized (LOCK) {
            if (accounts.remove(account.uid) == null) return Tasks.forException(userNotFound());
            uidsByToken.remove(account.token);
            wasCurrent = currentUser == account.user;
            if (wasCurrent) currentUser = null;
        }
        if (wasCurrent) notifyListeners();
        return Tasks.forResult(null);
    }

    // ---- helpers ----

    private static Account newAccount() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        Account account = new Account(uid.toString());
        accounts.put(account.uid, account);
        uidsByToken.put(account.token, account.uid);
        return account;
    }

    private static Account findByEmail(String email) {
        for (Account a : accounts.values()) {
            if (email.equals(a.email)) return a;
        }
        return null;
    }

    private static Account findByLink(String providerId, String key) {
        for (Account a : accounts.values()) {
            if (key.equals(a.links.get(providerId))) return a;
        }
        return null;
    }

    private static String normalize(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    private static boolean isValidEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static FirebaseAuthException invalidEmail() {
        return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }

    private static FirebaseAuthException weakPassword() {
        return new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                "The given password is invalid. [ Password should be at least 6 characters ]");
    }

    private static FirebaseAuthException userNotFound() {
        return new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static FirebaseAuthException invalidCredential() {
        return new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is malformed or has expired.");
    }

    private static AuthResult result(final FirebaseUser user) {
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        };
    }

    private static void notifyListeners() {
        for (final AuthStateListener l : new ArrayList<>(listeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(l)) l.onAuthStateChanged(INSTANCE);
                }
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
