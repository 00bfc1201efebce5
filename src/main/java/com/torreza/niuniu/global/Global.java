/*
 * Keeps the application context, which GlobalApplication sets once, and persists the user as Gson
 * JSON under the key user in the private preferences file named user. Every method except init and
 * getContext needs init to have run first, because prefs() reads the context.
 */
package com.torreza.niuniu.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torreza.niuniu.bean.User;

/**
 * Keeps the logged-in user in SharedPreferences, so that it survives a restart, and lends the
 * application's context to code that has no activity.
 */
public class Global {
    private static Context context;

    static void init(Context application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public static User getUser() {
        // With nothing stored, getString gives null and Gson's fromJson returns null for null
        // input, which is how no login is signalled.
        return new Gson().fromJson(prefs().getString("user", null), User.class);
    }

    public static void setUser(User user) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a getUser right after this sees the new user.
        prefs().edit().putString("user", new Gson().toJson(user)).apply();
    }

    public static void ClearUser() {
        // Removing the key makes getUser return null again.
        prefs().edit().remove("user").apply();
    }
}
