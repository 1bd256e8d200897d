package com.belnetra.shoppingguide.page.index.personal.presenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.belnetra.shoppingguide.util.ScrollTitleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonalRuleTest {

    @Test
    public void aVersionIsNewerWhenItsFirstDifferingNumberIsHigher() {
        String[][] pairs = {{"1.1.0", "1.0"}, {"1.0", "1.1.0"}, {"1.0.0", "1.0"}, {"1.10", "1.9"}, {"2", "1.9.9"}, {"1.0.1", "1.0"}};
        StringBuilder seen = new StringBuilder();
        for (String[] pair : pairs) {
            seen.append(IndexPersonalPresenterImpl.isNewer(pair[0], pair[1]) ? 'y' : 'n');
        }
        assertEquals("ynnyyy", seen.toString());
    }

    /** The fade distance is 120dp (120px here): clear at the top and above it, solid from there down. */
    @Test
    public void theTitleGoesFromClearToSolidOverTheFadeDistance() {
        View title = new View(RuntimeEnvironment.getApplication());
        StringBuilder alphas = new StringBuilder();
        for (int y : new int[]{-20, 0, 60, 119, 120, 500}) {
            ScrollTitleHelper.updateTitleBackground(title.getContext(), y, 0, title);
            alphas.append(Color.alpha(((ColorDrawable) title.getBackground()).getColor())).append(' ');
        }
        assertEquals("0 0 127 252 255 255 ", alphas.toString());
    }
}
