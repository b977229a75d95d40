/*
 * Walks the app's screens breadth-first from the manifest's launcher intent. Each intent is built
 * into its activity with that same intent and run through setup(). One line is printed per screen.
 * The line says the screen showed the interstitial when the ad was loaded before setup and is not
 * loaded after it. For example, the gate prints "opened AdActivity, finished", which queues
 * StartActivity and then WatActivity; WatActivity later prints "which showed the interstitial,
 * finished".
 */
package com.DalroLia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not part of the test run: does the host's part under Robolectric. Opens the
 * manifest's launcher activity, then each activity started, in turn, and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Deque<Intent> toOpen = new ArrayDeque<>();
        toOpen.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!toOpen.isEmpty()) {
            Intent intent = toOpen.poll();
            // Ad state is sampled before this screen is built, so a change from loaded to not
            // loaded across setup() can be credited to this screen alone.
            boolean adReady = new AdmobInterstital().CheckIfLoaded();
            // asSubclass makes the cast to an Activity class explicit. Passing the intent lets any
            // extras reach the opened activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("opened " + screen.getClass().getSimpleName()
                    + (adReady && !new AdmobInterstital().CheckIfLoaded() ? ", which showed the interstitial" : "")
                    + (screen.isFinishing() ? ", finished" : ""));
            Deque<Intent> started = new ArrayDeque<>();
            // The shadow yields intents newest first. Pushing each one onto a fresh deque puts the
            // earliest at the head.
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; )
                started.push(next);
            // Appending in start order to the FIFO queue keeps the walk breadth-first.
            toOpen.addAll(started);
        }
    }
}
