/*
 * Login form adding an observable password; isEmpty is true when either password or mail address
 * is null or blank.
 */
package com.selvovex.app.kotlin.repository.data.user

import android.databinding.ObservableField
import android.text.TextUtils

open class LoginData: ForgottenPasswordData() {
    var password : ObservableField<String> = ObservableField("")

    open fun isEmpty(): Boolean{
        return TextUtils.isEmpty(password.get()) || TextUtils.isEmpty(mailAddress.get())
    }

}
