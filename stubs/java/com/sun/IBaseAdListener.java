/*
 * Stand-in for the Sun ad SDK, which can't be had here. Marker of the SDK's ad listeners.
 */
package com.sun;

public interface IBaseAdListener {
}
