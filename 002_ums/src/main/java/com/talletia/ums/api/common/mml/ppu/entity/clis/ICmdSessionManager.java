package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;

/**
 * java类说明:session管理接口
 * 
*/

public interface ICmdSessionManager
{
	/**
	 * -1 is used as a sentinel user id for sessions with no logged-in user. Real user ids must
	 * therefore never be -1.
	 */
	public static final int NOUSER = -1;
	/**
	 * These are attribute keys, presumably passed to getAttribute and setAttribute. Changing their
	 * text breaks any stored or lookup code that uses them.
	 */
	public static final String USERIDKEY = "SYS_USERID";
    public static final String USERNAMEKEY = "USERNAME";
    public static final String SOCKET_NEID = "SYS_SOCKET_NEID";

	/**
	 * 方法功能描述
	 * 
	 * 获取session
	 * @param sessionId sessionId
	 * @param userId userId
	 * @return session
	 * @throws CLISException CLISException
	 */
	ICmdSession getCmdSession(long sessionId, int userId)
			throws CLISException;

	/**
	 * 方法功能描述
	 * 
	 * 注销session
	 * @param session session
	 * @throws CLISException CLISException
	 */
	void unregistCmdSession(ICmdSession session) throws CLISException;

	/**
	 * 方法功能描述
	 * 
	 * 获得属性
	 * @param key 对象
	 * @return 该对象的属性
	 */
	Object getAttribute(Object key);

	/**
	 * 方法功能描述
	 * 
	 * 设置属性
	 * @param key 对象1
	 * @param attribute 对象2
	 */
	void setAttribute(Object key, Object attribute);

	/**
	 * 方法功能描述
	 * 
	 * 获取 CMD的请求 接口
	 * @return CMD的请求 接口
	 */
	ICmdRequest getApplicationICmdRequest();	
}
