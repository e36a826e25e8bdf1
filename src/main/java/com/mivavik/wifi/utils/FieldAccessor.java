/*
 * Reads and writes one named field of a target object by reflection, searching the target's class
 * and then each superclass for it. The field is looked up lazily on the first getValue or setValue
 * call and cached, so setTarget must come before that call. Without a target the search finds
 * nothing and both accessors throw NoSuchFieldException.
 */
package com.mivavik.wifi.utils;

import java.lang.reflect.Field;

public class FieldAccessor<T> {
    private String fieldName;
    private Object target = null;
    private boolean resolved;
    private Field field;
    private Class<?> currentClass;

    public FieldAccessor(String name) {
        fieldName = name;
    }

    private void resolveField() {
        if (!resolved) {
            // Set before searching so a failed lookup is never retried; later calls throw
            // NoSuchFieldException at once.
            resolved = true;
            if (target != null) {
                currentClass = target.getClass();
            }
            while (currentClass != null) {
                try {
                    Field field = currentClass.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    this.field = field;
                    break;
                } catch (Exception ex) {
                    // not declared here, try the superclass
                } finally {
                    // Runs after a match too, but by then the field is stored and the loop exits.
                    currentClass = currentClass.getSuperclass();
                }
            }
        }
    }

    public FieldAccessor<T> setTarget(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("obj cannot be null");
        }
        target = object;
        return this;
    }

    public T getValue() throws IllegalAccessException, NoSuchFieldException {
        resolveField();
        if (field == null) {
            throw new NoSuchFieldException();
        }
        try {
            return (T) field.get(target);
        } catch (ClassCastException ex) {
            throw new IllegalArgumentException("unable to cast object");
        }
    }

    public void setValue(T value) throws  IllegalAccessException, NoSuchFieldException {
        resolveField();
        if (field == null) {
            throw new NoSuchFieldException();
        }
        field.set(target, value);
    }
}
