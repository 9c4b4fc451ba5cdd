package com.ak.torch.base.listener;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: what a loader answers with.
 */
public interface TorchAdLoaderListener<T> {
    void onAdLoadSuccess(T ads);

    void onAdLoadFailed(int code, String message);
}
