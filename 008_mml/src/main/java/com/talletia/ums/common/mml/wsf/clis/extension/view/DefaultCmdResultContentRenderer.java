/*
 * Produces the text that frames command output: a numbered header holding the first result's MML,
 * an empty footer and suffix, and a prefix line where a network element label sits between two
 * dash runs. For a response with a non-zero result code that reports more than one new network
 * element, the prefix instead joins all their labels with "&". Each of those elements is first
 * passed to ImplCSPCmdOutputHandler.setTopoLabel.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.view;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.wsf.clis.api.entity.ICmdResult;
import com.talletia.ums.common.mml.wsf.clis.extension.ImplCSPCmdOutputHandler;

import java.util.Iterator;
import java.util.Map;

public class DefaultCmdResultContentRenderer {
	
	private static DefaultCmdResultContentRenderer renderer;
	private DefaultCmdResultContentRenderer() {
		
	}
	
	public static DefaultCmdResultContentRenderer getInstance() {
		if( renderer==null ) {
			renderer = new DefaultCmdResultContentRenderer();
		}
		return renderer;
	}
	
	private final static String HALF_TITLE_LINE = "-------------";

	public String getFooter(int serialNo, ICmdResult[] cmdResults) {
		return "";
	}
	public String getHeader(int serialNo, ICmdResult[] cmdResults) {
		// For example, serialNo 3 with a first MML of "LST X:;" gives "No.3 :  LST X:;\n". A null
		// or empty array gives "No.3 :  \n". Results after the first are ignored.
		StringBuffer sb = new StringBuffer("No.").append(serialNo).append(" :  ");
		if (cmdResults != null && cmdResults.length > 0) sb.append(cmdResults[0].getMml());
		return sb.append('\n').toString();
	}
	public String getPrefix(ICmdResult cmdResult) {
		// A label "NE1" gives "------------- NE1 -------------\n". A null cmdResult leaves two
		// spaces between the dash runs.
		StringBuffer sb = new StringBuffer(HALF_TITLE_LINE).append(' ');
		if (cmdResult != null) sb.append(cmdResult.getRuntimeNeInfo().getUserLabel());
		return sb.append(' ').append(HALF_TITLE_LINE).append('\n').toString();
	}
	public String getPrefix(ICmdResult cmdResult, ICmdResponse response) {
		// A zero result code goes straight to the single-label prefix.
		if (response.getResultCode() != 0L) {
			Map map = null;
			try {
				map = response.getNewNeInfos();
			} catch (CLISException e) {
				e.printStackTrace();
			}
			int size = 0;
			if (map != null) size = map.size();
			// With zero or one new element, the multi-element path is skipped.
			if (size <= 1) return getPrefix(cmdResult);
			StringBuffer buffer = new StringBuffer(HALF_TITLE_LINE).append(' ');
			int i = 0;
			// Labels appear in the map's iteration order, with "&" only between them. Two elements
			// "A" and "B" give "------------- A&B -------------\n".
			for (Iterator<ManagedElementInfo> iter = map.values().iterator(); iter.hasNext();) {
				ManagedElementInfo info = iter.next();
				ImplCSPCmdOutputHandler.getInstance().setTopoLabel(info);
				buffer.append(info.getUserLabel());
				if (++i < size) buffer.append("&");
			}
			return buffer.append(' ').append(HALF_TITLE_LINE).append('\n').toString();
		}
		return getPrefix(cmdResult);
	}
	public String getSuffix(ICmdResult cmdResult) {
		return "";
	}
}
