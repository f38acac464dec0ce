package com.syrerix.collector.countdown;

/**
 * Called when the resend countdown has run out.
 */
public interface OnCountdownFinish {

    void onCountdownFinish();
}
