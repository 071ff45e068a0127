// Replacement for Tencent IM SDK (com.tencent.imsdk.v2), which is served only as 5.1.62 (native libraries, lacks
// members the app calls): a one-to-one message as the replacement server stores it
// {id, from, to, type ["text"|"image"|"custom"], text, url, data, time}.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    long id;
    String sender;
    int elemType;
    String text;
    String imageUrl;
    /** Local file of an image message not yet uploaded. */
    String imagePath;
    V2TIMCustomElem customElem;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
        this.sender = V2TIMManager.getInstance().getLoginUser();
    }

    static V2TIMMessage fromJson(JsonObject o) {
        String type = str(o, "type");
        V2TIMMessage m = new V2TIMMessage("image".equals(type) ? V2TIM_ELEM_TYPE_IMAGE
                : "custom".equals(type) ? V2TIM_ELEM_TYPE_CUSTOM : "text".equals(type) ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_NONE);
        m.id = o.has("id") && !o.get("id").isJsonNull() ? o.get("id").getAsLong() : 0;
        m.sender = str(o, "from");
        m.text = str(o, "text");
        m.imageUrl = str(o, "url");
        String data = str(o, "data");
        if (data != null) {
            m.customElem = new V2TIMCustomElem(data.getBytes(StandardCharsets.UTF_8));
        }
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String getMsgID() {
        return String.valueOf(id);
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
