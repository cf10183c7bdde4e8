/*
 * Runs the main screen of a flashlight app. It lays out the controls, adds a compass view turned
 * by the legacy orientation sensor, shows the battery level from battery broadcasts, and loads a
 * banner ad and an interstitial ad. On devices with a camera flash, tapping the switch button goes
 * through display: if an interstitial has loaded it is shown, and otherwise FlashActivity opens
 * directly. Closing the interstitial loads the next one and also opens FlashActivity. The sensor
 * listener and battery receiver are registered in onCreate, removed or swapped across onStop and
 * onRestart, and released in onDestroy, while a CountDownTimer can blink the torch by flipping the
 * camera flash mode on each tick.
 */
package com.zentetro.flashlight_led;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The activity is its own seek bar listener and its own legacy SensorListener, so the callbacks
 * below receive events for seek1 and for the orientation sensor registered through sensorManager.
 */
public class MainActivity extends Activity implements
		OnSeekBarChangeListener, SensorListener {

	/**
	 * Opens a fixed web address; it is wired only when the device has a flash.
	 */
	Button btnMore;
	ImageButton btnSwitch;
	/**
	 * Container that receives the compass view built in code in onCreate.
	 */
	LinearLayout compassbg;
	/**
	 * Set once in onCreate from the package manager. When it is false the buttons get no click
	 * listeners, and the error dialog finishes the activity.
	 */
	private boolean hasFlash;
	/**
	 * Starts as false. playSound, toggleButtonImage and onStartTrackingTouch all branch on it, so
	 * it decides which sound plays, which button image shows and whether the seek bar may start a
	 * blink.
	 */
	private boolean isFlashOn;
	/**
	 * Scratch copy of the camera parameters, read and written back on each blink tick.
	 */
	Parameters params;
	/**
	 * The camera whose flash mode the blink timer changes. onStop releases it and sets it to null,
	 * and onTick uses it without a null check, so a running timer must not outlive it.
	 */
	private Camera camera;
	/**
	 * Holds only the most recent player made by playSound; each player releases itself when its
	 * sound completes.
	 */
	MediaPlayer mp;
	SeekBar seek1;
	/**
	 * Shown from display and reloaded by requestNewInterstitial after each close.
	 */
	InterstitialAd interstitialAds;
	/**
	 * Shared by the banner and the interstitial. After requestNewInterstitial runs, it holds the
	 * latest interstitial request rather than the banner one.
	 */
	AdRequest request;
	/**
	 * At most one blink timer is kept: blinkLight cancels any earlier one before storing the new
	 * one, and onStop cancels it.
	 */
	CountDownTimer cdt = null;
	/**
	 * Blink phase, read and flipped by each tick. True means the next tick switches the torch off;
	 * false means it switches back to torch mode.
	 */
	boolean lton = true;
	TextView batteryInfo;

	/**
	 * Obtained in onCreate and used by onCreate, onRestart, onStop and onDestroy to add and remove
	 * this activity as a listener.
	 */
	SensorManager sensorManager;
	/**
	 * Created in onCreate and handed each new heading by onSensorChanged.
	 */
	ImageCompass imageCompass;
	/**
	 * The integer id taken by the old registerListener(SensorListener, int) form, and matched
	 * again in onSensorChanged.
	 */
	static final int sensor = SensorManager.SENSOR_ORIENTATION;
	
	// for advertisement
	AdView adView;

	/**
	 * Order of setup: views first, then ads, then the sensor and battery registrations, and last
	 * the flash check, which decides whether the buttons get wired at all.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before the findViewById calls, which look up views in this
		// layout.
		setContentView(R.layout.activity_main);
        		btnMore = (Button) findViewById(R.id.btnMore);
		btnSwitch = (ImageButton) findViewById(R.id.btnSwitch);
		compassbg = (LinearLayout) findViewById(R.id.compassbg);
		seek1 = (SeekBar) findViewById(R.id.seekBar1);
		batteryInfo = (TextView) findViewById(R.id.bettaryinfo);
		seek1.setOnSeekBarChangeListener(this);
		// The compass view is built in code with this activity as its context and added to the
		// compassbg container, rather than declared in the layout.
		imageCompass = new ImageCompass(this);
		compassbg.addView(imageCompass);

		// for advertisement
		adView = (AdView) findViewById(R.id.adView);
		// The banner request carries a fixed list of keyword strings. requestNewInterstitial
		// builds a request with the same list plus a test-device entry.
		request = new AdRequest.Builder()
		.addKeyword("1 hour payday loans")
		.addKeyword("7000 loan with bad credit")
		.addKeyword("a loan for bad credit")
		.addKeyword("a loan with bad credit")
		.addKeyword("apply for a loan with poor credit")
		.addKeyword("approved loans for bad credit")
		.addKeyword("auto bad credit loan")
		.addKeyword("auto loan refinance")
		.addKeyword("auto loans")
		.addKeyword("auto loans bad credit")
		.addKeyword("auto loans for bad credit")
		.addKeyword("auto loans for people with bad credit")
		.addKeyword("auto loans with bad credit")
		.addKeyword("bad bad credit loans")
		.addKeyword("bad credit and loans")
		.addKeyword("bad credit auto")
		.addKeyword("bad credit auto loans")
		.addKeyword("bad credit business loans")
		.addKeyword("bad credit car loans")
		.addKeyword("bad credit cash loans")
		.addKeyword("bad credit consolidation loans")
		.addKeyword("bad credit history loans")
		.addKeyword("bad credit loan approval")
		.addKeyword("bad credit loan providers")
		.addKeyword("bad credit loans")
		.addKeyword("bad credit motorcycle loans")
		.addKeyword("bad credit payday loans")
		.addKeyword("bad credit refinance")
		.addKeyword("bad credit secured loan")
		.addKeyword("bad credit secured loans")
		.addKeyword("bad credit student loans")
		.addKeyword("bad debt loans")
		.addKeyword("bad loan credit")
		.addKeyword("bankruptcy loans")
		.addKeyword("best loan companies for poor credit")
		.addKeyword("best loans for poor credit")
		.addKeyword("best poor credit loans")
		.addKeyword("bill consolidation loans")
		.addKeyword("boat loans")
		.addKeyword("borrow loan")
		.addKeyword("borrow money")
		.addKeyword("bridge loan")
		.addKeyword("bridging loan")
		.addKeyword("business loan bad credit")
		.addKeyword("business loans")
		.addKeyword("business loans bad credit")
		.addKeyword("business loans for bad credit")
		.addKeyword("business loans with bad credit")
		.addKeyword("can i get a loan with poor credit")
		.addKeyword("car bad credit")
		.addKeyword("car loan")
		.addKeyword("car loan bad credit")
		.addKeyword("car loans for bad credit")
		.addKeyword("car loans for people with bad credit")
		.addKeyword("car loans with bad credit")
		.addKeyword("cash advance loans")
		.addKeyword("cash loans")
		.addKeyword("cash loans bad credit")
		.addKeyword("cash loans for bad credit")
		.addKeyword("cash out refinance")
		.addKeyword("cash today")
		.addKeyword("cheap loans for poor credit")
		.addKeyword("closing costs")
		.addKeyword("collateral loans")
		.addKeyword("college loan consolidation")
		.addKeyword("college loans")
		.addKeyword("commercial lending")
		.addKeyword("commercial loans")
		.addKeyword("compare loans")
		.addKeyword("consolidate student loans")
		.addKeyword("consolidation loan bad credit")
		.addKeyword("consolidation loans")
		.addKeyword("consolidation loans bad credit")
		.addKeyword("consolidation loans for bad credit")
		.addKeyword("construction loans")
		.addKeyword("consumer loans")
		.addKeyword("consumer loans for bad credit")
		.addKeyword("credit")
		.addKeyword("credit loans bad credit")
		.addKeyword("credit loans for bad credit")
		.addKeyword("credit loans for poor credit")
		.addKeyword("credit loans with bad credit")
		.addKeyword("debt consolidation")
		.addKeyword("debt consolidation loans")
		.addKeyword("debt consolidation loans bad credit")
		.addKeyword("debt consolidation loans for bad credit")
		.addKeyword("debt loans")
		.addKeyword("education loan")
		.addKeyword("eloan")
		.addKeyword("emergency cash")
		.addKeyword("emergency cash loans")
		.addKeyword("emergency loans")
		.addKeyword("emergency payday loans")
		.addKeyword("equity loan")
		.addKeyword("fast bad credit loans")
		.addKeyword("fast cash loans")
		.addKeyword("fast cash now")
		.addKeyword("fast cash payday loans")
		.addKeyword("fast loans")
		.addKeyword("fast loans bad credit")
		.addKeyword("fast payday loan")
		.addKeyword("fast payday loans")
		.addKeyword("faxless payday loans")
		.addKeyword("federal loan")
		.addKeyword("federal loan consolidation")
		.addKeyword("federal student loan consolidation")
		.addKeyword("federal student loans")
		.addKeyword("fha")
		.addKeyword("fha loan")
		.addKeyword("finance")
		.addKeyword("financial loans")
		.addKeyword("financial loans for bad credit")
		.addKeyword("financial loans with bad credit")
		.addKeyword("find a loan")
		.addKeyword("find a loan with bad credit")
		.addKeyword("find loans")
		.addKeyword("fixed rate")
		.addKeyword("flexible loans")
		.addKeyword("get a loan")
		.addKeyword("get a loan with poor credit")
		.addKeyword("get loan")
		.addKeyword("getting a loan")
		.addKeyword("good loans for poor credit")
		.addKeyword("government loans")
		.addKeyword("great loans for bad credit")
		.addKeyword("guarantee loan")
		.addKeyword("guaranteed bad credit loans")
		.addKeyword("guaranteed loans")
		.addKeyword("guaranteed payday loans")
		.addKeyword("hard money loans")
		.addKeyword("heloc")
		.addKeyword("high risk loans")
		.addKeyword("homeloans")
		.addKeyword("homeowner loans")
		.addKeyword("housing loan")
		.addKeyword("how to qualify for a loan with bad credit")
		.addKeyword("how to take out a loan with bad credit")
		.addKeyword("i have poor credit and need a loan")
		.addKeyword("i need a loan")
		.addKeyword("installment loans")
		.addKeyword("interest on unsecured loan")
		.addKeyword("interest only")
		.addKeyword("interest only loan")
		.addKeyword("interest rates")
		.addKeyword("interest repayment calculator")
		.addKeyword("internet loans bad credit")
		.addKeyword("internet loans for bad credit")
		.addKeyword("internet payday loans")
		.addKeyword("investment loan")
		.addKeyword("land loans")
		.addKeyword("laons")
		.addKeyword("lending")
		.addKeyword("lending loans")
		.addKeyword("little loans bad credit")
		.addKeyword("loan agreement")
		.addKeyword("loan amortization")
		.addKeyword("loan amortization schedule")
		.addKeyword("loan amount")
		.addKeyword("loan application")
		.addKeyword("loan applications for bad credit")
		.addKeyword("loan approval")
		.addKeyword("loan broker")
		.addKeyword("loan caculator")
		.addKeyword("loan calculater")
		.addKeyword("loan calulator")
		.addKeyword("loan comparison")
		.addKeyword("loan consolidation")
		.addKeyword("loan estimator")
		.addKeyword("loan finance")
		.addKeyword("loan for bad credit")
		.addKeyword("loan for car")
		.addKeyword("loan forgiveness")
		.addKeyword("loan information")
		.addKeyword("loan insurance")
		.addKeyword("loan interest")
		.addKeyword("loan lenders")
		.addKeyword("loan money")
		.addKeyword("loan officer")
		.addKeyword("loan on loan financing")
		.addKeyword("loan places for bad credit")
		.addKeyword("loan providers")
		.addKeyword("loan providers for bad credit")
		.addKeyword("loan quote")
		.addKeyword("loan refinance")
		.addKeyword("loan repayment")
		.addKeyword("loan repayment schedule")
		.addKeyword("loan schedule")
		.addKeyword("loan services")
		.addKeyword("loan servicing")
		.addKeyword("loan shark")
		.addKeyword("loan sites")
		.addKeyword("loan sites for bad credit")
		.addKeyword("loan websites")
		.addKeyword("loanfinder")
		.addKeyword("loans")
		.addKeyword("loans 4 bad credit")
		.addKeyword("loans and bad credit")
		.addKeyword("loans bad credit")
		.addKeyword("loans bad credit history")
		.addKeyword("loans com")
		.addKeyword("loans even with bad credit")
		.addKeyword("loans for bad credit")
		.addKeyword("loans for bad credit history")
		.addKeyword("loans for bad credit loans for bad credit")
		.addKeyword("loans for people with bad credit history")
		.addKeyword("loans for people with poor credit")
		.addKeyword("loans for people with poor credit rating")
		.addKeyword("loans for poor credit")
		.addKeyword("loans for poor credit history")
		.addKeyword("loans for poor credit people")
		.addKeyword("loans for poor credit score")
		.addKeyword("loans for really bad credit history")
		.addKeyword("loans for the poor")
		.addKeyword("loans for those with bad credit")
		.addKeyword("loans for very bad credit")
		.addKeyword("loans for very poor credit rating")
		.addKeyword("loans on bad credit")
		.addKeyword("loans payday")
		.addKeyword("loans poor credit")
		.addKeyword("loans poor credit rating")
		.addKeyword("loans small")
		.addKeyword("loans that accept bad credit")
		.addKeyword("loans till payday")
		.addKeyword("loans uk")
		.addKeyword("loans unsecured")
		.addKeyword("loans with bad credit")
		.addKeyword("loans with bad credit history")
		.addKeyword("loans with poor credit")
		.addKeyword("loans with poor credit history")
		.addKeyword("long term loans")
		.addKeyword("long term payday loans")
		.addKeyword("looking for loan with bad credit")
		.addKeyword("low interest loans for poor credit")
		.addKeyword("military loans")
		.addKeyword("military payday loans")
		.addKeyword("money lenders")
		.addKeyword("money loans")
		.addKeyword("monthly repayment calculator")
		.addKeyword("morgage")
		.addKeyword("morgages")
		.addKeyword("mortage")
		.addKeyword("mortage loan")
		.addKeyword("mortages")
		.addKeyword("mortgage refinance")
		.addKeyword("motorcycle loan")
		.addKeyword("motorcycle loans")
		.addKeyword("my payday loan")
		.addKeyword("need a loan")
		.addKeyword("need loan")
		.addKeyword("no closing cost refinance")
		.addKeyword("obtain a loan with bad credit")
		.addKeyword("one hour payday loans")
		.addKeyword("online loans for poor credit")
		.addKeyword("pay calculator")
		.addKeyword("pay day")
		.addKeyword("pay day loans")
		.addKeyword("pay loans")
		.addKeyword("paycheck loans")
		.addKeyword("payday")
		.addKeyword("payday advance loan")
		.addKeyword("payday lenders")
		.addKeyword("payday loan lenders")
		.addKeyword("payday loan store")
		.addKeyword("payday loan today")
		.addKeyword("payday loans")
		.addKeyword("payday loans bad credit")
		.addKeyword("payday loans canada")
		.addKeyword("payday loans for bad credit")
		.addKeyword("paydayloans")
		.addKeyword("personalloans")
		.addKeyword("poor credit")
		.addKeyword("poor credit history loans")
		.addKeyword("poor credit loan")
		.addKeyword("poor credit loans")
		.addKeyword("poor credit loans lenders")
		.addKeyword("poor credit loans online")
		.addKeyword("poor credit need a loan")
		.addKeyword("poor loans")
		.addKeyword("private loans")
		.addKeyword("private loans bad credit")
		.addKeyword("private loans for bad credit")
		.addKeyword("private student loan consolidation")
		.addKeyword("private student loans")
		.addKeyword("property loan")
		.addKeyword("quick bad credit loans")
		.addKeyword("quick cash loan")
		.addKeyword("quick cash loans")
		.addKeyword("quick loans")
		.addKeyword("quick loans bad credit")
		.addKeyword("quick payday loans")
		.addKeyword("real estate loans")
		.addKeyword("refinance")
		.addKeyword("refinance auto loan")
		.addKeyword("refinance car loan")
		.addKeyword("refinance house")
		.addKeyword("refinance loan")
		.addKeyword("refinance mortgage")
		.addKeyword("refinance mortgage rates")
		.addKeyword("refinance rates")
		.addKeyword("refinance with bad credit")
		.addKeyword("remortgage")
		.addKeyword("same day cash loans")
		.addKeyword("same day loans")
		.addKeyword("same day payday loans")
		.addKeyword("sba loans")
		.addKeyword("school loan consolidation")
		.addKeyword("school loans")
		.addKeyword("secured loans")
		.addKeyword("secured loans for bad credit")
		.addKeyword("short term cash loans")
		.addKeyword("short term loans")
		.addKeyword("site loan")
		.addKeyword("small business loans")
		.addKeyword("small cash loans")
		.addKeyword("small loans")
		.addKeyword("small unsecured loans")
		.addKeyword("student loan consolidation")
		.addKeyword("student loan information")
		.addKeyword("student loan refinance")
		.addKeyword("student loans")
		.addKeyword("student loans for bad credit")
		.addKeyword("student loans with bad credit")
		.addKeyword("subprime loans")
		.addKeyword("take out a loan with bad credit")
		.addKeyword("the loan provider")
		.addKeyword("title loans")
		.addKeyword("top bad credit loans")
		.addKeyword("top loans for bad credit")
		.addKeyword("top ten bad credit loans")
		.addKeyword("types of loans")
		.addKeyword("uk loans")
		.addKeyword("unsecured")
		.addKeyword("unsecured business loans")
		.addKeyword("unsecured loan rates")
		.addKeyword("unsecured loans")
		.addKeyword("unsecured loans uk")
		.addKeyword("va loan")
		.addKeyword("vehicle loan")
		.addKeyword("very bad credit loans")
		.addKeyword("website loans")
		.addKeyword("what loan")
		.addKeyword("year loan bad credit")
		.build();
		// Loads the banner asynchronously; the view fills itself when the ad arrives.
		adView.loadAd(request);

		// Create the interstitials.
		interstitialAds = new InterstitialAd(this);
		// The unit id must be set before the first loadAd call, which happens in
		// requestNewInterstitial below.
		interstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// An interstitial object shows a loaded ad once, so onAdClosed requests the next ad
		// straight away. It then opens FlashActivity, so the ad comes before the flash screen
		// rather than replacing it.
		interstitialAds.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
				Intent intent = new Intent(MainActivity.this, FlashActivity.class);
				startActivity(intent);
			}
		});

		// Begin loading your interstitial.
		requestNewInterstitial();

		// The legacy registration takes a sensor id instead of a Sensor object. It is undone in
		// onStop and onDestroy and redone in onRestart.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(this, sensor);

		// onRestart swaps this registration for a new one, so the unregister in onDestroy matches it.
		registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// FEATURE_CAMERA_FLASH reports whether the device declares a camera flash; the result
		// picks the branch below.
		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);

		// The sensor listener and battery receiver are already registered at this point, so
		// onDestroy still has registrations to release even when the activity finishes from this
		// dialog.
		if (!hasFlash) {
			AlertDialog alert = new AlertDialog.Builder(MainActivity.this).create();
			alert.setTitle("Error");
			alert.setMessage("Sorry, your device doesn't support flash light!");
			// The OK button finishes the activity, so a device without a flash has no path into
			// the flash screen.
			alert.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// closing the application
					finish();
				}
			});
			// show returns at once, and onCreate ends with the switch and more buttons left
			// without listeners.
			alert.show();
		} else {
			
			// On first launch isFlashOn is still false, so this sets the off image.
			toggleButtonImage();
			// The seek bar starts disabled; onStartTrackingTouch also disables it whenever the
			// flash is off.
			seek1.setEnabled(false);

			btnMore.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The address is opened by whichever app handles ACTION_VIEW for that URI.
					String url = "https://policy.example/home";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});

			// All switching goes through display, so whether the user sees an ad first depends
			// only on whether the interstitial has finished loading.
			btnSwitch.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					display();

				}
			});

		}

	}

	/**
	 * If the interstitial has loaded, it is shown and FlashActivity is opened later from
	 * onAdClosed. Otherwise FlashActivity opens right away. Either way a tap leads to
	 * FlashActivity.
	 */
	public void display() {
		// Show the interstitials.
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		} else {
			Intent intent = new Intent(this, FlashActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * Builds a fresh request and starts loading it. It is called once from onCreate and again
	 * after each interstitial closes. The addTestDevice entry marks requests from the device with
	 * that id as test requests.
	 */
	private void requestNewInterstitial() {
		request = new AdRequest.Builder()
		.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
		.addKeyword("1 hour payday loans")
		.addKeyword("7000 loan with bad credit")
		.addKeyword("a loan for bad credit")
		.addKeyword("a loan with bad credit")
		.addKeyword("apply for a loan with poor credit")
		.addKeyword("approved loans for bad credit")
		.addKeyword("auto bad credit loan")
		.addKeyword("auto loan refinance")
		.addKeyword("auto loans")
		.addKeyword("auto loans bad credit")
		.addKeyword("auto loans for bad credit")
		.addKeyword("auto loans for people with bad credit")
		.addKeyword("auto loans with bad credit")
		.addKeyword("bad bad credit loans")
		.addKeyword("bad credit and loans")
		.addKeyword("bad credit auto")
		.addKeyword("bad credit auto loans")
		.addKeyword("bad credit business loans")
		.addKeyword("bad credit car loans")
		.addKeyword("bad credit cash loans")
		.addKeyword("bad credit consolidation loans")
		.addKeyword("bad credit history loans")
		.addKeyword("bad credit loan approval")
		.addKeyword("bad credit loan providers")
		.addKeyword("bad credit loans")
		.addKeyword("bad credit motorcycle loans")
		.addKeyword("bad credit payday loans")
		.addKeyword("bad credit refinance")
		.addKeyword("bad credit secured loan")
		.addKeyword("bad credit secured loans")
		.addKeyword("bad credit student loans")
		.addKeyword("bad debt loans")
		.addKeyword("bad loan credit")
		.addKeyword("bankruptcy loans")
		.addKeyword("best loan companies for poor credit")
		.addKeyword("best loans for poor credit")
		.addKeyword("best poor credit loans")
		.addKeyword("bill consolidation loans")
		.addKeyword("boat loans")
		.addKeyword("borrow loan")
		.addKeyword("borrow money")
		.addKeyword("bridge loan")
		.addKeyword("bridging loan")
		.addKeyword("business loan bad credit")
		.addKeyword("business loans")
		.addKeyword("business loans bad credit")
		.addKeyword("business loans for bad credit")
		.addKeyword("business loans with bad credit")
		.addKeyword("can i get a loan with poor credit")
		.addKeyword("car bad credit")
		.addKeyword("car loan")
		.addKeyword("car loan bad credit")
		.addKeyword("car loans for bad credit")
		.addKeyword("car loans for people with bad credit")
		.addKeyword("car loans with bad credit")
		.addKeyword("cash advance loans")
		.addKeyword("cash loans")
		.addKeyword("cash loans bad credit")
		.addKeyword("cash loans for bad credit")
		.addKeyword("cash out refinance")
		.addKeyword("cash today")
		.addKeyword("cheap loans for poor credit")
		.addKeyword("closing costs")
		.addKeyword("collateral loans")
		.addKeyword("college loan consolidation")
		.addKeyword("college loans")
		.addKeyword("commercial lending")
		.addKeyword("commercial loans")
		.addKeyword("compare loans")
		.addKeyword("consolidate student loans")
		.addKeyword("consolidation loan bad credit")
		.addKeyword("consolidation loans")
		.addKeyword("consolidation loans bad credit")
		.addKeyword("consolidation loans for bad credit")
		.addKeyword("construction loans")
		.addKeyword("consumer loans")
		.addKeyword("consumer loans for bad credit")
		.addKeyword("credit")
		.addKeyword("credit loans bad credit")
		.addKeyword("credit loans for bad credit")
		.addKeyword("credit loans for poor credit")
		.addKeyword("credit loans with bad credit")
		.addKeyword("debt consolidation")
		.addKeyword("debt consolidation loans")
		.addKeyword("debt consolidation loans bad credit")
		.addKeyword("debt consolidation loans for bad credit")
		.addKeyword("debt loans")
		.addKeyword("education loan")
		.addKeyword("eloan")
		.addKeyword("emergency cash")
		.addKeyword("emergency cash loans")
		.addKeyword("emergency loans")
		.addKeyword("emergency payday loans")
		.addKeyword("equity loan")
		.addKeyword("fast bad credit loans")
		.addKeyword("fast cash loans")
		.addKeyword("fast cash now")
		.addKeyword("fast cash payday loans")
		.addKeyword("fast loans")
		.addKeyword("fast loans bad credit")
		.addKeyword("fast payday loan")
		.addKeyword("fast payday loans")
		.addKeyword("faxless payday loans")
		.addKeyword("federal loan")
		.addKeyword("federal loan consolidation")
		.addKeyword("federal student loan consolidation")
		.addKeyword("federal student loans")
		.addKeyword("fha")
		.addKeyword("fha loan")
		.addKeyword("finance")
		.addKeyword("financial loans")
		.addKeyword("financial loans for bad credit")
		.addKeyword("financial loans with bad credit")
		.addKeyword("find a loan")
		.addKeyword("find a loan with bad credit")
		.addKeyword("find loans")
		.addKeyword("fixed rate")
		.addKeyword("flexible loans")
		.addKeyword("get a loan")
		.addKeyword("get a loan with poor credit")
		.addKeyword("get loan")
		.addKeyword("getting a loan")
		.addKeyword("good loans for poor credit")
		.addKeyword("government loans")
		.addKeyword("great loans for bad credit")
		.addKeyword("guarantee loan")
		.addKeyword("guaranteed bad credit loans")
		.addKeyword("guaranteed loans")
		.addKeyword("guaranteed payday loans")
		.addKeyword("hard money loans")
		.addKeyword("heloc")
		.addKeyword("high risk loans")
		.addKeyword("homeloans")
		.addKeyword("homeowner loans")
		.addKeyword("housing loan")
		.addKeyword("how to qualify for a loan with bad credit")
		.addKeyword("how to take out a loan with bad credit")
		.addKeyword("i have poor credit and need a loan")
		.addKeyword("i need a loan")
		.addKeyword("installment loans")
		.addKeyword("interest on unsecured loan")
		.addKeyword("interest only")
		.addKeyword("interest only loan")
		.addKeyword("interest rates")
		.addKeyword("interest repayment calculator")
		.addKeyword("internet loans bad credit")
		.addKeyword("internet loans for bad credit")
		.addKeyword("internet payday loans")
		.addKeyword("investment loan")
		.addKeyword("land loans")
		.addKeyword("laons")
		.addKeyword("lending")
		.addKeyword("lending loans")
		.addKeyword("little loans bad credit")
		.addKeyword("loan agreement")
		.addKeyword("loan amortization")
		.addKeyword("loan amortization schedule")
		.addKeyword("loan amount")
		.addKeyword("loan application")
		.addKeyword("loan applications for bad credit")
		.addKeyword("loan approval")
		.addKeyword("loan broker")
		.addKeyword("loan caculator")
		.addKeyword("loan calculater")
		.addKeyword("loan calulator")
		.addKeyword("loan comparison")
		.addKeyword("loan consolidation")
		.addKeyword("loan estimator")
		.addKeyword("loan finance")
		.addKeyword("loan for bad credit")
		.addKeyword("loan for car")
		.addKeyword("loan forgiveness")
		.addKeyword("loan information")
		.addKeyword("loan insurance")
		.addKeyword("loan interest")
		.addKeyword("loan lenders")
		.addKeyword("loan money")
		.addKeyword("loan officer")
		.addKeyword("loan on loan financing")
		.addKeyword("loan places for bad credit")
		.addKeyword("loan providers")
		.addKeyword("loan providers for bad credit")
		.addKeyword("loan quote")
		.addKeyword("loan refinance")
		.addKeyword("loan repayment")
		.addKeyword("loan repayment schedule")
		.addKeyword("loan schedule")
		.addKeyword("loan services")
		.addKeyword("loan servicing")
		.addKeyword("loan shark")
		.addKeyword("loan sites")
		.addKeyword("loan sites for bad credit")
		.addKeyword("loan websites")
		.addKeyword("loanfinder")
		.addKeyword("loans")
		.addKeyword("loans 4 bad credit")
		.addKeyword("loans and bad credit")
		.addKeyword("loans bad credit")
		.addKeyword("loans bad credit history")
		.addKeyword("loans com")
		.addKeyword("loans even with bad credit")
		.addKeyword("loans for bad credit")
		.addKeyword("loans for bad credit history")
		.addKeyword("loans for bad credit loans for bad credit")
		.addKeyword("loans for people with bad credit history")
		.addKeyword("loans for people with poor credit")
		.addKeyword("loans for people with poor credit rating")
		.addKeyword("loans for poor credit")
		.addKeyword("loans for poor credit history")
		.addKeyword("loans for poor credit people")
		.addKeyword("loans for poor credit score")
		.addKeyword("loans for really bad credit history")
		.addKeyword("loans for the poor")
		.addKeyword("loans for those with bad credit")
		.addKeyword("loans for very bad credit")
		.addKeyword("loans for very poor credit rating")
		.addKeyword("loans on bad credit")
		.addKeyword("loans payday")
		.addKeyword("loans poor credit")
		.addKeyword("loans poor credit rating")
		.addKeyword("loans small")
		.addKeyword("loans that accept bad credit")
		.addKeyword("loans till payday")
		.addKeyword("loans uk")
		.addKeyword("loans unsecured")
		.addKeyword("loans with bad credit")
		.addKeyword("loans with bad credit history")
		.addKeyword("loans with poor credit")
		.addKeyword("loans with poor credit history")
		.addKeyword("long term loans")
		.addKeyword("long term payday loans")
		.addKeyword("looking for loan with bad credit")
		.addKeyword("low interest loans for poor credit")
		.addKeyword("military loans")
		.addKeyword("military payday loans")
		.addKeyword("money lenders")
		.addKeyword("money loans")
		.addKeyword("monthly repayment calculator")
		.addKeyword("morgage")
		.addKeyword("morgages")
		.addKeyword("mortage")
		.addKeyword("mortage loan")
		.addKeyword("mortages")
		.addKeyword("mortgage refinance")
		.addKeyword("motorcycle loan")
		.addKeyword("motorcycle loans")
		.addKeyword("my payday loan")
		.addKeyword("need a loan")
		.addKeyword("need loan")
		.addKeyword("no closing cost refinance")
		.addKeyword("obtain a loan with bad credit")
		.addKeyword("one hour payday loans")
		.addKeyword("online loans for poor credit")
		.addKeyword("pay calculator")
		.addKeyword("pay day")
		.addKeyword("pay day loans")
		.addKeyword("pay loans")
		.addKeyword("paycheck loans")
		.addKeyword("payday")
		.addKeyword("payday advance loan")
		.addKeyword("payday lenders")
		.addKeyword("payday loan lenders")
		.addKeyword("payday loan store")
		.addKeyword("payday loan today")
		.addKeyword("payday loans")
		.addKeyword("payday loans bad credit")
		.addKeyword("payday loans canada")
		.addKeyword("payday loans for bad credit")
		.addKeyword("paydayloans")
		.addKeyword("personalloans")
		.addKeyword("poor credit")
		.addKeyword("poor credit history loans")
		.addKeyword("poor credit loan")
		.addKeyword("poor credit loans")
		.addKeyword("poor credit loans lenders")
		.addKeyword("poor credit loans online")
		.addKeyword("poor credit need a loan")
		.addKeyword("poor loans")
		.addKeyword("private loans")
		.addKeyword("private loans bad credit")
		.addKeyword("private loans for bad credit")
		.addKeyword("private student loan consolidation")
		.addKeyword("private student loans")
		.addKeyword("property loan")
		.addKeyword("quick bad credit loans")
		.addKeyword("quick cash loan")
		.addKeyword("quick cash loans")
		.addKeyword("quick loans")
		.addKeyword("quick loans bad credit")
		.addKeyword("quick payday loans")
		.addKeyword("real estate loans")
		.addKeyword("refinance")
		.addKeyword("refinance auto loan")
		.addKeyword("refinance car loan")
		.addKeyword("refinance house")
		.addKeyword("refinance loan")
		.addKeyword("refinance mortgage")
		.addKeyword("refinance mortgage rates")
		.addKeyword("refinance rates")
		.addKeyword("refinance with bad credit")
		.addKeyword("remortgage")
		.addKeyword("same day cash loans")
		.addKeyword("same day loans")
		.addKeyword("same day payday loans")
		.addKeyword("sba loans")
		.addKeyword("school loan consolidation")
		.addKeyword("school loans")
		.addKeyword("secured loans")
		.addKeyword("secured loans for bad credit")
		.addKeyword("short term cash loans")
		.addKeyword("short term loans")
		.addKeyword("site loan")
		.addKeyword("small business loans")
		.addKeyword("small cash loans")
		.addKeyword("small loans")
		.addKeyword("small unsecured loans")
		.addKeyword("student loan consolidation")
		.addKeyword("student loan information")
		.addKeyword("student loan refinance")
		.addKeyword("student loans")
		.addKeyword("student loans for bad credit")
		.addKeyword("student loans with bad credit")
		.addKeyword("subprime loans")
		.addKeyword("take out a loan with bad credit")
		.addKeyword("the loan provider")
		.addKeyword("title loans")
		.addKeyword("top bad credit loans")
		.addKeyword("top loans for bad credit")
		.addKeyword("top ten bad credit loans")
		.addKeyword("types of loans")
		.addKeyword("uk loans")
		.addKeyword("unsecured")
		.addKeyword("unsecured business loans")
		.addKeyword("unsecured loan rates")
		.addKeyword("unsecured loans")
		.addKeyword("unsecured loans uk")
		.addKeyword("va loan")
		.addKeyword("vehicle loan")
		.addKeyword("very bad credit loans")
		.addKeyword("website loans")
		.addKeyword("what loan")
		.addKeyword("year loan bad credit")
		.build();

		// Loading is asynchronous; display checks isLoaded to learn whether it has finished.
		interstitialAds.loadAd(request);
	}

	/**
	 * Plays a sound based on the flashLight on/off state
	 */
	private void playSound() {
		// The sound is chosen from the state before the switch flips: with the flash on the off
		// sound plays, and with it off the on sound plays.
		if (isFlashOn) {
			// play off sound
			mp = MediaPlayer.create(MainActivity.this, R.raw.bottone_off);
		} else {
			// play on sound
			mp = MediaPlayer.create(MainActivity.this, R.raw.bottone_on);
		}

		// Each call makes a new MediaPlayer. Releasing it on completion frees its native
		// resources, because the field mp is overwritten by the next call and would no longer
		// reach the old player.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				// The mp here is the callback parameter, which shadows the field. The player that
				// finished is released even if the field already points to a newer one.
				mp.release();
			}
		});
		// start returns at once; playback runs on until the completion callback fires.
		mp.start();
	}

	/**
	 * Switches image of the button based on the state of the flashlight.
	 */
	private void toggleButtonImage() {
		// Keeps the button image in step with isFlashOn, so it has to be called after each change
		// to that flag.
		if (isFlashOn) {
			btnSwitch.setImageResource(R.drawable.on);
		} else {
			btnSwitch.setImageResource(R.drawable.off);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases both registrations made in onCreate; onStop may already have removed the sensor
		// listener.
		super.onDestroy();
		sensorManager.unregisterListener(this);
		unregisterReceiver(this.batteryInfoReceiver);

	}

	/**
	 * Nothing is released here; the camera and sensor are given up in onStop instead.
	 */
	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onRestart() {
		// onRestart runs only after onStop, and by then onCreate has registered the receiver, so
		// the unregister below has a registration to remove.
		super.onRestart();
		// Registers the battery receiver again each time the activity restarts after being
		// stopped. The earlier registration is dropped first, so only one is ever held.
		unregisterReceiver(this.batteryInfoReceiver);
		registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		// onStop unregistered the sensor listener, so the compass turns again from here.
		sensorManager.registerListener(this, sensor);
	}

	/**
	 * Nothing is re-acquired on resume; the camera is not reopened here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// on stop release the camera
		if (camera != null) {
			// Releasing the camera lets other apps open it while this activity is stopped.
			camera.release();
			// The blink timer's ticks call camera methods, so the timer is cancelled before camera
			// becomes null; otherwise the next tick would dereference null.
			if (cdt != null)
				cdt.cancel();
			// Clearing the field marks the camera as released for checks like the one above.
			camera = null;
		}
		// The orientation listener stops whether or not a camera was held. onRestart registers it
		// again.
		sensorManager.unregisterListener(this);
	}

	/**
	 * Receives ACTION_BATTERY_CHANGED. Because that broadcast is sticky, the label is filled soon
	 * after registration with the last known state, not only at the next change.
	 */
	private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
		public void onReceive(Context _context, Intent _intent) {

			// The level extra defaults to 0 when it is absent, so such a broadcast shows 0%.
			int level = _intent.getIntExtra("level", 0);
			
			// The raw level is shown with a percent sign added; for example, a level of 57 shows
			// "57%".
			batteryInfo.setText(String.valueOf(level) + "%");
		}
	};

	/**
	 * Blinks the torch by switching the flash mode every interval milliseconds. The camera must be
	 * open on a device with a flash before this runs, since every tick uses it.
	 */
	private void blinkLight(int interval) {
		// Cancelling the old timer first stops two timers from toggling the same flash out of
		// phase with each other.
		if (cdt != null) {
			cdt.cancel();
			cdt = null;
		}
		// Resetting the phase makes every new blink start by turning the torch off on its first
		// tick.
		lton = true;
		// 30,000,000 ms is 30,000 seconds, about 8 hours 20 minutes, so the timer in effect runs
		// until cancelled. onTick fires at the start and then every interval ms. With an interval
		// of 300, the torch goes off at 0 ms, on at 300, off at 600, and so on.
		cdt = new CountDownTimer(30000000, interval) {
			public void onTick(long millisUntilFinished) {
				if (lton) {
					// The parameters are read fresh on each tick, changed and written back, so the
					// camera's other settings are kept.
					params = camera.getParameters();
					params.setFlashMode(Parameters.FLASH_MODE_OFF);
					camera.setParameters(params);
				} else {
					params = camera.getParameters();
					params.setFlashMode(Parameters.FLASH_MODE_TORCH);
					camera.setParameters(params);
				}
				// Flipping after the change makes the ticks alternate strictly between off and
				// torch.
				lton = !lton;

			}

			// Nothing happens at the end, so the flash stays in whatever mode the last tick set.
			public void onFinish() {
			}
		};
		cdt.start();
	}

	/**
	 * Progress changes while dragging are ignored; the blink rate is taken only when a touch
	 * starts.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// Only with the flash on does a touch start a blink. The progress read is the value before
		// the drag moves the thumb.
		if (isFlashOn) {
			int value = seek1.getProgress();
			// At progress 0 no new timer starts, and any running timer keeps its earlier rate.
			if (value > 0) {
				// The interval shrinks as progress rises: progress 1 gives (10 - 1) * 100 = 900
				// ms, and progress 7 gives 300 ms.
				blinkLight((10 - value) * 100);
			}

		} else {
			// With the flash off the seek bar is disabled, so it cannot be dragged until something
			// enables it again.
			seek1.setEnabled(false);
		}
	}

	/**
	 * Releasing the thumb does nothing; the rate chosen when the touch started stays in effect.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Accuracy changes are ignored, so headings are used whatever their reported accuracy.
	 */
	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		// The legacy callback passes the sensor id, and this check skips readings from any other
		// sensor delivered here.
		if (sensor == SensorManager.SENSOR_ORIENTATION) {

			// For the orientation sensor, values[0] is the azimuth in degrees. The cast truncates
			// toward zero, so 123.7 becomes 123.
			int orientation = (int) values[0];
			// Each reading goes straight to the compass view added in onCreate, with no smoothing
			// or rate limit here.
			imageCompass.setDirection(orientation);
		}

	}

}
