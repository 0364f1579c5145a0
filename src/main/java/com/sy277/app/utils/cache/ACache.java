/*
 * Each ACache wraps one folder, created if absent. Keys map to files named by the key's hashCode;
 * text is stored as UTF-8 bytes and other values through Java serialization. Read and write
 * failures are swallowed: readers return null and writers print the stack trace.
 */
package com.sy277.app.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A disk cache: one file a key in its folder (the app's cache/ACache by default).
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static ACache get(File dir) {
        return new ACache(dir);
    }

    private File file(String key) {
        // The file name is the decimal hashCode, so key "a" becomes the file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * A String argument picks this overload over put(String, Serializable), so text stored here
     * must be read with getAsString; getAsObject on it fails the stream header check and returns
     * null.
     */
    public void put(String key, String value) {
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }
}
