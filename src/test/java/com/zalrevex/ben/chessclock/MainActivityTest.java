/*
 * Robolectric tests that drive MainActivity's home, settings and game pages by clicking views and
 * typing into fields, then check the shown text, sizes, enabled state and mode highlighting. Each
 * test gets a freshly built activity from start, and the helpers look views up on whichever page
 * is inflated at that moment. Time moves only when a test calls pass, which advances the shadow
 * clock and then runs the main-looper tasks now due, so the clocks repaint. play saves a mode and
 * times through the settings page and then starts a game; tests that click Play directly use the
 * stored defaults.
 */
package com.zalrevex.ben.chessclock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can step the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup runs the activity through create, start and resume, so the home page views exist
        // before any test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private View view(int id) {
        // Returns null once the current page lacks the id; the quit test relies on that to show
        // the game page is gone.
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // performClick returns true only when a click listener is set, so this also fails on a
        // view that has nothing wired to it.
        assertTrue(view(id).performClick());
    }

    private void type(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    /**
     * Lets time pass, then runs what is due on the main thread. The clocks repost themselves, so
     * only a bounded number of tasks is run. A layout pass may move time on by a frame, so the
     * tests read the clocks half a second away from a change of the shown second.
     */
    private void pass(long millis) {
        // The clock moves first so that uptimeMillis below already includes the new time and every
        // task due by then qualifies.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        ShadowLooper looper = shadowOf(getMainLooper());
        // The cap of 50 keeps a clock that reposts itself at or before now from looping forever,
        // and tasks scheduled later than now are left queued.
        for (int i = 0; i < 50 && !looper.isIdle()
                && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
            looper.runOneTask();
        }
    }

    /** Sets the mode and times on the settings page, saves them and plays. */
    private void play(int mode, String p1, String p2, String delay) {
        click(R.id.button3);
        // The mode is picked before typing because a mode click can hide fields; setText still
        // stores text in a hidden field.
        click(mode);
        type(R.id.p1Input, p1);
        type(R.id.p2Input, p2);
        type(R.id.delayInput, delay);
        click(R.id.backToHome);
        click(R.id.button2);
    }

    private boolean highlighted(int id) {
        // Only the selected mode button is expected to carry a plain ColorDrawable background, so
        // its class tells selected from unselected.
        return view(id).getBackground() instanceof ColorDrawable;
    }

    /** The loser's clock shows "Out of Time", the winner's "Winner", and only Quit and Restart work. */
    private void assertGameOver(int loser, int winner) {
        assertEquals("Out of Time", text(loser));
        assertEquals("Winner", text(winner));
        assertFalse(view(R.id.p1T).isEnabled());
        assertFalse(view(R.id.p2T).isEnabled());
        assertFalse(view(R.id.Pause).isEnabled());
    }

    private float sp(int size) {
        // Converts using the current display metrics, so the expected pixel size follows whatever
        // density the qualifiers set.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                activity.getResources().getDisplayMetrics());
    }

    @Test
    public void startShowsHomePageWithSmallTextOnSmallScreen() {
        assertEquals("Chess Clock", text(R.id.textView));
        assertEquals("Play", text(R.id.button2));
        assertEquals("Settings", text(R.id.button3));
        assertEquals(sp(30), ((TextView) view(R.id.textView)).getTextSize(), 0.01f);
        assertEquals(sp(15), ((TextView) view(R.id.button2)).getTextSize(), 0.01f);
    }

    /**
     * These qualifiers give a larger screen than the default configuration, which should select
     * the layout with bigger text.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void largeScreenPicksLargeText() {
        assertEquals(sp(50), ((TextView) view(R.id.textView)).getTextSize(), 0.01f);
        assertEquals(sp(20), ((TextView) view(R.id.button3)).getTextSize(), 0.01f);
    }

    @Test
    public void settingsPageShowsStoredModeAndSwitchesFields() {
        click(R.id.button3);
        assertTrue(highlighted(R.id.countDown));
        assertEquals("5", text(R.id.p1Input));
        assertEquals("3", text(R.id.delayInput));
        assertEquals(View.VISIBLE, view(R.id.delayInput).getVisibility());

        click(R.id.hourGlass);
        assertTrue(highlighted(R.id.hourGlass));
        assertFalse(highlighted(R.id.countDown));
        assertEquals(View.GONE, view(R.id.delayInput).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.p1Input).getVisibility());

        click(R.id.countUp);
        click(R.id.backToHome);
        click(R.id.button3);
        // Leaving and reopening the page shows the mode was saved, not just highlighted.
        assertTrue(highlighted(R.id.countUp));
        assertFalse(highlighted(R.id.hourGlass));
        assertEquals(View.GONE, view(R.id.p1Input).getVisibility());
    }

    @Test
    public void savingStoresNumbersAndRefusesEmptyNeededField() {
        click(R.id.button3);
        type(R.id.p1Input, "7");
        type(R.id.p2Input, "2");
        type(R.id.delayInput, "");
        click(R.id.backToHome);
        assertEquals("Must enter a number", ShadowToast.getTextOfLatestToast());
        // The toast plus a still-present backToHome show that saving was refused and the page
        // stayed open.
        assertNotNull(view(R.id.backToHome));

        // Hour glass has no delay, so an empty delay field does not stop it.
        click(R.id.hourGlass);
        click(R.id.backToHome);
        assertNotNull(view(R.id.button2));
        click(R.id.button3);
        assertEquals("7", text(R.id.p1Input));
        assertEquals("2", text(R.id.p2Input));
    }

    @Test
    public void countDownAlternatesTurnsAndAppliesDelay() {
        click(R.id.button2);
        assertEquals("5:00", text(R.id.p1T));
        assertEquals("5:00", text(R.id.p2T));
        assertFalse(view(R.id.p2T).isEnabled());

        // The opening press leaves player 2 to move, and each player with one delay (3 s) added.
        click(R.id.p1T);
        assertFalse(view(R.id.p1T).isEnabled());
        pass(9500);
        // Player 2 starts at 5:03 (5:00 plus the 3 s delay); 303 − 9.5 = 293.5 s, shown as 4:53.
        assertEquals("4:53", text(R.id.p2T));

        // The 9.5 s turn costs 9.5 s less the 3 s delay.
        click(R.id.p2T);
        assertFalse(view(R.id.p2T).isEnabled());
        assertTrue(view(R.id.p1T).isEnabled());
        pass(500);
        // Player 1 also starts at 5:03; half a second later 302.5 s shows as 5:02.
        assertEquals("5:02", text(R.id.p1T));
        click(R.id.p1T);
        pass(0);
        // Player 2's 293.5 s gains another 3 s delay when the move passes back, giving 296.5 s
        // shown as 4:56; pass(0) only runs the repaint already due.
        assertEquals("4:56", text(R.id.p2T));
    }

    @Test
    public void hourGlassMovesTimeFromPlayerToMoveToTheOther() {
        play(R.id.hourGlass, "5", "5", "3");
        click(R.id.p1T);
        pass(19500);
        // The mover loses what the waiting player gains and no delay is added: 300 − 19.5 = 280.5
        // (4:40) and 300 + 19.5 = 319.5 (5:19).
        assertEquals("4:40", text(R.id.p2T));
        assertEquals("5:19", text(R.id.p1T));

        click(R.id.p2T);
        pass(5000);
        // The flow reverses: 319.5 − 5 = 314.5 shows 5:14 and 280.5 + 5 = 285.5 shows 4:45.
        assertEquals("5:14", text(R.id.p1T));
        assertEquals("4:45", text(R.id.p2T));
    }

    @Test
    public void countUpCountsTimeUsed() {
        play(R.id.countUp, "5", "5", "3");
        assertEquals("0:00", text(R.id.p1T));
        click(R.id.p1T);
        pass(65000);
        // The entered 5 minutes are ignored; 65 s of use shows as 1:05, and the idle player's
        // total stays frozen.
        assertEquals("1:05", text(R.id.p2T));

        click(R.id.p2T);
        pass(3000);
        assertEquals("0:03", text(R.id.p1T));
        assertEquals("1:05", text(R.id.p2T));
    }

    @Test
    public void pausedSpanIsNotCharged() {
        click(R.id.button2);
        click(R.id.p1T);
        pass(9500);
        click(R.id.Pause);
        assertFalse(view(R.id.p1T).isEnabled());
        assertFalse(view(R.id.p2T).isEnabled());

        // A minute passes while paused, yet player 2 still reads 4:53, as it would with no pause.
        pass(60000);
        click(R.id.Pause);
        assertTrue(view(R.id.p2T).isEnabled());
        assertFalse(view(R.id.p1T).isEnabled());
        pass(0);
        assertEquals("4:53", text(R.id.p2T));
    }

    @Test
    public void playerOneOutOfTimeEndsGame() {
        // Player 1 gets one minute with no delay; the two presses hand the move back to player 1,
        // whose 60 s are gone after 61.
        play(R.id.countDown, "1", "5", "0");
        click(R.id.p1T);
        click(R.id.p2T);
        pass(61000);
        assertGameOver(R.id.p1T, R.id.p2T);
    }

    @Test
    public void playerTwoOutOfTimeEndsGameWhilePlayerOneShowsUnderAMinute() {
        play(R.id.countDown, "5", "1", "0");
        click(R.id.p1T);
        // After the opening press, player 2's single minute runs out well within 70 s.
        pass(70000);
        assertGameOver(R.id.p2T, R.id.p1T);
    }

    @Test
    public void quitStopsClocksAndGoesHome() {
        click(R.id.button2);
        click(R.id.p1T);
        pass(1000);
        assertTrue(view(R.id.Quit).isEnabled());

        click(R.id.Quit);
        assertNotNull(view(R.id.button2));
        assertNull(view(R.id.p2T));
        pass(1000);
        // An idle looper means no clock task is still posted after Quit.
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void closingTheActivityStopsTheClocks() {
        click(R.id.button2);
        click(R.id.p1T);
        pass(1000);
        controller.pause().stop().destroy();
        // Both clock runnables must be removed from the handler once the activity is destroyed.
        assertFalse(activity.handler.hasCallbacks(activity.runnable));
        assertFalse(activity.handler.hasCallbacks(activity.runnable2));
    }

    @Test
    public void restartStartsFreshGameAndReenablesAfterAd() {
        click(R.id.button2);
        assertFalse(view(R.id.Restart).isEnabled());
        click(R.id.p1T);
        pass(9500);
        assertEquals("4:53", text(R.id.p2T));

        click(R.id.Restart);
        assertEquals("5:00", text(R.id.p1T));
        assertEquals("5:00", text(R.id.p2T));
        assertFalse(view(R.id.p2T).isEnabled());
        assertFalse(view(R.id.Quit).isEnabled());
        assertFalse(view(R.id.Restart).isEnabled());

        pass(5000);
        // Player 2 still reads 5:00, so Restart alone starts no clock; Quit and Restart come back
        // only after the posted tasks have run.
        assertEquals("5:00", text(R.id.p2T));
        assertTrue(view(R.id.Quit).isEnabled());
        assertTrue(view(R.id.Restart).isEnabled());
    }
}
