/*
 * Builds a container of child sprites and text fields from a record array produced by
 * UISpriteManager, and gives each child its configured position and name.
 */
package com.Velnenor.plugins.display;

public class UISprite extends DisplayObjectContainer{
	protected UISprite(){
	}
	
	private void addImage(UISpriteManager.UISprite_Img img){
		Sprite_m sprite;
		// Images whose name begins with btn_ become buttons and all others come from
		// Sprite_m.getSprite_m; both use the shared base path.
		if(img.name.indexOf("btn_") == 0){
			sprite = new Button_m(UISpriteManager.UISpriteImageBasePath +img.image);
		}else{
			sprite = Sprite_m.getSprite_m(UISpriteManager.UISpriteImageBasePath + img.image);
		}
		sprite.setPosition(img.x, img.y);
		sprite.setName(img.name);
		addActor(sprite);
	}
	
	private void addTextField(UISpriteManager.UISprite_Tf tf){
		TextField_M textField = new TextField_M(tf.text);
		textField.setAlign(tf.align);
		textField.setWidth(tf.width);
		textField.setHeight(tf.height);
		textField.setFontSize(tf.fontSize);
		textField.setPosition(tf.x, tf.y);
		textField.setColor(tf.color);
		textField.setName(tf.name);
		addActor(textField);
	}
	
	protected void init(final Object[] uiSpriteArr){
		int i = 0, len = uiSpriteArr.length;
		Object obj;
		// Children are added in array order, which is their configured index; empty slots and
		// entries of other types are skipped.
		for(; i < len; i++){
			obj = uiSpriteArr[i];
			if(obj instanceof UISpriteManager.UISprite_Tf){
				addTextField((UISpriteManager.UISprite_Tf) obj);
			}else if(obj instanceof UISpriteManager.UISprite_Img){
				addImage((UISpriteManager.UISprite_Img) obj);
			}
		}
	}
}
