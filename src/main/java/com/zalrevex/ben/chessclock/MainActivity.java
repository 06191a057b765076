/*
 * Runs a two-player chess clock in one activity that switches between home, settings and game
 * screens with setContentView instead of starting new activities. Two Runnables, one per player,
 * repost themselves on the main-thread handler and turn shared millisecond fields into m:ss button
 * text. p1Press and p2Press fold the time of the turn just played into a per-player buffer, rebase
 * the start time and hand the running clock to the other player. The settings field picks count
 * down with a per-move delay, hour glass where the mover's time flows to the other clock, or count
 * up. endgame is called from the count down and hour glass ticks and freezes the board when a
 * clock reaches zero, while Quit and Restart stay disabled until an interstitial ad request loads
 * or fails.
 */
package com.zalrevex.ben.chessclock;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * All game state lives in the instance fields below, shared by the two runnables, the press
 * handlers, pause and endgame; the runnables run on the main thread through handler, the same
 * thread that handles the button clicks.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * pause flips it between 0 and 1 on each call, and playMain puts it back to 0 when a game
     * starts.
     */
    int pauseState = 0; //0 is good, 1 is paused
    /**
     * Player 1's time is split into these by runnable and player 2's by runnable2. endgame reads
     * all six, so a value a clock has not yet computed can end the game; this is why playMain and
     * p1Press set Seconds to 1 in count down mode.
     */
    int Seconds, Minutes, MilliSeconds, Seconds2, Minutes2, MilliSeconds2;
    /**
     * count_down, hour_glass and count_up set it, and each runnable branches on it again on every
     * tick.
     */
    int settings = 1; //1 is count down, 2 is hour glass, 3 is count up
    /**
     * Starting minutes for each player; playMain multiplies them by 60000 to get milliseconds.
     * homeMain2 overwrites them from the settings page.
     */
    int p1_input = 5;
    int p2_input = 5;
    /**
     * Seconds credited back on every count down move; p1Press and p2Press multiply it by 1000.
     * Hour glass and count up ignore it.
     */
    int delay_input = 3;
    /**
     * Screen width plus height in pixels, set once by setFontSize; every screen picks its larger
     * text sizes when it is 2750 or more.
     */
    int total;

    /* These are to control the triggers */
    int playerToMove=0; // 0 is when game hasn't started, 1 is when p2 is pressed, and 2 is when p1 is pressed
    /**
     * In count down and hour glass the first p1Press moves it to 1, and the first p2Press after
     * that moves it to 2. Count up never changes it.
     */
    int openingPresses=0; // 0 when hasn't started, counts up during the opening presses
    /**
     * Counts runnable2's hour glass ticks up to 101; only after that may runnable2 call endgame.
     */
    int p2Ticks=0; // to make sure not 0:00 when playing
    /**
     * Set by every p2Press and by the first count down press; only runnable2's hour glass branch
     * reads it, and it calls endgame only once it is true.
     */
    boolean pStart = false;

    /**
     * Created in onCreate on the main thread, so anything posted runs there and may touch views.
     * Both runnables are posted to handler, which is also the one that removeCallbacks is called
     * on.
     */
    Handler handler, handler2;

    /**
     * StartTime is the uptime when player 1's current stretch began, MillisecondTime the time
     * since then as of runnable's last tick, TimeBuff the committed time in milliseconds and
     * UpdateTime the value shown. Presses and pause fold MillisecondTime into TimeBuff and then
     * rebase StartTime, so UpdateTime is always TimeBuff plus or minus the running stretch.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L ;
    /**
     * The same four values for player 2, kept by runnable2.
     */
    long MillisecondTime2, StartTime2, TimeBuff2, UpdateTime2 = 0L ;
    public Button pauseButton;

    /* Player 1's timer */
    public Runnable runnable = new Runnable() {
        // Runs once per pass of the main loop: each branch reposts it with zero delay, so the
        // button text is refreshed continuously until removeCallbacks cancels the pending post.
        // Uptime does not advance while the device is in deep sleep.
        public void run() {
            if(settings==3){

                Button p1T = (Button) findViewById(R.id.p1T);
                // Count up shows the committed total plus the running stretch. Example: TimeBuff
                // 65000 and 2500 ms since StartTime gives 67500, so Seconds 67, Minutes 1, Seconds
                // 7, and the button reads 1:07.
                MillisecondTime = SystemClock.uptimeMillis() - StartTime;
                UpdateTime = TimeBuff + MillisecondTime;
                Seconds = ((int) (UpdateTime / 1000));
                Minutes = Seconds / 60;
                Seconds = Seconds % 60;
                MilliSeconds = ((int) (UpdateTime % 1000));
                p1T.setText(Minutes + ":"
                        + String.format("%02d", Seconds));
                // Count up never calls endgame, so this clock keeps going until pause, a press or
                // Quit and Restart remove it.
                handler.postDelayed(this, 0);
            }
            else if(settings==2){

                Button p1T = (Button) findViewById(R.id.p1T);
                MillisecondTime = SystemClock.uptimeMillis() - StartTime;
                // In hour glass mode, playerToMove of 1 means player 1 is to move, so this clock
                // falls. A value of 2 means player 2 is to move, so this clock rises by the same
                // elapsed time. With playerToMove at 0, UpdateTime keeps its old value.
                if(playerToMove==1) {
                    UpdateTime = TimeBuff - MillisecondTime;
                }
                else if(playerToMove==2){
                    UpdateTime = TimeBuff + MillisecondTime;
                }
                Seconds = ((int) (UpdateTime / 1000));
                Minutes = Seconds / 60;
                Seconds = Seconds % 60;
                MilliSeconds = ((int) (UpdateTime % 1000));
                p1T.setText(Minutes + ":"
                        + String.format("%02d", Seconds));
                handler.postDelayed(this, 0);
                // endgame runs after the repost, so when it ends the game its removeCallbacks also
                // cancels the post just made.
                endgame();
            }

            else if(settings==1){
                Button p1T = (Button) findViewById(R.id.p1T);
                // Example: TimeBuff 303000 with 4500 ms elapsed gives 298500; Seconds 298, Minutes
                // 4, Seconds 58, shown as 4:58.
                MillisecondTime = SystemClock.uptimeMillis() - StartTime;
                UpdateTime = TimeBuff - MillisecondTime;
                // UpdateTime is split with integer division, which truncates toward zero. Any
                // value from 999 down to -999 gives Minutes and Seconds of 0 and shows "0:00", so
                // endgame also checks MilliSeconds and calls time only at 0 or below.
                Seconds = ((int) (UpdateTime / 1000));
                Minutes = Seconds / 60;
                Seconds = Seconds % 60;
                MilliSeconds = ((int) (UpdateTime % 1000));
                p1T.setText(Minutes + ":"
                        + String.format("%02d", Seconds));
                handler.postDelayed(this, 0);
                // Same order as in hour glass: repost first, then let endgame cancel it if this
                // clock has run out.
                endgame();
            }
        }
    };



    /* Player 2's timer */
    public Runnable runnable2 = new Runnable() {
        // Mirror of runnable for player 2's fields and button, posted on the same handler.
        public void run() {
            if(settings==3) {

                Button p2T = (Button) findViewById(R.id.p2T);
                MillisecondTime2 = SystemClock.uptimeMillis() - StartTime2;
                UpdateTime2 = TimeBuff2 + MillisecondTime2;
                Seconds2 = ((int) (UpdateTime2 / 1000));
                Minutes2 = Seconds2 / 60;
                Seconds2 = Seconds2 % 60;
                MilliSeconds2 = ((int) (UpdateTime2 % 1000));
                p2T.setText(Minutes2 + ":"
                        + String.format("%02d", Seconds2));
                handler.postDelayed(this, 0);
            }
            else if(settings==2){

                Button p2T = (Button) findViewById(R.id.p2T);
                MillisecondTime2 = SystemClock.uptimeMillis() - StartTime2;
                // Directions are the reverse of runnable's: while player 1 is to move this clock
                // gains what player 1's clock loses, so the two shown times keep roughly the same
                // sum.
                if(playerToMove==1){
                    UpdateTime2 = TimeBuff2 + MillisecondTime2;
                }
                else if(playerToMove==2){
                    UpdateTime2 = TimeBuff2 - MillisecondTime2;
                }
                Seconds2 = ((int) (UpdateTime2 / 1000));
                Minutes2 = Seconds2 / 60;
                Seconds2 = Seconds2 % 60;
                MilliSeconds2 = ((int) (UpdateTime2 % 1000));
                p2T.setText(Minutes2 + ":"
                        + String.format("%02d", Seconds2));
                handler.postDelayed(this, 0);

                // To make sure not 0:00 when playing
                if(p2Ticks>100) {
                    if(pStart) {
                        endgame();
                    }
                } else{
                    p2Ticks++;
                }

            }

            else if(settings==1) {

                Button p2T = (Button) findViewById(R.id.p2T);
                MillisecondTime2 = SystemClock.uptimeMillis() - StartTime2;
                UpdateTime2 = TimeBuff2 - MillisecondTime2;
                Seconds2 = ((int) (UpdateTime2 / 1000));
                Minutes2 = Seconds2 / 60;
                Seconds2 = Seconds2 % 60;
                MilliSeconds2 = ((int) (UpdateTime2 % 1000));
                p2T.setText(Minutes2 + ":"
                        + String.format("%02d", Seconds2));
                handler.postDelayed(this, 0);
                endgame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);

        /* Sets the font size */
        setFontSize();

        handler = new Handler();

        handler2 = new Handler();

    }

    /* Stops both clocks, so they do not outlive the activity */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable2);
        super.onDestroy();
    }


    /**
     * The settings item is consumed with no action of its own; every other item goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /********** ADS **********/

    // The Interstitial Ad
    private InterstitialAd mInterstitialAd;

    // The Different levels
    private static final int START_LEVEL = 1;

    // The current level
    private int mLevel;

    // Quit Button
    private Button mQuitButton;

    // Restart Button
    private Button mRestartButton;

    // The text view to display the current level
    private TextView mLevelTextView;

    /** Create a new {@link InterstitialAd} and set the adListener. */
    private InterstitialAd newInterstitialAd() {
        // Builds a fresh ad object on each call. Its listener re-enables Quit and Restart whether
        // the load succeeds or fails, and requests a replacement once a shown ad is closed.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // playMain and loadInterstitial disable Quit and Restart; this callback and
                // onAdFailedToLoad are the only places that enable them again.
                mQuitButton.setEnabled(true);
                mRestartButton.setEnabled(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mQuitButton.setEnabled(true);
                mRestartButton.setEnabled(true);
            }

            @Override
            public void onAdClosed() {
                // Load the next ad.
                reloadInterstitial();
            }
        });
        return interstitialAd;
    }

    /** Show the {@link InterstitialAd} */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // A missing or unloaded ad is not waited for: nothing is shown this time and a new
            // request is made in its place.
            reloadInterstitial();
        }
    }

    /** Load a new {@link InterstitialAd}. */
    private void loadInterstitial() {
        // Needs mQuitButton, mRestartButton and mInterstitialAd already set; playMain assigns all
        // three before its first call. The buttons stay disabled until the listener reports a load
        // or a failure.
        mQuitButton.setEnabled(false);
        mRestartButton.setEnabled(false);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /** Reload the {@link InterstitialAd}. */
    private void reloadInterstitial() {
        // Reload the Interstitial Ad.
        mInterstitialAd = newInterstitialAd();
        // The previous ad object is dropped; the new one carries its own listener, so a close of
        // the new ad triggers the next reload.
        loadInterstitial();
    }

    /**********************************************************************************************/
    /**
     * 
     * Start Main Activity 
     *
     * 
     */
    /* Main */
    public void playMain(View view){
        // Builds a new game screen on each call. Running clocks are not stopped here, so Restart
        // cancels both runnables before calling this again.
        setContentView(R.layout.activity_main);

        /* Find all texts */
        Button p1T = (Button) findViewById(R.id.p1T);
        Button p2T = (Button) findViewById(R.id.p2T);
        Button pause = (Button) findViewById(R.id.Pause);
        Button restart = (Button) findViewById(R.id.Restart);
        Button quit = (Button) findViewById(R.id.Quit);

        // Text sizes follow the screen size test stored in total by setFontSize.
        if(total>=2750){
            p1T.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            p2T.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            pause.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            restart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            quit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        else{
            p1T.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            p2T.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pause.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            restart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            quit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        /* This disables p2 */
        p2T.setEnabled(false);

        /* Variables */
        pauseState=0;
        // All turn state goes back to its not-started values, so a restart behaves like the first
        // game.
        playerToMove=0;
        openingPresses=0;
        p2Ticks=0;
        pStart = false;

        // Count up starts both clocks and both buffers at zero.
        if(settings==3) {
            MillisecondTime = 0L;
            StartTime = 0L;
            TimeBuff = 0L;
            UpdateTime = 0L;
            Seconds = 0;
            Minutes = 0;
            MilliSeconds = 0;
            MillisecondTime2 = 0L;
            StartTime2 = 0L;
            TimeBuff2 = 0L;
            UpdateTime2 = 0L;
            Seconds2 = 0;
            Minutes2 = 0;
            MilliSeconds2 = 0;
            p1T.setText("0:00");
            p2T.setText("0:00");
        }
        else if(settings==2) {
            MillisecondTime = 0L;
            StartTime = 0L;
            // Starting buffers in milliseconds: 5 minutes gives 300000. No delay applies in hour
            // glass.
            TimeBuff = p1_input*60000;
            UpdateTime = 0L;
            Seconds = 0;
            Minutes = 0;
            MilliSeconds = 0;
            MillisecondTime2 = 0L;
            StartTime2 = 0L;
            TimeBuff2 = p2_input*60000;
            UpdateTime2 = 0L;
            Seconds2 = 0;
            Minutes2 = 0;
            MilliSeconds2 = 0;
            p1T.setText(p1_input+":00");
            p2T.setText(p2_input+":00");
        }
        else if(settings==1) {
            MillisecondTime = 0L;
            StartTime = 0L;
            TimeBuff = p1_input*60000;
            UpdateTime = 0L;
            // Seconds starts at 1 so endgame, called by runnable2 before runnable has computed
            // player 1's fields, does not find player 1 at 0:00 with zero milliseconds. p2Press
            // sets it back to 0 on player 2's first real press.
            Seconds = 1;
            Minutes = 0;
            MilliSeconds = 0;
            MillisecondTime2 = 0L;
            StartTime2 = 0L;
            TimeBuff2 = p2_input*60000;
            UpdateTime2 = 0L;
            Seconds2 = 0;
            Minutes2 = 0;
            MilliSeconds2 = 0;
            p1T.setText(p1_input + ":00");
            p2T.setText(p2_input + ":00");
        }

        /** Advertisements **/

        // Quit and Restart, which try to show an interstitial when clicked.
        mQuitButton = ((Button) findViewById(R.id.Quit));
        mRestartButton = ((Button) findViewById(R.id.Restart));
        // Both stay disabled until the interstitial request started at the end of this method
        // loads or fails.
        mQuitButton.setEnabled(false);
        mRestartButton.setEnabled(false);

        // Quit stops the clocks, goes home and tries to show an interstitial.
        mQuitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (settings == 1) {

                    // Each mode does the same here: fold in the running stretch and cancel both
                    // clocks before leaving the game screen. The next playMain overwrites these
                    // buffers anyway.
                    TimeBuff += MillisecondTime;
                    handler.removeCallbacks(runnable);

                    TimeBuff2 += MillisecondTime2;
                    handler.removeCallbacks(runnable2);

                } else if (settings == 2) {

                    TimeBuff += MillisecondTime;
                    handler.removeCallbacks(runnable);

                    TimeBuff2 += MillisecondTime2;
                    handler.removeCallbacks(runnable2);

                } else if (settings == 3) {

                    TimeBuff += MillisecondTime;
                    handler.removeCallbacks(runnable);

                    TimeBuff2 += MillisecondTime2;
                    handler.removeCallbacks(runnable2);

                }

                homeMain(view);

                // Show the ad if one is loaded; either way a new one is then loaded.
                showInterstitial();
            }
        });

        mRestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (settings == 1) {

                    TimeBuff += MillisecondTime;
                    handler.removeCallbacks(runnable);

                    TimeBuff2 += MillisecondTime2;
                    handler.removeCallbacks(runnable2);

                } else if (settings == 2) {

                    TimeBuff += MillisecondTime;
                    handler.removeCallbacks(runnable);

                    TimeBuff2 += MillisecondTime2;
                    handler.removeCallbacks(runnable2);

                } else if (settings == 3) {

                    TimeBuff += MillisecondTime;
                    handler.removeCallbacks(runnable);

                    TimeBuff2 += MillisecondTime2;
                    handler.removeCallbacks(runnable2);

                }
                // The ad is tried before the screen is rebuilt. homeMain is followed at once by
                // playMain, which makes and loads a new interstitial and disables the new Quit and
                // Restart buttons until it answers.
                showInterstitial();

                homeMain(view);
                playMain(view);

            }
        });

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = newInterstitialAd();
        /* Start loading inter */
        loadInterstitial();


    }

    /**********************************************************************************************/
    /**
     *
     * Start Settings Activity
     *
     *
     */
    /* Launch Settings Page */
    public void settingsMain(View view)
    {

        // The mode helpers called below look up views on this layout, so they must run after it is
        // set.
        setContentView(R.layout.settings_page);

        /* Find all texts */
        TextView p1Time = (TextView) findViewById(R.id.p1Time);
        TextView p2Time = (TextView) findViewById(R.id.p2Time);
        TextView delay = (TextView) findViewById(R.id.delay);
        EditText p1Input = (EditText) findViewById(R.id.p1Input);
        EditText p2Input = (EditText) findViewById(R.id.p2Input);
        EditText delayInput = (EditText) findViewById(R.id.delayInput);
        TextView p1Label = (TextView) findViewById(R.id.p1Label);
        TextView p2Label = (TextView) findViewById(R.id.p2Label);
        TextView delayLabel = (TextView) findViewById(R.id.delayLabel);
        TextView clock_label = (TextView) findViewById(R.id.clock_label);
        TextView mode = (TextView) findViewById(R.id.mode);
        Button countDown = (Button) findViewById(R.id.countDown);
        Button hourGlass = (Button) findViewById(R.id.hourGlass);
        Button countUp = (Button) findViewById(R.id.countUp);
        Button backToHome = (Button) findViewById(R.id.backToHome);

        /* Change font sizes */
        if(total>=2750){
            p1Time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            p2Time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            delay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            p1Input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            p2Input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            delayInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            p1Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            p2Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            delayLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            clock_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            countDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            hourGlass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            countUp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            backToHome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }
        else{
            p1Time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            p2Time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            delay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            p1Input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            p2Input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            delayInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            p1Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            p2Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            delayLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            clock_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            countDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            hourGlass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            countUp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            backToHome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        // Re-applies the current mode so its button is highlighted and the matching inputs are
        // shown or hidden.
        if(settings==1){
            count_down(view);
        }
        else if(settings==2){
            hour_glass(view);
        }
        else if(settings==3){
            count_up(view);
        }
        /* Set Input text */
        String p1_Input = Integer.toString(p1_input);
        String p2_Input = Integer.toString(p2_input);
        String delay_Input = Integer.toString(delay_input);

        p1Input.setText(p1_Input,TextView.BufferType.EDITABLE);
        p2Input.setText(p2_Input,TextView.BufferType.EDITABLE);
        delayInput.setText(delay_Input,TextView.BufferType.EDITABLE);

    }

    /**********************************************************************************************/
    /**
     *
     * Start Home Activity
     *
     *
     */
    /* Go back home */
    public void homeMain(View view)
    {
        // Reuses the home layout as onCreate does; total was already computed by setFontSize, so
        // only the text sizes need setting again.
        setContentView(R.layout.home_page);

        /* Scale text sizes */
        TextView mainTitle = (TextView) findViewById(R.id.textView);
        Button play = (Button) findViewById(R.id.button2);
        // This local Button hides the int field named settings for the rest of the method; the
        // mode is not read or changed here.
        Button settings = (Button) findViewById(R.id.button3);

        /* Default settings */
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
        play.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        settings.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        if(total>=2750){
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
            play.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            settings.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);

        }
        else{
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            play.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            settings.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        }

    }


    /**********************************************************************************************/
    /**
     *
     * Start Button Press Functions
     *
     *
     */
    /* Ends player 1's turn and starts player 2's timer */
    public void p1Press(View view)
    {
        /* Get button */
        Button p1T = (Button) findViewById(R.id.p1T);
        Button p2T = (Button) findViewById(R.id.p2T);

        /*p1 is pressed*/
        playerToMove = 2;

        /* Disable Button */
        p1T.setEnabled(false);

        /* Enable the other button */
        p2T.setEnabled(true);

        /* Color the buttons */
        p2T.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
        p2T.setTextColor(getResources().getColor(android.R.color.black));
        p1T.setBackgroundResource(R.drawable.button_border);
        p1T.setTextColor(getResources().getColor(android.R.color.white));



        // Count down: the turn just played comes off player 1's budget less the delay. Example:
        // with a delay of 3, a 5000 ms turn takes 2000 ms off, and a 1000 ms turn adds 2000 ms.
        // MillisecondTime is the elapsed time as of runnable's last tick and is still 0 on the
        // game's first press.
        if(settings==1) {

            TimeBuff -= (MillisecondTime - (delay_input * 1000));
            handler.removeCallbacks(runnable);



            StartTime2 = SystemClock.uptimeMillis();
            handler.postDelayed(runnable2, 0);

            // The first press of the game is not a real turn. It runs p2Press and then p1Press
            // again, so both start times get set and player 2's clock is left running with
            // playerToMove at 2. Each of the three passes applies the delay formula with zero
            // elapsed time, so player 1's second delay is taken back: with a delay of 3, both
            // players start 3000 ms above the set time. Setting openingPresses to 1 stops the
            // recursion.
            if(openingPresses==0){
                p2Press(view);
                // Reasserts the guard value for player 1 before runnable2 starts ticking and
                // calling endgame.
                Seconds=1;
                openingPresses++;
                pStart = true;
                p1Press(view);
                TimeBuff -= delay_input * 1000;
            }

        }

        else if(settings==2) {

            // Hour glass: player 1's falling clock and player 2's rising clock both absorb the
            // stretch just played. Example: both at 300000 and player 1 takes 10000 ms, giving
            // TimeBuff 290000 and TimeBuff2 310000.
            TimeBuff -= MillisecondTime;
            TimeBuff2 += MillisecondTime2;

            StartTime2 = SystemClock.uptimeMillis();
            StartTime = SystemClock.uptimeMillis();

            // Both runnables are posted only on the first press. After that they keep running, and
            // each press just rebases StartTime and StartTime2 and flips playerToMove, which sets
            // the direction each clock runs.
            if(openingPresses==0){
                handler.postDelayed(runnable2, 0);
                handler.postDelayed(runnable, 0);
                openingPresses++;
            }

        }

        else if(settings==3) {

            // Count up: player 1's stretch is added to the total, and only player 2's clock keeps
            // running.
            TimeBuff += MillisecondTime;
            handler.removeCallbacks(runnable);

            StartTime2 = SystemClock.uptimeMillis();
            handler.postDelayed(runnable2, 0);

        }
    }

    /* Ends player 2's turn and starts player 1's timer */
    public void p2Press(View view)
    {
        /* Get button */
        Button p1T = (Button) findViewById(R.id.p1T);
        Button p2T = (Button) findViewById(R.id.p2T);


        /*p2 is pressed*/
        playerToMove = 1;
        // This is what later lets runnable2's hour glass branch call endgame.
        pStart = true;

        // On player 2's first real press (openingPresses is 1), Seconds goes back to 0. runnable
        // recomputes it from UpdateTime on its next tick. openingPresses then reaches 2, so this
        // branch runs once per game.
        if(openingPresses==1){
            Seconds = 0;
            openingPresses++;
        }
        /* Disable Button */
        p2T.setEnabled(false);

        /* Enable the other button */
        p1T.setEnabled(true);

        /* Color the buttons */
        p1T.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
        p1T.setTextColor(getResources().getColor(android.R.color.black));
        p2T.setBackgroundResource(R.drawable.button_border);
        p2T.setTextColor(getResources().getColor(android.R.color.white));

        // Mirror of p1Press's count down step: player 2's stretch less the delay comes off
        // TimeBuff2, and player 1's clock starts from now.
        if(settings==1) {
            TimeBuff2 -= (MillisecondTime2 - (delay_input * 1000));
            handler.removeCallbacks(runnable2);

            StartTime = SystemClock.uptimeMillis();
            handler.postDelayed(runnable, 0);
        }

        else if(settings==2) {

            // With player 2 having moved, player 1's clock had been rising and player 2's falling,
            // so the signs are the reverse of p1Press. Both runnables are already running and only
            // need their start times rebased.
            TimeBuff += MillisecondTime;
            TimeBuff2 -= MillisecondTime2;

            StartTime = SystemClock.uptimeMillis();
            StartTime2 = SystemClock.uptimeMillis();


        }

        else if(settings==3) {
            // Count up: player 2's stretch is added to the total, and player 1's clock resumes
            // from its own total.
            TimeBuff2 += MillisecondTime2;
            handler.removeCallbacks(runnable2);

            StartTime = SystemClock.uptimeMillis();
            handler.postDelayed(runnable, 0);
        }
    }

    /* Pauses the timer */
    public void pause(View view)
    {

        /* Find Pause Button */
        pauseButton = (Button) findViewById(R.id.Pause);
        Button p1T = (Button) findViewById(R.id.p1T);
        Button p2T = (Button) findViewById(R.id.p2T);

        /* Pause Button was pressed */
        if(settings==1){
            // Count down pause folds in only the elapsed time of the player to move, with no delay
            // credited, and cancels that clock. Both buttons are disabled while paused; a press
            // then would subtract the pre-pause MillisecondTime a second time.
            if(pauseState ==0) {
                pauseButton.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                pauseState++;
                if (playerToMove == 1) {
                    TimeBuff -= MillisecondTime;
                    handler.removeCallbacks(runnable);
                } else if (playerToMove == 2) {
                    TimeBuff2 -= MillisecondTime2;
                    handler.removeCallbacks(runnable2);
                }
                p1T.setEnabled(false);
                p2T.setEnabled(false);
            }
            else if(pauseState ==1) {
                pauseButton.setBackgroundResource(R.drawable.button_border);
                pauseState--;
                if (playerToMove == 1) {
                    p1T.setEnabled(true);
                    // Resuming rebases the start time, so the paused span is not counted, and
                    // re-enables only the button of the player to move.
                    StartTime = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable, 0);
                } else if (playerToMove == 2) {
                    p2T.setEnabled(true);
                    StartTime2 = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable2, 0);
                }
                // Before the first press playerToMove is 0, so neither branch above enables a
                // button. This lets player 1 start after a pause.
                if (playerToMove == 0) {
                    p1T.setEnabled(true);
                }
            }
        }
        else if(settings==2){
            // Hour glass pause folds in both stretches by the current direction: with player 1 to
            // move, player 1's falling stretch is subtracted and player 2's rising one added, and
            // the reverse with player 2 to move. Both runnables are cancelled.
            if(pauseState ==0) {
                pauseButton.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                pauseState++;
                if (playerToMove == 1) {
                    TimeBuff2 += MillisecondTime2;
                    TimeBuff -= MillisecondTime;

                    handler.removeCallbacks(runnable);
                    handler.removeCallbacks(runnable2);
                } else if (playerToMove == 2) {
                    TimeBuff2 -= MillisecondTime2;
                    TimeBuff += MillisecondTime;
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacks(runnable2);
                }
                p1T.setEnabled(false);
                p2T.setEnabled(false);
            }
            else if(pauseState ==1) {
                pauseButton.setBackgroundResource(R.drawable.button_border);
                pauseState--;
                // Both clocks restart together from a fresh start time, because in hour glass both
                // are always moving.
                if (playerToMove == 1) {
                    p1T.setEnabled(true);
                    StartTime = SystemClock.uptimeMillis();
                    StartTime2 = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable, 0);
                    handler.postDelayed(runnable2, 0);
                } else if (playerToMove == 2) {
                    p2T.setEnabled(true);
                    StartTime = SystemClock.uptimeMillis();
                    StartTime2 = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable, 0);
                    handler.postDelayed(runnable2, 0);
                }
                if (playerToMove == 0) {
                    p1T.setEnabled(true);
                }
            }
        }
        else if(settings==3){
            // Count up pause adds the running stretch to the total of the player to move and
            // cancels only that clock.
            if(pauseState ==0) {
                pauseButton.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                pauseState++;
                if (playerToMove == 1) {
                    TimeBuff += MillisecondTime;
                    handler.removeCallbacks(runnable);
                } else if (playerToMove == 2) {
                    TimeBuff2 += MillisecondTime2;
                    handler.removeCallbacks(runnable2);
                }
                p1T.setEnabled(false);
                p2T.setEnabled(false);
            }
            else if(pauseState ==1) {
                pauseButton.setBackgroundResource(R.drawable.button_border);
                pauseState--;
                if (playerToMove == 1) {
                    p1T.setEnabled(true);
                    StartTime = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable, 0);
                } else if (playerToMove == 2) {
                    p2T.setEnabled(true);
                    StartTime2 = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable2, 0);
                }
                if (playerToMove == 0) {
                    p1T.setEnabled(true);
                }
            }
        }
    }

    /* Sets the game to countdown */
    public void count_down(View view)
    {

        /* Find all texts */
        TextView p1Time = (TextView) findViewById(R.id.p1Time);
        TextView p2Time = (TextView) findViewById(R.id.p2Time);
        TextView delay = (TextView) findViewById(R.id.delay);
        EditText p1Input = (EditText) findViewById(R.id.p1Input);
        EditText p2Input = (EditText) findViewById(R.id.p2Input);
        EditText delayInput = (EditText) findViewById(R.id.delayInput);
        TextView p1Label = (TextView) findViewById(R.id.p1Label);
        TextView p2Label = (TextView) findViewById(R.id.p2Label);
        TextView delayLabel = (TextView) findViewById(R.id.delayLabel);
        TextView clock_label = (TextView) findViewById(R.id.clock_label);
        Button countDown = (Button) findViewById(R.id.countDown);
        Button hourGlass = (Button) findViewById(R.id.hourGlass);
        Button countUp = (Button) findViewById(R.id.countUp);


        // Count down uses both starting times and the delay, so every input and label is shown and
        // this mode's button is highlighted.
        settings = 1;
        p1Time.setVisibility(View.VISIBLE);
        p2Time.setVisibility(View.VISIBLE);
        delay.setVisibility(View.VISIBLE);
        p1Input.setVisibility(View.VISIBLE);
        p2Input.setVisibility(View.VISIBLE);
        delayInput.setVisibility(View.VISIBLE);
        p1Label.setVisibility(View.VISIBLE);
        p2Label.setVisibility(View.VISIBLE);
        delayLabel.setVisibility(View.VISIBLE);
        clock_label.setVisibility(View.VISIBLE);
        countDown.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
        hourGlass.setBackgroundResource(R.drawable.button_border);
        countUp.setBackgroundResource(R.drawable.button_border);

    }

    public void hour_glass(View view)
    {

        TextView p1Time = (TextView) findViewById(R.id.p1Time);
        TextView p2Time = (TextView) findViewById(R.id.p2Time);
        TextView delay = (TextView) findViewById(R.id.delay);
        EditText p1Input = (EditText) findViewById(R.id.p1Input);
        EditText p2Input = (EditText) findViewById(R.id.p2Input);
        EditText delayInput = (EditText) findViewById(R.id.delayInput);
        TextView p1Label = (TextView) findViewById(R.id.p1Label);
        TextView p2Label = (TextView) findViewById(R.id.p2Label);
        TextView delayLabel = (TextView) findViewById(R.id.delayLabel);
        TextView clock_label = (TextView) findViewById(R.id.clock_label);
        Button countDown = (Button) findViewById(R.id.countDown);
        Button hourGlass = (Button) findViewById(R.id.hourGlass);
        Button countUp = (Button) findViewById(R.id.countUp);


        // Hour glass has no delay, so the delay label and input are hidden; the stored delay value
        // itself is kept.
        settings = 2;
        p1Time.setVisibility(View.VISIBLE);
        p2Time.setVisibility(View.VISIBLE);
        delay.setVisibility(View.GONE);
        p1Input.setVisibility(View.VISIBLE);
        p2Input.setVisibility(View.VISIBLE);
        delayInput.setVisibility(View.GONE);
        p1Label.setVisibility(View.VISIBLE);
        p2Label.setVisibility(View.VISIBLE);
        delayLabel.setVisibility(View.GONE);
        clock_label.setVisibility(View.VISIBLE);
        countDown.setBackgroundResource(R.drawable.button_border);
        hourGlass.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
        countUp.setBackgroundResource(R.drawable.button_border);
    }

    public void count_up(View view)
    {

        TextView p1Time = (TextView) findViewById(R.id.p1Time);
        TextView p2Time = (TextView) findViewById(R.id.p2Time);
        TextView delay = (TextView) findViewById(R.id.delay);
        EditText p1Input = (EditText) findViewById(R.id.p1Input);
        EditText p2Input = (EditText) findViewById(R.id.p2Input);
        EditText delayInput = (EditText) findViewById(R.id.delayInput);
        TextView p1Label = (TextView) findViewById(R.id.p1Label);
        TextView p2Label = (TextView) findViewById(R.id.p2Label);
        TextView delayLabel = (TextView) findViewById(R.id.delayLabel);
        TextView clock_label = (TextView) findViewById(R.id.clock_label);
        Button countDown = (Button) findViewById(R.id.countDown);
        Button hourGlass = (Button) findViewById(R.id.hourGlass);
        Button countUp = (Button) findViewById(R.id.countUp);



        // Count up starts both clocks at zero, so every time input and label is hidden.
        settings = 3;
        p1Time.setVisibility(View.GONE);
        p2Time.setVisibility(View.GONE);
        delay.setVisibility(View.GONE);
        p1Input.setVisibility(View.GONE);
        p2Input.setVisibility(View.GONE);
        delayInput.setVisibility(View.GONE);
        p1Label.setVisibility(View.GONE);
        p2Label.setVisibility(View.GONE);
        delayLabel.setVisibility(View.GONE);
        clock_label.setVisibility(View.GONE);
        countDown.setBackgroundResource(R.drawable.button_border);
        hourGlass.setBackgroundResource(R.drawable.button_border);
        countUp.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
    }

    /**********************************************************************************************/
    /**
     *
     * Start Home Activity
     *
     *
     */
    /* Go back home */
    public void homeMain2(View view)
    {
        // Saves the settings page values and returns home. If a needed field is empty, a toast is
        // shown and the page and every stored value stay as they were.
        EditText p1Input = (EditText) findViewById(R.id.p1Input);
        EditText p2Input = (EditText) findViewById(R.id.p2Input);
        EditText delayInput = (EditText) findViewById(R.id.delayInput);

        /* Check and make sure inputs are valid */
        if(settings==1){

            /* Checks for input */
            if(p1Input.getText().toString().trim().length() > 0 && p2Input.getText().toString().trim().length() > 0 && delayInput.getText().toString().trim().length() > 0) {

                String p1_Input = p1Input.getText().toString();
                String p2_Input = p2Input.getText().toString();
                String delay_Input = delayInput.getText().toString();

                p1_input = Integer.parseInt(p1_Input);
                p2_input = Integer.parseInt(p2_Input);
                delay_input = Integer.parseInt(delay_Input);
                homeMain(view);
            }

            else{
                CharSequence text = "Must enter a number";
                int duration = Toast.LENGTH_LONG;

                Toast.makeText(this, text, duration).show();

            }

        }
        else if(settings==2){

            // Hour glass reads only the two starting times; delay_input keeps its earlier value.
            if(p1Input.getText().toString().trim().length() > 0 && p2Input.getText().toString().trim().length() > 0 ) {

                String p1_Input = p1Input.getText().toString();
                String p2_Input = p2Input.getText().toString();

                p1_input = Integer.parseInt(p1_Input);
                p2_input = Integer.parseInt(p2_Input);
                homeMain(view);
            }

            else{
                CharSequence text = "Must enter a number";
                int duration = Toast.LENGTH_LONG;

                Toast.makeText(this, text, duration).show();

            }

        }
        else if(settings==3){

            // Count up reads no input, so the stored minutes and delay stay as they were.
            homeMain(view);

        }

    }



    /**
     * Ends the game when a clock's minutes, seconds and milliseconds are all 0 or below, checking
     * player 1 first. Removing both callbacks stops the ticks, and disabling pause keeps a resume
     * from posting them again. Example: UpdateTime of -20 gives Minutes 0, Seconds 0 and
     * MilliSeconds -20, which ends the game; 500 gives MilliSeconds 500 and does not.
     */
    public void endgame(){
        /* Find all texts */
        Button p1T = (Button) findViewById(R.id.p1T);
        Button p2T = (Button) findViewById(R.id.p2T);
        Button pause = (Button) findViewById(R.id.Pause);

        /* Check for P1 */
        if(Minutes <= 0){
            /* Checks for p1 */
            if(Seconds <= 0 && MilliSeconds <= 0){
                handler.removeCallbacks(runnable);
                handler.removeCallbacks(runnable2);
                p1T.setText("Out of Time");
                p2T.setText("Winner");
                p1T.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                p2T.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                p1T.setEnabled(false);
                p2T.setEnabled(false);
                pause.setEnabled(false);
            }
        }
        /* Check for P2, whenever P1 is not out of time */
        if((Minutes > 0 || Seconds > 0 || MilliSeconds > 0) && Minutes2 <= 0){
            if(Seconds2 <= 0 && MilliSeconds2 <= 0){
                handler.removeCallbacks(runnable);
                handler.removeCallbacks(runnable2);
                p1T.setText("Winner");
                p2T.setText("Out of Time");
                p2T.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                p1T.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                p1T.setEnabled(false);
                p2T.setEnabled(false);
                pause.setEnabled(false);
            }
        }
    }

    /* To get the screen width and height */
    public static int getScreenWidth()
    {
        // Display size in pixels as the system resources report it; setFontSize adds width and
        // height.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
    public static int getScreenHeight()
    {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    /** Sets the size of the fonts **/
    public void setFontSize(){
        /* Get the screen size */
        int w = getScreenWidth();
        int h = getScreenHeight();
        // Example: a 1080 by 1920 screen gives 3000 and the larger sizes; 720 by 1280 gives 2000
        // and the smaller ones.
        total=w+h;

        /* Scale text sizes */
        TextView mainTitle = (TextView) findViewById(R.id.textView);
        Button play = (Button) findViewById(R.id.button2);
        Button settings = (Button) findViewById(R.id.button3);

        /* Settings page views */
        TextView p1Time = (TextView) findViewById(R.id.p1Time);
        TextView p2Time = (TextView) findViewById(R.id.p2Time);
        TextView delay = (TextView) findViewById(R.id.delay);
        EditText p1Input = (EditText) findViewById(R.id.p1Input);
        EditText p2Input = (EditText) findViewById(R.id.p2Input);
        EditText delayInput = (EditText) findViewById(R.id.delayInput);
        TextView p1Label = (TextView) findViewById(R.id.p1Label);
        TextView p2Label = (TextView) findViewById(R.id.p2Label);
        TextView delayLabel = (TextView) findViewById(R.id.delayLabel);
        TextView clock_label = (TextView) findViewById(R.id.clock_label);
        TextView mode = (TextView) findViewById(R.id.mode);
        Button countDown = (Button) findViewById(R.id.countDown);
        Button hourGlass = (Button) findViewById(R.id.hourGlass);
        Button countUp = (Button) findViewById(R.id.countUp);
        Button backToHome = (Button) findViewById(R.id.backToHome);

        /* Default settings */
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
        play.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        settings.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        if(total>=2750){
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
            play.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            settings.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);

        }
        else{
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            play.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            settings.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        }
    }

}
