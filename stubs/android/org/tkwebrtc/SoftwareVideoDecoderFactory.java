// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): SoftwareVideoDecoderFactory.
package org.tkwebrtc;

public class SoftwareVideoDecoderFactory {
}
