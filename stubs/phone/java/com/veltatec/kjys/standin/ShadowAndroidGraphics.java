package com.veltatec.kjys.standin;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the phone's EGL and GL thread inside libGDX's AndroidGraphics (a Robolectric shadow;
 * needs instrumentedPackages=com.badlogic.gdx.backends.android).
 * - checkGL20(): Robolectric has no EGL; the phone "has" GLES 2.0.
 * - pause()/destroy(): the real ones hand the work to the GL thread (queueEvent / next frame) and block
 *   the UI thread until it is done; under Robolectric the GL thread never draws (no surface), so destroy()
 *   would wait forever. Here the caller's thread (the test thread, which holds the GL context) plays the
 *   GL thread's part at once, as the real queued event does: onDrawFrame(null).
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@RealObject
	private AndroidGraphics real;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void pause() {
		if (!(Boolean) ReflectionHelpers.getField(real, "running")) return;
		ReflectionHelpers.setField(real, "running", false);
		ReflectionHelpers.setField(real, "pause", true);
		real.onDrawFrame(null);
	}

	@Implementation
	protected void destroy() {
		ReflectionHelpers.setField(real, "running", false);
		ReflectionHelpers.setField(real, "destroy", true);
		real.onDrawFrame(null);
	}
}
