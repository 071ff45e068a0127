// Stand-in for the JPush SDK (cn.jpush.android, not served; its servers command devices):
// a custom (pass-through) message: text, extras JSON and title.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String message;
    public String extra;
    public String title;

    public CustomMessage(String message, String extra, String title) {
        this.message = message;
        this.extra = extra;
        this.title = title;
    }

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", message=" + message + ", extra=" + extra + ", title=" + title + "}";
    }
}
