/*
 * Pooled display object that draws several texture regions side by side as one row. setDisplay
 * resolves each path through ResourceManager, keeps the regions it finds and records the total
 * size in the actor and in a pooled Rectangle, and onDraw then walks the same list left to right.
 * objClean empties the list and returns the Rectangle to Pools, so getRectangle is null until the
 * next successful setDisplay.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;

/**
 *         文字贴图
 */
public class SeriesSprite extends DisplayObject {
    private int _mMargin;
    private Rectangle _mRec;
    private ArrayList<TextureRegion> _mTextureArr = new ArrayList<TextureRegion>();

    /**
     * Private, so instances come from getObj, which takes them from ObjPool when it has one.
     */
    private SeriesSprite(ArrayList<String> texturePaths, int margin) {
        setDisplay(texturePaths, margin);
    }

    /**
     * Null paths make setDisplay return early, so a new instance starts with no regions and a null
     * rectangle.
     */
    public static SeriesSprite getObj() {
        return getObj(null, 0);
    }

    public static SeriesSprite getObj(ArrayList<String> texturePaths, int margin) {
        SeriesSprite mSeriesSprite = ObjPool.getInstance()
                .getObjFromPool(SeriesSprite.class);
        if (mSeriesSprite == null) {
            mSeriesSprite = new SeriesSprite(texturePaths, margin);
        } else {
            mSeriesSprite.setDisplay(texturePaths, margin);
        }

        return mSeriesSprite;
    }

    public static void removeObj(SeriesSprite mSprite) {
        ObjPool.getInstance()
                .addPool(mSprite);
    }

    @Override
    public Rectangle getRectangle() {
        return _mRec;
    }

    @Override
    public void objClean() {
        super.objClean();
        _mTextureArr.clear();
        _mMargin = 0;
        if (_mRec != null) {
            Pools.free(_mRec);
            _mRec = null;
        }
    }

    @Override
    protected void onDraw(Batch batch, float parentAlpha) {
        if (_mTextureArr == null || _mTextureArr.size() == 0) {
            return;
        }
        float posX = getX();
        TextureRegion region;
        int len = _mTextureArr.size();
        for (int i = 0; i < len; i++) {
            region = _mTextureArr.get(i);
            int regionWidth = region.getRegionWidth();
            int regionHeight = region.getRegionHeight();
            // Each region gets the actor's origin, scale and rotation, applied relative to that
            // region's own left edge.
            batch.draw(region, posX, getY(), getOriginX(), getOriginY(),
                    regionWidth, regionHeight, getScaleX(), getScaleY(), getRotation());
            // Regions are laid out left to right with the margin between them, at the drawn scale.
            // For example, widths 20 and 30 with margin 4 put the second region at x + 24, or at
            // x + 48 at scale 2.
            posX += (_mMargin + regionWidth) * getScaleX();
        }
    }

    /**
     * Keeps the margin from the last setDisplay call, or 0 after objClean.
     */
    public void setDisplay(ArrayList<String> texturePathArr) {
        setDisplay(texturePathArr, _mMargin);
    }

    /**
     * 设置纹理组 创建图像
     */
    public void setDisplay(ArrayList<String> texturePathArr, int gap) {
        // A null or empty list returns before anything is cleared, so the previous regions, margin
        // and size stay in place.
        if (texturePathArr == null || texturePathArr.size() <= 0) {
            return;
        }
        // 清空底层纹理存储
        _mTextureArr.clear();
        _mMargin = gap;
        // 遍历纹理队 重新存储
        TextureRegion mRegion;
        int height = 0;
        int width = 0;
        int len = texturePathArr.size();
        for (int i = 0; i < len; i++) {
            mRegion = ResourceManager.getInstance()
                    .getTextureRegion(texturePathArr.get(i));
            // 判断是否有效
            if (mRegion != null) {
                _mTextureArr.add(mRegion);
                // The margin is added after every region, the last one included. Widths 20 and 30
                // with margin 4 give width 58, and heights 10 and 16 give height 16. Paths with no
                // region are skipped without adding a margin.
                width += (mRegion.getRegionWidth() + _mMargin);
                height = Math.max(height, mRegion.getRegionHeight());
            }
        }
        // 读取纹理集合 读取信息重新设置自身的矩形范围
        setWidth(width);
        setHeight(height);
        // The rectangle is obtained once and reused with new bounds on later calls.
        if (_mRec == null) {
            _mRec = Pools.obtain(Rectangle.class);
        }
        _mRec.set(0, 0, width, height);
    }
}
