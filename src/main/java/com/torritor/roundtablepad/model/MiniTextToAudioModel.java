/*
 * Holds a single audio string, as in the sample value above.
 */
package com.torritor.roundtablepad.model;

public class MiniTextToAudioModel {

    /**
     * audio : 27c03ef34f6300001417af930f433258
     */

    public String audio;
}
