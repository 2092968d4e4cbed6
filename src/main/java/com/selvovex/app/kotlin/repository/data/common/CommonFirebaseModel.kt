package com.selvovex.app.kotlin.repository.data.common

/**
 * Marks the models that are read from the Firebase database. CommonDataProvider uses it as the
 * bound of its type parameter; it has no members.
 */
interface CommonFirebaseModel
