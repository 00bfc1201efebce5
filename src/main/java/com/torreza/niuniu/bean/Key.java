/*
 * Gson fills these read-only fields from the key list endpoints; add_time and the avatar path stay
 * exactly as the server sent them, and screens join the avatar path to the host.
 */
package com.torreza.niuniu.bean;

/**
 * A clue left on a notice, with the name, phone and avatar of the user who left it.
 */
public class Key {
    private String name;
    private String add_time;
    private String remark;
    private String phone;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
