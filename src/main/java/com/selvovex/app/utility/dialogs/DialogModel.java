package com.selvovex.app.utility.dialogs;

/**
 * Title and message shared by the dialog models. Both stay null until set.
 */
public abstract class DialogModel {

    private String title;
    private String message;

    public DialogModel() {
    }

    public DialogModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
