package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件派发器, one per display object.
 * "TouchDown" and "touchUp" listeners make their object touchable and hear the stage's touches:
 * a touch goes to the touched object and then to each ancestor in turn, as a TouchEvent whose
 * listener target is the object listening, until a listener stops its propagation. Gesture types
 * ("GestureEventPan", ...) are handed to GestureMultiplexer.
 */
public class EventDispatcher {
	private static final String TOUCH_DOWN = "TouchDown";
	private static final String TOUCH_UP = "touchUp";
	private static final String GESTURE = "GestureEvent";

	private final IEventDispatcher _mOwner;
	private final HashMap<String, ArrayList<IEventCallBack>> _mListenerMap = new HashMap<String, ArrayList<IEventCallBack>>();

	private final InputListener _mTouchListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			onTouch(event, TOUCH_DOWN);
			// Only a touchUp listener needs the stage to send it the lift of this finger.
			return hasEventListener(TOUCH_UP);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// A cancelled touch is no lift of the finger.
			if (!event.isTouchFocusCancel()) {
				onTouch(event, TOUCH_UP);
			}
		}
	};

	public EventDispatcher(IEventDispatcher owner) {
		_mOwner = owner;
	}

	private void onTouch(InputEvent event, String type) {
		if (!hasEventListener(type)) {
			return;
		}
		TouchEvent e = TouchEvent.getObj(_mOwner, type, event.getStageX(), event.getStageY());
		dispatchEvent(e);
		if (e.isStopPropagation()) {
			event.stop();
		}
		Event.delObj(e);
	}

	public void addEventListener(String type, IEventCallBack listener) {
		if (type.startsWith(GESTURE)) {
			GestureMultiplexer.getInstance().addListener(listener, type);
			return;
		}
		ArrayList<IEventCallBack> list = _mListenerMap.get(type);
		if (list == null) {
			list = new ArrayList<IEventCallBack>();
			_mListenerMap.put(type, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
		if ((type.equals(TOUCH_DOWN) || type.equals(TOUCH_UP)) && _mOwner instanceof Actor) {
			Actor actor = (Actor) _mOwner;
			actor.setTouchable(Touchable.enabled);
			if (!actor.getListeners().contains(_mTouchListener, true)) {
				actor.addListener(_mTouchListener);
			}
		}
	}

	/**
	 * Listeners run in the order they were added, until one stops the event immediately.
	 * Returns whether any listener heard it.
	 */
	public boolean dispatchEvent(Event e) {
		ArrayList<IEventCallBack> list = _mListenerMap.get(e.getType());
		if (list == null || list.isEmpty()) {
			return false;
		}
		// A copy, so a listener may add or remove listeners while it runs.
		for (IEventCallBack listener : new ArrayList<IEventCallBack>(list)) {
			listener.onEventCallBack(e);
			if (e.isStopImmediatePropagation()) {
				break;
			}
		}
		return true;
	}

	public Boolean hasEventListener(String type) {
		ArrayList<IEventCallBack> list = _mListenerMap.get(type);
		return list != null && !list.isEmpty();
	}

	public void removeEventListener(String type, IEventCallBack listener) {
		if (type.startsWith(GESTURE)) {
			GestureMultiplexer.getInstance().removeListener(listener, type);
			return;
		}
		ArrayList<IEventCallBack> list = _mListenerMap.get(type);
		if (list != null) {
			list.remove(listener);
		}
	}

	/**
	 * Drops every listener; the owner clears its scene2d listeners itself.
	 */
	public void clean() {
		_mListenerMap.clear();
	}
}
