/*
 * Builds the app's start screen: a fixed list of eleven titled rows with icons, a grid of
 * recommended apps read from preferences, update prompts, and several ad slots. Tapping a row
 * starts Player with the row index and, if an interstitial is ready, shows it on top. loadMoreApps
 * is static and uses the static prefs, recommendedCard and moreAppsAdapter, so onCreate must
 * assign prefs and recommendedCard before calling it. Each dismissed interstitial triggers a new
 * load, so one is usually waiting for the next tap. When there is no network and recommended apps
 * exist, a random one is shown as an in-house ad.
 */
package com.pellania.hanumanchalisa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.common.helpers.AdHelper;
import app.common.helpers.AppActionHelper;
import app.common.helpers.AppEntry;
import app.common.helpers.MoreAppsAdapter;
import app.common.helpers.StartupTracker;
import app.common.helpers.UpdateCancelListener;
import app.common.helpers.UpdateChecker;
import app.common.helpers.UpdateDialogShowListener;
import app.common.helpers.UpdateLaterListener;
import app.common.helpers.UpdateNowListener;
import app.playback.GridItemClickListener;
import app.playback.MainAdCallback;
import app.playback.NativeAdLoadListener;
import app.playback.PlayStoreClickListener;
import c.d.b.a.a.t.j;
import c.d.b.a.e.a.kn2;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.pellania.extra.ExpandableHeightGridView;
import com.pellania.extra.ExpandableHeightListview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity{
    
    public ExpandableHeightListview listView;
    
    public ScrollView scrollView;
    
    public Intent playerIntent;    
    /**
     * Rebuilt by populateList; its items are placeholders, and each row's content comes from
     * titles and iconIds at the same position.
     */
    public TitleAdapter titleAdapter;
    
    /**
     * Parallel to titles: index i of both describes row i, so the two lists must always have the
     * same length or getView will throw for the shorter one.
     */
    public ArrayList<Integer> iconIds = new ArrayList<Integer>();
    public ArrayList<String> titles = new ArrayList<String>();
    
    /**
     * One placeholder Object per title, so the adapter reports the right row count.
     */
    public ArrayList<Object> items = new ArrayList<Object>();
    
    /**
     * Static so the static loadMoreApps can read it; it is null until the first onCreate assigns
     * it.
     */
    public static SharedPreferences prefs;
    
    public Toolbar toolbar;
    
    public AppActionHelper actionHelper = new AppActionHelper(this);
    
    public AdHelper adHelper;
    
    public j googleNativeAd;
    
    public ExpandableHeightGridView gridView;
    
    /**
     * Static and still null the first time loadMoreApps runs inside onCreate, because the adapter
     * is created only after that call.
     */
    public static MoreAppsAdapter moreAppsAdapter;
    
    /**
     * Filled from the "moreapps" preference by loadMoreApps; it is shared by the grid adapter, the
     * in-house ad and PlayStoreClickListener, which all index into it.
     */
    public static ArrayList<AppEntry> moreApps = new ArrayList<AppEntry>();
    
    public LinearLayout adContainer;    
        
    /**
     * Static so loadMoreApps can reveal the card when entries are parsed.
     */
    public static CardView recommendedCard;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        // setStatusBarColor and setNavigationBarColor in hiddenBar exist only from Lollipop, so
        // older devices skip the styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            hiddenBar();    
        
        listView = (ExpandableHeightListview) findViewById(R.id.myListView);
        listView.setExpanded(true);
        
        
        // Clearing first keeps a re-created activity from appending a second copy of the eleven
        // titles to lists kept on this instance.
        titles.clear();
        iconIds.clear();
        titles.add("Hanuman Chalisa");
        titles.add("Hanuman Chalisa Fast");
        titles.add("Hanuman Aarti");
        titles.add("Bajrang Baan");
        titles.add("Hanuman Ashtak");
        titles.add("Ashtottara Shatanamavali");
        titles.add("Maaroot Nandan Namo Namah");
        titles.add("Aum Hum Hanumate Chant");
        titles.add("Aum Anjaneyaya Chant");
        titles.add("Aum Shree Hanumate Chant");
        titles.add("Shree Ram Jay Ram Chant");
        
        
        // Each icon must sit at the same index as its title above; inserting a title means
        // inserting an icon at the same position.
        iconIds.add(R.drawable.icon1);
        iconIds.add(R.drawable.icon2);
        iconIds.add(R.drawable.icon3);
        iconIds.add(R.drawable.icon4);
        iconIds.add(R.drawable.icon5);
        iconIds.add(R.drawable.icon6);
        iconIds.add(R.drawable.icon7);
        iconIds.add(R.drawable.icon8);
        iconIds.add(R.drawable.icon9);
        iconIds.add(R.drawable.icon10);
        iconIds.add(R.drawable.icon11);
        
        // Must run after both lists are filled, since the adapter's row count and contents come
        // from them.
        populateList();
        
        scrollView = (ScrollView)findViewById(R.id.sv1);
        // Starts the page at the top.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The tapped row index (0 to 10) is passed as "ITEM_POS" so Player knows which
                // item to open.
                playerIntent = new Intent(MainActivity.this, Player.class).putExtra("ITEM_POS",i);
                startActivity(playerIntent);  
                    
                // The player activity starts first and the interstitial is shown over it; if no ad
                // has finished loading, the tap just opens the player.
                if(interstitialAd.isAdLoaded())
                {
                    interstitialShown = true;
                    interstitialAd.show();
                    
                }
                
            }
        });
        
        // Reset here and again in onResume.
        interstitialShown = false;        
                
        gridView = (ExpandableHeightGridView) findViewById(R.id.GridView1);
        gridView.setExpanded(true);
        
        recommendedCard = (CardView) findViewById(R.id.recomCardView);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        // A stored value of length 0 to 2, such as an empty string or "[]", cannot hold an app
        // entry, so the card is hidden; anything longer shows it before parsing is tried.
        if (prefs.getString("moreapps","").length() <= 2){
            recommendedCard.setVisibility(View.GONE);
        } else {
            recommendedCard.setVisibility(View.VISIBLE);
        }
        
        new StartupTracker(this);
        UpdateChecker updateChecker = new UpdateChecker(this);
        // A supportStatus of 0 gives a dialog that cannot be cancelled; its positive button has no
        // click listener here, so its behaviour is supplied through UpdateDialogShowListener when
        // the dialog is shown.
        if (updateChecker.supportStatus == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(updateChecker.context);
            builder.setTitle(updateChecker.context.getResources().getString(R.string.app_name));
            builder.setMessage(updateChecker.message).setCancelable(false).setPositiveButton("Update", null)
                    .setNegativeButton("No, thanks", new UpdateCancelListener(updateChecker));
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new UpdateDialogShowListener(updateChecker));
            dialog.show();
        } else {
            // Holds the day the optional update prompt was last shown, or an empty string if it
            // never was.
            String lastShownDate = updateChecker.prefs.getString("date", "");
            // Offer the update at most once a day
            if (updateChecker.currentVersion < updateChecker.latestVersion && !lastShownDate.equals(updateChecker.getToday())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(updateChecker.context);
                builder.setTitle(updateChecker.context.getResources().getString(R.string.app_name));
                builder.setMessage(updateChecker.message).setCancelable(false).setPositiveButton("Update", new UpdateNowListener(updateChecker))
                        .setNegativeButton("No, thanks", new UpdateLaterListener(updateChecker));
                builder.create().show();
                // Saving today's date means that with currentVersion 5 and latestVersion 6, the
                // first launch of the day shows the prompt and later launches that day skip it;
                // commit writes synchronously before onCreate continues.
                SharedPreferences.Editor editor = updateChecker.prefs.edit();
                editor.putString("date", updateChecker.getToday());
                editor.commit();
            }
        }
        
        // Parses the stored list before the adapter is built, so the grid starts with current
        // data; the adapter refresh inside this call fails quietly here because moreAppsAdapter is
        // not yet assigned.
        loadMoreApps();
        moreAppsAdapter = new MoreAppsAdapter(this, moreApps);
        gridView.setAdapter(moreAppsAdapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        
        adContainer = (LinearLayout) findViewById(R.id.llAdvertise);
        
        //======================START OF ADS==================================//
       
        /*==================BEGIN----Google ----AdMob===================*/

        final MainAdCallback mainAdCallback = new MainAdCallback (this);
        
        kn2.c().a(this,null , mainAdCallback);   
        kn2.c().a(true);        

    /*==================END------AdMob========================*/
            
    /*==================Begin------FB Audience Network==========*/
                
        AudienceNetworkAds.initialize(this);
        
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        
        // The placement id comes from resources; NativeAdLoadListener receives the load result for
        // this instance.
        nativeBannerAd = new NativeBannerAd(this,getResources().getString(R.string.FB_Native_Small));
        NativeAdLoadListener nativeAdListener = new NativeAdLoadListener (this);
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()                
                        .withAdListener(nativeAdListener)
                        .build());
                        
        // Creates the first interstitial so it can be loading before the user taps a row.
        loadInterstitialAd();    
   
    /*==================END-----FB Audience Network======================== */
             
    /*==================Begin-----InHouseAd=======================*/
     
        //Check internet
        
        if (!isNetworkAvailable(this) && moreApps.size() > 0)
        {
            // Picks an index from 0 to size−1, so with 3 stored apps it is 0, 1 or 2; the same
            // index drives the headline, body, icon and button below.
            int rand_int = new Random().nextInt(moreApps.size());
            
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View adLayout = inflater.inflate(R.layout.ad_inhouse, null);
            adContainer.addView(adLayout);
            adContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
            
            TextView ad_headline = (TextView) adLayout.findViewById(R.id.ad_headline);
            TextView ad_body = (TextView) adLayout.findViewById(R.id.ad_body);           
            ImageView ad_app_icon = (ImageView) adLayout.findViewById(R.id.ad_app_icon); 
            
            ad_headline.setText(moreApps.get(rand_int).getAppName());
            ad_body.setText(moreApps.get(rand_int).extra);
            String app_icon_url = moreApps.get(rand_int).getAppIcon();
            
            // The placeholder icon is shown while the image loads; the offline branch means a
            // remote URL may never arrive.
            Glide.with(this).load(app_icon_url)
            .centerCrop()
            .placeholder(R.drawable.ic_noappicon)
            .into(ad_app_icon);
            
            Button setup_button = (Button) adLayout.findViewById(R.id.ad_call_to_action);
            
            
            // Passes the same random index so the button opens the app whose details are shown.
            setup_button.setOnClickListener(new PlayStoreClickListener(this, rand_int));
        }
                
    /*==================END-----InHouse==========================*/
    
    //======================END OF ADS==========================//
    
    
    }  
    
    
    /**
     * Replaces moreApps with the JSON array stored under "moreapps"; each element needs the keys
     * id, my_id, app_name, app_icon, package_name and extra.
     */
    public static void loadMoreApps(){
        
        // Clearing first keeps repeated calls from duplicating entries.
        moreApps.clear();
        String apps = prefs.getString("moreapps","");        
        try {           
            // An empty or malformed string throws here and leaves moreApps empty; a missing key
            // partway through keeps the entries already added but skips the sort.
            JSONArray json_array = new JSONArray (apps);
            for (int i = 0; i < json_array.length(); i++){
                JSONObject child_obj = json_array.getJSONObject(i);
                AppEntry ae = new AppEntry();
                child_obj.getInt("id");
                ae.myId = child_obj.getInt("my_id");
                ae.appName = child_obj.getString("app_name");
                ae.appIcon = child_obj.getString("app_icon");
                ae.packageName = child_obj.getString("package_name");
                ae.extra = child_obj.getString("extra");
                moreApps.add(ae);
            }
            // Uses AppEntry's own ordering, so grid and ad indices refer to the sorted positions.
            Collections.sort(moreApps);
        }catch(Exception ex){ex.printStackTrace();}
        
        // Runs even after a parse failure; the empty catch absorbs the null adapter on the first
        // call from onCreate, and recommendedCard is only ever made visible here, never hidden.
        try{
            if (moreApps.size()>0){
                recommendedCard.setVisibility(View.VISIBLE);                
            }
            moreAppsAdapter.notifyDataSetChanged();
        }catch(Exception ex){}
        
    }  
    
    /**
     * Makes the status bar transparent over the background drawable and the navigation bar black;
     * callers must check for Lollipop or later first.
     */
    private void hiddenBar(){

        Window window = getWindow();
        Drawable background = this.getResources().getDrawable(R.drawable.background);
        //Before setting the flags  need to call addFlags(int) with WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(
                android.R.color.transparent));
        window.setNavigationBarColor(this.getResources().getColor(
                android.R.color.black));
        window.setBackgroundDrawable(background);      
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning the superclass result keeps any menu items it adds; the inflated menu supplies
        // the ids handled below.
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
       
        // Each handled id returns true to consume the click; any other id falls through to the
        // superclass.
        switch(item.getItemId()){
            
            case R.id.action_feedback:
                actionHelper.sendFeedback();                
                return true;
            case R.id.action_share:
                actionHelper.shareApp();                
                return true;
            case R.id.action_rate:
                String packageName = actionHelper.context.getPackageName();
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                // Limiting the intent to the Play Store package makes it open the store app rather
                // than a browser.
                rateIntent.setPackage("com.android.vending");
                actionHelper.context.startActivity(rateIntent);
                return true;
            case R.id.action_moreapps:
                actionHelper.showMoreApps();                
                return true;
            case R.id.action_pp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy))));
                return true;
            }            

        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onResume() {
        
        super.onResume();
        // Clears the flag each time the activity returns to the foreground, including after an
        // interstitial closes.
        interstitialShown = false;        
    }
    
    
    /**
     * Rebuilds the adapter from scratch and attaches it, so it reflects the current size of
     * titles.
     */
    public void populateList(){
       items.clear();
        
       for(int i=0; i<titles.size(); i++){
           items.add(new Object());   
           
           
       }
         titleAdapter = new TitleAdapter (items);
         listView.setAdapter(titleAdapter);
        
    }    
    
    /**
     * The Object items only set the row count; the row text and icon are read from the activity's
     * titles and iconIds by position.
     */
    public class TitleAdapter extends ArrayAdapter<Object>{
        
        public ViewHolder holder;
        
        public TitleAdapter(List<Object> List){
            
            // The built-in layout passed to the superclass is not used for display, because
            // getView inflates its own row layout.
            super(MainActivity.this, android.R.layout.simple_list_item_1,List);
        } 
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            
            // A new row is inflated on every call, so convertView is never reused and the holder
            // is only attached as a tag.
            convertView = getLayoutInflater().inflate(R.layout.activity_main_list,null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
            convertView.setTag(holder);
            // Position indexes titles and iconIds directly, so both must hold at least as many
            // entries as items.
            holder.titleView.setText(titles.get(position));            
            holder.iconView.setBackgroundResource(iconIds.get(position));
            return convertView;
        }
    }
      
   
    public class ViewHolder{
        
        public TextView titleView;
        public ImageView iconView;
    }
    
    public NativeBannerAd nativeBannerAd;

    public NativeAdLayout nativeAdContainer;

    public LinearLayout nativeAdView;
    
    /**
     * Fills the native ad container with one inflated banner row and registers its title and
     * button as clickable; unregisterView is called first so the ad is not still bound to earlier
     * views.
     */
    public final void bindNativeAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();        
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        
        // Inflate Native Banner Ad into Container
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // Inflated with attachToRoot false and then added explicitly, so the layout parameters
        // from the container are applied once.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_native_small, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        
        // Add the Ad Choices icon
        RelativeLayout adChoicesContainer = (RelativeLayout) nativeAdView.findViewById(R.id.ad_choices_container);
        // The choices container is emptied before adding at index 0, so repeated binds leave only
        // one options view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView)nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon MediaView is given separately from the clickable list, and only the title and
        // button receive click handling.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    

    /**
     * Returns false when the system reports no active network; otherwise returns whether that
     * network is connected.
     */
    public boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    
  /*================InterstitialAd=====================*/

    public InterstitialAd interstitialAd;
    
    /**
     * Static and set to true when an interstitial is shown; onCreate and onResume reset it to
     * false.
     */
    public static boolean interstitialShown = false;
    
    /**
     * Creates a new interstitial each time instead of reusing the old object, and its listener
     * reloads after each dismissal so a fresh ad follows.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_Interstitial));
        
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FB", "Interstitial ad displayed.");
            }
    
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FB", "Interstitial ad dismissed.");    
                
                // Loading again after dismissal means the next row tap can find a loaded ad.
                reloadInterstitial(MainActivity.this);
            }
    
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }
    
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB", "Interstitial ad is loaded and ready to be displayed!");
               
            }
    
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("FB", "Interstitial ad clicked!");
            }
    
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("FB", "Interstitial ad impression logged!");
            }
        };

        // Loading is asynchronous; isAdLoaded stays false until onAdLoaded has fired, so a tap
        // before that shows no ad.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        
    }
    
    /**
     * Static helper that reloads the interstitial on the given activity instance.
     */
    public static void reloadInterstitial(MainActivity ma){
        
        ma.loadInterstitialAd();
    }  
    
    
}
