/*
 * Stand-in for the Sun ad SDK, which can't be had here. Why a load failed.
 */
package com.sun;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
