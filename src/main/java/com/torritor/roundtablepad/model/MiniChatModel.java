/*
 * Builds a speech request body whose field names follow the sample above. Field initializers fill
 * the voice settings, the audio settings and language_boost, and the constructor sets the model
 * name. That leaves only the text and the voice weights for the caller to fill in.
 */
package com.torritor.roundtablepad.model;

import java.util.LinkedList;
import java.util.List;

public class MiniChatModel {

    /**
     * model : speech-02-turbo
     * text : 床前明月光，疑是地上霜。
     * voice_setting : {"voice_id":"","speed":1,"vol":6,"pitch":0,"latex_read":false}
     * audio_setting : {"sample_rate":32000,"bitrate":128000,"format":"mp3"}
     * language_boost : auto
     */

    public String model;
    public String text;
    /**
     * Starts as an empty list; each Timber added carries its own voice id and a weight that
     * defaults to 100.
     */
    public List<Timber> timber_weights = new LinkedList<>();

    public class VoiceSet {
        public String voice_id = "";
        public int speed = 1;
        public int pitch = 0;
        public int vol = 6;
        public boolean latex_read = false;
    }

    public class AudioSet {
        public long sample_rate = 32000;
        public long bitrate = 128000;
        public String format = "mp3";
    }

    /**
     * Static, unlike VoiceSet and AudioSet, so callers can create Timber entries without an
     * enclosing MiniChatModel.
     */
    public static class Timber {
        public String voice_id;
        public int weight = 100;
    }

    public VoiceSet voice_setting = new VoiceSet();
    public AudioSet audio_setting = new AudioSet();
    public String language_boost = "auto";

    public MiniChatModel() {
        model = "speech-02-turbo";
    }
}
