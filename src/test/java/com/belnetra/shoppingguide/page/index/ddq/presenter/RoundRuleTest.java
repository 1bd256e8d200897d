/*
 * Checks IndexDdqPresenterImpl.markRounds against three rounds that start at 1000, 2000 and 3000,
 * at times just before and on each start. Each call returns the current round's index and also
 * sets every bean's status. Each result is written as "now:current[states]" into one string, so a
 * single assertEquals shows the whole table.
 */
package com.belnetra.shoppingguide.page.index.ddq.presenter;

import com.belnetra.shoppingguide.model.RushBuyRoundBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RoundRuleTest {

    /** The current round at each time, and each round's state then (0 started, 1 on now, 2 upcoming). */
    @Test
    public void theCurrentRoundIsTheLastStartedOneElseTheFirst() {
        List<RushBuyRoundBean> rounds = new Gson().fromJson(
                "[{\"id\":1,\"round_show\":\"00:00\",\"start_time\":1000},{\"id\":2,\"round_show\":\"10:00\",\"start_time\":2000},"
                        + "{\"id\":3,\"round_show\":\"20:00\",\"start_time\":3000}]",
                new TypeToken<List<RushBuyRoundBean>>() { }.getType());
        // 999 is before any start, so the current round is 0 and all are upcoming. 2000 already
        // counts round 2 as started, so each start time is inclusive.
        long[] times = {999, 1000, 1999, 2000, 2999, 3000, 99999};
        String expected = "999:0[2, 2, 2] 1000:0[1, 2, 2] 1999:0[1, 2, 2] 2000:1[0, 1, 2] 2999:1[0, 1, 2] "
                + "3000:2[0, 0, 1] 99999:2[0, 0, 1] ";
        StringBuilder seen = new StringBuilder();
        for (long now : times) {
            // Status is set on the same beans in place on every call, so each pass reads what this
            // call wrote.
            int current = IndexDdqPresenterImpl.markRounds(rounds, now);
            List<Integer> states = new ArrayList<>();
            for (RushBuyRoundBean round : rounds) {
                states.add(round.getStatus());
            }
            seen.append(now).append(':').append(current).append(states).append(' ');
        }
        assertEquals(expected, seen.toString());
    }
}
