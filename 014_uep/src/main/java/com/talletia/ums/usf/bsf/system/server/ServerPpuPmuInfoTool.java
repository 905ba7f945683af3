package com.talletia.ums.usf.bsf.system.server;

import com.talletia.ums.usf.bsf.system.common.PpuInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Reads the PPUs installed under a server's install root: each folder &lt;root&gt;/ppus/&lt;name&gt;.ppu
 * is one PPU, described by its ppu.properties.
 */
public class ServerPpuPmuInfoTool
{
	private final File ppusDir;

	public ServerPpuPmuInfoTool(String installRootPath)
	{
		ppusDir = new File(installRootPath, "ppus");
	}

	/**
	 * @return PPU name to its description; a PPU folder without ppu.properties is left out
	 * @throws IOException when a ppu.properties cannot be read
	 */
	public Map<String, PpuInfo> getPpuInfoMap() throws IOException
	{
		Map<String, PpuInfo> map = new TreeMap<String, PpuInfo>();
		File[] dirs = ppusDir.listFiles();
		if (dirs == null)
		{
			return map;
		}
		for (File dir : dirs)
		{
			File desc = new File(dir, "ppu.properties");
			if (!dir.isDirectory() || !dir.getName().endsWith(".ppu") || !desc.isFile())
			{
				continue;
			}
			Properties props = new Properties();
			InputStream in = new FileInputStream(desc);
			try
			{
				props.load(in);
			}
			finally
			{
				in.close();
			}
			String name = dir.getName().substring(0, dir.getName().length() - ".ppu".length());
			map.put(name, new PpuInfo(props));
		}
		return map;
	}
}
