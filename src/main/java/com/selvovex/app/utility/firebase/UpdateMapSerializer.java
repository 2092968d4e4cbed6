/*
 * Turns an object into a key-to-value map by reflection. Each field that the object's own class
 * declares with MapField gives a key. The value comes from calling the public getter named after
 * that key, trying get before is. Null getter results are left out. A key with neither getter
 * makes the whole call fail with IllegalArgumentException.
 */
package com.selvovex.app.utility.firebase;

import android.support.v4.util.ArrayMap;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

@SuppressWarnings("ALL")
public class UpdateMapSerializer {

    private static final Class FIELD_ANNOTATION = MapField.class;

    private static final String GETTER = "get";
    private static final String GETTER_FOR_BOOLEANS = "is";

    public static Map<String,Object> getMapFromObject(Object object, Class classType) {
        Map<String,Object> map = new ArrayMap<>();

        // getDeclaredFields lists only the fields declared by the runtime class itself, not
        // inherited ones, and in no guaranteed order.
        for (Field field : object.getClass().getDeclaredFields()) {
            if(field.isAnnotationPresent(FIELD_ANNOTATION)) {
                String key = getFieldKey(field);
                // The getter is found from the key, not from the field name: a field marked
                // fieldName = "user_name" is read through getUser_name or isUser_name.
                Object value = getValueFromMethod(object, key);

                if(value != null) {
                    map.put(key, value);
                }
            }
        }

        return map;
    }

    private static Object getValueFromMethod(Object object, String key) {
        String methodName = GETTER.concat(capitalizeFirstLetter(key));

        try {
            Method getMethod = object.getClass().getMethod(methodName);
            return getMethod.invoke(object);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            methodName = GETTER_FOR_BOOLEANS.concat(capitalizeFirstLetter(key));
            try {
                Method getMethod = object.getClass().getMethod(methodName);
                return getMethod.invoke(object);
            } catch (NoSuchMethodException e1) {
                throw new IllegalArgumentException("Class has no getters for marked fields, or they are unaccessible");
            } catch (InvocationTargetException e1) {
                throw new IllegalArgumentException("Class has no getters for marked fields, or they are unaccessible");
            } catch (IllegalAccessException e1) {
                throw new IllegalArgumentException("Class has no getters for marked fields, or they are unaccessible");
            }
        }
    }

    private static String getFieldKey(Field field) {
        MapField firebaseField = (MapField) field.getAnnotation(FIELD_ANNOTATION);

        if(firebaseField.fieldName().isEmpty()) {
            return field.getName();
        }

        return firebaseField.fieldName();
    }

    private static String capitalizeFirstLetter(String original) {
        return Character.toUpperCase(original.charAt(0)) + original.substring(1);
    }
}
