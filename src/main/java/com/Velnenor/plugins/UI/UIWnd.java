/*
 * Builds a window from a JSON layout: the constructors load the named layout into child sprites
 * and buttons, then create a background mask if one is asked for. show adds that mask to the
 * parent layer before showing the window, and hide removes it; both return early while mActioning
 * is set. A child named btnClose hides the window on TouchDown, and the name-based helpers change
 * visibility or alpha of matching direct children.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObject;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

public class UIWnd extends UISprite {
	public static final String BTN_CLOSE = "btnClose";
	private boolean _mIsShowMask;
	private UIWndBGMask _mMaskBg;
	/**
	 * Shared by every btnClose button this window loads; it calls this window's hide.
	 */
	private IEventCallBack<TouchEvent> ICOnClickClose = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			hide();
		}
	};
	/**
	 * Prefixed to every image path read from a layout, so it must be set before a window is
	 * constructed.
	 */
	public static String mUIImageBasePath="";
	
	public UIWnd(Group p,String name) {
		this(p,name,true);
	}

	public UIWnd(Group p,String name,UILayFixType layFixType) {
		this(p,name,UIShowType.DROP,layFixType,true);
	}

	public UIWnd(Group p,String name,UIShowType showType) {
		this(p, name, showType,UILayFixType.CenterMiddle, true);
	}

	/**
	 * Children are loaded before the mask is created; the other constructors default to DROP,
	 * CenterMiddle and a mask.
	 */
	public UIWnd(Group p,String name,UIShowType showType,UILayFixType layFixType,boolean isShowMask) {
		super(p,layFixType,showType);
		_mIsShowMask=isShowMask;
		init(name);
		initMaskBg();
	}

	public UIWnd(Group p,String name,boolean isShowMask) {
		this(p,name,UIShowType.DROP,UILayFixType.CenterMiddle,isShowMask);
	}
	
	
	
	/**
	 * With name "shop" this reads wnd/shop.ui; the entry count comes from uiConfig.numchild, not
	 * from the length of list. A null or empty name returns before anything is set, leaving an
	 * empty window.
	 */
	private void init(String name) {
		if(name==null||name.isEmpty())return;
		setName(name);
		JsonValue jsonvalue = UtilRes.loadJsonByteFile("wnd/"+name+".ui");
		JsonValue configv = jsonvalue.get("uiConfig");
		int numchild = configv.getInt("numchild");
		JsonValue list = jsonvalue.get("list");
		Sprite_m mc;
		String aURL;
		String childName;
		for (int i = 0; i < numchild; i++) {
			JsonValue listi = list.get(i);
			aURL = mUIImageBasePath+listi.getString("image");
			childName = listi.getString("name");
			// Only names starting with btn become buttons, e.g. btnOk gets a plain Button_m while
			// btnClose also gets the close listener; other names use Sprite_m.getSprite_m.
			if(!childName.equals("")&&childName.startsWith("btn")){
				Button_m btn = new Button_m(aURL);
				if(childName.equals(BTN_CLOSE)){
					btn.addEventListener("TouchDown", ICOnClickClose);
				}
				mc = btn;
			}else{
				mc = Sprite_m.getSprite_m(aURL);
			}
			mc.setName(listi.getString("name"));
			mc.setPosition(listi.getFloat("x"), listi.getFloat("y"));
			addActor(mc);
		}
	}

	private void initMaskBg() {
		if(_mIsShowMask)_mMaskBg=new UIWndBGMask(this);
	}

	public MovieClip addChild(MovieClip clip) {
		addActor(clip);
		return clip;
	}

	public MovieClip addChildAt(MovieClip clip, int index) {
		addActorAt(index, clip);
		return clip;
	}

	/**
	 * Affects every direct child that is a DisplayObject with exactly that name; nested children
	 * and other actor types are skipped.
	 */
	public void addObjHide(String objName) {
		Array<Actor> as = getChildren();
		for (Actor a : as)
			if (a instanceof DisplayObject&& objName.equals(a.getName())) {
				((DisplayObject) a).setVisible(false);
			}
	}

	/**
	 * False when the touched actor has no name.
	 */
	public boolean equalsTouchName(InputEvent e, String name) {
		return e.getTarget().getName()!=null?e.getTarget().getName().equals(name):false;
	}

	@Override
	public void hide() {
		if (mActioning) {
			return;
		}
		if(_mIsShowMask)_mMaskBg.remove();
		super.hide();
	}

	public boolean removeChild(MovieClip c){
		boolean r=false;
		if(c==null){
			r=false;
		}else{
			r=true;
			delMc(c);
		}
		return r;
		
	}
	
	public void removeObjHide(String objName) {
		Array<Actor> as = getChildren();
		for (Actor a : as)
			if (a instanceof DisplayObject&& objName.equals(a.getName())) {
				((DisplayObject) a).setVisible(true);
			}
	}
	
	public void setMaskAlpha(float v){
		if(_mMaskBg!=null)_mMaskBg.setBgAlpha(v);
	}

	/**
	 * alpha must not be null, since it is unboxed into the colour.
	 */
	public void setObjAlpha(String objName, Float alpha) {
		Array<Actor> as = getChildren();
		for (Actor a : as)
			if (a instanceof DisplayObject&& objName.equals(a.getName())) {
				((DisplayObject) a).getColor().a=alpha;
			}
	}

	@Override
	public void show() {
		if (mActioning) {
			return;
		}
		// The parent check keeps a second show from re-adding a mask that is already in a layer.
		if (_mIsShowMask&&mParentLay!=null) {
			if(_mMaskBg.getParent()==null)
				mParentLay.addActor(_mMaskBg);
		}
		super.show();
	}



}
