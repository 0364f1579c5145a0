// Stand-in for ObjectBox (no native library for Arm is served): a store of boxes, one JSON file
// each under its folder.
package io.objectbox;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final File dir;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    public BoxStore(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(entityClass, new File(dir, entityClass.getSimpleName() + ".json"));
            boxes.put(entityClass, box);
        }
        return box;
    }
}
