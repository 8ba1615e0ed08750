/*
 * Forwards scene2d input callbacks for keys, mouse movement and touches to the owning
 * DisplayObjectContainer's on* hooks, so a container subclass handles input by overriding those
 * hooks. The boolean results pass straight back, and a true from touchDown is what lets scene2d
 * deliver the later touchDragged and touchUp for that pointer.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ContainerInputListener extends InputListener
{
	final DisplayObjectContainer owner;

	ContainerInputListener(DisplayObjectContainer owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean keyDown(InputEvent event, int keycode)
	{
		return owner.onKeyDown(event, keycode);
	}

	@Override
	public boolean mouseMoved(InputEvent event, float x, float y)
	{
		return owner.onMouseMoved(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button)
	{
		return owner.onTouchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		owner.onTouchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button)
	{
		owner.onTouchUp(event, x, y, pointer, button);
	}
}
