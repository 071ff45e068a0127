// Replacement for Tencent IM SDK (com.tencent.imsdk.v2), which is served only as 5.1.62 (native libraries, lacks
// members the app calls): a one-to-one conversation as listed by the replacement server's im/conversations.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String userID;
    String showName;
    String faceUrl;
    V2TIMMessage lastMessage;
    long lastTime;
    int unreadCount;

    static V2TIMConversation fromJson(JsonObject o) {
        V2TIMConversation c = new V2TIMConversation();
        c.userID = V2TIMMessage.str(o, "id");
        c.showName = V2TIMMessage.str(o, "showName");
        c.faceUrl = V2TIMMessage.str(o, "faceUrl");
        if (o.has("lastMessage") && o.get("lastMessage").isJsonObject()) {
            c.lastMessage = V2TIMMessage.fromJson(o.getAsJsonObject("lastMessage"));
        }
        c.lastTime = o.has("lastTime") && !o.get("lastTime").isJsonNull() ? o.get("lastTime").getAsLong() : 0;
        c.unreadCount = o.has("unread") && !o.get("unread").isJsonNull() ? o.get("unread").getAsInt() : 0;
        return c;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName == null || showName.isEmpty() ? userID : showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Millis of the last message. */
    public long getLastTime() {
        return lastTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
