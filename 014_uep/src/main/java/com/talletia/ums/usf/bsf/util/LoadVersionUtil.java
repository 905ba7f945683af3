package com.talletia.ums.usf.bsf.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Tells when installed PPUs were last updated: the newest modification time of any file under
 * &lt;install root&gt;/ppus/&lt;name&gt;.ppu.
 */
public final class LoadVersionUtil
{
	private LoadVersionUtil()
	{
	}

	/**
	 * @param installPath server install root
	 * @param ppuNames PPU names
	 * @return PPU name to its last update time (Long, ms); a PPU that is not installed is left out
	 */
	public static Map getLastUpdateTime(String installPath, String[] ppuNames)
	{
		Map map = new HashMap();
		for (String name : ppuNames)
		{
			File dir = new File(new File(installPath, "ppus"), name + ".ppu");
			if (dir.exists())
			{
				map.put(name, Long.valueOf(newest(dir)));
			}
		}
		return map;
	}

	private static long newest(File f)
	{
		long t = f.lastModified();
		File[] children = f.listFiles();
		if (children != null)
		{
			for (File c : children)
			{
				t = Math.max(t, newest(c));
			}
		}
		return t;
	}
}
