/*
 * Saves users to a per-tag JSON file under the singleton's lock. Each call reads the saved list,
 * drops any entry with the new user's login name, puts the user first and writes the whole list
 * back.
 */
package com.sy277.sdk.db;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The accounts the app shares with its games' SDK, in a file on shared storage (one file a tag),
 * newest first, one entry a login name.
 */
public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private final Gson gson = new Gson();

    public static SdkManager getInstance() {
        return instance;
    }

    public synchronized void cacheUsers(UserBean user, String tag) {
        // Tag "abc" gives <external storage>/.abc/users.json, a hidden directory.
        File file = new File(Environment.getExternalStorageDirectory(), "." + tag + "/users.json");
        List<UserBean> users = new ArrayList<>();
        try {
            if (file.exists()) {
                List<UserBean> saved = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<List<UserBean>>() {
                        }.getType());
                if (saved != null) users.addAll(saved);
            }
            // Matching by login name keeps one entry per name, so saving a name again moves it to
            // the front.
            users.removeIf(u -> u.getLoginName().equals(user.getLoginName()));
            users.add(0, user);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), gson.toJson(users).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
