/*
 * Serializable holder of five String fields. Each is written by its own setter, which stores the
 * argument as given, nulls included.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ErWeiMaPayStatusBean implements Serializable {

    private String a;
    private String b;
    private String d;
    private String f;
    private String g;

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setG(String g) {
        this.g = g;
    }
}
