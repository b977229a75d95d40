/*
 * Robolectric tests of the ad gate. Each launch builds AdActivity, checks that it finishes itself,
 * and reads back the activities it started. The gate keeps its ad in the static
 * AdmobInterstital.mInterstitialAd, so that state survives from one launch to the next within a
 * test. The second test depends on that carry-over.
 */
package com.DalroLia;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Before
    public void newProcess() {
        // Nulling the static ad before each test makes every test start like a fresh app process.
        // Otherwise an ad loaded or used up by an earlier test would change which activities the
        // gate starts.
        AdmobInterstital.mInterstitialAd = null;
    }

    /** Launches the gate and gives the activities that it started, in start order. */
    private List<String> launch() {
        AdActivity gate = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The gate must end itself once it has started its follow-up screens.
        assertTrue(gate.isFinishing());
        List<String> started = new ArrayList<>();
        // The shadow returns started intents newest first, so inserting each one at index 0
        // rebuilds the start order.
        for (Intent intent; (intent = shadowOf(gate).getNextStartedActivity()) != null; )
            started.add(0, intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void gateOpensStartAndShowsTheLoadedAd() {
        // In a fresh process the gate starts StartActivity first. The ad is then ready at once, so
        // the gate also starts WatActivity.
        assertEquals(asList(StartActivity.class.getName(), WatActivity.class.getName()), launch());
        // The ad stays loaded until some code shows it.
        assertTrue(new AdmobInterstital().CheckIfLoaded());

        WatActivity wat = Robolectric.buildActivity(WatActivity.class).setup().get();
        assertTrue(wat.isFinishing());
        // Showing the ad in WatActivity uses it up, and WatActivity starts nothing further.
        assertFalse(new AdmobInterstital().CheckIfLoaded());
        assertNull(shadowOf(wat).getNextStartedActivity());
    }

    @Test
    public void secondLaunchLoadsNoNewAd() {
        // The first launch loads an ad, and building WatActivity then uses it up.
        launch();
        Robolectric.buildActivity(WatActivity.class).setup();
        // On the second launch the static ad field is no longer null, so the gate loads nothing
        // new. The old ad reports not loaded, so only StartActivity is started.
        assertEquals(singletonList(StartActivity.class.getName()), launch());
    }
}
