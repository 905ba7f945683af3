/*
 * Process-wide debug flag; setDebug turns it on permanently and gives MsgUtil a TestMocker loaded
 * from the given class name.
 */
package com.talletia.ums.an.dsl.common.util.common;

public final class TestDebug
{
	private static boolean isDebug = false;
    public static void setDebug(final String fbeanPath)
    {
    	isDebug = true;
    	TestMocker mocker = new TestMocker();
    	mocker.init(fbeanPath);
    	MsgUtil.setTestMocker(mocker);
    }
    public static boolean isDebug()
    {
    	return isDebug;
    }
}
