// Replacement for Tencent IM SDK (com.tencent.imsdk.v2), which is served only as 5.1.62 (native libraries, lacks
// members the app calls): conversations from the replacement server's im/conversations.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    /** Newest first, as the server lists them. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        ImHttp.async(new ImHttp.Call<List<V2TIMConversation>>() {
            @Override
            public List<V2TIMConversation> run() throws Exception {
                return list();
            }
        }, callback);
    }

    /** The conversation with this peer id; a new empty one when there is none yet. */
    public void getConversation(final String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        ImHttp.async(new ImHttp.Call<V2TIMConversation>() {
            @Override
            public V2TIMConversation run() throws Exception {
                String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
                for (V2TIMConversation c : list()) {
                    if (peer.equals(c.userID)) {
                        return c;
                    }
                }
                V2TIMConversation c = new V2TIMConversation();
                c.userID = peer;
                return c;
            }
        }, callback);
    }

    static List<V2TIMConversation> list() throws Exception {
        List<V2TIMConversation> result = new ArrayList<>();
        JsonElement data = ImHttp.get("im/conversations", V2TIMManager.getInstance().credentials());
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                result.add(V2TIMConversation.fromJson(e.getAsJsonObject()));
            }
        }
        return result;
    }
}
