/*
 * Sprite subclass that can replace its four corner positions with explicit points, and that skips
 * setter calls whose value is unchanged. While custom points are set, getVertices writes them into
 * the corner x and y slots of the vertex array, so Sprite drawing and bounds use them, and hit
 * tests a point against them. reset drops them and makes Sprite compute the corners from its
 * transforms again.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.UtilMath;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 *         自定义纹理
 */
class Sprite_strengthen extends Sprite {
    /** 是否设置顶点数组 */
    private boolean _mIsSetVertices = false;
    /** 正方形顶点数组 */
    private final float[] _mVertices = getVertices();
    /** 顶点信息 */
    private float[] _mPointArr;

    /**
     * Leaves the sprite without a region; Sprite_m sets one later through setRegion.
     */
    Sprite_strengthen() {
    }

    Sprite_strengthen(Texture texture) {
        super(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    Sprite_strengthen(TextureRegion region) {
        super(region);
    }

    /**
     * The vertex array holds five floats per corner (x, y, colour, u, v), so indexes 0, 1, 5, 6,
     * 10, 11, 15 and 16 are the four x, y pairs. _mVertices is the array Sprite.getVertices
     * returned at construction, so colour and texture coordinates keep their last computed values.
     */
    @Override
    public float[] getVertices() {
        if (_mIsSetVertices == false) {
            return super.getVertices();
        } else {
            _mVertices[0] = _mPointArr[0];
            _mVertices[1] = _mPointArr[1];
            _mVertices[5] = _mPointArr[2];
            _mVertices[6] = _mPointArr[3];
            _mVertices[10] = _mPointArr[4];
            _mVertices[11] = _mPointArr[5];
            _mVertices[15] = _mPointArr[6];
            _mVertices[16] = _mPointArr[7];
            return _mVertices;
        }
    }

    /**
     * 判断点是否在顶点数组中
     */
    boolean hit(float x, float y) {
        return UtilMath.verticesIntersectPoint(_mPointArr, x, y);
    }

    boolean isSetVertices() {
        return _mIsSetVertices;
    }

    /**
     * Rotation is reapplied through super, because the overriding setRotation ignores an unchanged
     * value.
     */
    void reset() {
        _mPointArr = null;
        _mIsSetVertices = false;
        // Marks the corners dirty, so Sprite computes them from the transforms again.
        super.setRotation(getRotation());
    }

    /**
     * 重写自带方法 消除冗余操作
     */
    @Override
    public void setOrigin(float originX, float originY) {
        // Skipping equal values spares Sprite from moving or re-marking its corners when Sprite_m
        // forwards a value the sprite already holds.
        if (originX != getOriginX() || originY != getOriginY()) {
            super.setOrigin(originX, originY);
        }
    }

    @Override
    public void setPosition(float x, float y) {
        if (x != getX() || y != getY()) {
            super.setPosition(x, y);
        }
    }

    @Override
    public void setRotation(float degrees) {
        if (degrees != getRotation()) {
            super.setRotation(degrees);
        }
    }

    @Override
    public void setScale(float scaleXY) {
        if (scaleXY != getScaleX() || scaleXY != getScaleY()) {
            super.setScale(scaleXY);
        }
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        if (scaleX != getScaleX() || scaleY != getScaleY()) {
            super.setScale(scaleX, scaleY);
        }
    }

    @Override
    public void setSize(float width, float height) {
        if (width != getWidth() || height != getHeight()) {
            super.setSize(width, height);
        }
    }

    /**
     * 设置顶点信息
     */
    void setVerticesPoint(float[] point) {
        // The array is stored, not copied; Sprite_m checks that it has eight values before
        // calling.
        _mPointArr = point;
        _mIsSetVertices = true;
    }

    @Override
    public void setX(float x) {
        if (x != getX()) {
            super.setX(x);
        }
    }

    @Override
    public void setY(float y) {
        if (y != getY()) {
            super.setY(y);
        }
    }
}
