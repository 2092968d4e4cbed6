/*
 * Builds and immediately shows alert dialogs with one, two or three buttons, and progress dialogs
 * that the user cannot cancel. Each method returns the dialog so the caller can dismiss it later.
 * Alert dialogs read their title, message, button texts and click listener from the OneOption,
 * TwoOption and ThreeOption dialog models. All buttons of one dialog share the model's single
 * listener, which tells them apart by its which argument. The overloads that take resource ids or
 * plain strings resolve them and delegate to the overload that builds the dialog.
 */
package com.selvovex.app.utility.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.WebView;

import com.selvovex.app.R;

/**
 * Helper class for creating different types of dialogs
 */

public class DialogHelper {

    /**
     * Both buttons get the same listener, so it must check which for BUTTON_POSITIVE or
     * BUTTON_NEGATIVE; with a null listener the buttons only dismiss the dialog.
     */
    public static AlertDialog showTwoOptionsDialog(Context context, TwoOptionDialogModel be) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);

        builder.setTitle(be.getTitle());
        builder.setMessage(be.getMessage());
        builder.setPositiveButton(be.getPositiveButtonText(), be.getOnDialogButtonClick());
        builder.setNegativeButton(be.getNegativeButtonText(), be.getOnDialogButtonClick());

        return builder.show();
    }

    /**
     * Only the button texts and listener are read from the model; the title is fixed, and the body
     * is the document_privacy string rendered as HTML in a WebView.
     */
    public static AlertDialog showTwoOptionsWebViewDialog(Context context, TwoOptionDialogModel be) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        WebView wv = new WebView(context);

        // The string resource is formatted with "black" as its first format argument before it is
        // loaded as UTF-8 HTML.
        wv.loadData(context.getString(R.string.document_privacy, "black"), "text/html", "utf-8");

        builder.setTitle("Privacy Policy");
        builder.setView(wv);
        builder.setPositiveButton(be.getPositiveButtonText(), be.getOnDialogButtonClick());
        builder.setNegativeButton(be.getNegativeButtonText(), be.getOnDialogButtonClick());
        // Back or an outside tap cannot close this dialog, so the user has to pick one of the two
        // buttons.
        builder.setCancelable(false);

        return builder.show();
    }

    /**
     * @param context
     * @param be
     * @summary As android only accept 3 options (positive, neutral and negative button) max only one dialog model is used
     */
    public static AlertDialog showThreeOptionsDialog(Context context, ThreeOptionDialogModel be) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);

        builder.setTitle(be.getTitle());
        builder.setMessage(be.getMessage());
        builder.setNeutralButton(be.getNeutralButtonText(), be.getOnDialogButtonClick());
        builder.setPositiveButton(be.getPositiveButtonText(), be.getOnDialogButtonClick());
        builder.setNegativeButton(be.getNegativeButtonText(), be.getOnDialogButtonClick());

        return builder.show();
    }

    /**
     * The title is the please_wait string.
     */
    public static ProgressDialog showProgressDialog(Context context, @StringRes int messageResId) {

        return showProgressDialog(context, R.string.please_wait, messageResId);
    }

    public static ProgressDialog showProgressDialog(Context context, int titleId, int messageId) {

        String title = context.getString(titleId);
        String message = context.getString(messageId);

        return showProgressDialog(context, title, message);
    }

    /**
     * The dialog is already showing on return and the user cannot cancel it, so the caller must
     * dismiss it when the work ends.
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String message) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();

        return progressDialog;
    }

    public static AlertDialog showOneOptionDialog(Context context, OneOptionDialogModel be) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);

        // The default OK text is written back into the caller's model, so a model that is reused
        // keeps it.
        if (TextUtils.isEmpty(be.getPositiveButtonText())) {

            be.setPositiveButtonText(context.getString(android.R.string.ok));
        }

        builder.setTitle(be.getTitle());
        builder.setMessage(be.getMessage());
        builder.setPositiveButton(be.getPositiveButtonText(), be.getOnDialogButtonClick());
        builder.setCancelable(false);

        return builder.show();
    }

    /**
     * No listener is set, so the OK button only closes the dialog.
     */
    public static AlertDialog showOneOptionDialog(Context context, String title, String message) {

        OneOptionDialogModel bean = new OneOptionDialogModel();
        bean.setTitle(title);
        bean.setMessage(message);

        return DialogHelper.showOneOptionDialog(context, bean);
    }

    public static AlertDialog showOneOptionDialog(Context context, @StringRes int titleId,
                                                  @StringRes int messageId) {

        OneOptionDialogModel bean = new OneOptionDialogModel();
        bean.setTitle(context.getString(titleId));
        bean.setMessage(context.getString(messageId));

        return DialogHelper.showOneOptionDialog(context, bean);
    }
}
