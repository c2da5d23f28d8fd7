// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): VideoTrack. It keeps its sinks; no frames flow.
package org.tkwebrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public void addSink(VideoSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public boolean hasSink(VideoSink sink) {
        return sinks.contains(sink);
    }
}
