package com.Velnenor.plugins.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.DistanceFieldFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Align;

/**
 * Text drawn with the shared distance-field font. The glyph layout is cached and rebuilt on the
 * next draw whenever _mIsInit is false.
 */
public class DisTanceField_M extends DisplayObject {
	private String _mText;
	private int _mAlign;
	private boolean _mWrap;
	private boolean _mIsInit;
	private final DistanceFieldFont _mFont;
	private final GlyphLayout _mGlyphLayout;
	/**
	 * The colour the layout was built with: this colour times the parent's, as draw worked it out.
	 */
	private final Color _mLayoutColor = new Color();
	/**
	 * One shader shared by every instance, created when the class loads.
	 */
	private static ShaderProgram _mShader=DistanceFieldFont.createDistanceFieldShader();
	
	public DisTanceField_M(String text) {
		_mWrap = true;
		_mAlign = Align.left;
		_mText=text;
		_mIsInit = false;
		_mFont=TextFieldMag.getInstance()._mDFont;
		_mGlyphLayout = new GlyphLayout();
		// Smoothing is set on the shared font, so it applies to every user of that font.
		_mFont.setDistanceFieldSmoothing(0.5f);
		// Default width, which is also the wrap width for the layout.
		setWidth(150);
	}

	/**
	 * The layout is measured at this actor's scale. Font scale then goes back to 1 because other
	 * users share the font.
	 */
	private void init() {
		_mFont.getData().setScale(getScaleX(), getScaleY());
		_mLayoutColor.set(_mDrawTemp);
		_mGlyphLayout.setText(_mFont, _mText, 0, _mText.length(), _mLayoutColor,
                getWidth(), _mAlign, _mWrap,null);
		_mFont.getData().setScale(1);
		_mIsInit=true;
	}

	/** Appends the given text; the layout is rebuilt on the next draw. */
	public void append (String str) {
		_mText+=str;
		_mIsInit=false;
	}
	
	public String getText(){
		return _mText;
	}

	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		// The text, colour, alignment, wrap and size setters mark the layout stale, and so does a
		// new tint or alpha from the parents.
		if(!_mIsInit || !_mLayoutColor.equals(_mDrawTemp))init();
		_mFont.getData().setScale(getScaleX(), getScaleY());
		ShaderProgram lastShader = batch.getShader();
		batch.setShader(_mShader);
		_mFont.draw(batch,_mGlyphLayout, getX(), getY());
		batch.setShader(lastShader);
		_mFont.getData().setScale(1);
	}

	/** Set the GlyphLayout alignment.
	 *  @param align Horizontal alignment: left, center or right (each is a power of 2 and can be bit-ORed) */
	public void setAlign (int align) {
		_mAlign=align;
		_mIsInit=false;
	}
	
	@Override 
	public void setColor(float r,float g,float b,float a){
		super.setColor(r, g, b, a);
		_mIsInit=false;
	}

	@Override
	public void setColor(Color tint) {
		super.setColor(tint);
		_mIsInit=false;
	}

	public void setFontSize(int size) {
		// Float division keeps fractional scales. For example, a base size of 24 with size 36
		// gives scale 1.5.
		this.setScale((float)size/TextFieldMag.getInstance()._mFontSize);
		_mIsInit=false;
	}

	
	/** Set the text to draw */
	public void setText (String text) {
		_mText=text;
		_mIsInit=false;
	}

	/** Set whether (and how) to wrap to fit the target width
	 * @param wrap If true then lines which would otherwise be too wide to draw inside the width
	 *        will be broken to smaller chunks. */
	public void setWrap (boolean wrap) {
		_mWrap=wrap;
		_mIsInit=false;
	}
}
