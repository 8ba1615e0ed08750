/*
 * Keeps one shared font that every text field reads directly; one of the init overloads must set
 * it up before any text is drawn. The overloads that take two paths load a font file with a
 * texture from ResourceManager and record a base font size. TextField_M divides a requested size
 * by that base size to get its scale.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DistanceFieldFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 文本工具类
 */
public class TextFieldMag {
	private static TextFieldMag _mInstance = null;
	public static TextFieldMag getInstance(){
		if(_mInstance == null){
			_mInstance = new TextFieldMag();
		}
		return _mInstance;
	}
	private TextFieldMag(){
		
	}
	
	//====字体工具	
	BitmapFont _mFont;
	DistanceFieldFont _mDFont;
	int _mFontSize;
	
	private void initTexture(String FontPath , String TexturePath){
		Texture texture = ResourceManager.getInstance().getTexture(TexturePath);
		// Both fonts are built from one region of this texture.
		texture.setFilter(TextureFilter.Nearest , TextureFilter.Nearest);
		_mFont = new BitmapFont(Gdx.files.internal(FontPath), new TextureRegion(texture));
		_mDFont = new DistanceFieldFont(Gdx.files.internal(FontPath), new TextureRegion(texture));
	}
	/**
	 * 获取字体对象
	 */
	public BitmapFont getBitmapFont()
	{
		return _mFont;
	}
	/**
	 * 初始化，使用默认字体
	 */
	public void init(){
		_mFont = new BitmapFont();
	}
	/**
	 * 初始化,根据量测自动生成字号大小
	 */
	public void init(String FontPath , String TexturePath){
		initTexture(FontPath,TexturePath);
		// The base size is twice the ascent plus the cap height, truncated, so an ascent of 5 and
		// a capHeight of 20 give 30.
		_mFontSize = (int) (_mFont.getData().ascent * 2 + _mFont.getData().capHeight);
	}
	/**
	 * 初始化
	 */
	public void init(String FontPath , String TexturePath , int fontSize){
		initTexture(FontPath,TexturePath);
		_mFontSize = fontSize;
	}
	
}
