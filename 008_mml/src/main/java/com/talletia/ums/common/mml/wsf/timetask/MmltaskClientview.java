/*
 * Shows the timed task table as a main-frame client view. init creates the panel and stores the
 * context and main frame service in static fields, which getMainFrame reads to find the frame
 * holding this view. The lifecycle callbacks do nothing.
 */
package com.talletia.ums.common.mml.wsf.timetask;

import com.talletia.ums.common.mml.wsf.timetask.table.TasktableJpanel;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.mainframe.ClientView;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;
import com.talletia.ums.uep.api.pfl.mainframe.InitialException;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class MmltaskClientview implements ClientView
{
	TasktableJpanel tt = null;

	/**
	 * This field is static, so every instance shares it and the last init wins.
	 */
	private static ClientViewContext viewContext = null;

	private static MainFrameService mfs = null;

	public void init(ClientViewContext context) throws InitialException
	{

		tt = new TasktableJpanel(false);

		mfs = ServiceAccess.getMainFrameService();

		viewContext = context;

	}

	public void hidedToActive()
	{

	}

	public void deactiveToActive()
	{

	}

	public void deactive()
	{

	}

	public void hide()
	{

	}

	public void destroy()
	{

	}

	public JComponent getContentComponent()
	{
		// Returns null until init has run.
		return tt;

	}

	public static JFrame getMainFrame()
	{
		// init must run first; before that mfs is null and this throws NullPointerException.
		return mfs.getContainerFrame(viewContext.getClientViewID());
	}

}
