package com.talletia.ums.usf.bsf.system.common;

import java.io.Serializable;
import java.util.Properties;

/**
 * Description of one installed PPU, read from the ppu.properties file in its folder
 * (&lt;install root&gt;/ppus/&lt;name&gt;.ppu/ppu.properties). Keys: version, displayversion,
 * displayable, name and description; name and description may carry a locale suffix, such as
 * name_zh_CN, which wins for that locale.
 */
public class PpuInfo implements Serializable
{
	private final Properties props;

	public PpuInfo(Properties props)
	{
		this.props = props;
	}

	public String getVersion()
	{
		return props.getProperty("version");
	}

	public String getDisplayVersion()
	{
		return props.getProperty("displayversion");
	}

	public boolean isDisplayable()
	{
		return !"false".equalsIgnoreCase(props.getProperty("displayable"));
	}

	public String getDisplayName(String locale)
	{
		return getLocalized("name", locale);
	}

	public String getDescription(String locale)
	{
		return getLocalized("description", locale);
	}

	private String getLocalized(String key, String locale)
	{
		String value = locale == null ? null : props.getProperty(key + "_" + locale);
		return value != null ? value : props.getProperty(key);
	}
}
