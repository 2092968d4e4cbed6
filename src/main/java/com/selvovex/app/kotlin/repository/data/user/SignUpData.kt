/*
 * Sign-up form adding a nickname and a speech language; isEmpty also needs a nickname, while
 * speechLanguage is never checked and may stay null.
 */
package com.selvovex.app.kotlin.repository.data.user

import android.databinding.ObservableField
import android.text.TextUtils

class SignUpData : LoginData() {

    var nickName : ObservableField<String> = ObservableField("")
    var speechLanguage: String? = null

    override fun isEmpty(): Boolean{
        return TextUtils.isEmpty(nickName.get()) || TextUtils.isEmpty(password.get())|| TextUtils.isEmpty(mailAddress.get())
    }

}
