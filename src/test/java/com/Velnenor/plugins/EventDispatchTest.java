/*
 * Tests the display event layer. Touch listeners bubble from the hit actor up through each
 * ancestor that listens, until one of them stops propagation. Gesture listeners added to any
 * container reach the GestureMultiplexer singleton, whose pan and tap return true while a listener
 * of that kind is registered and false after it is removed. Every listener logs into heard, so the
 * test can check the order in which they ran.
 */
package com.Velnenor.plugins;

import static org.junit.Assert.*;

import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.GestureEventTap;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import org.junit.Test;

import java.util.ArrayList;

public class EventDispatchTest {
	/**
	 * Shared log of every listener in a test, in the order the listeners ran.
	 */
	private final ArrayList<String> heard = new ArrayList<String>();

	/**
	 * With stop true, the listener ends the bubbling right after noting itself.
	 */
	private IEventCallBack<TouchEvent> recorder(final boolean stop) {
		return new IEventCallBack<TouchEvent>() {
			@Override
			public void onEventCallBack(TouchEvent e) {
				// Names the actor whose listener runs, not the hit actor, which is how the
				// bubbling order shows up in the log.
				heard.add(e.getListenerTargetName() + "@" + (int) e.getTouchX() + "," + (int) e.getTouchY());
				if (stop) {
					e.stopPropagation();
				}
			}
		};
	}

	/** What the stage does with a touch: hit the topmost actor and fire the event there. */
	private void touchDown(Actor root, float x, float y) {
		// The root window is at 0,0, so stage and local coordinates agree; true limits the hit to
		// touchable actors.
		Actor target = root.hit(x, y, true);
		assertNotNull(target);
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.touchDown);
		event.setStageX(x);
		event.setStageY(y);
		event.setTouchFocus(false);
		// fire runs the capture phase down to the target, then bubbles from the target up through
		// its parents.
		target.fire(event);
	}

	@Test
	public void aTouchOnAChildBubblesToEachListeningAncestorUntilStopped() {
		DisplayObjectContainer window = new DisplayObjectContainer();
		window.setName("window");
		DisplayObjectContainer panel = new DisplayObjectContainer();
		panel.setName("panel");
		Sprite_m button = Sprite_m.getSprite_m();
		button.setName("btnOk");
		button.setSize(40, 20);
		// The panel is at 100,100 with the 40x20 button at its origin, so a touch at 110,105 hits
		// the button at local 10,5.
		panel.setPosition(100, 100);
		panel.addActor(button);
		window.addActor(panel);
		window.addEventListener("TouchDown", recorder(false));
		panel.addEventListener("TouchDown", recorder(false));

		touchDown(window, 110, 105);
		// The button has no listener yet, so the panel hears first and then the window; both see
		// the touch in stage coordinates.
		assertEquals("[panel@110,105, window@110,105]", heard.toString());

		heard.clear();
		// A stopping listener on the hit actor itself keeps both ancestors from hearing the touch.
		button.addEventListener("TouchDown", recorder(true));
		touchDown(window, 110, 105);
		assertEquals("[btnOk@110,105]", heard.toString());
	}

	@Test
	public void gestureListenersGoToTheGestureMultiplexer() {
		DisplayObjectContainer scene = new DisplayObjectContainer();
		IEventCallBack<GestureEventPan> pan = new IEventCallBack<GestureEventPan>() {
			@Override
			public void onEventCallBack(GestureEventPan e) {
				heard.add("pan " + (int) e.getDeltaX());
			}
		};
		scene.addEventListener("GestureEventPan", pan);
		// Arguments are x, y, deltaX and deltaY, so the listener sees deltaX -60.
		assertTrue(GestureMultiplexer.getInstance().pan(10, 10, -60, 0));
		scene.removeEventListener("GestureEventPan", pan);
		// Once the listener is removed, nothing takes the pan, so it reports false and heard gains
		// nothing.
		assertFalse(GestureMultiplexer.getInstance().pan(10, 10, 5, 0));
		assertEquals("[pan -60]", heard.toString());

		// A tap listener that removes itself while the tap goes round: the next one still hears it.
		IEventCallBack<GestureEventTap> once = new IEventCallBack<GestureEventTap>() {
			@Override
			public void onEventCallBack(GestureEventTap e) {
				heard.add("once");
				scene.removeEventListener("GestureEventTap", this);
			}
		}, always = e -> heard.add("always");
		scene.addEventListener("GestureEventTap", once);
		scene.addEventListener("GestureEventTap", always);
		assertTrue(GestureMultiplexer.getInstance().tap(10, 10, 1, 0));
		// The second tap reaches only the listener that is always kept.
		assertTrue(GestureMultiplexer.getInstance().tap(10, 10, 1, 0));
		assertEquals("[pan -60, once, always, always]", heard.toString());
	}
}
