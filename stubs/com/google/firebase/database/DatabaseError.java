// Stand-in for Firebase Realtime Database (not served): an error given to onCancelled/onComplete.
package com.google.firebase.database;

public class DatabaseError {

    public static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;
    private final String details;

    /**
     * Only fromException builds errors here, all coded USER_CODE_EXCEPTION; real Firebase also
     * reports PERMISSION_DENIED and others.
     */
    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception:\n" + e, String.valueOf(e));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
