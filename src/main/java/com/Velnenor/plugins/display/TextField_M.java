/*
 * Draws a text string with the shared font and caches its glyph layout until the text, color,
 * alignment or wrap changes. The setters only clear _mIsInit. The next onDraw rebuilds the layout
 * at the current width and scale, then draws it at the actor position.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.UtilMath;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

/**
 * 文本控件
 */
public class TextField_M extends DisplayObject{
	private String _mText;
	private boolean _mWrap = true;
	private final BitmapFont _mFont;
	private boolean _mMarkupEnabled = true;
	private int _mAlign = Align.left;
	
	private final GlyphLayout _mGlyphLayout;
	
	private boolean _mIsInit;
	
	public TextField_M(String text){
		_mText = text;
		_mIsInit = false;
		_mFont = TextFieldMag.getInstance()._mFont;
		_mGlyphLayout = new GlyphLayout();
		
		setWidth(150);
	}
	
	/**
	 * Markup and scale are set on the shared font only for this layout and then reset to off and
	 * 1, so other text fields using the same font start from the defaults.
	 */
	private void init(){
		_mFont.getData().markupEnabled = _mMarkupEnabled;
		_mFont.getData().setScale(getScaleX() , getScaleY());
		_mGlyphLayout.setText(_mFont, _mText , 0 ,_mText.length() , UtilMath.ColorTem.set(getColor()) , getWidth() , _mAlign , _mWrap , null);
		_mFont.getData().markupEnabled = false;
		_mFont.getData().setScale(1);
		_mIsInit = true;
	}
	
	public void append(String str){
		_mText = _mText + str;
		_mIsInit = false;
	}
	public String getText(){
		return _mText;
	}
	
	public void mMarkupEnabled(boolean markupEnabled){
		_mMarkupEnabled = markupEnabled;
	}
	public boolean mMarkupEnabled(){
		return _mMarkupEnabled;
	}
	
	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		if(!_mIsInit){
			init();
		}
		
		// The shared font is scaled only for this draw and is reset afterward for the same reason.
		_mFont.getData().setScale(getScaleX()  , getScaleY());
		_mFont.draw(batch, _mGlyphLayout, getX(), getY());
		_mFont.getData().setScale(1);
	}
	
	public void setAlign(int align){
		_mAlign = align;
		_mIsInit = false;
	}
	
	@Override
	public void setColor(float colorR, float colorG, float colorB, float colorA) {
		super.setColor(colorR, colorG, colorB, colorA);
		_mIsInit = false;
	}
	@Override
	public void setColor(Color color) {
		super.setColor(color);
		_mIsInit = false;
	}
	public void setFontSize(int size){
		// The scale is the requested size divided by the base font size, so 15 with a base of 30
		// gives 0.5.
		setScale((float)size / TextFieldMag.getInstance()._mFontSize );
	}
	public void setText(String text){
		_mText = text;
		_mIsInit = false;
	}
	public void setWrap(boolean wrap){
		_mWrap = wrap;
		_mIsInit = false;
	}
}
