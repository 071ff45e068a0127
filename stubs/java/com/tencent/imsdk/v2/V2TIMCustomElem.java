// Replacement for Tencent IM SDK (com.tencent.imsdk.v2), which is served only as 5.1.62 (native libraries, lacks
// members the app calls): the payload of a custom message.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMCustomElem implements Serializable {
    private byte[] data;

    public V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
