/*
 * Base form holding an observable mail address, starting empty, for the subclass forms.
 */
package com.selvovex.app.kotlin.repository.data.user

import android.databinding.ObservableField

open class ForgottenPasswordData {
    var mailAddress : ObservableField<String> = ObservableField("")
}
