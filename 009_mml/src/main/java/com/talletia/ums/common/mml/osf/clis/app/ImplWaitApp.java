/*
 * Blocks the command thread for delaytime seconds, sleeping one second at a time. After each
 * second it checks whether the user cancelled, and a cancelled wait fails with error 8768 carrying
 * the command name. A request without delaytime returns at once.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.uep.api.util.DebugPrn;

public class ImplWaitApp implements IApp {

	/** The DebugPrn. */
	private static DebugPrn dMsg = new DebugPrn(ImplWaitApp.class.getName());
	
    @Override
	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException {

        int delaytimes[] = request.getIntByName("delaytime");
        if (delaytimes.length > 0) {
            // A zero or negative delaytime skips the loop; a value of 5 gives at most five
            // one-second sleeps.
            for (int i = 0; i < delaytimes[0]; i++) {
    			try {
    				Thread.sleep(1000L);
    			} catch (InterruptedException e) {
    				dMsg.warn(e.getMessage(), e);
    				// An interrupt ends the wait early, and the command then returns normally
    				// instead of failing.
    				break;
    			}
    			if(request.isCancel()) {
    				// 如果用户取消该命令，执行响应的操作
    				CLISException e = new CLISException(8768L);
    				e.setArgs(new String[] {request.getCmdInfo().getCmdGeneralInfo().getCommandName()});
    				throw e;
    			}
            }
        }
    }
}
