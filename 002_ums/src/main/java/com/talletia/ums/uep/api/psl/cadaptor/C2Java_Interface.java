package com.talletia.ums.uep.api.psl.cadaptor;

/**
 * Implementations convert an object to and from its C/C++ byte layout, starting at a given offset.
 */
public interface C2Java_Interface {
	/**
	 *  Description: 从C/C++实体中把当前对象解析出来;
	 * @param srcArray 整块的C/C++内容
	 * @param beWhere 从什么地方开始解析
	 */
	public void parse(byte[]srcArray,int beWhere);
    /**
     * Description: 把当前对象中的各项信息放到byte数组中;
     * @return 如函数结果
     */
	public byte[] getObjectBytes();
	/**
	 * Description: 得到当前对象在C/C++中的长度;
	 * @return 如函数结果
	 */
	public  int getLenInC();
}
