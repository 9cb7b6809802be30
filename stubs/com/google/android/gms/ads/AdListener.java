/*
 * Stand-in for the Google ads SDK, which is not part of this project.
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the SDK's listener also has failure, open and close callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
