// Stand-in for ansen's HTTP helper (com.ansen.http, not served): the settings of HTTPCaller.
package com.ansen.http.entity;

public class HttpConfig {

    private boolean agent;
    private boolean debug;
    private String tagName = "HTTPCaller";

    /** true: requests go through the system's proxy; false: never through a proxy. */
    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public boolean isAgent() {
        return agent;
    }

    /** true: each request and its answer are logged under the tag name. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }
}
