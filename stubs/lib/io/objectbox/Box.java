// Stand-in for ObjectBox (no native library for Arm is served): the entities of one class, kept
// in memory and written to a JSON file on every change.
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.annotation.Id;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries and getAll hand back the stored instances themselves, so changing a found entity changes
 * the box in memory even without put, unlike ObjectBox, which reads fresh objects each time.
 */
public class Box<T> {
    private final Gson gson = new Gson();
    private final File file;
    private final Field idField;
    private final List<T> entities = new ArrayList<>();

    Box(Class<T> entityClass, File file) {
        this.file = file;
        Field id = null;
        for (Field f : entityClass.getDeclaredFields()) {
            if (f.isAnnotationPresent(Id.class)) id = f;
        }
        if (id == null) throw new IllegalArgumentException(entityClass + " has no @Id field");
        id.setAccessible(true);
        idField = id;
        if (file.exists()) {
            try {
                List<T> stored = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                        TypeToken.getParameterized(List.class, entityClass).getType());
                if (stored != null) entities.addAll(stored);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private long idOf(T entity) {
        try {
            return idField.getLong(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores the entity: a new one (id 0) gets the next id; one with an id replaces that entity.
     */
    public synchronized long put(T entity) {
        long id = idOf(entity);
        if (id == 0) {
            // A new id is one past the highest one held, so after the highest entity is removed
            // its id is handed out again, unlike ObjectBox's id sequence.
            for (T e : entities) id = Math.max(id, idOf(e));
            id++;
            try {
                idField.setLong(entity, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        } else {
            for (int i = 0; i < entities.size(); i++) {
                if (idOf(entities.get(i)) == id) {
                    entities.remove(i);
                    break;
                }
            }
        }
        entities.add(entity);
        save();
        return id;
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(entities);
    }

    public synchronized long remove(List<T> removed) {
        long count = 0;
        for (T e : removed) {
            if (entities.remove(e)) count++;
        }
        save();
        return count;
    }

    private void save() {
        try {
            Files.write(file.toPath(), gson.toJson(entities).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
