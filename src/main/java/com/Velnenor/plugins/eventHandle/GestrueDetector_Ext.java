package com.Velnenor.plugins.eventHandle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Gesture detector that sits ahead of the stage. When a gesture takes the lift of a finger (a
 * pan stop that a listener handled), the stage never hears that touchUp, so the touches the
 * stage is still holding for that finger are cancelled here; otherwise the next lift would reach
 * them as a click.
 */
public class GestrueDetector_Ext extends GestureDetector {
	public GestrueDetector_Ext(GestureListener listener) {
		super(listener);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = super.touchUp(x, y, pointer, button);
		InputProcessor input = Gdx.input.getInputProcessor();
		if (handled && input instanceof InputMultiplexer) {
			for (InputProcessor p : ((InputMultiplexer) input).getProcessors()) {
				if (p instanceof Stage) {
					((Stage) p).cancelTouchFocus();
				}
			}
		}
		return handled;
	}
}
