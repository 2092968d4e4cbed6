package com.selvovex.app.kotlin.repository.data

/**
 * A company the user belongs to, as listed by GET /v1/company/my. When one is selected
 * (SelvoVexApp.currentCompanie) its id goes out in the "companyid" header and Firebase paths move
 * under company/{id}/.
 *
 * All parameters have defaults, so Kotlin also gives the no-argument constructor Gson uses.
 */
data class Companie(
        var id: String? = null,
        var name: String? = null
)
