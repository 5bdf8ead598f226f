package org.sample.booking.models;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class User {
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();

    public String username;
    public String name;
    public String password;

    public static User find(String username) {
        return username == null ? null : USERS.get(username);
    }

    /**
     * Stores the user unless the username is taken; returns whether it was stored.
     */
    public boolean create() {
        return USERS.putIfAbsent(username, this) == null;
    }
}
