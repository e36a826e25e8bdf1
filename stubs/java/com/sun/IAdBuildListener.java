/*
 * Stand-in for the Sun ad SDK, which can't be had here. The request-side settings of an ad build.
 */
package com.sun;

public interface IAdBuildListener {
    void setAdListener(IAdListener listener);

    String getPlacementId();
}
