/*
 * Wraps FieldAccessor for one-off reads and swaps of a named field. Lookup and access failures are
 * printed rather than thrown, and the result is then null.
 */
package com.mivavik.wifi.utils;

public class ReflectUtils {

    public static <T> T getField(Object object, String fileName) {
        // setTarget throws IllegalArgumentException for a null object outside the try, so that
        // case reaches the caller.
        FieldAccessor<T> accessor = new FieldAccessor<T>(fileName).setTarget(object);
        T t = null;
        try {
            t = accessor.getValue();
        } catch (NoSuchFieldException e) {
            ErrorUtils.handleException(e);
        } catch (IllegalAccessException e) {
            ErrorUtils.handleException(e);
        } catch (IllegalArgumentException e) {
            ErrorUtils.handleException(e);
        }
        return t;
    }

    public static <T> T replaceField(Object object, String fileName, T value) {
        FieldAccessor<T> accessor = new FieldAccessor<T>(fileName).setTarget(object);
        T t = null;
        try {
            // Reads the old value first; if the write then fails, the old value is still returned.
            t = accessor.getValue();
            accessor.setValue(value);
        } catch (NoSuchFieldException e) {
            ErrorUtils.handleException(e);
        } catch (IllegalAccessException e) {
            ErrorUtils.handleException(e);
        } catch (IllegalArgumentException e) {
            ErrorUtils.handleException(e);
        }
        return t;
    }
}
