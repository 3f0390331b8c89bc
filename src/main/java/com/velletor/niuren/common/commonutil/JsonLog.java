/*
 * Logs a message at debug level inside box-drawing lines. JSON objects and arrays are re-indented
 * by 4 spaces and printed one log call per line, so each line carries the box prefix.
 */
package com.velletor.niuren.common.commonutil;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述: 把 JSON 缩进排好后分行打印到日志
 */
public class JsonLog {

    private static final String LINE = "════════════════════════════════════════════";

    /**
     * @param headString 打印在 JSON 上方的标题
     */
    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            String trimmed = msg == null ? "" : msg.trim();
            // The parser is chosen by the first non-blank character. Other text, including an
            // empty or null message, is logged trimmed.
            if (trimmed.startsWith("{")) {
                message = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                message = new JSONArray(trimmed).toString(4);
            } else {
                message = trimmed;
            }
        } catch (JSONException e) {
            // On a parse failure the original message is logged as it came, without trimming.
            message = msg;
        }
        Log.d(tag, "╔" + LINE);
        if (headString != null) {
            Log.d(tag, "║ " + headString);
        }
        for (String line : message.split("\n")) {
            Log.d(tag, "║ " + line);
        }
        Log.d(tag, "╚" + LINE);
    }
}
