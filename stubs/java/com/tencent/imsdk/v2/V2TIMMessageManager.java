// Replacement for Tencent IM SDK (com.tencent.imsdk.v2), which is served only as 5.1.62 (native libraries, lacks
// members the app calls): creates and sends one-to-one messages (im/send; images are uploaded first with
// upload/v2/uploadFile) and reads a conversation's messages (im/messages, which marks them read).
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMMessageManager {

    private volatile String uploadAuthorization;

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imagePath = imagePath;
        return m;
    }

    /** The Authorization header (the app's token) used to upload the images of image messages. */
    public void setUploadAuthorization(String authorization) {
        this.uploadAuthorization = authorization;
    }

    /** Sends to the peer receiver; the callback gets the message as the server stored it. */
    public void sendMessage(final V2TIMMessage message, final String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        ImHttp.async(new ImHttp.Call<V2TIMMessage>() {
            @Override
            public V2TIMMessage run() throws Exception {
                Map<String, String> form = V2TIMManager.getInstance().credentials();
                form.put("to", receiver);
                switch (message.elemType) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        if (message.imageUrl == null) {
                            if (message.imagePath == null) {
                                throw new ImHttp.ImException(6017, "no image");
                            }
                            message.imageUrl = ImHttp.upload(new File(message.imagePath), uploadAuthorization);
                        }
                        form.put("type", "image");
                        form.put("url", message.imageUrl);
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                        form.put("type", "custom");
                        form.put("data", new String(message.customElem.getData(), StandardCharsets.UTF_8));
                        break;
                    default:
                        form.put("type", "text");
                        form.put("text", message.text);
                }
                JsonElement data = ImHttp.post("im/send", form);
                return data != null && data.isJsonObject() ? V2TIMMessage.fromJson(data.getAsJsonObject()) : message;
            }
        }, callback);
    }

    /** The last count messages with userID, oldest first; they are marked read. */
    public void getC2CHistoryMessageList(final String userID, final int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImHttp.async(new ImHttp.Call<List<V2TIMMessage>>() {
            @Override
            public List<V2TIMMessage> run() throws Exception {
                Map<String, String> query = V2TIMManager.getInstance().credentials();
                query.put("peer", userID);
                JsonElement data = ImHttp.get("im/messages", query);
                List<V2TIMMessage> result = new ArrayList<>();
                if (data != null && data.isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray()) {
                        result.add(V2TIMMessage.fromJson(e.getAsJsonObject()));
                    }
                }
                return result.size() > count ? new ArrayList<>(result.subList(result.size() - count, result.size())) : result;
            }
        }, callback);
    }
}
