/*
 * Plays a frame sequence loaded by id from SequenceManager, swapping this sprite's texture as game
 * frames pass. Calls must go in order: init(id) first, then setState with a state the data has,
 * which sets speed and frame count and marks the clip ready. Until then onGameEnterFrame does
 * nothing, and setPosition, setX and setY already read the data's base offsets. Instances come
 * from ObjPool through getImageMovieClip, and objClean resets them for reuse.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;

/**
 * 这个类是用来播放帧动画用的类，内部使用Pool进行对象池。
 */
public class ImageMovieClip extends Sprite_m implements IOnGameEnterFrame
{
	private int _mCurrentIndex;
	/**
	 * Index of the last frame, one less than the state's frame count.
	 */
	private int _mFrameNum;
	private boolean _mIsEnd;
	private boolean _mIsInit;
	private boolean _mIsLoop = true;
	/**
	 * -1 never reaches zero when decremented, so it loops without end; a positive count ends
	 * playback after that many passes.
	 */
	private int _mLoopTime = -1;
	private int _mSpeed;
	/**
	 * Countdown to the next frame change, lowered by each deltaTime.
	 */
	private int _mUpdateSpeed;
	private SequenceData _mData;
	private String _mLastFileURL;
	private String _mCurrentState;

	private ImageMovieClip()
	{

	}

	/**
	 * Reuses a pooled instance when ObjPool has one, otherwise builds a new one, since the
	 * constructor is private.
	 */
	public static ImageMovieClip getImageMovieClip()
	{
		ImageMovieClip imc = ObjPool.getInstance().getObjFromPool(ImageMovieClip.class);
		if (imc == null)
			imc = new ImageMovieClip();
		return imc;
	}

	private void resset()
	{
		_mCurrentIndex = 0;
		_mIsEnd = false;
	}

	private void updateTexture()
	{
		String img = _mData.getFileUrlByStateAndIndex(_mCurrentState, _mCurrentIndex);
		// A texture is fetched only when the frame's file differs from the last one shown, so
		// repeated frames cost nothing.
		if (!img.equals(_mLastFileURL))
		{
			this.setTexture(ResourceManager.getInstance().getTexture(img));
			_mLastFileURL = img;
		}
	}

	public ImageMovieClip init(int id)
	{
		_mData = SequenceManager.getInstance().getDataByID(id);
		return this;
	}

	public ImageMovieClip init(int id, String state)
	{
		this.init(id);
		this.setState(state);
		return this;
	}

	public boolean isEnd()
	{
		return _mIsEnd;
	}

	@Override
	public void objClean()
	{
		super.objClean();
		_mCurrentIndex = _mFrameNum = _mSpeed = _mUpdateSpeed = 0;
		_mCurrentState = _mLastFileURL = "";
		_mLoopTime = -1;
		_mIsInit = false;
		_mIsEnd = false;
		_mIsLoop = true;
		_mData = null;
	}

	@Override
	public void onGameEnterFrame(int deltaTime)
	{
		if (!_mIsInit)
			return;
		if (_mIsEnd)
			return;

		_mUpdateSpeed -= deltaTime;

		// At most one frame advances per call, and the countdown restarts at the full speed
		// without carrying leftover time; e.g. three frames give _mFrameNum 2, so the index runs
		// 0,1,2,0, and the wrap back to 0 ends a one-shot clip or counts down _mLoopTime.
		if (_mUpdateSpeed <= 0)
		{
			if (_mCurrentIndex >= _mFrameNum)
			{
				// 当这个到最后一帧的时候，如果需要进行循环的话，就只要让播放指针指到第0帧就可以了
				_mCurrentIndex = 0;
			}
			else
			{
				_mCurrentIndex++;
			}
			updateTexture();
			_mUpdateSpeed = _mSpeed;

			if (_mCurrentIndex == 0)
			{
				if (!_mIsLoop)
				{
					_mIsEnd = true;
				}
				else
				{
					_mLoopTime--;

					// With _mLoopTime at 1, the first wrap takes it to 0 and playback stops
					// showing frame 0.
					if (_mLoopTime == 0)
						_mIsEnd = true;
				}

			}

		}
	}

	/**
	 * 设置这个类是否是需要循环的<br>
	 * 此方法相当于setLoopTime(true?-1:1)
	 * 
	 * @param isLoop
	 *            true：循环播放，false：只播放一次
	 **/
	public void setLoop(boolean isLoop)
	{
		setLoopTime(isLoop ? -1 : 1);
	}

	/**
	 * 设置循环播放的次数
	 * 
	 * @param loopTime
	 *            -1：无穷循环，1：播放一次，依次类推
	 * **/
	public void setLoopTime(int loopTime)
	{
		// 0 is taken as one pass; playback restarts at frame 0, but the texture is not refreshed
		// until the next frame step.
		_mLoopTime = loopTime == 0 ? 1 : loopTime;
		_mIsLoop = true;
		resset();
	}

	@Override
	public void setPosition(float x, float y)
	{
		// The stored position is shifted back by the data's base offset; e.g. x 100 with baseX 20
		// places the actor at 80.
		super.setPosition(x + _mData.getBaseX() * -1, y + _mData.getBaseY() * -1);
	}

	/**
	 * 设置动画的状态，动画在释放或是被回收后都会将State也就是动画状态设置为空，所以，需要从新对他进行赋值。
	 * 
	 * @param state
	 *            要赋值的状态。
	 * **/
	public void setState(String state)
	{
		if (_mData != null)
		{
			// Unknown states are ignored, and the current state keeps playing.
			if (_mData.hasState(state))
			{
				// 设置状态之后，同时对播放速度信息，帧数信息，贴图等信息进行初始化，其实就是对一些在运行中需要经常改变的值进行从新设置
				_mCurrentState = state;
				_mSpeed = _mData.getSpeedByState(_mCurrentState);
				_mUpdateSpeed = _mSpeed;
				_mFrameNum = _mData.getFrameNumByState(_mCurrentState) - 1;
				
				// Back to frame 0 first, so the new state shows its own first frame.
				resset();
				updateTexture();
				_mIsInit = true;
			}
		}
	}

	@Override
	public void setX(float x)
	{
		super.setX(x + _mData.getBaseX() * -1);

	}

	@Override
	public void setY(float y)
	{
		super.setY(y + _mData.getBaseY() * -1);
	}
}
