package com.dorrivan.integrate.sdk;

import android.app.Activity;

/**
 * 实名认证接口规范
 */
public interface RealNameItf {

	/**
	 * 是否支持实名认证
	 * 
	 * @return 是否支持
	 */
	public boolean isSupportRealName();

	/**
	 * 实名认证注册
	 * 
	 * @param act
	 *            activity上下文
	 * @param portraitVertical
	 *            界面方向
	 */
	public void registerRealName(Activity act,
			boolean portraitVertical);

	/**
	 * 注册实名认证回调
	 * 
	 * @param act
	 *            activity上下文
	 * @param playerId
	 *            玩家id
	 * @param playerName
	 *            玩家姓名
	 * @param cardId
	 *            身份证
	 * @param identityAuth
	 *            是否已通过验证
	 */
	public void registerRealNameListener(Activity act, String playerId,
			String playerName, String cardId, boolean identityAuth);

	/**
	 * 获取实名认证信息
	 * 
	 * @param act
	 *            activity上下文
	 * @param portraitVertical
	 *            界面方向
	 */
	public void getRealNameInfo(Activity act, boolean portraitVertical);

	/**
	 * 获取实名信息回调
	 * 
	 * @param act
	 *            activity上下文
	 * @param playerId
	 *            玩家id
	 * @param playerName
	 *            玩家姓名
	 * @param cardId
	 *            身份证
	 * @param identityAuth
	 *            是否已通过验证
	 */  
	public void realNameInfoListener(Activity act, String playerId,
			String playerName, String cardId, boolean identityAuth);
	
}
