/*
 * Holds one round of the rush-buy schedule. Gson fills id, round_show and start_time; Serializable
 * lets it be passed between screens.
 */
package com.belnetra.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round: its id, the time the indicator shows, its start (epoch milliseconds) and its
 * state, which the presenter sets from the time (STARTED, ON_NOW, UPCOMING).
 */
public class RushBuyRoundBean implements Serializable {
    /**
     * status takes one of these values; when the JSON has no status, the int default of 0 equals
     * STARTED until the app sets it.
     */
    public static final int STARTED = 0;
    public static final int ON_NOW = 1;
    public static final int UPCOMING = 2;

    private int id;
    private String round_show;
    private long start_time;
    private int status;

    public int getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
