// Stand-in for ObjectBox (no native library for Arm is served): one property of an entity, read
// through a getter, for query conditions and ordering.
package io.objectbox;

import io.objectbox.query.PropertyQueryCondition;

import java.util.Objects;
import java.util.function.Function;

public class Property<T> {
    public final String name;
    private final Function<T, Object> getter;

    public Property(String name, Function<T, Object> getter) {
        this.name = name;
        this.getter = getter;
    }

    public Object get(T entity) {
        return getter.apply(entity);
    }

    public PropertyQueryCondition<T> equal(String value) {
        return new PropertyQueryCondition<>(e -> Objects.equals(get(e), value));
    }

    public PropertyQueryCondition<T> equal(boolean value) {
        return new PropertyQueryCondition<>(e -> Objects.equals(get(e), value));
    }
}
