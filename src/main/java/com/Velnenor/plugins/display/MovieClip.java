/*
 * Plays a frame animation by turning each frame's child data into child actors. init loads the
 * clip data from MovieClipManager and calls goToAndPlay, which sets the start, end and first frame
 * and draws at once. After that, onGameEnterFrame counts down the frame interval and calls
 * updateShow to draw the frame and move to the next. updateShow reuses children that still match,
 * removes the rest through cleanChildren, and takes sprites from a per-texture cache that
 * cleanChildren fills. objClean resets this state and hands the cached sprites to ObjPool.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.Fun;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基于LibGDX的MC类:可显示Swf生成的XML动画,
 * 善用MC名称s可做到动画随意嵌套,方便调用其自身的一些方法,如暂停,继续播放等.
 **/
@SuppressWarnings("unused,unchecked")
public class MovieClip extends DisplayObjectContainer implements IPool {
    /** true为正在运行  **/
    boolean mIsRuning = false;
    /** 需要隐藏的MC名称s集合  **/
    private ArrayList<String> _mHideNameArr = new ArrayList<String>(4);
    /** 是否在pool中 **/
    boolean mIsInPool;
    /** 版本号  **/
    int mVersion = 0;
    /** 存储各MC名称s的集合  **/
    private final HashMap<String, Actor> _mNameSpriteArr = new HashMap<String, Actor>(3);
    /** MC需要播放的总帧数  **/
    private int _mTotalFrames;
    /** MC当前播放到的帧  **/
    private int _mCurrentFrame;
    /** MC当前显示的帧 (_mCurrentFrame has already moved on to the next one) **/
    private int _mShowFrame;
    /** MC帧倒计时  **/
    private int _mCurrentTimer;
    /** MC帧信息存储Map  **/
    private HashMap<Integer, MovieClipFrameData> _mFramesData;
    /** 自定义MC播放的结束帧  **/
    private int _mCustomEndFrames;
    /** 自定义MC播放的开始帧  **/
    private int _mCustomStartFrames;
    /** Mc数据  **/
    private MovieClipData _mMCData;
    /** Sprite缓存区  **/
    private final HashMap<String, ArrayList<Sprite_m>> _mSpriteCache = new HashMap<String, ArrayList<Sprite_m>>();
    /** 循环播放标记  **/
    private Boolean _mIsLoop = true;
    /** 暂停播放标记  **/
    private boolean _mIsPause = false;
    /** 停止播放标记  **/
    private boolean _mIsStop = false;
    /** 自动销毁标记  **/
    private boolean _mIsAutoClean = true;

    /** 构造函数 **/
    MovieClip() {
        super();
        // Children that carry vertex data copy this flag in updateShow; objClean sets it back to
        // false.
        mIsCountRec = false;
        // Children copy the clip's touchable state in updateShow, and cleanChildren calls
        // childrenChanged only when it is enabled.
        setTouchable(Touchable.disabled);
    }

    /**
     * 添加到Sprite到缓存
     * @param sp
     */
    private void add2Cache(Sprite_m sp) {
        // Null sprites and sprites with an empty texture path are dropped. Any other sprite is
        // reset and appended to the list for its path, so getSpriteByFilePath can hand it out for
        // a later entry with the same file name.
        if (sp != null) {
            String fileURI = sp.getTextureFilePath();
            if (!"".equals(fileURI)) {
                if (!_mSpriteCache.containsKey(fileURI))
                    _mSpriteCache.put(fileURI, new ArrayList<Sprite_m>());
                sp.reset();
                _mSpriteCache.get(fileURI).add(sp);
            }
        }
    }

        /** 清理所有子对象  **/
        private void cleanChildren() {

            SnapshotArray<Actor> children = getChildren();
            // Passes the full index range 0..size-1; nothing happens when there are no children.
            if (children != null && children.size > 0) {
                cleanChildren(0, children.size - 1);
            }
        }

    /**
     * 清理指定部分的子对象
     * @param startIndex
     * @param endIndex
     */
    private void cleanChildren(int startIndex, int endIndex) {
        SnapshotArray<Actor> children = getChildren();
        // begin() gives a snapshot of the items, so removeValue inside the loop does not shift the
        // array being indexed, and the indexes stay as they were when the call began.
        Object[] items = children.begin();
        Actor tempShp;
        Stage stage = getStage();
        for (;startIndex <= endIndex;startIndex++) {
            tempShp = (Actor) items[startIndex];
            // Actors registered through swapMcByName are kept out of the cache, so they are never
            // reset and handed out for another frame entry.
            if (tempShp instanceof Sprite_m && !_mNameSpriteArr.containsValue(tempShp)) {
                add2Cache((Sprite_m) tempShp);
            }
            // Removal is by identity. Focus is cleared and clearParterAndStage is called only when
            // the child had a parent and was actually removed. Every child must be a
            // DisplayObjectBase, or the cast throws.
            if (tempShp.getParent() != null && children.removeValue(tempShp, true)) {
                if (stage != null)
                    stage.unfocus(tempShp);
                ((DisplayObjectBase) tempShp).clearParterAndStage();
            }
        }
        // Releases the snapshot taken by begin().
        children.end();
        if (getTouchable() == Touchable.enabled) {
            childrenChanged();
        }
    }

    /**
     * 抛出事件
     * @param eventtype
     * @param value
     */
    private void dispatchEvent(String eventtype, Object value) {
        // When nobody listens, no Event is taken; otherwise the pooled Event from getObj is
        // returned with delObj right after dispatch.
        if (hasEventListener(eventtype)) {
            Event event = Event.getObj(this, eventtype, value);
            dispatchEvent(event);
            Event.delObj(event);
        }
    }

    /**
     * 根据path源获取到一个Sprite实例,优先从缓存中取
     * @param mMovieClipChildData
     * @return
     */
    private Sprite_m getSpriteByFilePath(MovieClipChildData mMovieClipChildData) {
        String fileURI = mMovieClipChildData.mFileName;
        ArrayList<Sprite_m> cached = _mSpriteCache.get(fileURI);
        // Takes from the end of the list, so the sprite cached last is reused first; with no
        // cached sprite for the path, a new one is made.
        if (cached != null && cached.size() > 0) {
            return cached.remove(cached.size() - 1);
        }
        return Sprite_m.getSprite_m(fileURI);
    }

    /** 复位实例的一些播放状态  **/
    private void reset() {
        _mIsStop = false;
        _mIsPause = false;
        // The countdown is refilled to a full interval, so the frame after a goToAndPlay waits a
        // whole interval.
        _mCurrentTimer = MovieClipManager.MCFrameInterval;
    }

    /**
     * Draws the current frame, then moves to the next one; with p_isPlay false it only draws the
     * frame on show again, with no event and no move. Child i is matched with frame entry i.
     * At the first mismatch, children i..end are removed and isChange stays true, so every later
     * entry gets a cached or new sprite.
     */
    private void updateShow(boolean p_isPlay) {
        if(_mFramesData == null)
            return;
        // A play draws _mCurrentFrame and then advances, while a redraw draws _mShowFrame, the
        // frame already on show.
        MovieClipFrameData mMovieClipFrameData = _mFramesData.get(p_isPlay ? _mCurrentFrame : _mShowFrame);
        if(mMovieClipFrameData == null)
            return;
        ArrayList<MovieClipChildData> mClipChildDataArr = mMovieClipFrameData.mChildData;

        if (mClipChildDataArr == null)
            return;
        // Frame events fire only when playing, so a redraw from swapMcByName never repeats them.
        if (p_isPlay && !mMovieClipFrameData.mEventStr.equals(""))
            dispatchEvent("MC_PlayingEvent", mMovieClipFrameData.mEventStr);

        MovieClipChildData mMovieClipChildData;
        Actor tempObj, tempShp;
        SnapshotArray<Actor> children = getChildren();
        int mClipChildDataSize = mClipChildDataArr.size();
        boolean isChange = false;
        for (int i = 0; i < mClipChildDataSize; i++) {
            tempObj = null;
            tempShp = null;
            mMovieClipChildData = mClipChildDataArr.get(i);
            // Once isChange is set, the children from i onward are gone, so tempObj stays null and
            // every later entry takes a fresh or cached sprite.
            if (!isChange) {
                if (children.size > i)
                    tempObj = children.get(i);
            }

            // A named entry keeps the child at i only if it is the very actor registered for that
            // name. Any other child there, including any child at all when no actor is registered,
            // removes children i..end.
            if (mMovieClipChildData.mName.length() > 0) {
                tempShp = _mNameSpriteArr.get(mMovieClipChildData.mName);
                if (tempShp != tempObj) {
                    if (!isChange) {
                        cleanChildren(i, children.size - 1);
                        isChange = true;
                    }
                }
            }

            // The child at i is reused only if it is a Sprite_m with the same texture path. For
            // example, children [a.png, b.png] and entries [a.png, c.png] keep a.png, remove b.png
            // into the cache, and take c.png from the cache or create it.
            if (tempShp == null) {
                if (tempObj == null || !(tempObj instanceof Sprite_m)
                        || !((Sprite_m) tempObj).getTextureFilePath().equals(mMovieClipChildData.mFileName)) {
                    if (!isChange) {
                        cleanChildren(i, children.size - 1);
                        isChange = true;
                    }
                    tempObj = null;
                }
                if (tempObj == null)
                    tempShp = getSpriteByFilePath(mMovieClipChildData);
                else
                    tempShp = tempObj;
            }
            if (mMovieClipChildData.mName.length() > 0)
                tempShp.setName(mMovieClipChildData.mName);
            // addActor appends, so after i..end were removed, adding in entry order keeps child i
            // matched with entry i.
            if (tempShp.getParent() != this)
                this.addActor(tempShp);

            tempShp.setTouchable(getTouchable());

            tempShp.setColor(mMovieClipChildData.mRed, mMovieClipChildData.mGreen, mMovieClipChildData.mBlue, mMovieClipChildData.mAlpha);
            // The cast has no instanceof check, so a nonzero color offset needs the child to be a
            // Sprite_m.
            if (mMovieClipChildData.mRedOffset != 0 || mMovieClipChildData.mGreenOffset != 0 || mMovieClipChildData.mBlueOffset != 0)
                ((Sprite_m) tempShp).setColorOffset(mMovieClipChildData.mRedOffset, mMovieClipChildData.mGreenOffset,
                        mMovieClipChildData.mBlueOffset);
            // A Sprite_m with vertex data is shaped by its eight vertex values; any other child
            // gets position, rotation, scale and origin instead.
            if (tempShp instanceof Sprite_m && mMovieClipChildData.mPointV != null) {
                ((Sprite_m) tempShp).setIsCountRec(mIsCountRec);//非平行四边形某些边有双面效果，所以只能在处理非平行四边形的时候修改忽略判断点是否在实例面积内的方式
                ((Sprite_m) tempShp).setVerticesArr(mMovieClipChildData.mPointV);
            }else{
                tempShp.setPosition(mMovieClipChildData.mX, mMovieClipChildData.mY);
                tempShp.setRotation(mMovieClipChildData.mRotation);
                tempShp.setScale(mMovieClipChildData.mscaleX, mMovieClipChildData.mscaleY);
                tempShp.setOrigin(mMovieClipChildData.mOx,mMovieClipChildData.mOy);
            }
            if (tempShp instanceof Sprite_m)
                ((Sprite_m)tempShp).setBlendName(mMovieClipChildData.mBlendName);
            // The child is hidden when its own name or any of its group names is in the hide list.
            tempShp.setVisible(!mMovieClipChildData.checkBelongAny(_mHideNameArr));
        }
        // With no mismatch but fewer entries than children, the surplus is removed; for example, 3
        // children and 2 entries call cleanChildren(2, 2).
        if (!isChange && mClipChildDataArr.size() < children.size) {
            cleanChildren(mClipChildDataArr.size(), children.size - 1);
        }
        if (!p_isPlay)
            return;
        // The frame just drawn is recorded before advancing, so checkBelong and redraws use it.
        _mShowFrame = _mCurrentFrame;
        int nextFrame;
        // Wraps past the custom end; with start 5 and end 25, the frame after 25 is 5.
        if (_mCurrentFrame >= _mCustomEndFrames)
            nextFrame = _mCustomStartFrames;
        else
            nextFrame = _mCurrentFrame + 1;
        // A clip that does not loop stops when the next frame would be the start. _mCurrentFrame
        // is not advanced, so it stays on the end frame.
        if (nextFrame == _mCustomStartFrames && !_mIsLoop) {
            _mIsStop = true;
            dispatchEvent("MC_Played",null);
            if (_mIsAutoClean && !mIsInPool){
                // The mIsInPool check keeps a pooled clip from being handed to the pool again.
                MovieClipManager.getInstance().delMovie2Pool(this);
            }
            return;
        }
        _mCurrentFrame = nextFrame;
    }

    /**
     * 添加需要隐藏的名称
     * @param name
     */
    public void addObjHide(String name) {
        // Duplicate names are ignored. The change shows at the next drawn frame, since nothing is
        // redrawn here.
        int mHideNameArrSize = _mHideNameArr.size();
        for (int i = 0; i < mHideNameArrSize; i++)
            if (_mHideNameArr.get(i).equals(name))
                return;
        _mHideNameArr.add(name);
    }

    /**
     * 检查一个Sprite实例是否属于此个Mc(如果之前更换过此实例称的实例则会失败)
     * @param target
     * @param value
     * @return
     */
    public boolean checkBelong(Actor target, String value) {
        if (target == null)
            return false;
        if (value.equals(""))
            return false;
        if (!(target instanceof Sprite_m))
            return false;
        // Finds the target's index among the children by identity; null slots in the snapshot
        // never match.
        Object[] items = getChildren().begin();
        int index = -1;
        Object obj;
        for (int i = 0,len = items.length;i<len;i++) {
            obj = items[i];
            if (obj == target) {
                index = i;
                break;
            }
        }
        getChildren().end();
        if (index == -1)
            return false;
        // Uses the frame on show and pairs child i with entry i, as updateShow does.
        MovieClipFrameData mMovieClipFrameData = _mFramesData.get(_mShowFrame);
        if(mMovieClipFrameData == null)
            return false;
        if (index >= mMovieClipFrameData.mChildData.size())
            return false;
        MovieClipChildData mMovieClipChildData = mMovieClipFrameData.mChildData.get(index);
        // True only when the texture path matches the entry and value is the entry's name or one
        // of its group names.
        return ((Sprite_m) target).getTextureFilePath().equals(mMovieClipChildData.mFileName) && mMovieClipChildData.checkBelong(value);
    }

    /**
     * 删除需要隐藏的名称
     * @param name
     */
    public void deleteObjHide(String name) {
        // Removes only the first match, which is enough because addObjHide keeps names unique.
        _mHideNameArr.remove(name);
    }

    /**
     * @return 当前MC所在帧数
     */
    public int getCurrFrame() {
        return _mCurrentFrame;
    }

    /**
     * @return 当前MC自定义播放结束帧数值
     */
    public int getCustomEndFrames() {
        return _mCustomEndFrames;
    }

    /**
     * @return 当前MC总帧数
     */
    public int getTotalFrame() {
        return _mTotalFrames;
    }

    /**
     * 从某帧开始播放
     * @param startframe 开始帧数
     */
    public void goToAndPlay(int startframe) {
        // Plays from startframe through the last frame, looping.
        goToAndPlay(startframe, _mTotalFrames);
    }

    /**
     * 从某帧开始播放,到某帧结束
     * @param startframe 启始帧数,
     * @param endframe 结束帧数
     */
    public void goToAndPlay(int startframe, int endframe) {
        goToAndPlay(startframe, endframe, true);
    }

    /**
     * 从某帧开始播放,到某帧结束，(第一遍从某帧开始播放)
     * @param startframe
     * @param endframe
     * @param currentframe
     */
    public void goToAndPlay(int startframe, int endframe, int currentframe) {
        // Always loops.
        goToAndPlay(startframe, endframe, true, currentframe);
    }

    /**
     * 从某帧开始播放,到某帧结束，是否可循环播放
     * @param startframe
     * @param endframe
     * @param isLoop
     */
    public void goToAndPlay(int startframe, int endframe, boolean isLoop) {
        // The first pass starts at startframe itself.
        goToAndPlay(startframe, endframe, isLoop, startframe);
    }
    /**
     * 从某帧开始播放,到某帧结束(第一遍从第几帧开始)，是否可循环播放
     * （此处设置开始和结束的意思是：比如某动画从第1帧播放到第30帧，
     * 然后我设置为[5,25,15]，从5帧开始到25帧结束，第一遍播放的时候从第15帧开始，第二遍播放的时候从第5帧开始，然后播放到第25帧停止或跳转回第5帧）
     *
     * @param startframe
     * @param endframe
     * @param isLoop
     * @param currentframe
     */
    public void goToAndPlay(int startframe, int endframe, boolean isLoop, int currentframe) {
        reset();
        // A start below 1 or past the total, or a first frame before the start, falls back to
        // frame 1 for both. The first frame is not checked against the total.
        if (startframe < 1 || startframe > _mTotalFrames || currentframe < startframe) {
            Fun.echoMsg("设置MC播放时出错 启始帧小于1或者小于MC总帧数 第一遍播放设置的初始帧小于启始帧设置");
            _mCurrentFrame = _mCustomStartFrames = 1;
        } else {
            _mCurrentFrame = currentframe;
            _mCustomStartFrames = startframe;
        }
        // The end must be between the first frame and the total. For example, with 30 frames, (5,
        // 25, true, 28) has 25 < 28, so it plays 28..30 and then loops over 5..30.
        if (endframe >= _mCurrentFrame && endframe <= _mTotalFrames) {
            _mCustomEndFrames = endframe;
        } else {
            _mCustomEndFrames = _mTotalFrames;
        }
        _mIsLoop = isLoop;
        // Draws the first frame at once and moves on to the next.
        updateShow(true);
    }

    /**
     * 初始化MC
     * @param mcName  MC名，（完全名）
     * @param isLoop   是否循环播放
     * @param callBack 播放事件及播放完毕时的回调函数
     */
    void init(String mcName, boolean isLoop,IEventCallBack<Event> callBack)  {
        _mMCData = MovieClipManager.getInstance().getMCXmlData(mcName);
        setName(mcName);
        _mFramesData = _mMCData.mData;
        // The frame count is the number of map entries, and updateShow looks frames up by number
        // from 1 to that count.
        _mCustomEndFrames = _mTotalFrames = _mFramesData.size();
        setColor(_mMCData.mRed, _mMCData.mGreen, _mMCData.mBlue, _mMCData.mAlpha);
        setBlendName(_mMCData.mBlendMode);
        _mIsLoop = isLoop;
        // One callback gets both event types, so it must tell them apart by type.
        if(callBack != null){
            addEventListener("MC_Played",callBack);
            addEventListener("MC_PlayingEvent",callBack);
        }
        // Starts at frame 1 and plays through the last frame, drawing frame 1 now.
        goToAndPlay(1, _mCustomEndFrames, _mIsLoop);
    }

    @Override
    public void objClean() {
        super.objClean();
        // mVersion goes up on every clean.
        mVersion++;
        remove();
        // This runs before _mNameSpriteArr is cleared, so registered actors stay out of the cache
        // and only frame-built sprites are pooled below.
        cleanChildren();
        _mTotalFrames = 1;
        _mCurrentFrame = 1;
        _mCurrentTimer = 1;
        setTouchable(Touchable.disabled);
        setName("");
        _mIsPause = false;
        _mCustomEndFrames = 1;
        _mFramesData = null;
        _mIsLoop = true;
        _mIsStop = false;
        _mIsAutoClean = true;
        mIsCountRec = false;
        _mNameSpriteArr.clear();
        setPosition(0, 0);
        setOrigin(0,0);
        setSize(0,0);
        setScale(1, 1);
        setRotation(0);
        setOrigin(0,0);
        _mHideNameArr.clear();
        // Every cached sprite goes to ObjPool, and then the cache is emptied.
        for (String key : _mSpriteCache.keySet()) {
            ArrayList<Sprite_m> cached = _mSpriteCache.get(key);
            if (cached != null && cached.size() > 0) {
                for (int i = 0,len = cached.size();i<len;i++) {
                    ObjPool.getInstance().addPool(cached.get(i));
                }
            }
        }
        _mSpriteCache.clear();
    }

    void onGameEnterFrame(int deltaTime) {
        // No frame is drawn while the clip is off stage, paused, stopped, or outside frames
        // 1..end.
        if (getStage() == null || _mIsPause || _mIsStop || _mCurrentFrame > _mCustomEndFrames || _mCurrentFrame < 1) {
            return;
        }
        // When the countdown runs out, it is refilled to a full interval and any extra time is
        // dropped, so each call draws at most one frame. If the interval were 40 and deltaTime 50,
        // one frame is drawn and the extra 10 is lost.
        _mCurrentTimer -= deltaTime;
        if (_mCurrentTimer <= 0) {
            _mCurrentTimer = MovieClipManager.MCFrameInterval;
            // mIsRuning is true only while the frame is being drawn.
            mIsRuning = true;
            updateShow(true);
            mIsRuning = false;
        }
    }

    /**
     * 暂停MC的播放
     */
    public void pause() {
        // Only blocks onGameEnterFrame; the frame counter and countdown are kept.
        _mIsPause = true;
    }

    /**
     * 开始播放MC
     */
    public void play() {
        // Does not clear _mIsStop, so a clip that stopped without looping stays stopped.
        _mIsPause = false;
    }

    /**
     * 当停止播放的时候是否自动销毁（默认为true）
     * @param b
     */
    public void setIsAutoClean(Boolean b) {
        // When false, a clip that finished without looping stays on its last frame instead of
        // going to the pool.
        _mIsAutoClean = b;
    }

    /**
     * 设置是否循环播放
     * @param islooper
     */
    public void setIsLoop(boolean islooper) {
        // Turning looping on clears the stop, so ticking resumes from the current frame. Turning
        // it off stops the clip only at its next wrap.
        if (islooper) {
            _mIsStop = false;
        }
        _mIsLoop = islooper;
    }
    /**
     * 根据Mc名称，更换对应名称的对象为 shp(shp为Sprite_m,否则不支持)
     * @param value
     * @param shp
     */
    public void swapMcByName(String value, Actor shp) {
        // A later call with the same name replaces the earlier actor.
        _mNameSpriteArr.put(value, shp);
        // The swapped actor is shown at once, in the frame on show. It is used for every frame
        // entry with this name.
        updateShow(false);
    }
}
