// Stand-in for ObjectBox (no native library for Arm is served): a condition entities are matched
// against.
package io.objectbox.query;

public interface QueryCondition<T> {
    boolean matches(T entity);
}
