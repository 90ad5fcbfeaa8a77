package com.garnonor.integrate.bean;

	/**
	 * @enum {SDK页面类型}
	 * 
	 */
	public enum PageType {
		PAGE_LOGIN, //进入登录页面
		PAGE_MAIN, // 进入主页面
		PAGE_COMMODITY_MALL, //进入商品购买界面（充值服务器可操作界面）
		PAGE_CHARGE,        //进入付款界面
		PAGE_EQUIPMENT,     //进入设备界面
		PAGE_MISSION,		//进入任务界面
		PAGE_GAME_LEVEL,    //进入游戏关卡界面
		PAGE_ROLE_ACCOUNT, //进入我的角色界面
		PAGE_SETTING,      //进入账户设置界面
		PAGE_GAME,		 //进入游戏界面
		PAGE_ANNOUCEMENT,   //进入公告界面
		PAGE_RANK,        //进入游戏排行界面
		PAGE_GIFT,        //进入领取礼包码页面
		PAGE_GUIDE,        //进入指导页面
		PAGE_REWARD,	 //进入奖励页面
	}
