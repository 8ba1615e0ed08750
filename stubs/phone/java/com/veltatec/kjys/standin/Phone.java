package com.veltatec.kjys.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.zip.Deflater;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the phone around a libGDX AndroidApplication under Robolectric: starts the activity,
 * gives it a screen (GlScreen, 540x960), plays the GL thread (frame(): AndroidGraphics.onDrawFrame on
 * the test thread, which holds the GL context and is also Robolectric's main looper), the touch panel
 * (tap, drag in stage coordinates 540x960, y up), the BACK key, the speaker (media info for every
 * MediaPlayer source), dialogs (click a button), process death (killed()) and screenshots.
 * Needs ShadowAndroidGraphics and instrumentedPackages=com.badlogic.gdx.backends.android.
 */
public final class Phone<A extends AndroidApplication> implements AutoCloseable {
	public static final float STAGE_W = 540, STAGE_H = 960;
	/** The phone's device id (IMEI), as TelephonyManager.getDeviceId gives it to the app. */
	public static final String DEVICE_ID = "860000000000001";

	public final ActivityController<A> controller;
	public final A activity;
	public final AndroidGraphics graphics;
	public final GlScreen screen;
	private long startNanos;
	private long clockMillis;

	public static <A extends AndroidApplication> Phone<A> start(Class<A> activityClass) {
		return new Phone<A>(Robolectric.buildActivity(activityClass));
	}

	private Phone(ActivityController<A> controller) {
		// Speaker: every MediaPlayer data source (AndroidMusic uses an asset fd) is ready at once and
		// lasts a day, so looping music never wraps (each wrap of a looping clip queues more events).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
		screen = new GlScreen((int) STAGE_W, (int) STAGE_H);
		this.controller = controller;
		try {
			activity = controller.setup().get(); // onCreate (initialize), onStart, onResume, visible
			shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
			graphics = (AndroidGraphics) activity.getGraphics();
			graphics.setGL20(screen.gl20); // Gdx.gl, Gdx.gl20 (skips onSurfaceCreated: it asks EGL)
			GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
					(proxy, m, a) -> {
						if (!m.getName().equals("glViewport")) throw new UnsupportedOperationException(m.getName());
						Gdx.gl.glViewport((Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
						return null;
					});
			graphics.onSurfaceChanged(gl10, screen.width, screen.height); // create() + resize()
		} catch (RuntimeException | Error e) {
			screen.close();
			throw e;
		}
		startNanos = System.nanoTime(); // Android's clock stood still during setup; from here it follows real time
	}

	/** One GL-thread frame: Android's clock catches up with real time (running due main-looper work),
	 * then onDrawFrame (runnables, queued input, render). */
	public void frame() {
		long realMillis = (System.nanoTime() - startNanos) / 1_000_000;
		long step = Math.max(1, realMillis - clockMillis);
		clockMillis += step;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
		graphics.onDrawFrame(null);
	}

	/** Frames at about 60 per second for the given real time. */
	public void run(long millis) {
		long end = System.nanoTime() + millis * 1_000_000;
		do {
			frame();
			sleep(16);
		} while (System.nanoTime() < end);
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(down, MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A finger down, moved in steps at about 60 per second (as a screen reports them), then up. */
	public void drag(float x1, float y1, float x2, float y2, int steps) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= steps; i++) {
			sleep(16);
			touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frame();
		}
		touch(down, MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	public void back() {
		View view = graphics.getView();
		long t = SystemClock.uptimeMillis();
		view.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		view.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
		frame();
	}

	/** Stage (540x960, y up) to view pixels (y down), then a MotionEvent to the GL view. */
	private void touch(long downTime, int action, float x, float y) {
		float px = Math.round(x * graphics.getWidth() / STAGE_W);
		float py = Math.round((STAGE_H - y) * graphics.getHeight() / STAGE_H);
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, px, py, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** The showing AlertDialog, or null. */
	public static AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Clicks AlertDialog.BUTTON_POSITIVE / BUTTON_NEGATIVE of the showing dialog; its listener runs. */
	public boolean clickDialog(int which) {
		AlertDialog d = dialog();
		if (d == null) return false;
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the click reaches its listener through a Handler message
		return true;
	}

	/** True once the app called Process.killProcess(Process.myPid()). */
	public static boolean killed() {
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	/** Saves the screen (the last frame's back buffer) to target/screens/NAME.png. */
	public File screenshot(String name) {
		File file = new File(System.getProperty("basedir", "."), "target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, screen.width, screen.height);
		PixmapIO.writePNG(new FileHandle(file), pixmap, Deflater.DEFAULT_COMPRESSION, true); // GL rows run bottom-up
		pixmap.dispose();
		return file;
	}

	@Override
	public void close() {
		screen.close();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
