// Replacement for Tencent IM SDK (com.tencent.imsdk.v2), which is served only as 5.1.62 (native libraries, lacks
// members the app calls): an @ mention of a conversation. Only one-to-one chats exist here, so none is ever made.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupAtInfo implements Serializable {
    public static final int V2TIM_AT_ME = 1;
    public static final int V2TIM_AT_ALL = 2;
    public static final int V2TIM_AT_ALL_AT_ME = 3;

    private int atType;

    public int getAtType() {
        return atType;
    }
}
