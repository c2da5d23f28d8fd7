/*
 * Empty abstract base type for signaling parameters, with no members of its own.
 */
package com.velmeren.signaling;

public abstract class SignalingParams {
}
