package com.wellevel.pool.device;

/**
 * Reads a value by name: a static field when the target is a Class, else a no-argument method of
 * the target. Any failure gives null, so callers fall back to their next source.
 */
public class ReflectiveCaller {
    public Object invoke(Object target, String name) {
        try {
            if (target instanceof Class) {
                return ((Class) target).getField(name).get(null);
            }
            return target.getClass().getMethod(name).invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
