// Plain stand-in for the Weibo SDK (com.sina.weibo.sdk; share, not served): the text part of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
