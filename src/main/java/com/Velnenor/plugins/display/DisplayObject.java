/*
 * Provides the base actor that routes events through its own EventDispatcher and wraps every draw
 * in a per-object pipeline: tint and parent alpha, optional additive blending, a clip mask, and a
 * custom or colour-offset shader, all restored after the subclass's onDraw. draw is final, so
 * subclasses paint only in onDraw and can read the colour computed into _mDrawTemp. objClean
 * resets this state for reuse from a pool.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventDispatcher;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IEventDispatcher;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 显示对象基类 带事件派发 遮罩 混合模式 和颜色偏移着色器
 * 自定义 shader 优先于颜色偏移
 */

public class DisplayObject extends Actor implements IPool, DisplayObjectBase, IEventDispatcher{

	/**
	 * Rewritten at the start of each draw; holds the final tint passed to the batch.
	 */
	protected Color _mDrawTemp = new Color();
	
	protected Boolean mIsCountRec=true;

	private String _mBlendName = "normal";

	private Rectangle _mMask;

	private float _mRedOffset = 0, _mGreenOffset = 0, _mBlueOffset = 0;//颜色偏移量
	
	private int _mInterimFilterCount = 0;//临时设置滤镜 看看效果
	
	private boolean _mIsDraggedStop=true;//是否点击后停止冒泡
	
	private ShaderProgram _mShader;//注意滤镜顺序。 
	
	protected DisplayObject() {
	}
	
	private final EventDispatcher _mEventDispatcher=new EventDispatcher(this);

	@Override
	public void addEventListener(String type,IEventCallBack listener){
		_mEventDispatcher.addEventListener(type, listener);
	}
	
	/**
	 * Clears only this actor's own parent and stage references.
	 */
	@Override
	public void clearParterAndStage() {
		setParent(null);
		setStage(null);
	}

	@Override
	public final boolean dispatchEvent(Event e){
		return _mEventDispatcher.dispatchEvent(e);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		boolean blendChanged = false;
		int blendSrc = 0, blendDst = 0;
		float packed=batch.getPackedColor();
		// E.g. colour (1,1,1,1) under a container whose mul colour has r 0.5, with parentAlpha
		// 0.5, gives (0.5,1,1,0.5); the container colour's alpha is not applied.
		_mDrawTemp.set(getColor());
		Group parent = getParent();
		if(parent!=null&&parent instanceof DisplayObjectContainer){
			Color co=((DisplayObjectContainer)parent).getMulColor();
			_mDrawTemp.r*=co.r;
			_mDrawTemp.g*=co.g;
			_mDrawTemp.b*=co.b;
		} 
		_mDrawTemp.a *= parentAlpha;
		batch.setColor(_mDrawTemp);
		// Any blend name other than normal gives the same additive GL_SRC_ALPHA, GL_ONE blend;
		// after setInterimFilter the count makes the next three draws additive, one per draw.
		if (!(_mBlendName.equals("normal")) || _mInterimFilterCount>0) {
			// 应该在批次渲染前改变混合模式
			blendSrc = batch.getBlendSrcFunc();
			blendDst = batch.getBlendDstFunc();
			blendChanged = true;
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			_mInterimFilterCount--;
		}
		boolean pushedClip = false;
		// The flush makes sprites batched before this object draw unclipped; the mask rectangle is
		// relative to the actor's x and y.
		if (_mMask != null) {
			batch.flush();
			pushedClip = clipBegin(_mMask.x + getX(), _mMask.y + getY(),
					_mMask.width, _mMask.height);
		}
		ShaderProgram lastShader = batch.getShader();
		ShaderProgram useBatchShader = null;
		if (_mShader != null) {// 如果有特殊着色器直接用
			useBatchShader = _mShader;
		} else if (_mRedOffset != 0 || _mGreenOffset != 0 || _mBlueOffset != 0) {
			useBatchShader = UtilRes.shaderLight;
			batch.setShader(useBatchShader);
			useBatchShader.setUniformf("f_redOffset", _mRedOffset);
			useBatchShader.setUniformf("f_greenOffset", _mGreenOffset);
			useBatchShader.setUniformf("f_blueOffset", _mBlueOffset);
		}
		if(useBatchShader!=null)batch.setShader(useBatchShader);		
		onDraw(batch, parentAlpha);
		batch.setPackedColor(packed);//恢复渲染前的 color
		if (blendChanged) {
			batch.setBlendFunction(blendSrc, blendDst);
		}
		// The shader goes back to whatever was set before, such as a parent container's.
		if (useBatchShader != null) {
			batch.setShader(lastShader);
		}
		// Flushing before clipEnd makes this object's own sprites draw while the clip is still on.
		if (pushedClip) {
			batch.flush();
			clipEnd();
		}
	}
	
	@Override
	public String getBlendName() {
		return _mBlendName;
	}

	/**
	 * Base defaults: no bounds here, and updateRectangle does nothing.
	 */
	@Override
	public Rectangle getRectangle(){
		return null;
	}
	
	@Override
	public ShaderProgram getShader() {
		return _mShader;
	}
	
	@Override
	public final Boolean hasEventListener(String type){
		return _mEventDispatcher.hasEventListener(type);
	}
	@Override
	public boolean isDraggedStop() {
		return _mIsDraggedStop;
	}

	/**
	 * Detaches from the parent, then resets transform, colour, blend, shader, mask, colour offsets
	 * and both the scene2d and dispatcher listeners so a pooled object starts from defaults.
	 */
	@Override
	public void objClean(){
		remove();
		this.setColor(1, 1, 1, 1);
		setName("");
		setVisible(true);
		setSize(0, 0);
		setScale(1, 1);
		setPosition(0, 0);
		setRotation(0);
		setOrigin(0, 0);
		_mBlendName = "normal";
		_mShader=null;
		_mInterimFilterCount = 0;
		mIsCountRec=true;
		removeMask();
		getListeners().clear();
		_mEventDispatcher.clean();
		clearListeners();
		_mBlueOffset = 0;
		_mGreenOffset = 0;
		_mRedOffset = 0;
	}

	@Override
	public void updateRectangle(){
	}

	protected void onDraw(Batch batch, float parentAlpha) {
	}
	@Override
	public final void removeEventListener(String type,IEventCallBack listener){
		_mEventDispatcher.removeEventListener(type, listener);
	}

	@Override
	public void removeMask() {
		if (_mMask != null) {
			_mMask = null;
		}
	}

	@Override
	public void setBlendName(String aBlendName) {
		_mBlendName = aBlendName;
	}
	
	/**
	 * Any non-zero offset selects UtilRes.shaderLight at draw, unless a custom shader is set with
	 * setShader.
	 */
	@Override
	public void setColorOffset(float redOffset, float greenOffset,
			float blueOffset) {
		_mRedOffset=redOffset;
		_mGreenOffset=greenOffset;
		_mBlueOffset=blueOffset;
	}

	@Override
	public void setDraggedStop(boolean draggedStop) {
		_mIsDraggedStop=draggedStop;
	}

	@Override
	public void setInterimFilter() {
		//接下来3次绘制使用叠加混合
		this._mInterimFilterCount = 3;
	}

	public void setIsCountRec(boolean isCountRec) {
		mIsCountRec=isCountRec;
	}

	@Override
	public void setMParent(Group group) {
		setParent(group);
	}

	@Override
	public void setMStage(Stage s) {
		setStage(s);
	}

	/**
	 * A zero or negative width or height removes the mask instead, e.g. setMask(10, 20, 0, 50).
	 */
	@Override
	public void setMask(int x, int y, int aMaskWidth, int aMaskHeight) {
		if (aMaskWidth <= 0 || aMaskHeight <= 0) {
			removeMask();
			return;
		}
		if (_mMask == null) {
			_mMask = new Rectangle();
		}
		_mMask.set(x, y, aMaskWidth, aMaskHeight);
	}

	@Override
	public void setShader(ShaderProgram aShaderProgram) {
		this._mShader = aShaderProgram;
	}
}
