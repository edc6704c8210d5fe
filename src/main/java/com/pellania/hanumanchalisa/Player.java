/*
 * Plays one prayer or chant, picked by the ITEM_POS extra, over a matching background, and adds
 * bells, a conch, falling flowers and a repeat-count picker. onCreate fills three parallel lists
 * indexed by itemPos, picks the count labels and the saved count index, then wires every click
 * handler. Chant playback lives in mantraPlayer, which the play button, the count dialog, the
 * phone listener and onDestroy all share. The play button creates it lazily and the count dialog
 * discards it. Ads are requested at the end of onCreate, and loadBannerAd is also reachable
 * through the static reloadBanner.
 */
package com.pellania.hanumanchalisa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.playback.ChantPlayer;
import app.playback.DelayedDismissThread;
import app.playback.FlowerView;
import app.playback.PlayerAdAdapter;
import app.playback.PlayerAdListener;
import c.d.b.a.a.e;
import c.d.b.a.a.f;
import c.d.b.a.a.g;
import c.d.b.a.a.k;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class Player extends AppCompatActivity {

    /**
     * Index into bgResIds, audioResIds and titles. Values 0 to 4 select the prayer count labels
     * and any other value selects the chant labels.
     */
    public int itemPos;

    public LinearLayout adContainer;
    public AdView fbBannerAd;
    public g bannerAd;
    public Animation zoomOutAnimation, zoomInAnimation, bellAnimation;
    public FrameLayout mainLayout;
    /**
     * These are static, so each onCreate overwrites them with the views of the newest instance.
     */
    public static TextView countView;
    public static ImageView playButton;
    public ImageView bellLeftImage, bellRightImage, shankhImage, lyricsImage, flowerImage, bgImage;
    public MediaPlayer shankhPlayer, bellPlayer;
    /**
     * One listener shared by every bell player, so each short-lived MediaPlayer releases itself
     * once its sound finishes.
     */
    public final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
    public FlowerView flowerView;
    /**
     * Index 0 to 4 into countOptions. It is saved under countPosAarti for items 0 to 4 and under
     * countPosMantra for all others.
     */
    public int countIndex;
    public SharedPreferences prefs;

    public TelephonyManager telephony;
    /**
     * Set only when the phone listener paused a playing chant. The idle callback therefore resumes
     * only that pause and never a pause the user made.
     */
    public boolean paused = false;

    public ChantPlayer mantraPlayer = null;
    /**
     * Five labels filled in onCreate. The last label is always the infinity sign.
     */
    public String[] countOptions = new String[5];
    /**
     * titles, audioResIds and bgResIds are parallel lists of 11 entries each in the same order. An
     * itemPos of 11 or more makes get throw IndexOutOfBoundsException.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Integer> audioResIds = new ArrayList<>();
    public ArrayList<Integer> bgResIds = new ArrayList<>();

    public k interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.a.b()) {
            interstitialAd.a.c();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        // setStatusBarColor and setNavigationBarColor exist only from API 21.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for those colors to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            Drawable background = getResources().getDrawable(R.drawable.bg1);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            window.setBackgroundDrawable(background);
        }

        // Keeps the display awake while this window is visible, so long chants aren't cut off by
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mainLayout = (FrameLayout) findViewById(R.id.flMain);
        bgImage = (ImageView) findViewById(R.id.ivBG);
        bellLeftImage = (ImageView) findViewById(R.id.ivBell1);
        bellRightImage = (ImageView) findViewById(R.id.ivBell2);
        flowerImage = (ImageView) findViewById(R.id.ivFlower);
        shankhImage = (ImageView) findViewById(R.id.ivShankh);
        playButton = (ImageView) findViewById(R.id.ivPlay);
        lyricsImage = (ImageView) findViewById(R.id.ivLyrics);
        countView = (TextView) findViewById(R.id.tvCount);
        // Created once and reused for every conch tap. onDestroy releases it.
        shankhPlayer = MediaPlayer.create(this, R.raw.shankhsound);
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

        // Clearing first makes each list hold exactly the 11 entries added below.
        this.bgResIds.clear();
        this.audioResIds.clear();
        this.titles.clear();

        this.bgResIds.add(R.drawable.bg1);
        this.bgResIds.add(R.drawable.bg2);
        this.bgResIds.add(R.drawable.bg3);
        this.bgResIds.add(R.drawable.bg4);
        this.bgResIds.add(R.drawable.bg5);
        this.bgResIds.add(R.drawable.bg6);
        this.bgResIds.add(R.drawable.bg7);
        this.bgResIds.add(R.drawable.bg8);
        this.bgResIds.add(R.drawable.bg9);
        this.bgResIds.add(R.drawable.bg10);
        this.bgResIds.add(R.drawable.bg11);

        // The order must match bgResIds and titles. Entries 0 and 1 are two recordings that share
        // one title.
        this.audioResIds.add(R.raw.hanuman_chalisa);
        this.audioResIds.add(R.raw.hanuman_chalisa_fast);
        this.audioResIds.add(R.raw.hanuman_aarti);
        this.audioResIds.add(R.raw.bajarang_baan);
        this.audioResIds.add(R.raw.hanuman_asthak);
        this.audioResIds.add(R.raw.hanuman_ashtottara);
        this.audioResIds.add(R.raw.marut_nandan);
        this.audioResIds.add(R.raw.om_hun_hanumantey);
        this.audioResIds.add(R.raw.om_anjaney);
        this.audioResIds.add(R.raw.om_shree_hanumantey);
        this.audioResIds.add(R.raw.shri_ram_jay_ram);

        this.titles.add("Hanuman Chalisa");
        this.titles.add("Hanuman Chalisa");
        this.titles.add("Hanuman Aarti");
        this.titles.add("Bajrang Baan");
        this.titles.add("Hanuman Ashtak");
        this.titles.add("Ashtottara Shatanamavali");
        this.titles.add("Maruth Nandan Chant");
        this.titles.add("Aum Hun Hanumate Chant");
        this.titles.add("Aum Anjaneyaya Chant");
        this.titles.add("Aum Shree Hanumate Chant");
        this.titles.add("Shree Ram Jay Ram Chant");

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // If the key is absent, getInt yields 0, so the first item is shown.
        this.itemPos = this.getIntent().getExtras().getInt("ITEM_POS");
        bgImage.setImageResource(this.bgResIds.get(this.itemPos));

        // The first five items are full prayers; the rest are chants with larger repeat counts
        if (this.itemPos == 0 || this.itemPos == 1 || this.itemPos == 2 || this.itemPos == 3 || this.itemPos == 4) {
            this.countOptions[0] = "1";
            this.countOptions[1] = "3";
            this.countOptions[2] = "5";
            this.countOptions[3] = "11";
            this.countOptions[4] = "\u221E";

            // The saved index defaults to 0, which shows "1" for prayers and "11" for chants. One
            // key is shared by all five prayers.
            this.countIndex = this.prefs.getInt("countPosAarti", 0);
        } else {
            this.countOptions[0] = "11";
            this.countOptions[1] = "21";
            this.countOptions[2] = "51";
            this.countOptions[3] = "108";
            this.countOptions[4] = "\u221E";

            this.countIndex = this.prefs.getInt("countPosMantra", 0);
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // While mantraPlayer is null this dereference throws, which sends the first
                    // tap to the catch block below.
                    if (mantraPlayer.player.isPlaying()) {
                        if (interstitialAd.a.b()) {
                            // The dialog can't be cancelled by the user. It is handed to
                            // DelayedDismissThread together with this activity.
                            ProgressDialog dialog = ProgressDialog.show(Player.this, "", "Ad Showing...");
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            new DelayedDismissThread(Player.this, dialog).start();
                        }
                        mantraPlayer.player.pause();
                        playButton.setImageResource(R.drawable.ic_play);
                    } else {
                        mantraPlayer.player.start();
                        playButton.setImageResource(R.drawable.ic_pause);
                    }
                } catch (Exception e) {
                    // No player yet (or it was released): start a new one
                    mantraPlayer = new ChantPlayer(Player.this, audioResIds.get(itemPos), countOptions[countIndex], itemPos);
                    playButton.setImageResource(R.drawable.ic_pause);
                }
            }
        });

        // Shows the saved choice. For example, a chant with saved index 3 shows "108".
        countView.setText(this.countOptions[this.countIndex]);

        countView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(Player.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                dialog.setTitle("Repeat Count");
                dialog.setSingleChoiceItems(countOptions, countIndex, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                       SharedPreferences.Editor edit = prefs.edit();
                        // The key is chosen by the same 0-to-4 test as in onCreate, so the value
                        // written here is the one read back next time.
                        edit.putInt(
                                (itemPos == 0 || itemPos == 1 || itemPos == 2 || itemPos == 3
                                        || itemPos == 4) ? "countPosAarti" : "countPosMantra", which);
                        // commit writes synchronously, so the choice is stored before the dialog
                        // closes.
                        edit.commit();
                        countView.setText(
                                countOptions[which]);
                        countIndex = which;
                        // The count was passed to ChantPlayer at construction, so a running player
                        // is torn down. Setting mantraPlayer to null makes the next play tap build
                        // a new one with the new count through the catch path.
                        if (mantraPlayer != null && mantraPlayer.player != null) {
                            mantraPlayer.player.stop();
                            mantraPlayer.player.release();
                            mantraPlayer.nextPlayer.release();
                            mantraPlayer = null;
                            playButton.setImageResource(R.drawable.ic_play);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }
        });

        lyricsImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // LyricsActivity receives the item's title under "title" and its index under
                // "itemPos".
                startActivity(new Intent(Player.this, LyricsActivity.class).putExtra("title",
                        titles.get(itemPos)).putExtra("itemPos", itemPos));
            }
        });

        // Chains the conch animation: when the zoom-out finishes, the zoom-in starts on the same
        // image.
        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                shankhImage.startAnimation(zoomInAnimation);
            }
        });

        bellLeftImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new MediaPlayer is created on every tap, so quick taps overlap bell sounds
                // rather than restarting one. Each is released when its sound ends.
                bellPlayer = MediaPlayer.create(Player.this, R.raw.bell);
                bellPlayer.setOnCompletionListener(releaseOnCompletion);
                bellAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bellanimation);
                bellPlayer.start();
                v.startAnimation(bellAnimation);
            }
        });

        // Behaves the same as the left bell. Each tap creates its own self-releasing player and a
        // freshly loaded animation.
        bellRightImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bellPlayer = MediaPlayer.create(Player.this, R.raw.bell);
                bellPlayer.setOnCompletionListener(releaseOnCompletion);
                bellAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bellanimation);
                bellPlayer.start();
                v.startAnimation(bellAnimation);
            }
        });

        shankhImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // After the sound completes, start plays it again from the beginning. A tap while
                // it is still playing doesn't restart it.
                shankhPlayer.start();
                shankhImage.startAnimation(zoomOutAnimation);
            }
        });

        flowerImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap adds another FlowerView on top of mainLayout. Nothing here removes the
                // earlier ones.
                flowerView = new FlowerView(Player.this);
                mainLayout.addView(flowerView);
            }
        });

        // getSystemService can return null here, so registration below and removal in onDestroy
        // are both guarded.
        this.telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (this.telephony != null) {
            // Paired with listen(..., LISTEN_NONE) in onDestroy, so phoneListener gets no callbacks after
            // the activity is gone.
            this.telephony.listen(this.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        adContainer = (LinearLayout) findViewById(R.id.llAdvertise);
        // The container is resized only when isNetworkAvailable returns true. Otherwise it keeps
        // its layout height.
        if (this.isNetworkAvailable()) {
            adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.getAdSize().a(this)));
        }

        // A 50dp banner from the com.facebook.ads library is placed in adContainer.
        // PlayerAdListener is given this activity and receives the load callbacks.
        fbBannerAd = new AdView(this, getResources().getString(R.string.FB_Banner), AdSize.BANNER_HEIGHT_50);
        PlayerAdListener adListener = new PlayerAdListener(Player.this);
        adContainer.addView(fbBannerAd);
        fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(adListener).build());

        interstitialAd = new k(this);
        interstitialAd.a(this.getResources().getString(R.string.Interstitial_ID));
        // The interstitial request and its PlayerAdAdapter are set up only while
        // MainActivity.interstitialShown is false.
        if (!MainActivity.interstitialShown) {
            e adRequest = new e.a_2().a();
            interstitialAd.a.a(adRequest.a);
            interstitialAd.a(new PlayerAdAdapter(this));
        }
    }

    /**
     * Returns true whenever getActiveNetworkInfo returns a non-null NetworkInfo.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onDestroy() {
        try {
            // If mantraPlayer is null, this line throws and the empty catch skips the rest, so
            // shankhPlayer and the phone listener are still cleaned up below. Callbacks are
            // removed before release so progressTask can't run against a released player.
            mantraPlayer.handler.removeCallbacks(mantraPlayer.progressTask);
            mantraPlayer.player.release();
            mantraPlayer.nextPlayer.release();
            mantraPlayer = null;
        } catch (Exception e) {

        }
        shankhPlayer.release();

        if (this.telephony != null) {
            // LISTEN_NONE unregisters phoneListener, matching the registration in onCreate.
            this.telephony.listen(this.phoneListener, PhoneStateListener.LISTEN_NONE);
        }

        super.onDestroy();
    }

    // Pauses playback while the phone rings and resumes it once the call state is idle again
    public PhoneStateListener phoneListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            try {
                // Separate try blocks let the idle branch run even when the ringing branch throws,
                // for example while mantraPlayer is null. Trace: ringing while playing pauses and
                // sets paused; OFFHOOK does nothing; the later IDLE resumes and clears paused. If
                // the user had already paused, isPlaying is false, paused stays false, and nothing
                // resumes.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (mantraPlayer.player.isPlaying()) {
                        mantraPlayer.player.pause();
                        paused = true;
                    }

                }
            } catch (Exception e) {

            }
            try {
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (paused) {
                        mantraPlayer.player.start();
                        paused = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Static entry point that takes the activity explicitly and runs loadBannerAd on it.
     */
    public static void reloadBanner(Player p) {
        p.loadBannerAd();
    }

    public final void loadBannerAd() {
        // Each call creates a new bannerAd and adds it to adContainer next to the views already
        // there, including fbBannerAd from onCreate. Earlier views are not removed here.
        bannerAd = new g(this);
        bannerAd.setAdUnitId(getString(R.string.Banner_ID));
        adContainer.addView(bannerAd);
        e.a_2 requestBuilder = new e.a_2();
        requestBuilder.a.a("B3EEABB8EE11C2BE770B684D95219ECB");
        e adRequest = requestBuilder.a();
        f adSize = this.getAdSize();
        // Same network-dependent resize as in onCreate, using the size computed once above.
        if (isNetworkAvailable()) {
            adContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, adSize.a(this)));
        }
        // The size is set before the request is passed in on the next line.
        bannerAd.setAdSize(adSize);
        bannerAd.a(adRequest);
    }

    public final f getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp, truncated by the cast. For example, 1080
        // pixels at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return f.a(this, adWidth);
    }
}
