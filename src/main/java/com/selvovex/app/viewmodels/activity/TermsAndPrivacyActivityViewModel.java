/*
 * Supplies the HTML text and toolbar title for a legal-document screen, chosen from an integer
 * document type. The content is filled by a change callback on documentType rather than set
 * directly, so changing documentType at any time swaps both bound fields together.
 */
package com.selvovex.app.viewmodels.activity;

import android.app.Activity;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import com.selvovex.app.R;
import com.selvovex.app.viewmodels.CommonViewModel;
import com.selvovex.app.utility.constants.Constants;

public class TermsAndPrivacyActivityViewModel extends CommonViewModel {

    public ObservableField<String> rawHtml;
    public ObservableField<String> toolbarTitle;
    public ObservableInt documentType;

    /**
     * initObservables must run before documentType.set, because the field and its callback are
     * created there; the set is what triggers the callback that loads the text.
     */
    public TermsAndPrivacyActivityViewModel(@NonNull Activity context, int documentType) {
        super(context);
        initObservables();
        this.documentType.set(documentType);
        this.needsAuthentication = false;
    }

    private void initObservables() {
        rawHtml = new ObservableField<>();
        toolbarTitle = new ObservableField<>();
        documentType = new ObservableInt();
        documentType.addOnPropertyChangedCallback(onDocumentTypeChange());
    }

    private Observable.OnPropertyChangedCallback onDocumentTypeChange() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The value is read from the outer instance's field. A type matching neither
                // constant leaves rawHtml and toolbarTitle unchanged, which means null if no
                // earlier value matched.
                switch (TermsAndPrivacyActivityViewModel.this.documentType.get()) {
                    // terms of use
                    case Constants.DOCUMENT_TYPE_TERMS: {
                        rawHtml.set(context.getString(R.string.document_terms));
                        toolbarTitle.set(context.getString(R.string.terms));
                        break;
                    }
                    // privacy policy
                    case Constants.DOCUMENT_TYPE_PRIVACY: {
                        // The privacy text is a format string filled with the colour name white;
                        // the terms text takes no argument.
                        rawHtml.set(context.getString(R.string.document_privacy, "white"));
                        toolbarTitle.set(context.getString(R.string.privacy_policy));
                        break;
                    }
                }
            }
        };
    }

}
