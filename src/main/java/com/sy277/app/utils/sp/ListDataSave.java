/*
 * Saves and loads a list of strings per key: it writes the list as JSON text to a private
 * SharedPreferences file and parses it back with Gson.
 */
package com.sy277.app.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of texts kept in SharedPreferences as JSON.
 */
public class ListDataSave {
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public ListDataSave(Context context, String prefName) {
        sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public void setDataList(String key, List<String> list) {
        sp.edit().putString(key, gson.toJson(list)).apply();
    }

    public List<String> getDataList(String key) {
        String json = sp.getString(key, null);
        // A key that was never set gives null, not an empty list; a null list, saved as the JSON
        // "null", also reads back as null.
        if (json == null) return null;
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
