// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): AudioTrack with the fork's audio sink. No audio flows.
package org.tkwebrtc;

public class AudioTrack extends MediaStreamTrack {
    public interface AudioSink {
        void onAudioVolume(int level);

        boolean onAudioData(byte[] data, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames);
    }

    public void setVolume(double volume) {
    }

    public void addSink(AudioSink sink) {
    }

    public void removeSink() {
    }
}
