/*
 * Runs a single-screen torch. The camera's flash is set to torch mode through the turnOnFlash and
 * turnOffFlash pair, which share the camera, its parameters and the isFlashOn flag; the switch
 * button, the lifecycle callbacks and the seek bar all drive that pair. Releasing the seek bar at
 * a nonzero value starts a CountDownTimer that flips the flash mode on each tick. Alongside, it
 * shows the battery level from the battery broadcast, turns an ImageCompass from orientation
 * sensor readings and loads a banner ad. getCamera must open the camera before any flash call;
 * onStop releases it and the next onStart opens it again.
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
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FlashActivity extends Activity implements SeekBar.OnSeekBarChangeListener,SensorListener
{
	/**
	 * Holds the most recent click-sound player. Each playSound call replaces it, and each player
	 * releases itself when its sound completes.
	 */
	MediaPlayer mp;
	
	/**
	 * Null until getCamera opens it, and null again after onStop releases it, so every flash
	 * method checks it before touching the hardware.
	 */
	private Camera camera;
	
	Button btnMore;
	/**
	 * True only after turnOnFlash has set torch mode, and false after turnOffFlash. The switch
	 * button, playSound and onStopTrackingTouch all branch on it.
	 */
	private boolean isFlashOn;
	/**
	 * Set once in onCreate from the device's feature list. onStart and onResume only light the
	 * torch when it is true.
	 */
	private boolean hasFlash;
	/**
	 * Read again from the camera before each flash-mode change, so every change starts from the
	 * camera's current settings.
	 */
	Camera.Parameters params;
	ImageButton btnSwitch;
	
	SeekBar seek1;
	TextView batteryInfo;
	/**
	 * The blink timer. It stays null until the first blink starts, and it is cancelled whenever
	 * the torch goes off or the camera is released.
	 */
	CountDownTimer cdt = null;
	/**
	 * Blink phase. True means the next tick turns the flash off, and false means the next tick
	 * turns it back on.
	 */
	boolean lton=true;
	SensorManager sensorManager ;
	LinearLayout compassbg;
	ImageCompass imageCompass;
	 AdView adView;
	 AdRequest request;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash);
		
		btnMore=(Button)findViewById(R.id.btnMore);
		btnSwitch = (ImageButton)findViewById(R.id.btnSwitch);
		
		compassbg=(LinearLayout)findViewById(R.id.compassbg);
		seek1 = (SeekBar)findViewById(R.id.seekBar1);
		batteryInfo = (TextView) findViewById(R.id.bettaryinfo);
		seek1.setOnSeekBarChangeListener(this);
		
		 // The compass view is built in code and placed inside the compassbg container, which then
		 // holds the only ImageCompass.
		 imageCompass=new ImageCompass(this);
		
		
		compassbg.addView(imageCompass);
		
		adView = (AdView)this.findViewById(R.id.adView);
		// The request carries a fixed list of keyword strings for the ad service, and it is loaded
		// into the banner right after it is built.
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
		 
		adView.loadAd(request);
		
		
		// Uses the older SensorListener API with the orientation sensor mask. Readings arrive in
		// onSensorChanged until onStop or onDestroy unregisters.
		sensorManager= (SensorManager)getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(this, sensor);
		
		// The battery-changed broadcast is sticky, so the receiver gets the current level right
		// after it is registered, not only on the next change.
		registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		
		
		
		hasFlash = getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		
		// Without a flash, only a dialog is shown, and its OK button finishes the activity. The
		// switch and link buttons get no listeners in this branch.
		if (!hasFlash) 
		{
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle("Error");
			alert.setMessage("Sorry, your device doesn't support flash light!");
			alert.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alert.show();
		}
		else
		{
			// onStart calls getCamera again right after this, which does nothing because the
			// camera is already open.
			getCamera();
			// isFlashOn is still false here, so this shows the off image until onStart lights the
			// torch.
			toggleButtonImage();
			// The seek bar stays disabled until turnOnFlash enables it, so blinking can only be
			// set up while the torch is lit.
			seek1.setEnabled(false);
			
			btnMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String url = "https://policy.example/privacy";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});
			btnSwitch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The button toggles on the current flag. Both methods guard on that flag
					// again, so a repeated call is harmless.
					if (isFlashOn) {
						
						turnOffFlash();
					} else {

						turnOnFlash();
					}
				}
			});
		}
		
	}
	
	/**
	 * Opens the camera once and caches its parameters. A RuntimeException is only logged. That
	 * leaves camera or params null, and the flash methods then return early.
	 */
	private void getCamera() {
		if (camera == null) {
			try {
				camera = Camera.open();
				params = camera.getParameters();
			} catch (RuntimeException e) {
				Log.e("Camera Error. Failed to Open. Error: ", e.getMessage());
			}
		}
	}
	/**
	 * Does nothing if the torch is already on, if the camera is missing or if the parameters are
	 * missing.
	 */
	private void turnOnFlash() {
		if (!isFlashOn) {
			if (camera == null || params == null) {
				return;
			}
			
			// The sound is played before isFlashOn flips, so playSound still sees false and picks
			// the "on" sound.
			playSound();
			seek1.setEnabled(true);
			params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(params);
			// The preview is started together with torch mode and is stopped again in
			// turnOffFlash.
			camera.startPreview();
			// The flag is set before toggleButtonImage so that the image matches the new state.
			isFlashOn = true;
			toggleButtonImage();
		}

	}

	/**
	 * Does nothing unless the torch is on. If the camera has already been released, it returns
	 * before changing the flag.
	 */
	private void turnOffFlash() {
		if (isFlashOn) {
			if (camera == null || params == null) {
				return;
			}
			playSound();
			// The blink timer is cancelled first, so a later tick cannot switch the flash back on
			// after it has been turned off.
			if (cdt != null) {
				cdt.cancel();

			}
			seek1.setEnabled(false);
			
			params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(params);
			camera.stopPreview();
			isFlashOn = false;
			toggleButtonImage();
		}
	}
	/**
	 * Picks the sound from the state before the change. For example, turning the torch off plays
	 * bottone_off because isFlashOn is still true.
	 */
	private void playSound() {
		if (isFlashOn) {
			mp = MediaPlayer.create(FlashActivity.this, R.raw.bottone_off);
		} else {
			mp = MediaPlayer.create(FlashActivity.this, R.raw.bottone_on);
		}

		// Each player releases itself when it completes, so overlapping clicks each free their own
		// player.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mp.start();
	}
	private void toggleButtonImage() {
		if (isFlashOn) {
			btnSwitch.setImageResource(R.drawable.on);
		} else {
			btnSwitch.setImageResource(R.drawable.off);
		}
	}
	
	
	/**
	 * Undoes the sensor and receiver registrations made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(this);
		unregisterReceiver(batteryInfoReceiver);
	}

	/**
	 * Leaving the foreground turns the torch off, but the camera stays open until onStop.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		turnOffFlash();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// This re-registers the battery receiver on restart. The earlier registration is dropped
		// first, so the single unregister in onDestroy matches it.
		unregisterReceiver(this.batteryInfoReceiver);
		registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		// onStop unregistered the sensor listener, so the compass turns again only once it is
		// registered here.
		sensorManager.registerListener(this, sensor);
	}

	/**
	 * After onStart has lit the torch, this call is a no-op because of the isFlashOn guard. After
	 * a pause without a stop, it lights the torch again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (hasFlash) {
			turnOnFlash();
		}
	}

	/**
	 * Reopens the camera that onStop released and lights the torch.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		getCamera();
		if (hasFlash) {
			turnOnFlash();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The camera is released only if it was opened. The blink timer is cancelled and the
		// sensor is unregistered in the same block, so neither can touch a released camera. The
		// sensor is registered again in onRestart when the activity comes back.
		if (camera != null) {
			camera.release();
			if (cdt != null) {
				cdt.cancel();

			}
			sensorManager.unregisterListener(this);
			// Clearing the reference lets the next onStart's getCamera open a new camera instead
			// of reusing the released one.
			camera = null;
		}
	}

	
       /**
        * Restarts blinking with the given tick period in milliseconds. Each tick switches the
        * flash between off and torch mode.
        */
       private void blinkLight(int interval) {
    	   
    		// Any running timer is cancelled first, so two timers never flip the flash at the same
    		// time.
    		if (cdt != null) {
    			cdt.cancel();
    			cdt = null;
    		}
    		// Resets the phase so that the first tick always turns the flash off.
    		lton = true;

    		// The total span of 30,000,000 ms is 500 minutes, about 8 hours 20 minutes, with one
    		// tick every interval.
    		cdt = new CountDownTimer(30000000, interval) {

    			public void onTick(long millisUntilFinished) {
    				if (lton) {
    					params = camera.getParameters();
    					params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    					camera.setParameters(params);
    				} else {
    					params = camera.getParameters();
    					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    					camera.setParameters(params);
    				}
    				// Flips the phase so that the next tick does the opposite.
    				lton = !lton;

    			}

    			// Nothing happens at the end of the span, so the flash stays in whatever mode the
    			// last tick left it.
    			public void onFinish() {

    			}

    		};
    		cdt.start();
    	}
       
       /**
        * Dragging alone changes nothing. The new value takes effect only when the touch ends.
        */
       @Override
      	public void onProgressChanged(SeekBar seekBar, int progress,
      			boolean fromUser) {
      		
      		
      	}	
       @Override
      	public void onStopTrackingTouch(SeekBar seekBar) {
      		
      		// Blinking is set up when the finger leaves the bar, from the value it was dragged to,
      		// and only while the torch is on. Otherwise the bar is disabled again, so it cannot
      		// start a schedule that would fight the off state.
      		if (isFlashOn) {
      			int value = seek1.getProgress();
      			if (value > 0) {
      				// A higher progress gives a faster blink. Progress 1 ticks every (10 - 1) *
      				// 100 = 900 ms, and progress 7 ticks every 300 ms.
      				blinkLight((10 - value) * 100);
      			} else if (cdt != null) {
      				// Back at 0, blinking stops and the torch is left lit.
      				cdt.cancel();
      				params = camera.getParameters();
      				params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      				camera.setParameters(params);
      			}
      		} else {
      			seek1.setEnabled(false);
      		}
      	}
       @Override
      	public void onStartTrackingTouch(SeekBar seekBar) {

      	}
       
       

   	/**
   	 * Shows the raw level extra with a percent sign. If the extra is missing, it shows 0%.
   	 */
   	private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
   		@Override
   		public void onReceive(Context context, Intent intent) {
   			int level = intent.getIntExtra("level", 0);
   			batteryInfo.setText(String.valueOf(level) + "%");
   		}
   	};
   	/**
   	 * The sensor mask passed by onCreate and onRestart when they register for orientation
   	 * readings.
   	 */
   	static final int sensor = SensorManager.SENSOR_ORIENTATION;
   	
   	@Override
   	public void onAccuracyChanged(int sensor, int accuracy) {
   		
   	}
   	
   	@Override
   	public void onSensorChanged(int sensor, float[] values) {
   		if (sensor == SensorManager.SENSOR_ORIENTATION){
   			// values[0] is the heading in degrees. The cast truncates it, so 123.8 becomes 123.
   			int orientation = (int) values[0];
   			
   			imageCompass.setDirection(orientation);
   		}
   		
   	}


}
