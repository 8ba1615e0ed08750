package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;

import java.util.ArrayList;

/**
 * 支付管理器
 * 
 *
 */
public class PayInfoMgr 
{
	private static PayInfoMgr _mInstance;
	/**敏感点等级*/
	public static int mSensitiveInfoVer = 11;
	/**清晰度 1高清 2，2中等 3，3低清*/
	public static int mSensitiveClear = 2;
	/**哪个版本上线*/
	public static int mPayVer = 2;
	/**购买按钮类型**/
	public static int _mBtnSureType = 3;
	/**是否要显示商店*/
	public static boolean mIsShowShop = true;
	/**是否要显示新手礼包*/
	public static boolean mIsShowNewbie = false;
	/**是否要显示公告礼包*/
	public static boolean mIsShowNoticeGift = true;
	/**是否赢了也扣费**/
	public static boolean mIsResultKeng = true;
	/**是否点击购买直接关闭窗口 */
	public static boolean mIsDirectExit = false;
	/**是否首次免费红包 */
	public static boolean mDisenableAward = false;
	/**是否显示停止游戏按钮 */
	public static boolean mIsShowStopGame = true;
	/**是否第一次进入游戏*/
	public static boolean mFistInGame = false;
	public static boolean isDaCha = true;
	/**
	 * 用户号码
	 */
	public static String mUserId = "123456";
	/**更改礼品购买 orgPayConstant本来的id  newPayConstant要变成的ID*/
	private ArrayList<Integer> _mGiftChangeList = new ArrayList();
	/**礼品开关*/
	private ArrayList<Boolean> _mGiftOnOffList = new ArrayList();
	/**礼品购买次数限制*/
	private ArrayList<Integer> _mGiftTimesLimit = new ArrayList();
	
	public static PayInfoMgr getInstance()
	{
		if( _mInstance == null )
		{
			_mInstance = new PayInfoMgr();
		}
		return _mInstance;
	}
	
	public static String changeTitle( int payConstantId )
	{
		String resultName = "";
		switch( payConstantId )
		{
		case PayConstant.BUY_Gift_Login :
			resultName = "jijialb.png";
			break;
		}
		
		
		return resultName;
	}
	
	public static void initVerInfo( int sensitiveInfoVer , int sensitiveClear  )
	{
		boolean isKnownVer = (sensitiveInfoVer == 1) || (sensitiveInfoVer == 11) || (sensitiveInfoVer == 41) || (sensitiveInfoVer == 4)  || (sensitiveInfoVer == 2) ||
				(sensitiveInfoVer == 3) || (sensitiveInfoVer == 5) || (sensitiveInfoVer == 6) || (sensitiveInfoVer == 7);
		if( isKnownVer)
		{
			mSensitiveInfoVer = sensitiveInfoVer;
			mSensitiveClear  = sensitiveClear;
			if( isZhuQue() )
			{
				mPayVer = 2;
				_mBtnSureType = 3;
				mIsShowShop = true;
				mIsShowNewbie = false;
				mIsShowNoticeGift = true;
				mIsResultKeng = false;
				mDisenableAward = false;
			}
			else if( isHaoSi() )
			{
				mPayVer = 2;
				if( mSensitiveClear == 1 )
				{
					_mBtnSureType = 3;
					mIsDirectExit = false;
				}
				else if( mSensitiveClear == 3 )
				{
					_mBtnSureType  = 5;
					mIsDirectExit = true;
				}
				else
				{
					_mBtnSureType = 3;
					mIsDirectExit = false;
				}
				
				mIsShowShop = true;
				mIsShowNewbie = false;
				mIsShowNoticeGift = true;
				mIsResultKeng = false;
				mDisenableAward = false;
			}
		}
	}
	
	public static boolean isZhuQue()
	{
		if( mSensitiveInfoVer == 1 )
		{
			return true;
		}
		return false;
	}
	
	public static boolean isHaoSi()
	{
		if( mSensitiveInfoVer == 41 )
		{
			return true;
		}
		return false;
	}
	public static boolean isXingYou()
	{
		if( mSensitiveInfoVer == 4 )
		{
			return true;
		}
		return false;
	}
	public static boolean isFeiYue()
	{
		if( mSensitiveInfoVer == 2 )
		{
			return true;
		}
		return false;
	}
	/**清晰度*/
	public static boolean isClearness()
	{
		if( mSensitiveClear == 1 )
		{
			return true;
		}
		return false;
	}
	/**是否使用客服的按钮**/
	static public boolean isUsedKefu()
	{
		if( isZhuQue())
		{
			return false;
		}
		else if( isHaoSi() )
		{
			return false;
		}
		else if( isFeiYue())
		{
			return false;
		}
		
		return false;
	}
	
	static public boolean isNewDeceiv()
	{
		
		return false;
	}
	
	static public boolean is6ShowSkillGift()
	{
		return false;
	}
	
	static public boolean isAiGe()
	{
		if( mSensitiveInfoVer == 3 )
		{
			return true;
		}
		return false;
	}
	
	static public boolean isUUC()
	{
		if( mSensitiveInfoVer == 5 )
		{
			return true;
		}
		return false;
	}
	
	static public boolean isZhangZhong()
	{
		if( mSensitiveInfoVer == 6 )
		{
			return true;
		}
		
		return false;
	}
	
	static public boolean isXiaoHua()
	{
		if( mSensitiveInfoVer == 7 )
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isOutPrice()
	{
		if( isZhuQue() )
		{
			return true;
		}
		else if( isHaoSi() || isXingYou() || isUUC() || isZhangZhong() || isFeiYue())
		{
			return false;
		}
		return true;
	}
	
	
	public PayInfoMgr()
	{
		for( int i = 0 ; i <= 30 ; i++ )
		{
			_mGiftOnOffList.add( i , true );
			_mGiftChangeList.add(i , i);
			_mGiftTimesLimit.add( i , 9999 );
		}
		
		_mGiftTimesLimit.set(PayConstant.Gift_FreeGold, 1);
		//基地商店4购买1次
		_mGiftTimesLimit.set(PayConstant.BUY_Jijia_4, 1);
		//新手礼包购买一次
		_mGiftTimesLimit.set(PayConstant.BUY_Gift_Newbie01, 1);
		//土豪礼包购买1次
		_mGiftTimesLimit.set( PayConstant.BUY_Gift_TuHao , 1);
		
		setChangePayConstant(PayConstant.BUY_Jijia_4, PayConstant.BUY_Gift_TuHao);
		setChangePayConstant(PayConstant.BUY_Gift_Pause, PayConstant.BUY_Gift_Boost);
		
	}
	
	public int getChangePayConstant( int payId )
	{
		return _mGiftChangeList.get(payId);
	}
	
	public void setChangePayConstant( int orgPayid , int newPayId)
	{
		_mGiftChangeList.set(orgPayid, newPayId);
	}
	
	public int getGiftTimesLimit(int giftId )
	{
		return _mGiftTimesLimit.get(giftId);
	}
	
	public void setGiftOnOff( int index , boolean onOff )
	{
		_mGiftOnOffList.set(index , onOff);
	}
	
	public void setGiftTimesLimit(int index , int times )
	{
		_mGiftTimesLimit.set(index, times);
	}
	
	public boolean getGiftOnOff(int index)
	{
		return _mGiftOnOffList.get(index);
	}
	
	public static String getBtnSureName()
	{
		String name = "queding.png";
		if(PayInfoMgr._mBtnSureType == 2)
		{
			name = "lijishiyong.png";
		}
		else if( PayInfoMgr._mBtnSureType == 3)
		{
			name = "lingqu.png";
		}
		else if( PayInfoMgr._mBtnSureType == 4)
		{
			name = "queren.png";
		}
		else if(_mBtnSureType == 5)
		{
			name = "goumm.png";
		}
		return name;
		
	}
	public String getBtnCloseName()
	{
		return "dx.png";
	}
	
	public String getLongPayBgName()
	{
		return "dddd.png";
	}
	
	public boolean isPopUpBox()
	{
		
		
		return false;
	}
	
	public boolean isCFGM()
	{
		if(GameValue.isAllOnClick){
			return true;
		}
		return false;
	}
	
	public boolean isFW()
    {
		return false;
    }
	
	public void initData()
	{
		PayConstantWnd.getInstance().initPrice();
	}
	
	public boolean isShowLongPayBg()
	{
		if( isHaoSi() || isXingYou() || isUUC() || isZhangZhong() || isFeiYue())
		{
			return false;
		}
		return true;
	}
	
	public String getPayInfoBgParth( String bgName)
	{
		return bgName;
	}
	
	/**获得价格的图片名称*/
	public String getPriceParthById( int payConstantID )
	{
		return PayInfoPrice.getInstance().getPriceList().get(payConstantID);
	}
	
}
