package com.talletia.ums.uep.pfl.embmml.common;

/**
 * One parameter of a command block as the command file defines it. Type, option level and
 * limits are kept as the file writes them; blank default, max and min values are null.
 */
public class Parameter
{
	private String paraName;

	/** parameter type code, e.g. "1" integer, "19" string, "28" table */
	private String paraType;

	private String defaultValue;

	/** option level: 0 essential, 3 optional, 1xx general group, 2xx special group */
	private String paraOptional;

	private String paraDes;

	private String maxValue;

	private String minValue;

	private String paraRemark;

	/** values of an enumerate parameter (types 7 and 8), else null */
	private EnumParaValue enumPara;

	/** columns of a table parameter (type 28), else null */
	private ITableColValue colValue;

	/**
	 * Values are stored as given. The constructor neither trims nor turns blanks into null; that
	 * is left to the caller.
	 */
	public Parameter(String name, String type, String defValue, String optional, String des,
			String max, String min, String remark, EnumParaValue enumValue, ITableColValue col)
	{
		paraName = name;
		paraType = type;
		defaultValue = defValue;
		paraOptional = optional;
		paraDes = des;
		maxValue = max;
		minValue = min;
		paraRemark = remark;
		enumPara = enumValue;
		colValue = col;
	}

	public String getParaName()
	{
		return paraName;
	}

	public String getParaType()
	{
		return paraType;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public String getParaOptional()
	{
		return paraOptional;
	}

	public String getParaDes()
	{
		return paraDes;
	}

	public String getMaxValue()
	{
		return maxValue;
	}

	public String getMinValue()
	{
		return minValue;
	}

	public EnumParaValue getEnumPara()
	{
		return enumPara;
	}

	public ITableColValue getColValue()
	{
		return colValue;
	}

	/**
	 * Compares the texts read from the file (Block and Command compare their parameter lists
	 * when a command is loaded again); enum values and columns are not compared.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		// getClass rather than instanceof, so a subclass instance never equals a Parameter.
		if (obj == null || getClass() != obj.getClass())
			return false;
		Parameter other = (Parameter) obj;
		return same(paraName, other.paraName) && same(paraType, other.paraType)
				&& same(defaultValue, other.defaultValue) && same(paraOptional, other.paraOptional)
				&& same(paraDes, other.paraDes) && same(maxValue, other.maxValue)
				&& same(minValue, other.minValue) && same(paraRemark, other.paraRemark);
	}

	@Override
	public int hashCode()
	{
		// Uses the same eight fields as equals, leaving out enumPara and colValue, so equal
		// parameters hash alike.
		int result = 1;
		String[] fields = {paraName, paraType, defaultValue, paraOptional, paraDes, maxValue,
				minValue, paraRemark};
		for (int i = 0; i < fields.length; i++)
		{
			result = 31 * result + ((fields[i] == null) ? 0 : fields[i].hashCode());
		}
		return result;
	}

	private static boolean same(String a, String b)
	{
		return (a == null) ? b == null : a.equals(b);
	}
}
