package com.talletia.ums.mml.common.impl;

/**
 * 命令输出信息接口实现类
 */
public class CmdOutputParaInfo extends AbstractParaDef {

	private static final long serialVersionUID = 448221010237971554L;
	
	/**
	 * Short constructor that sets only no, name, type and exttype; every other field keeps its
	 * default.
	 */
	public CmdOutputParaInfo(short no,String name,short type,String exttype)
	{
		this.no = no;
		this.name = name.toUpperCase();
		this.type = type;
		this.exttype = exttype;
	}

	/**
	 * 构造器
	 * @param no 参数号
	 * @param name 参数名称
	 * @param optional 参数是否可选
	 * @param grp 分组
	 * @param type 参数类型
	 * @param mininst 最少实例数
	 * @param maxinst 最大实例数
	 * @param minValue 最小参数值
	 * @param maxValue 最大参数值
	 * @param isDefault 是否有默认值
	 * @param defaultValue 默认值
	 * @param isEnum 是否为枚举
	 * @param infoKey 对应枚举TABLE ID
	 * @param isVirtual 是否为虚参
	 * @param exttype 扩展的虚参参数信息
	 * @param size 参数的字节长度(只有字符串文本需要)
	 * @param samevalueallowed 
	 * @param append01 预留参数
	 * @param append02 预留参数
	 * @param append03 预留参数
	 */
	public CmdOutputParaInfo(short no,String name ,short optional,short grp,short type,
			int mininst,int maxinst,String minValue,String maxValue, boolean isDefault, 
			String defaultValue,boolean isEnum,String infoKey,boolean isVirtual,
			String exttype,short size, boolean samevalueallowed, 
			String append01, String append02, String append03)
	{
		this.no = no;
		this.name = name.toUpperCase();
		this.optional = optional;
		this.grp = grp;
		this.type = type;
		this.mininst = mininst;
		this.maxinst = maxinst;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.isdefault = isDefault;
		this.defaultValue = defaultValue;
		this.isenum = isEnum;
		this.infoKey = infoKey;
		this.isvirtual = isVirtual;
		this.exttype = exttype;
		this.size = size;		
		this.samevalueallowed = samevalueallowed;
		this.append01 = append01;
		this.append02 = append02;
		this.append03 = append03;
	}
	
	/**
	 * 克隆参数对象
	 * 
	 * @return 克隆后的对象
	 * @throws CloneNotSupportedException
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// As the input clone does, optional is copied.
		CmdOutputParaInfo paraDef = new CmdOutputParaInfo(this.no, this.name, this.optional, this.grp, this.type, this.mininst,
				this.maxinst, this.minValue, this.maxValue, this.isdefault, this.defaultValue, this.isenum,
				this.infoKey, this.isvirtual, this.exttype, this.size, this.samevalueallowed, this.append01,  
				this.append02, this.append03);
		// info and regex are copied after construction because the constructor does not set them.
		paraDef.info = this.getInfo();
		paraDef.regex = this.regex;

		return paraDef;
	}
	
		private String description;

		/**
		 * @return the description
		 */
		public String getDescription() {
			return description;
		}

		/**
		 * @param description the description to set
		 */
		public void setDescription(String description) {
			this.description = description;
		}
}
