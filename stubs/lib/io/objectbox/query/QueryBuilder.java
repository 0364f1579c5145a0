// Stand-in for ObjectBox (no native library for Arm is served): builds a query of one box.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private Comparator<T> order;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> orderDesc(Property<T> property) {
        Comparator<T> c = (a, b) -> ((Comparable) property.get(b)).compareTo(property.get(a));
        order = order == null ? c : order.thenComparing(c);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, order);
    }
}
