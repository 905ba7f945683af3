package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The type Multi ne interface entity.
 */
public class MultiNeInterfaceEntity extends InterfaceEntity implements Serializable
{

	private static final long serialVersionUID = -3335065278231739732L;

	/** The Session. */
	ICmdSession             session                 = null;

	/** The Map. */
	Map                     map                     = Collections.synchronizedMap(new HashMap());

	/**
	 * The Types.
	 */
	long[]                 types;

	/**
	 * The logger is named after ImplCmdSession, not after this class.
	 */
	private static DebugPrn dMsg                    = new DebugPrn(ImplCmdSession.class.getName());

	/**
	 * Constructor
	 * 
	 * @param session
	 *            the session
	 */
	public MultiNeInterfaceEntity(ICmdSession session)
	{
		this.session = session;
	}

	/**
	 * Cd.
	 */
	public void cd()
	{
		((ImplCmdSession) this.session).setCurNetypeIds(this.types);
	}

	/**
	 * Exit.
	 */
	public void exit()
	{
		types = null;
		// The session is taken out of multi-operate mode and its root entity, OMM MOI and NE types
		// are cleared before the stored sessions are unlocked.
		session.setMultiOperate(false);
		((ImplCmdSession) session).initRootEntity();
		((ImplCmdSession) session).setOmmMoi(null);
		((ImplCmdSession) session).setCurNetypeIds(null);
		// Every value in map must be a Long session id, or toArray throws ArrayStoreException.
		Long[] sessionids = (Long[]) map.values().toArray(new Long[0]);
		for (int i = 0; i < sessionids.length; i++)
		{
			try
			{
				// The local session shadows the field. A timeout of -1 is passed through
				// unchanged.
				ICmdSession session = MMLSupportToolService.getMmlPPUServerService()
						.getCmdSession(sessionids[i], -1);
				// A failure for one id is only logged, so the remaining sessions are still
				// unlocked.
				session.setLock(false);
			} catch (RemoteException e)
			{
				dMsg.error("exit RemoteException", e);
			} catch (CLISException e)
			{
				dMsg.warn(e.getMessage(), e);
			}
		}
	}

	/**
	 * Sets attribute.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public void setAttribute(Object key, Object value)
	{
		map.put(key, value);
	}

	/**
	 * Gets attribute.
	 * 
	 * @param key
	 *            the key
	 * @return the attribute
	 */
	public Object getAttribute(Object key)
	{
		return map.get(key);
	}

	/**
	 * 取的types
	 * 
	 * @return types types
	 */
	public long[] getTypes()
	{
		return types;
	}

	/**
	 * 赋值给types
	 * 
	 * @param types
	 *            the types
	 */
	public void setTypes(long[] types)
	{
		// The array is stored as given, and cd passes it to the session.
		this.types = types;
	}

}
