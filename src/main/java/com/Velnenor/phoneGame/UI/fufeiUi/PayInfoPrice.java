package com.Velnenor.phoneGame.UI.fufeiUi;

import java.util.ArrayList;

/**
 * 支付的图片价格
 * 
 *
 */
public class PayInfoPrice 
{
	private static PayInfoPrice _mInstance;
	private ArrayList<String> _mPriceList ;
	/** 根据清晰度设置价格图片*/
	private void priceTianYi()
	{
		if(PayInfoMgr.mSensitiveClear==1)
		{
			_mPriceList.set(PayConstant.BUY_Gift_UnlockLevel , "jf_6qd.png");
			_mPriceList.set(PayConstant.BUY_Gift_JiJiaUpMax , "jf_10qd.png");
			_mPriceList.set(PayConstant.BUY_Gift_SkillRight , "jf_10lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_SkillLeft , "jf_10lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_AwardBig , "jf_10qd.png");
			_mPriceList.set(PayConstant.BUY_MODULE_REVIVE , "jf_6qd.png");
			_mPriceList.set(PayConstant.BUY_Gift_Boost , "jf_10lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_Login , "jf_20lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_Pause , "jf_20lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_TuHao , "jf_29lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_7Day , "jf_10lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_Gold , "jf_15lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_ExitGift , "jf_10qd.png");
			_mPriceList.set(PayConstant.BUY_Gift_Notice , "jf_15lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_FightWin , "jf_10qd.png");
			_mPriceList.set(PayConstant.OneGif01 , "jf_0.1lq.png");
		}else if(PayInfoMgr.mSensitiveClear==2)
		{
			_mPriceList.set(PayConstant.BUY_Gift_UnlockLevel , "mhjf_6qd.png");
			_mPriceList.set(PayConstant.BUY_Gift_JiJiaUpMax , "mhjf_10qd.png");
			_mPriceList.set(PayConstant.BUY_Gift_SkillRight , "mhjf_10lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_SkillLeft , "mhjf_10lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_AwardBig , "mhjf_10lq.png");
			_mPriceList.set(PayConstant.BUY_MODULE_REVIVE , "mhjf_6qd.png");
			_mPriceList.set(PayConstant.BUY_Gift_Boost , "mhjf_10lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_Login , "mhjf_20lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_Pause , "mhjf_20lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_TuHao , "mhjf_20lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_7Day , "mhjf_10lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_Gold , "mhjf_15lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_ExitGift , "mhjf_10qd.png");
			_mPriceList.set(PayConstant.BUY_Gift_Notice , "mhjf_15lq.png");
			_mPriceList.set(PayConstant.BUY_Gift_FightWin , "mhjf_10qd.png");
			_mPriceList.set(PayConstant.OneGif01 , "mhjf_0.1lq.png");
		}
		else
		{
			_mPriceList.set(PayConstant.BUY_Gift_UnlockLevel , "jf_6gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_JiJiaUpMax , "jf_10gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_SkillRight , "jf_10gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_SkillLeft , "jf_10gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_AwardBig , "jf_10gm.png");
			_mPriceList.set(PayConstant.BUY_MODULE_REVIVE , "jf_6gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_Boost , "jf_10gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_Login , "jf_20gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_Pause , "jf_20gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_TuHao , "jf_29gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_7Day , "jf_10gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_Gold , "jf_15gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_ExitGift , "jf_10gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_Notice , "jf_15gm.png");
			_mPriceList.set(PayConstant.BUY_Gift_FightWin , "jf_10gm.png");
			_mPriceList.set(PayConstant.OneGif01 , "jf_0.1gm.png");
		}
	}
	
	ArrayList<String> getPriceList()
	{
		priceTianYi();
		return _mPriceList;
	}
	
	private PayInfoPrice()
	{
		_mPriceList = new ArrayList();
		for( int i = 0 ;i <=  37 ; i++ )
		{
			_mPriceList.add(i, "");
		}
	}
	
	public static PayInfoPrice getInstance()
	{
		if( _mInstance == null )
		{
			_mInstance = new PayInfoPrice();
		}
		return _mInstance;
	}
}
