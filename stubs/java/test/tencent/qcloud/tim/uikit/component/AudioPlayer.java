// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// voice playback. No voice messages exist in this app's chats, so nothing is ever playing and stopPlay has nothing to stop.
package test.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
