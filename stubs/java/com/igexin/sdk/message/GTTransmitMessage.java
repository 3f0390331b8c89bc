// Plain stand-in for the Getui push SDK (com.igexin.sdk; push, not served): a pushed message for the
// app, its payload as bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
