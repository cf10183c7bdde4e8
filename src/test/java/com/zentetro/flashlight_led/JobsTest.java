/*
 * Exercises the flashlight app's two screens under Robolectric, one test per behaviour, driving
 * them as a user or the system would. Each test checks widgets, the camera, the sounds, started
 * intents and ad requests. The @Before method sets up the device with a camera flash, media info
 * for both click sounds and an orientation sensor. The helpers at the end launch, drag the speed
 * bar, turn the phone and run the main looper. Private activity state is read by field name
 * through ReflectionHelpers, so renaming those fields breaks the tests.
 */
package com.zentetro.flashlight_led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import java.time.Duration;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** One test a job of ../shared/JOBS.md, then the rules those jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private Context app;
	private Sensor orientation;
	/**
	 * Nanosecond timestamp for fake sensor events. It only grows, so readings within one test stay
	 * in order; JUnit makes a new instance per test, so it restarts at 0.
	 */
	private long sensorTime;

	@Before
	public void phone() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		// ShadowMediaPlayer rejects a data source it has no media info for, so both click sounds
		// are registered with a 150 ms length and no preparation delay.
		for (int clip : new int[] {R.raw.bottone_on, R.raw.bottone_off}) {
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + clip),
					new ShadowMediaPlayer.MediaInfo(150, 0));
		}
		// The screens need an orientation sensor to register their compass listener with.
		orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensorManager()).addSensor(orientation);
	}

	@Test
	public void launcherOpensMainScreen() {
		MainActivity main = launch();
		// Right after launch the torch is shown as off and the speed bar is disabled.
		assertEquals(R.drawable.off, drawableOf(main.findViewById(R.id.btnSwitch)));
		assertFalse(main.findViewById(R.id.seekBar1).isEnabled());
		LinearLayout compassbg = main.findViewById(R.id.compassbg);
		ImageCompass compass = (ImageCompass) compassbg.getChildAt(0);
		assertEquals(R.drawable.avigator_2, shadowOf(compass.getDrawable()).getCreatedFromResId());
		assertNotNull(main.findViewById(R.id.adView));
		assertEquals("More", ((Button) main.findViewById(R.id.btnMore)).getText().toString());
	}

	// Also a broadcast with no level.
	@Test
	public void batteryLabelShowsLevel() {
		MainActivity main = launch();
		TextView label = main.findViewById(R.id.bettaryinfo);
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
		idle();
		assertEquals("57%", label.getText().toString());
		// With no level extra the label reads 0%, so a missing level is treated as 0.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		idle();
		assertEquals("0%", label.getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void compassTurnsAboutItsCentre() {
		MainActivity main = launch();
		// The half degree is dropped: the stored direction is asserted as the integer 180.
		turnPhone(180.5f);
		ImageCompass compass = ReflectionHelpers.getField(main, "imageCompass");
		assertEquals(180, (int) ReflectionHelpers.getField(compass, "direction"));
		int w = compass.getWidth();
		int h = compass.getHeight();
		Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		compass.draw(new Canvas(picture));
		// Turned half round, the arrow's wide base is at the top and its point at the bottom.
		assertTrue(Color.alpha(picture.getPixel(w / 4, h / 6)) > 0);
		assertEquals(0, Color.alpha(picture.getPixel(w / 4, h * 5 / 6)));
	}

	@Test
	public void moreOpensHomePage() {
		MainActivity main = launch();
		main.findViewById(R.id.btnMore).performClick();
		assertView(shadowOf(main).getNextStartedActivity(), "https://policy.example/home");
	}

	// Through the loaded interstitial, then directly while the next one loads.
	@Test
	public void switchOpensFlashScreen() {
		MainActivity main = launch();
		InterstitialAd interstitial = ReflectionHelpers.getField(main, "interstitialAds");
		// The activity's request field is compared by identity later to tell whether a new ad load
		// was started.
		AdRequest first = ReflectionHelpers.getField(main, "request");
		assertTrue(interstitial.isLoaded());

		// With an ad loaded, the click still starts the flash screen, and afterwards a new request
		// has replaced the first and nothing is loaded yet.
		main.findViewById(R.id.btnSwitch).performClick();
		assertFlashStarted(main);
		AdRequest next = ReflectionHelpers.getField(main, "request");
		assertNotSame(first, next);
		assertFalse(interstitial.isLoaded());

		// No ad is ready, so the flash screen starts at once and the request stays the same
		// object; idling then finishes the pending load.
		main.findViewById(R.id.btnSwitch).performClick();
		assertFlashStarted(main);
		assertSame(next, ReflectionHelpers.getField(main, "request"));
		idle();
		assertTrue(interstitial.isLoaded());
	}

	// On both screens.
	@Test
	public void noFlashShowsErrorAndOkCloses() {
		// Turned off before any screen is built, so both screens find no flash when they start.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
		for (Class<? extends Activity> screen : new Class[] {MainActivity.class, FlashActivity.class}) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Error", shadowOf(alert).getTitle().toString());
			assertEquals("Sorry, your device doesn't support flash light!", shadowOf(alert).getMessage().toString());
			assertFalse(activity.isFinishing());
			alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The dialog delivers a button click through a message on the main looper, so the
			// looper must run before the listener's finish shows.
			idle();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void flashOpensLit() {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		assertLit(flash);
		MediaPlayer sound = ReflectionHelpers.getField(flash, "mp");
		assertEquals(R.raw.bottone_on, shadowOf(sound).getSourceResId());
		assertTrue(sound.isPlaying());
	}

	@Test
	public void switchTurnsTorchOffAndOn() {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		SeekBar bar = flash.findViewById(R.id.seekBar1);
		// Blinking is started first, so the checks below also show that switching off stops it.
		drag(bar, 5);
		flash.findViewById(R.id.btnSwitch).performClick();
		Camera camera = ReflectionHelpers.getField(flash, "camera");
		MediaPlayer sound = ReflectionHelpers.getField(flash, "mp");
		assertEquals(R.raw.bottone_off, shadowOf(sound).getSourceResId());
		assertEquals(R.drawable.off, drawableOf(flash.findViewById(R.id.btnSwitch)));
		assertFalse(shadowOf(camera).isPreviewing());
		assertFalse(bar.isEnabled());
		// A whole 500 ms blink period passes while off, yet the flash mode stays off.
		idleFor(500);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

		flash.findViewById(R.id.btnSwitch).performClick();
		assertLit(flash);
	}

	// A speed, a new speed, back to 0, progress 0 and a touch while unlit.
	@Test
	public void speedBarBlinksTorch() {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		SeekBar bar = flash.findViewById(R.id.seekBar1);
		Camera.Parameters params = ReflectionHelpers.<Camera>getField(flash, "camera").getParameters();
		// Progress 0 means a steady torch: after a full second it is still lit.
		drag(bar, 0);
		idleFor(1000);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());

		// The asserted timings give an interval of 200 ms at progress 8: off at once, still off at
		// 199 ms, lit at 200 ms.
		drag(bar, 8);
		idle();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, params.getFlashMode());
		idleFor(199);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, params.getFlashMode());
		idleFor(1);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());

		// At progress 5 the interval is 500 ms, so the torch comes back on exactly 500 ms after
		// the change.
		drag(bar, 5);
		idleFor(499);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, params.getFlashMode());
		idleFor(1);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());
		idleFor(500);

		drag(bar, 0);
		// Going back to 0 lights the torch at once and keeps it lit with no blinking.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());
		idleFor(1000);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());

		flash.findViewById(R.id.btnSwitch).performClick();
		// The bar is forced back on to show that a touch while unlit disables it again and does
		// not restart the blinking.
		bar.setEnabled(true);
		drag(bar, 3);
		assertFalse(bar.isEnabled());
		idleFor(1000);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, params.getFlashMode());
	}

	@Test
	public void privacyOpensPrivacyPage() {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		flash.findViewById(R.id.btnMore).performClick();
		assertView(shadowOf(flash).getNextStartedActivity(), "https://policy.example/privacy");
	}

	@Test
	public void leavingFlashAndComingBack() {
		ActivityController<FlashActivity> controller = Robolectric.buildActivity(FlashActivity.class).setup();
		FlashActivity flash = controller.get();
		Camera camera = ReflectionHelpers.getField(flash, "camera");
		SeekBar bar = flash.findViewById(R.id.seekBar1);
		// Blinking is running before pausing, so the pause must turn the torch off despite it.
		drag(bar, 9);
		controller.pause();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		controller.stop();
		assertTrue(shadowOf(camera).isReleased());
		assertNull(ReflectionHelpers.getField(flash, "camera"));
		// Time passes with no camera, so any blink still scheduled has to cope with the released
		// camera.
		idleFor(1000);

		// After coming back the torch is lit again, and the battery label and the compass still
		// get updates.
		controller.restart().start().resume();
		assertLit(flash);
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
		idle();
		assertEquals("42%", ((TextView) flash.findViewById(R.id.bettaryinfo)).getText().toString());
		turnPhone(90.5f);
		ImageCompass compass = ReflectionHelpers.getField(flash, "imageCompass");
		assertEquals(90, (int) ReflectionHelpers.getField(compass, "direction"));
	}

	// On both screens.
	@Test
	public void adsAreRequested() {
		MainActivity main = launch();
		InterstitialAd interstitial = ReflectionHelpers.getField(main, "interstitialAds");
		assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", ReflectionHelpers.getField(interstitial, "adUnitId"));
		AdRequest interstitialRequest = ReflectionHelpers.getField(interstitial, "request");
		// The interstitial is loaded with the very request object the activity keeps.
		assertSame(ReflectionHelpers.getField(main, "request"), interstitialRequest);
		assertTrue(ReflectionHelpers.<Set<String>>getField(interstitialRequest, "testDevices")
				.contains("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID"));
		assertBannerKeywords(main);

		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		AdRequest banner = assertBannerKeywords(flash);
		assertSame(ReflectionHelpers.getField(flash, "request"), banner);
	}

	/**
	 * Goes through the package's launch intent, as the launcher does, and fails if the launcher
	 * entry no longer names MainActivity.
	 */
	private MainActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/**
	 * Checks two of the banner's keywords and returns its request so the caller can compare
	 * identities.
	 */
	private AdRequest assertBannerKeywords(Activity activity) {
		AdRequest banner = ReflectionHelpers.getField(activity.findViewById(R.id.adView), "request");
		Set<String> keywords = ReflectionHelpers.getField(banner, "keywords");
		assertTrue(keywords.contains("1 hour payday loans"));
		assertTrue(keywords.contains("year loan bad credit"));
		return banner;
	}

	/**
	 * A lit screen has all four: torch flash mode, a running camera preview, the on image and an
	 * enabled speed bar.
	 */
	private void assertLit(FlashActivity flash) {
		Camera camera = ReflectionHelpers.getField(flash, "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.on, drawableOf(flash.findViewById(R.id.btnSwitch)));
		assertTrue(flash.findViewById(R.id.seekBar1).isEnabled());
	}

	private static void assertFlashStarted(Activity from) {
		assertEquals(FlashActivity.class.getName(),
				shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	private static void assertView(Intent intent, String url) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	private static int drawableOf(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	private SensorManager sensorManager() {
		return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	}

	/** The legacy listener smooths the heading, so a series of equal readings settles it. */
	private void turnPhone(float heading) {
		// Fifteen readings 20 ms apart; the idle afterwards delivers any work the listener posted
		// to the main looper.
		for (int i = 0; i < 15; i++) {
			sensorTime += 20_000_000L;
			shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(orientation).setValues(new float[] {heading, 0, 0})
					.setTimestamp(sensorTime).build());
		}
		idle();
	}

	/** A finger goes down on the bar and slides to where the thumb stands for the given progress. */
	private static void drag(SeekBar bar, int progress) {
		long now = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f;
		// The track lies between the paddings. For a 200 px bar with 10 px padding on each side
		// and a max of 10, progress 5 gives x = 10 + 180 × 5 / 10 = 100.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
				* progress / (float) bar.getMax();
		// The finger lands at x = 1 near the left end, then moves to x and lifts there; the final
		// assert confirms the bar took that progress.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals(progress, bar.getProgress());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idleFor(long millis) {
		// Advances the looper's clock by the given time and runs every task due in it, which is
		// how the blink timings are measured.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
