// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): EglBase. No GL context is made; the Context only pairs renderers with the engine.
package org.tkwebrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
