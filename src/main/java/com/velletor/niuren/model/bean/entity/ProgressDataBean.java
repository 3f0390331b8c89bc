/*
 * Wraps a single int progress value with a getter and setter; nothing limits its range, and it
 * starts at 0.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ProgressDataBean implements Serializable {

    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
