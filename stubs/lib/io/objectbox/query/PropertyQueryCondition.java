// Stand-in for ObjectBox (no native library for Arm is served): a condition on one property.
package io.objectbox.query;

import java.util.function.Predicate;

public class PropertyQueryCondition<T> implements QueryCondition<T> {
    private final Predicate<T> test;

    public PropertyQueryCondition(Predicate<T> test) {
        this.test = test;
    }

    @Override
    public boolean matches(T entity) {
        return test.test(entity);
    }
}
