/*
 * The logged-in user as parsed from the login answer and stored as JSON by Global; setAvatar is
 * its only setter.
 */
package com.torreza.niuniu.bean;

public class User {
    private int id;
    private String name;
    private String phone;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
