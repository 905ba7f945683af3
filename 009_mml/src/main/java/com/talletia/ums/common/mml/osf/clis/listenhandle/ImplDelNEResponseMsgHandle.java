/*
 * Handles a broadcast response by reading an id array from its field 1 and passing the first id to
 * checkValidNeid on every command session held by the session manager. A CLISException is logged
 * as a warning and not thrown on.
 */
package com.talletia.ums.common.mml.osf.clis.listenhandle;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResponseMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.uep.api.util.DebugPrn;

public class ImplDelNEResponseMsgHandle implements IMmlResponseMsgHandle
{

    private static DebugPrn dMsg = new DebugPrn(ImplDelNEResponseMsgHandle.class.getName());

    /**
     * 广播消息处理
     */
    @Override
    public void onMessage(ICmdResponse response)
    {
        //删除网元时，需要清除该网元相关缓存
        try
        {
            // Only neid[0] is used; an empty array leaves the sessions untouched.
            int[] neid = response.getIntByNo(1);

            if( neid.length > 0 )
            {
                // The cast below requires each returned session to be an ImplCmdSession, else it
                // throws ClassCastException.
                ICmdSession[] sessions = ClisFactory.getICmdSessionManager().getAllCmdSession();
                for( int i = 0; i < sessions.length; i++ )
                {
                    ( (ImplCmdSession)sessions[i] ).checkValidNeid(neid[0]);
                }
            }
        }
        catch( CLISException e )
        {
            dMsg.warn(e.getMessage(), e);
        }
    }

    /**
     * 获得命令号
     * @return null
     */
    public String getCmdNo()
    {
        return null;
    }

    /**
     * 获得命令名字
     * @return 命令名字
     */
    @Override
    public String getCmdName()
    {
        // A fixed name is returned here, while getCmdNo gives null.
        return "LOCAL_HANDLE";
    }
}
