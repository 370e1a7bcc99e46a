/*
 * Declares a static int track type, a nested class and four no-argument methods.
 */
package com.zenronix.beijing.billing.rating.domain;

public class TimeTrack {
    private static int TrackType;

    class ANA_DECLARE {
    }

    public void init() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void intcount() {
    }

}
