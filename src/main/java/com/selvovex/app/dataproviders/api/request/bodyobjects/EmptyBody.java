/*
 * Has no fields, so Gson turns it into an empty JSON object.
 */
package com.selvovex.app.dataproviders.api.request.bodyobjects;

public class EmptyBody {
}
