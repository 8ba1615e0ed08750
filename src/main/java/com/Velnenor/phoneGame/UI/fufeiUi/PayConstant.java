package com.Velnenor.phoneGame.UI.fufeiUi;

public class PayConstant{
	// ==================礼品===================
	
	/**7日礼包**/
	public static final int BUY_Gift_7Day = 1;
	/**金币礼包*/
	public static final int BUY_Gift_Gold = 2;
	/**登录礼包*/
	public static final int BUY_Gift_Login = 3;
	/**兑换10次*/
	public static final int BUY_AWARD_10TIMES = 4;
	/**兑换30次*/
	public static final int BUY_AWARD_30TIMES = 5;
	/**再次获取兵符*/
	public static final int BUY_Gift_AgainAward = 6;
	/**土豪礼包*/
	public static final int BUY_Gift_TuHao = 7;
	/**领取月光宝盒*/
	public static final int BUY_Gift_Boost = 8;
	/**复活礼包*/
	public static final int BUY_MODULE_REVIVE = 9;
	/**中途退出礼包*/
	public static final int BUY_Gift_Pause = 10;
	/**右侧技能*/
	public static final int BUY_Gift_SkillRight = 11;
	/**左侧技能*/
	public static final int BUY_Gift_SkillLeft = 12;
	/**大额礼包*/
	public static final int BUY_Gift_AwardBig = 13;
	/**关卡解锁*/
	public static final int BUY_Gift_UnlockLevel = 14;
	/**科技升级上限*/
	public static final int BUY_Gift_KeJiUpMax = 15;
	/**机甲升级上限*/
	public static final int BUY_Gift_JiJiaUpMax = 16;
	/**基地商店4*/
	public static final int BUY_Jijia_4 = 17;
	/**暴雷区域商店1*/
	public static final int BUY_BaoWei_Item1 = 18;
	/**暴雷区域商店2*/
	public static final int BUY_BaoWei_Item2 = 19;
	/**暴雷区域商店3*/
	public static final int BUY_BaoWei_Item3 = 20;
	/**暴雷区域商店4*/
	public static final int BUY_BaoWei_Item4 = 21;
	/**退出礼包*/
	public static final int BUY_Gift_ExitGift = 22;
	/**新手礼包*/
	public static final int BUY_Gift_Newbie01 = 23;
	/**商店购买药包1*/
	public static final int Shop_BuyItem_1 = 24;
	/**商店购买药包2*/
	public static final int Shop_BuyItem_2 = 25;
	/**商店购买药包3*/
	public static final int Shop_BuyItem_3 = 26;
	/**商店购买药包4*/
	public static final int Shop_BuyItem_4 = 27;
	/**滚动公告礼包*/
	public static final int BUY_Gift_Notice = 28;
	/**决战必得礼包*/
	public static final int BUY_Gift_FightWin = 29;
	/**击杀礼包**/
	public static final int BUY_Gift_KillPack = 30;
	/**机甲2**/
	public static final int Buy_jijia2 = 31;
	/**机甲3**/
	public static final int Buy_jijia3 = 32;
	/**机甲4**/
	public static final int Buy_jijia4 = 33;
	/**机甲5**/
	public static final int Buy_jijia5 = 34;
	/**商店道具5**/
	public static final int Shop_BuyItem_5 = 35;
	/**商店道具6**/
	public static final int Shop_BuyItem_6 = 36;
	/**一元礼包**/
	public static final int OneGif01 = 37;
	/**免费金币*/
	public static final int Gift_FreeGold = 0;
}
