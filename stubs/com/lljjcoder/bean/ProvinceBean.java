/* Stand-in for citypickerview's ProvinceBean, which no registry here serves. */
package com.lljjcoder.bean;

/**
 * Name only; the library's bean also has an id.
 */
public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
