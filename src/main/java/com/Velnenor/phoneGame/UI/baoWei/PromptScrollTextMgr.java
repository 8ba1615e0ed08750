/*
 * Queues scrolling prompts and shows only one at a time on the tip layer. showPrompt takes a
 * pooled or new PromptScrollText, fills it and appends it to the queue. playPrompt then starts the
 * head of the queue if nothing is scrolling. When the scroll ends, removeText pools the prompt,
 * clears mCurrText and calls playPrompt again to start the next one.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.ArrayList;

public class PromptScrollTextMgr {
	private static PromptScrollTextMgr _mInstance;
	private ArrayList<PromptScrollText> _mTextArr;
	private PromptScrollText mCurrText;
	
	private PromptScrollTextMgr(){
		_mTextArr = new ArrayList<PromptScrollText>();
	}

	public static PromptScrollTextMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new PromptScrollTextMgr();
		}
		return _mInstance;
	}

	private void playPrompt() {

		// A null mCurrText is the only signal that nothing is scrolling, which keeps prompts from
		// overlapping.
		if (_mTextArr.size() > 0 && mCurrText == null) {
			mCurrText = _mTextArr.remove(0);
			// The prompt starts at the right edge of the layer, 170 units below its top.
			mCurrText.setPosition(UIManager.UILayWidth, UIManager.UILayHeight - 170);
			UIManager.getInstance().getTipLay().addActor(mCurrText);
			// The end x of minus 20 minus the width moves the prompt fully off the left edge over
			// 15 seconds. For example, a prompt 300 wide ends at x = -320.
			SequenceAction seq = Actions.sequence(
					Actions.moveTo(-20-mCurrText.getWidth(),mCurrText.getY(), 15)
					, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					removeText();
				}
			}));
			mCurrText.addAction(seq);
		}
	}

	private void removeText() {
		if (mCurrText != null) {
			mCurrText.remove();
			ObjPool.getInstance().addPool(mCurrText);
			mCurrText = null;
			// Chains to the next queued prompt, if there is one.
			playPrompt();
		}
	}
	
	/** 
	 * 显示提示 无文字高亮 
	 * @param texture 	位图显示文字
	 */
	public void showPrompt(String texture)
	{
		// Defaults type to 0.
		showPrompt(texture, 0);
	}
	
	/**
	 * 显示提示 指定类型，无整数
	 * @param texture
	 * @param type
	 */
	public void showPrompt(String texture, int type)
	{
		// Defaults the number to 0, so no number sprite is added.
		showPrompt(texture, type, 0);
	}
	
	/**
	 * 显示提示 带类型和1个整数
	 * @param texture
	 * @param type
	 * @param highlightValue		1个整数值
	 */
	public void showPrompt(String texture,int type , int highlightValue)
	{
		// An empty pool yields null, in which case a new prompt is built.
		PromptScrollText text = ObjPool.getInstance().getObjFromPool(PromptScrollText.class);
		if(text == null)
		{
			text = new PromptScrollText();
		}
		text.setText(texture,type,highlightValue);
		_mTextArr.add(text);
		playPrompt();
	}

}
