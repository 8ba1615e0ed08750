/*
 * Pooled actor that shows one texture region through an inner Sprite_strengthen, which keeps its
 * own position, size, origin, scale, rotation and colour. Every transform setter first updates the
 * actor, then copies the result into the inner sprite and marks the cached bounds dirty, so the
 * two stay in step and getRectangle recomputes lazily. onDraw draws the region directly when it is
 * untransformed, and otherwise lets the sprite draw itself; that path also handles four custom
 * corners set through setVerticesArr. Nothing draws until a texture is set.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.UtilMath;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * 普通显示图
 */
public class Sprite_m extends DisplayObject {
    /**
     * True when the cached rectangle may not match the sprite; getRectangle clears it after
     * recomputing.
     */
    private boolean _mDirty = true;
    /**
     * Set only after a texture loads; onDraw draws nothing while it is false.
     */
    private boolean _mInit = false;
    private String _mTextureFilePath;
    private Rectangle _mRec;
    private Sprite_strengthen _mSprite = new Sprite_strengthen();

    protected Sprite_m() {
    }

    /**
     * Takes an instance from ObjPool when one is available, otherwise creates one; no texture is
     * set here.
     */
    public static Sprite_m getSprite_m() {
        Sprite_m mObj = ObjPool.getInstance().getObjFromPool(Sprite_m.class);

        if (mObj == null) {
            mObj = new Sprite_m();
        }

        return mObj;
    }

    public static Sprite_m getSprite_m(Texture texture) {
        Sprite_m mObj = getSprite_m();
        mObj.setTexture(texture);

        return mObj;
    }

    public static Sprite_m getSprite_m(String path) {
        Sprite_m mObj = getSprite_m();
        mObj.setTexture(path);

        return mObj;
    }

    /**
     * updateRectangle sets the flag to true regardless of the argument, and may also notify the
     * parent.
     */
    private void setDirty(boolean dirty) {
        _mDirty = dirty;
        updateRectangle();
    }

    @Override
    public Rectangle getRectangle() {
        // Bounds come from Sprite.getBoundingRectangle, which reads the overridden getVertices, so
        // custom corners, rotation and scale are all included.
        if (_mDirty) {
            _mRec = _mSprite.getBoundingRectangle();
        }
        _mDirty = false;
        return _mRec;
    }

    public Texture getTexture() {
        return _mSprite.getTexture();
    }

    public String getTextureFilePath() {
        return _mTextureFilePath;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // When touchability is respected, only enabled actors with some alpha can be hit. With
        // custom corners, the point is tested against those corners; otherwise the base class
        // decides.
        if ((!touchable || getTouchable() == Touchable.enabled) && !(getColor().a <= 0)) {
            if (_mSprite.isSetVertices() == true) {
                return _mSprite.hit(x, y) ? this : null;
            } else {
                return super.hit(x, y, touchable);
            }
        } else {
            return null;
        }
    }

    @Override
    public void moveBy(float x, float y) {
        // Not rounded, unlike setPosition; the sprite copies the resulting actor position.
        super.moveBy(x, y);
        /** 设置底层图像 位置 */
        _mSprite.setPosition(getX(), getY());
        setDirty(true);
    }

    @Override
    public void objClean() {
        // Detaches from the parent, resets the inner sprite and transforms, and clears _mInit, so
        // a pooled instance stays invisible until setTexture is called again.
        remove();
        super.objClean();
        super.clear();
        _mTextureFilePath = "";
        reset();
        _mInit = false;
        setTouchable(Touchable.enabled);
    }

    @Override
    protected void onDraw(Batch batch, float parentAlpha) {
        if (_mInit == true && _mSprite != null && _mSprite.getTexture() != null) {
            // The sprite's own draw is needed whenever custom corners, rotation or scale apply.
            // Otherwise the region is drawn straight at the actor's position and size in the batch
            // colour.
            if (_mSprite.isSetVertices() == true || getRotation() != 0 ||
                    getScaleX() != 1 || getScaleY() != 1) {
                // Sprite draws with its vertex colour, so the actor colour is saved, then replaced
                // for this draw by the batch's UserBatchColor (set by ShadowLayer) or by
                // _mDrawTemp, and restored afterwards. setColor forwards each change to the
                // sprite.
                UtilMath.ColorTem.set(getColor());
                if (batch instanceof SpriteBatch_m &&
                        ((SpriteBatch_m) batch).isUserBatchColor == true) {
                    setColor(((SpriteBatch_m) batch).UserBatchColor);
                } else {
                    setColor(_mDrawTemp);
                }
                _mSprite.draw(batch);
                setColor(UtilMath.ColorTem);
            } else {
                // This draws at the actor position and size.
                batch.draw(_mSprite, getX(), getY(), getWidth(), getHeight());
            }
        }
    }

    /**
     * Clears custom corners, then returns scale to 1, position and rotation to 0 and origin to the
     * corner. Each goes through the overriding setters, so the inner sprite follows.
     */
    public void reset() {
        _mSprite.reset();
        _mDirty = true;
        setScale(1, 1);
        setPosition(0, 0);
        setRotation(0);
        setOrigin(0, 0);
    }

    @Override
    public void rotateBy(float amountInDegrees) {
        super.rotateBy(amountInDegrees);
        _mSprite.rotate(amountInDegrees);
        setDirty(true);
    }

    @Override
    public void scaleBy(float scale) {
        super.scaleBy(scale);
        // The sprite takes the actor's resulting scale, not the increment, so both end at the same
        // value.
        _mSprite.setScale(getScaleX(), getScaleY());
        setDirty(true);
    }

    @Override
    public void scaleBy(float scaleX, float scaleY) {
        super.scaleBy(scaleX, scaleY);
        _mSprite.setScale(getScaleX(), getScaleY());
        setDirty(true);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        _mSprite.setColor(r, g, b, a);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        _mSprite.setColor(color);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        // Both dimensions are sent together, so the sprite matches the actor after either one
        // changes.
        _mSprite.setSize(getWidth(), getHeight());
        setDirty(true);
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);
        _mSprite.setOrigin(getOriginX(), getOriginY());
        setDirty(true);
    }

    @Override
    public void setOrigin(int alignment) {
        super.setOrigin(alignment);
        _mSprite.setOrigin(getOriginX(), getOriginY());
        setDirty(true);
    }

    @Override
    public void setOriginX(float originX) {
        super.setOriginX(originX);
        _mSprite.setOrigin(getOriginX(), getOriginY());
        setDirty(true);
    }

    @Override
    public void setOriginY(float originY) {
        super.setOriginY(originY);
        _mSprite.setOrigin(getOriginX(), getOriginY());
        setDirty(true);
    }

    @Override
    public void setPosition(float x, float y) {
        // Rounding keeps actor and sprite at the same whole-pixel coordinates; for example 10.6,
        // 3.4 becomes 11, 3.
        float newX = Math.round(x);
        float newY = Math.round(y);
        super.setPosition(newX, newY);
        /** 设置底层图像 位置 */
        _mSprite.setPosition(newX, newY);

        setDirty(true);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        // The aligned form is not rounded; the sprite copies the corner the actor computed.
        super.setPosition(x, y, alignment);
        /** 设置底层图像 位置 */
        _mSprite.setPosition(getX(), getY());

        setDirty(true);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        _mSprite.setRotation(degrees);
        setDirty(true);
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
        _mSprite.setScale(getScaleX(), getScaleY());
        setDirty(true);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        _mSprite.setScale(getScaleX(), getScaleY());
        setDirty(true);
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        _mSprite.setScale(getScaleX(), getScaleY());
        setDirty(true);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        _mSprite.setScale(getScaleX(), getScaleY());
        setDirty(true);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        _mSprite.setSize(getWidth(), getHeight());
        setDirty(true);
    }

    public final void setTexture(Texture texture) {
        if (texture == null) {
            return;
        }
        // setRegion does not resize the sprite, so width and height are set from the texture. The
        // origin then moves to the centre: a 64 by 32 texture gets origin 32, 16.
        _mSprite.setRegion(texture);
        setWidth(texture.getWidth());
        setHeight(texture.getHeight());
        setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
        updateRectangle();
        _mInit = true;
    }

    public final void setTexture(String texturePath) {
        // The path is stored before lookup, so it is kept even when no region is found and the
        // sprite is left unchanged.
        _mTextureFilePath = texturePath;
        TextureRegion region = ResourceManager.getInstance()
                .getTextureRegion(texturePath);
        if (region == null) {
            return;
        }
        Texture texture = region.getTexture();
        if (texture == null) {
            return;
        }
        _mSprite.setRegion(region);
        setWidth(region.getRegionWidth());
        setHeight(region.getRegionHeight());
        /** 图片重新设置原点 */
        setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);

        updateRectangle();
        _mInit = true;
    }

    /**
     * 设置顶点数组
     *
     * @param pointInput 顶点坐标 {x1,y1,x2,y2,x3,y3,x4,y4}
     */
    public void setVerticesArr(float[] pointInput) {
        if (pointInput == null || pointInput.length != 8) {
            throw new GdxRuntimeException(
                    "Sprite_m 设置顶点数据 数据数组为空或者长度不为8");
        }
        // The array is kept by reference, so later changes to it alter drawing and hit tests. The
        // pairs follow the order of the Sprite's four vertices.
        _mSprite.setVerticesPoint(pointInput);
        setDirty(true);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        _mSprite.setSize(getWidth(), getHeight());
        setDirty(true);
    }

    @Override
    public void setX(float x) {
        // Same rounding as setPosition, on one axis.
        float newX = Math.round(x);
        super.setX(newX);
        // 使用钩子设置底层位置属性
        _mSprite.setX(newX);
        setDirty(true);
    }

    @Override
    public void setY(float y) {
        float newY = Math.round(y);
        super.setY(newY);
        // 使用钩子设置底层位置属性
        _mSprite.setY(newY);
        setDirty(true);
    }

    @Override
    public void sizeBy(float size) {
        super.sizeBy(size);
        _mSprite.setSize(getWidth(), getHeight());
        setDirty(true);
    }

    @Override
    public void sizeBy(float width, float height) {
        super.sizeBy(width, height);
        _mSprite.setSize(getWidth(), getHeight());
        setDirty(true);
    }

    @Override
    public void updateRectangle() {
        // Marks the cached bounds stale. When the inherited mIsCountRec flag is set and the parent
        // is a DisplayObjectBase, it asks the parent to recompute as well.
        _mDirty = true;
        if (mIsCountRec && getParent() instanceof DisplayObjectBase) {
            ((DisplayObjectBase) getParent()).updateRectangle();
        }
    }
}
