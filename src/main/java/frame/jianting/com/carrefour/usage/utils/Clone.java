package frame.jianting.com.carrefour.usage.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 深拷贝：the copy shares no mutable object with the original, so changing a copied bean (for
 * example lowering an amount while scanning) leaves the source untouched.
 * Beans are rebuilt through their no-argument constructor and every instance field is copied
 * (fields of superclasses too); lists, sets, maps and arrays get new containers holding copies of
 * their elements. Strings, numbers, booleans, characters and enums are immutable and shared.
 */
public class Clone {

    public static Object deepClone(Object source) throws IllegalAccessException, InstantiationException,
            InvocationTargetException, NoSuchMethodException {
        return copy(source, new IdentityHashMap<Object, Object>());
    }

    private static Object copy(Object source, IdentityHashMap<Object, Object> copied) throws IllegalAccessException,
            InstantiationException, InvocationTargetException, NoSuchMethodException {
        if (source == null || isImmutable(source.getClass())) {
            return source;
        }
        // An object met twice (or a cycle) maps to the one copy already made.
        Object done = copied.get(source);
        if (done != null) {
            return done;
        }

        Class<?> type = source.getClass();
        if (type.isArray()) {
            int length = Array.getLength(source);
            Object array = Array.newInstance(type.getComponentType(), length);
            copied.put(source, array);
            for (int i = 0; i < length; i++) {
                Array.set(array, i, copy(Array.get(source, i), copied));
            }
            return array;
        }

        if (source instanceof Collection) {
            Collection<Object> collection = newCollection((Collection<?>) source);
            copied.put(source, collection);
            for (Object item : (Collection<?>) source) {
                collection.add(copy(item, copied));
            }
            return collection;
        }

        if (source instanceof Map) {
            Map<Object, Object> map = newMap((Map<?, ?>) source);
            copied.put(source, map);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) source).entrySet()) {
                map.put(copy(entry.getKey(), copied), copy(entry.getValue(), copied));
            }
            return map;
        }

        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object target = constructor.newInstance();
        copied.put(source, target);
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, copy(field.get(source), copied));
            }
        }
        return target;
    }

    private static boolean isImmutable(Class<?> type) {
        return type.isPrimitive() || type.isEnum() || type == String.class || type == Boolean.class
                || type == Character.class || Number.class.isAssignableFrom(type) && type.getName().startsWith("java.lang.")
                || type == BigDecimal.class || type == BigInteger.class || type == Class.class;
    }

    /**
     * A new empty collection of the source's class when it has a public no-argument constructor
     * (ArrayList, LinkedList, HashSet...); otherwise (e.g. Arrays.asList or unmodifiable views) an
     * ArrayList for lists and a LinkedHashSet for sets, keeping the order.
     */
    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Collection<?> source) throws IllegalAccessException,
            InstantiationException, InvocationTargetException {
        try {
            return (Collection<Object>) source.getClass().getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            if (source instanceof Set) {
                return new LinkedHashSet<>();
            }
            return new ArrayList<>();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> newMap(Map<?, ?> source) throws IllegalAccessException,
            InstantiationException, InvocationTargetException {
        try {
            return (Map<Object, Object>) source.getClass().getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            return new LinkedHashMap<>();
        }
    }
}
