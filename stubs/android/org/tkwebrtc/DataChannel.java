// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): DataChannel. A connection without media opens no channel.
package org.tkwebrtc;

public class DataChannel {
    public static class Init {
    }

    public static class Buffer {
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public void registerObserver(Observer observer) {
    }
}
