// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): PeerConnectionFactory with the fork's mixer and
// audio-file methods. No native library is loaded; connections are PeerConnection stand-ins and the
// audio file sources take no data.
package org.tkwebrtc;

import android.content.Context;

import org.tkwebrtc.audio.AudioDeviceModule;

/**
 * Every setter and initializer here drops its argument, and every factory method hands back a
 * fresh default object, so sources, tracks and connections never see the options, audio module or
 * codec factories that real WebRTC passes on to native code.
 */
public class PeerConnectionFactory {
    public static class Options {
        public boolean disableEncryption;
    }

    public static class InitializationOptions {
        public static Builder builder(Context context) {
            return new Builder();
        }

        public static class Builder {
            public Builder setFieldTrials(String fieldTrials) {
                return this;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            public Builder setNativeLibraryName(String name) {
                return this;
            }

            public Builder setInjectableLogger(Loggable loggable, Logging.Severity severity) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Builder {
        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory encoderFactory) {
            return this;
        }

        public Builder setVideoDecoderFactory(SoftwareVideoDecoderFactory decoderFactory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    private long nextAudioFileSource = 1;

    public static void initialize(InitializationOptions options) {
    }

    public static void initializeFieldTrials(String fieldTrials) {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The observer is ignored, so no state change, candidate or stream callback ever arrives,
     * unlike the real factory.
     */
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, MediaConstraints constraints, PeerConnection.Observer observer) {
        return new PeerConnection();
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source, AudioTrack.AudioSink sink) {
        return new AudioTrack();
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack();
    }

    public void registerMixedAudioSink(AudioTrack.AudioSink sink) {
    }

    public void reSetOptions(Options options) {
    }

    public int setMixerMuteEnable(boolean mute) {
        return 0;
    }

    public int StartLocalAudioRecording() {
        return 0;
    }

    public int StopLocalAudioRecording() {
        return 0;
    }

    public synchronized long addAudioFileSource(MixerSource source) {
        return nextAudioFileSource++;
    }

    public void removeAudioFileSource(long source) {
    }

    public void startPlayAudioFile() {
    }

    public void stopPlayAudioFile() {
    }

    public void audioFileSourceWriteAudioData(long source, int samples, int channels, byte[] buffer, int length) {
    }

    public int audioFileSourceGetBufferSize(long source) {
        return 0;
    }

    public void dispose() {
    }
}
