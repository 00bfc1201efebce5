/*
 * Holds one notice as Gson parses it from the push endpoints, readable only through getters. Being
 * Serializable lets a screen put it in an Intent extra; every field is then serialized, so any
 * field added must also be Serializable.
 */
package com.torreza.niuniu.bean;

import java.io.Serializable;

/**
 * A missing-person notice. It travels between screens as the "goods" extra.
 */
public class Push implements Serializable {
    /**
     * This id is what the key endpoints take as pushId.
     */
    private int id;
    private String name;
    private String sex;
    private int age;
    private String lose_time;
    private String province;
    private String address;
    private String des;
    private String reason;
    private String remark;
    private String add_time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getLose_time() {
        return lose_time;
    }

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    public String getDes() {
        return des;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdd_time() {
        return add_time;
    }
}
