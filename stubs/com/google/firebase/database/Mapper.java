// Stand-in for Firebase Realtime Database (not served): turns what the app writes (primitives, maps,
// lists, beans with getters or public fields, ServerValue.TIMESTAMP) into the plain stored values, and
// stored values back into plain Java or into the app's classes (setters or public fields, numbers
// converted to the field's type, nested beans, List and Map). @Exclude is honoured both ways.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Mapper {

    private Mapper() {
    }

    // ---- app value -> stored value ----

    /** Converts a value to its stored form; null means "no value". */
    @SuppressWarnings("unchecked")
    static Object toStore(Object v, long now) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e15) return (long) d;
            return d;
        }
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Character || v instanceof Enum) return v.toString();
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            // ServerValue.TIMESTAMP is filled in here from the writer's own clock at write time,
            // whereas in the real database the server sets it and local events show only an
            // estimate.
            if (m.size() == 1 && "timestamp".equals(m.get(".sv"))) return now;
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) {
                Object c = toStore(e.getValue(), now);
                // Keys of any type are turned into strings here, while the real mapper throws a
                // DatabaseException for maps with non-string keys.
                if (c != null) out.put(String.valueOf(e.getKey()), c);
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof Collection) return listToStore(new ArrayList<Object>((Collection<Object>) v), now);
        // Arrays are stored like lists here, while the real mapper refuses to serialize arrays and
        // asks for a List instead.
        if (v instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Object[]) v) list.add(o);
            return listToStore(list, now);
        }
        return toStore(beanToMap(v), now);
    }

    private static Object listToStore(List<Object> list, long now) {
        Map<String, Object> out = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            Object c = toStore(list.get(i), now);
            if (c != null) out.put(String.valueOf(i), c);
        }
        return out.isEmpty() ? null : out;
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Class<?> c = bean.getClass();
        Set<String> excluded = excludedNames(c);
        Map<String, Object> out = new HashMap<>();
        try {
            for (Method m : c.getMethods()) {
                // Getters of framework types (e.g. Parcelable.getStability) are not app data.
                String owner = m.getDeclaringClass().getName();
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                        || owner.startsWith("java.") || owner.startsWith("android.")
                        || m.isAnnotationPresent(Exclude.class)) continue;
                String name = propertyName(m.getName(), m.getReturnType());
                if (name == null || excluded.contains(name) || m.getReturnType() == void.class) continue;
                out.put(name, m.invoke(bean));
            }
            for (Field f : c.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || excluded.contains(f.getName())) continue;
                out.put(f.getName(), f.get(bean));
            }
        } catch (Exception e) {
            throw new DatabaseException("Could not serialize " + c.getName() + ": " + e, e);
        }
        return out;
    }

    /** "getFoo" -> "foo", "isFoo" (boolean) -> "foo", "setFoo" -> "foo"; otherwise null. */
    private static String propertyName(String method, Class<?> type) {
        String rest;
        if (method.startsWith("get") || method.startsWith("set")) rest = method.substring(3);
        else if (method.startsWith("is") && (type == boolean.class || type == Boolean.class)) rest = method.substring(2);
        else return null;
        if (rest.isEmpty() || rest.contains("$")) return null;
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    /** Property names marked @Exclude on a field, getter or setter anywhere in the class chain. */
    private static Set<String> excludedNames(Class<?> c) {
        Set<String> out = new HashSet<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.isAnnotationPresent(Exclude.class)) out.add(f.getName());
            }
            for (Method m : k.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Exclude.class)) continue;
                Class<?> t = m.getParameterTypes().length == 1 ? m.getParameterTypes()[0] : m.getReturnType();
                String name = propertyName(m.getName(), t);
                if (name != null) out.add(name);
            }
        }
        return out;
    }

    // ---- stored value -> app value ----

    /** Deep copy as plain Java; maps whose keys are 0..n-1 (mostly) come back as lists. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object v) {
        if (!(v instanceof Map)) return v;
        Map<String, Object> m = (Map<String, Object>) v;
        int max = -1;
        boolean allInts = true;
        for (String k : m.keySet()) {
            Integer i = Repo.asInt(k);
            if (i == null || i < 0) {
                allInts = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (allInts && max < 2 * m.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(m.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), toPlain(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object v, Class<T> type) {
        return (T) convert(v, (Type) type);
    }

    @SuppressWarnings("unchecked")
    static Object convert(Object v, Type type) {
        if (v == null) return null;
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) return toMap(v, args[1]);
            if (Collection.class.isAssignableFrom(raw)) return toList(v, args[0]);
            return convert(v, raw);
        }
        if (type instanceof GenericArrayType || !(type instanceof Class)) {
            throw new DatabaseException("Cannot convert to type " + type);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return toPlain(v);
        if (c == String.class) {
            if (v instanceof String) return v;
            throw fail(v, c);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (v instanceof Boolean) return v;
            throw fail(v, c);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(v instanceof Number)) throw fail(v, c);
            Number n = (Number) v;
            // intValue() here silently wraps a long, or truncates a double, that lies outside the
            // 32-bit range, while the real mapper throws a DatabaseException for numbers out of
            // int range.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == short.class || c == Short.class) return n.shortValue();
            if (c == byte.class || c == Byte.class) return n.byteValue();
            if (c == Number.class) return n;
            throw fail(v, c);
        }
        if (c.isEnum()) {
            if (v instanceof String) return Enum.valueOf((Class<Enum>) c, (String) v);
            throw fail(v, c);
        }
        if (Map.class.isAssignableFrom(c)) return toMap(v, Object.class);
        if (Collection.class.isAssignableFrom(c)) return toList(v, Object.class);
        if (!(v instanceof Map)) throw fail(v, c);
        return toBean((Map<String, Object>) v, c);
    }

    private static DatabaseException fail(Object v, Class<?> c) {
        return new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object v, Type valueType) {
        if (!(v instanceof Map)) throw new DatabaseException("Expected a Map while deserializing, but got a " + v.getClass());
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
            out.put(e.getKey(), convert(e.getValue(), valueType));
        }
        return out;
    }

    private static List<Object> toList(Object v, Type elementType) {
        Object plain = toPlain(v);
        if (!(plain instanceof List)) throw new DatabaseException("Expected a List while deserializing, but got a " + v.getClass());
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) plain) out.add(convert(o, elementType));
        return out;
    }

    private static Object toBean(Map<String, Object> data, Class<?> c) {
        Object bean;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (Exception e) {
            throw new DatabaseException("Could not create " + c.getName() + ": " + e, e);
        }
        Set<String> excluded = excludedNames(c);
        Map<String, Method> setters = new HashMap<>();
        for (Method m : c.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class)) {
                setters.put(m.getName().substring(3).toLowerCase(), m);
            }
        }
        Map<String, Field> fields = new HashMap<>();
        for (Field f : c.getFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !Modifier.isTransient(mod)) {
                fields.put(f.getName().toLowerCase(), f);
            }
        }
        for (Map.Entry<String, Object> e : data.entrySet()) {
            if (excluded.contains(e.getKey())) continue;
            String k = e.getKey().toLowerCase();
            try {
                Method m = setters.get(k);
                if (m != null) {
                    m.invoke(bean, convert(e.getValue(), m.getGenericParameterTypes()[0]));
                    continue;
                }
                Field f = fields.get(k);
                if (f != null) f.set(bean, convert(e.getValue(), f.getGenericType()));
                // Keys without a setter or field are ignored, as Firebase does.
            } catch (DatabaseException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new DatabaseException("Could not set " + e.getKey() + " on " + c.getName() + ": " + ex, ex);
            }
        }
        return bean;
    }
}
