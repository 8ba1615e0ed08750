/*
 * A scene2d Group that draws its children and also keeps a lazily computed bounding rectangle, an
 * optional mask, blend mode, shader and colour tint, its own event dispatcher, and a reset path
 * for object pooling. Bounds are the union of child rectangles offset by this group's position.
 * Changes to the child list or position mark the bounds dirty through updateRectangle, which
 * recomputes them and then walks up through DisplayObjectBase parents. drawChildren changes batch
 * state only around its own children, restores it afterwards, and multiplies its tint by the
 * parent container's tint. Input arrives through overridable on* hooks, and objClean puts the
 * group back into its default state for pooling.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventDispatcher;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IEventDispatcher;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.utils.Fun;
import com.Velnenor.plugins.utils.UtilMath;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public class DisplayObjectContainer extends Group implements IPool, IEventDispatcher,
		DisplayObjectBase
{
	private String _mBlendName = "normal";
	private Rectangle _mMask;
	private ShaderProgram _mShader;
	/**
	 * When false, getRectangle skips recomputing and keeps returning the last bounds, so width and
	 * height stay at their last values.
	 */
	protected Boolean mIsCountRec = true;

	/**
	 * 
	 * 0:没有 1:有,且现在是最后一帧 N:有，还需要处理 <br>
	 * 用于多个缓存
	 * */
	private int _mInterimFilterCount = 0;
	
	/**
	 * 是否需要重新计算矩形
	 * */
	private boolean _mDirty = true;



	/**
	 * Own colour times the parent container's tint, recomputed on each drawChildren; child
	 * containers read it through getMulColor while they draw, after this group has already updated
	 * it.
	 */
	private Color _mMulColor = new Color();
	/**
	 * Nonzero offsets make drawChildren switch to the shared light shader with these values as
	 * uniforms, unless an explicit shader is set.
	 */
	private float _mRedOffset = 0;
	private float _mGreenOffset = 0;
	private float _mBlueOffset = 0;
	
	private EventDispatcher _mEventDispatcher = new EventDispatcher(this);

	private boolean _mIsDraggedStop = true;
	/**
	 * Cached bounds, overwritten in place; every caller of getRectangle gets this same instance.
	 */
	private  Rectangle _mRec = new Rectangle();
	
	

	@Override
	public void addEventListener(String type, IEventCallBack listener)
	{
		// Only these two exact type strings turn touchability on; other types register without
		// changing it.
		if("TouchDown".equals(type)||"touchUp".equals(type))
			this.setTouchable(Touchable.enabled);
		
		_mEventDispatcher.addEventListener(type, listener);
	}

	@Override
	protected void childrenChanged()
	{
		super.childrenChanged();
		// Adding or removing children changes the union of child bounds, so the bounds are
		// refreshed here and up the parent chain.
		updateRectangle();
	}

	public void clearChildrenRange(int beginIndex, int endIndex)
	{
		SnapshotArray<Actor> children = getChildren();
		int lastIndex = children.size - 1;
		if (beginIndex < 0 || lastIndex < beginIndex || lastIndex < endIndex
				|| endIndex < beginIndex)
			return;
		// begin() hands out the current backing array and makes the removal below work on a copy,
		// so items still holds the removed actors at their old indices; e.g. with five children
		// and range 1..3, items[1..3] are the three removed actors while two children remain.
		Actor[] items = children.begin();
		children.removeRange(beginIndex, endIndex);

		// Removed actors lose parent and stage through clearParterAndStage rather than through
		// remove().
		for (; beginIndex <= endIndex; ++beginIndex)
		{
			Actor a = items[beginIndex];
			if (a instanceof DisplayObject)
			{
				((DisplayObjectBase) a).clearParterAndStage();
			}
		}
		// Releases the snapshot and must pair with the begin() above.
		children.end();
		this.childrenChanged();
	}

	@Override
	public void clearParterAndStage()
	{
		this.setParent(null);
		this.setStage(null);
	}

	/**
	 * 删除一个movieClip，根据此类是需要反类来判读<br>
	 * 由于此类使用反至来寻找Field，所以有可能删不掉<br>
	 * 在确保实现删除的前提下，尽量重写
	 * **/
	protected void delMc(MovieClip pMovieClip)
	{
		if (pMovieClip == null)
			return;
		// The clip goes back to the pool first, and only then is this object's reference to it
		// cleared.
		MovieClipManager.getInstance().delMovie2Pool(pMovieClip);
		// getDeclaredFields sees only fields declared by the runtime class itself, not inherited
		// ones, so a clip held in a superclass field stays referenced.
		Field[] fs = this.getClass().getDeclaredFields();
		AccessibleObject.setAccessible(fs, true);
		for (int i = fs.length - 1; i >= 0; --i)
		{
			try
			{
				Field f = fs[i];
				Object o = f.get(this);
				// Only the first matching field, scanning from the last declared, is cleared;
				// another field pointing to the same clip keeps it.
				if (o != null && o == pMovieClip)
				{
					f.set(this, null);
					return;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public final boolean dispatchEvent(Event event)
	{
		return _mEventDispatcher.dispatchEvent(event);
	}

	@Override
	protected void drawChildren(Batch batch, float parentAlpha)
	{
		boolean wasChanged = false;
		int blendSrc = 0, blendDst = 0;
		// Any blend name other than normal, or a pending interim filter, draws the children
		// additively; each such draw uses up one interim count, so the 3 set by setInterimFilter
		// gives three additive draws.
		if (!_mBlendName.equals("normal") || _mInterimFilterCount > 0)
		{
			// Saved so the batch's previous blend can be put back after the children are drawn.
			blendSrc = batch.getBlendSrcFunc();
			blendDst = batch.getBlendDstFunc();
			wasChanged = true;
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			if (_mInterimFilterCount > 0)
			{
				--_mInterimFilterCount;
			}
		}
		ShaderProgram lastShader = batch.getShader();
		ShaderProgram shader = null;
		// An explicit shader takes precedence over the colour offsets.
		if (_mShader != null)
			shader = _mShader;
		else
		{
			if (this._mRedOffset != 0 || this._mGreenOffset != 0
					|| this._mBlueOffset != 0)
			{
				shader = UtilRes.shaderLight;
				batch.setShader(shader);
				shader.setUniformf("f_redOffset", _mRedOffset);
				shader.setUniformf("f_greenOffset", _mGreenOffset);
				shader.setUniformf("f_blueOffset", _mBlueOffset);
			}
		}

		if (shader != null)
			batch.setShader(shader);
		boolean clipSuccess = false;
		
		if(this.getName()!=null && this.getName().equals("buyPropWnd"))
			Fun.echoMsg("");
		// The mask applies only to this draw, and clipEnd is called only when clipBegin succeeded.
		if (_mMask != null)
		{
			clipSuccess = clipBegin(_mMask.x, _mMask.y, _mMask.width,
					_mMask.height);
		}

		/*** 找到 真 颜色 ***/
		_mMulColor.set(this.getColor());
		// Only red, green and blue are multiplied by the parent's tint, and alpha stays this
		// group's own; e.g. own r 0.5 under a parent tint r of 0.8 gives 0.4.
		Group g = this.getParent();

		if (g != null && g instanceof DisplayObjectContainer)
		{
			Color c = ((DisplayObjectContainer) g).getMulColor();
			_mMulColor.r *= c.r;
			_mMulColor.g *= c.g;
			_mMulColor.b *= c.b;
		}

		super.drawChildren(batch, parentAlpha);/*** 画子集 ***/

		if (wasChanged)
		{
			batch.setBlendFunction(blendSrc, blendDst);
		}

		// An ancestor's shader goes on for the children drawn after this one.
		if (shader != null)
			batch.setShader(lastShader);
		if (clipSuccess)
		{
			// Flushed before clipEnd so the sprites still queued in the batch are drawn inside the
			// scissor area.
			batch.flush();
			clipEnd();
		}
	}

	@Override
	public String getBlendName()
	{
		return _mBlendName;
	}

	@Override
	public float getHeight()
	{
		// Size is read from the lazily computed bounds, so reading it may trigger a recompute.
		return this.getRectangle().getHeight();
	}

	public Color getMulColor()
	{
		return _mMulColor;
	}

	@Override
	public Rectangle getRectangle()
	{
		// Recomputed only when marked dirty and counting is on; the dirty flag is cleared either
		// way.
		if (_mDirty && mIsCountRec)
		{
			SnapshotArray<Actor> children = this.getChildren();
			// With no child to count, the bounds are empty at this position, not the last ones
			// moved again.
			_mRec.set(0, 0, 0, 0);
			boolean hasRect = false;
			for (int i = 0,
					size = children.size; i < size; ++i)
			{
				Actor a = children.get(i);
				// Children that are not DisplayObjectBase, or that report null bounds, take no
				// part in the union.
				if (a instanceof DisplayObjectBase)
				{
					Rectangle r = ((DisplayObjectBase) a).getRectangle();
					if (r == null)
						continue;
					if (!hasRect)
					{
						hasRect = true;
						_mRec.set(r);
					}
					else
						_mRec.merge(r);
				}
			}
			{
				// The union is shifted by this group's position and the group's size follows it;
				// e.g. children (0,0,10,10) and (5,5,10,10) merge to (0,0,15,15), which at
				// position (100,50) becomes (100,50,15,15).
				_mRec.setPosition(_mRec.x+this.getX(), _mRec.y+this.getY());
				this.setSize(_mRec.width, _mRec.height);
			}
		}
		_mDirty = false;
		return _mRec;
	}

	@Override
	public ShaderProgram getShader()
	{
		return _mShader;
	}

	@Override
	public float getWidth()
	{
		return this.getRectangle().getWidth();
	}

	@Override
	public final Boolean hasEventListener(String type)
	{
		return _mEventDispatcher.hasEventListener(type);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable)
	{
		// Bounds are brought up to date before hit testing.
		if(_mDirty)
			this.getRectangle();
		if (touchable && getTouchable() == Touchable.disabled)
			return null;
		Vector2 tmp = UtilMath.Vector2Tem;
		// Children drawn last are tested first so the topmost one wins; the group itself is never
		// returned, only a hit child or null.
		Actor[] childrenA = this.getChildren().items;
		for (int i = this.getChildren().size - 1; i >= 0; i--)
		{
			Actor child = childrenA[i];
			if (!child.isVisible())
				continue;
			// The shared temporary vector is reset from x and y on each pass, since a child's hit
			// may reuse it.
			child.parentToLocalCoordinates(tmp.set(x, y));
			Actor hit = child.hit(tmp.x, tmp.y, touchable);
			if (hit != null)
				return hit;
		}
		return null;
	}

	@Override
	public boolean isDraggedStop()
	{
		return _mIsDraggedStop;
	}

	protected boolean onKeyDown(InputEvent event, int keycode)
	{
		// true marks the key event as handled.
		return true;
	}

	protected boolean onMouseMoved(InputEvent event, float x, float y)
	{
		return false;
	}

	protected boolean onTouchDown(InputEvent event, float localX, float localY,
			int pointer, int button)
	{
		// Returning true makes scene2d send this pointer's touchDragged and touchUp to the
		// listener.
		return true;
	}

	protected void onTouchDragged(InputEvent event, float localX, float localY,
			int pointer)
	{
	}

	protected void onTouchUp(InputEvent event, float localX, float localY,
			int pointer, int button)
	{
	}

	@Override
	public void objClean()
	{
		
		
		this._mBlueOffset = 0;
		this._mGreenOffset = 0;
		this._mRedOffset = 0;
		
		// Detaches from the parent before the transform is reset.
		remove();
		this.setColor(1, 1, 1, 1);
		setName("");
		setVisible(true);
		setSize(0,0);
		setScale(1,1);
		setPosition(0, 0);
		setRotation(0);
		setOrigin(0, 0);
		this.clearActions();
		this.mIsCountRec = true;
		
		_mBlendName = "normal";
		_mShader = null;
		_mInterimFilterCount = 0;
		
		removeMask();
		
		Array<EventListener> listeners = getListeners();
		// removeRange is inclusive, so 0..size-1 empties the array; the size check keeps an empty
		// array from getting an end index of -1.
		if (listeners.size > 0)
			listeners.removeRange(0, listeners.size - 1);
		listeners = getCaptureListeners();
		if (listeners.size > 0)
			listeners.removeRange(0, listeners.size - 1);
		_mEventDispatcher.clean();
		_mDirty = true;
		_mRec.set(0,0,0,0);
		if(_mMask!=null)
			_mMask.set(0,0,0,0);
	}

	@Override
	protected void positionChanged()
	{
		super.positionChanged();
		// Moving the group shifts its bounds, so they are refreshed here and in its ancestors.
		updateRectangle();
	}

	@Override
	public final void removeEventListener(String type,
			IEventCallBack listener)
	{
		_mEventDispatcher.removeEventListener(type, listener);
	}

	@Override
	public void removeMask()
	{
		if (_mMask != null)
		{
			_mMask = null;
		}
	}

	@Override
	public void setBlendName(String blendName)
	{
		this._mBlendName = blendName;
	}

	@Override
	public void setColorOffset(float red, float green, float blue)
	{
	}

	@Override
	public void setDraggedStop(boolean isStop)
	{
		_mIsDraggedStop = isStop;
	}

	@Override
	public void setInterimFilter()
	{
		// drawChildren decrements this once per draw, so the next three draws use additive
		// blending.
		_mInterimFilterCount = 3;
	}

	public void setIsCountRec(boolean isCountRec)
	{
		this.mIsCountRec = isCountRec;
	}

	@Override
	public void setMParent(Group group)
	{
		setParent(group);
	}

	@Override
	public void setMStage(Stage mStage)
	{
		setStage(mStage);
		
	}

	@Override
	public void setMask(int x, int y, int w, int h)
	{
		// A zero or negative width or height removes the mask instead of setting one.
		if (w <= 0 || h <= 0)
		{
			/** 不让用0或负数 **/
			removeMask();
			return;
		}

		// Once created, the rectangle is reused across calls.
		if (_mMask == null)
		{
			_mMask = new Rectangle();
		}

		_mMask.set(x, y, w, h);
	}

	@Override
	public void setShader(ShaderProgram shader)
	{
		_mShader = shader;
	}

	@Override
	public void updateRectangle()
	{
		_mDirty = true;
		this.getRectangle();
		// Each ancestor that is a DisplayObjectBase recomputes its own bounds in turn, stopping at
		// the first parent that is not one.
		if(this.getParent() instanceof DisplayObjectBase)
			((DisplayObjectBase)this.getParent()).updateRectangle();
	}

	
}
