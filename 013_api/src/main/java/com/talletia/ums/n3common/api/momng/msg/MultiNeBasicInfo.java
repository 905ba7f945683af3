package com.talletia.ums.n3common.api.momng.msg;

/**
 * 该类用来包装多个NE信息。用于在PPU上对多个NE节点的信息统一操作，包括逻辑IP
 * 
 * 边界封装信息使用说明： 分割格式化规则：修改该属件以前必须与相关组件沟通如果修改属性格式发生改变 分割列名：内部使用加分号(;),外部使用不加分号
 * 分割值名：内部使用加@（），外部使用不加@ 分割值：内部使用非转义加@，转移加@@ 外部使用非转义加@@属性顺序: 名称，@，操作值@@
 * 例子：区域@value1@@区域2@value2@value3@@区域3@value2@value3@@区域4@value4 error:区域@@@@域1@value1@@域2@@value2@@域3@value2value3 需要转义：包含有@符号 使用规则
 * 1.在组装属性值的时候将@转义为@@再组装到相应属性里转义规则见上；(原有的属性值处理方法没有改变)
 * 2.在设置属性名的时候不用将原属性名进行转医。（文件导入的filter也已作过相应的处理） 3.在存储的时候，采用Key更新方式对属性名转义
 * 4.在解析的时候使用java通用对字符串的转换方法
 * 
 */
public class MultiNeBasicInfo extends NeBaseInfo {

	/**
	 * Empty string by default. Together with the inherited IP address it describes a range of NEs
	 * handled at once on the PPU.
	 */
	private String endip = "";

	private static final long serialVersionUID = -4299016155580662508L;

	public MultiNeBasicInfo() {
	}

	/**
	 * @return 返回 endip。结束IP
	 */
	
	public String getEndip() {
		return endip;
	}

	/**
	 * @param endip
	 *            要设置的结束IP。
	 */
	public void setEndip(String endip) {
		this.endip = endip;
	}
}
