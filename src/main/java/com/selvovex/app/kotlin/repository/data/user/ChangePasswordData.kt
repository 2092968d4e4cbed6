/*
 * Holds old, new and confirmed passwords beside the inherited mail address.
 */
package com.selvovex.app.kotlin.repository.data.user

class ChangePasswordData: ForgottenPasswordData() {

    var newPassword: String? = null
    var oldPassword: String? = null
    var newPasswordConfirmation: String? = null

}
