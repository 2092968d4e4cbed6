/*
 * Marks the fields that UpdateMapSerializer puts into its map; runtime retention keeps the
 * annotation visible to reflection, and an empty fieldName means the key is the field's own name.
 */
package com.selvovex.app.utility.firebase;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MapField {
    String fieldName() default "";
}
