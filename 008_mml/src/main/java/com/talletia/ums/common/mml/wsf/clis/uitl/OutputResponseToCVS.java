/*
 * Writes a command response to a CSV file under a temp directory, usually on a named background
 * thread. outputCVS sets the response label, stores the command name (or "" if it cannot be read)
 * as attribute EXEMML, then hands the response to ResToCSVUtil with a WsfCSVDescriptor. Failures
 * are logged as warnings, not thrown.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.common.mml.common.csv.ResToCSVUtil;
import com.talletia.ums.uep.api.util.DebugPrn;

public class OutputResponseToCVS {

	private static DebugPrn dMsg = new DebugPrn(OutputResponseToCVS.class
			.getName());

	/**
	 * Returns at once, and the caller is not told when, or whether, the file was written.
	 */
	public void outputResultToCVS(final CmdOutputData data, final String tempDir) {
		Thread t = new Thread() {
			@Override
			public void run() {
				outputCVS(data, tempDir);
			}

		};
		t.setName("UCA_MML_OutputResponseToCVS");
		t.start();
	}


	public void setUserLabel(CmdOutputData data) throws CLISException {
		WsfUtil.setResponseLabel(data.getCmdResponse());
	}

	public void outputCVS(CmdOutputData data, String tempDir) {

		try {
			setUserLabel(data);
			String cmdName = "";
			try {
				// Any exception along this call chain, such as a null link, leaves the name as "".
				cmdName = data.getCmdResponse().getCmdInfo().getCmdGeneralInfo().getCommandName();
			} catch (Exception e) {
				dMsg.warn("", e);
			}

			data.getCmdResponse().setAttribute("EXEMML", cmdName);

			WsfCSVDescriptor descriptor = new WsfCSVDescriptor();
			ResToCSVUtil r2cUtil = new ResToCSVUtil(data.getCmdResponse(), tempDir, descriptor, -1);
			r2cUtil.resToCSV();
		} catch (Exception e) {
			dMsg.warn("Fail to generate csv.", e);
		}
	}

}
