/*
 * Inflates the terms and privacy layout and builds its view model from the "documentId" extra. The
 * toolbar title is taken from that view model, and an htmlData binding adapter loads the
 * document's HTML into a WebView.
 */
package com.selvovex.app.ui.activities;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.webkit.WebView;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ContentTermsAndPrivacyBinding;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.viewmodels.activity.TermsAndPrivacyActivityViewModel;

/**
 * Shows the terms of use (documentId 1) or the privacy policy (documentId 2).
 */
public class TermsAndPrivacyActivity extends CommonActivity<TermsAndPrivacyActivityViewModel> {

    private ContentTermsAndPrivacyBinding binding;

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.content_terms_and_privacy);
        // A missing extra gives 0, which is neither document id.
        viewModel = new TermsAndPrivacyActivityViewModel(this, getIntent().getIntExtra("documentId", 0));

        binding.setViewModel(viewModel);
        // The title is read once, after the view model is built, so later changes to toolbarTitle
        // do not reach the screen title.
        setTitle(viewModel.toolbarTitle.get());
    }

    /**
     * A null value leaves the WebView unchanged. Otherwise the string is loaded as UTF-8 HTML with
     * no base URL and no history URL.
     */
    @BindingAdapter("htmlData")
    public static void setHtmlData(WebView webView, String html) {
        if (html != null)
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
