// Plain stand-in for the Getui push SDK (com.igexin.sdk; push, not served): a tag that groups devices.
package com.igexin.sdk;

public class Tag {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
