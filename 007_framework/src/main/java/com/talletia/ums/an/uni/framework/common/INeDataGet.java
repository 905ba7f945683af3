package com.talletia.ums.an.uni.framework.common;

/**
 * <p>Title: INeDataGet.java</p>
 * <p>Description: 用限对网元数据进行限制,不同的插框有不同的数据需要进行限制</p>
 * 
 */
public interface INeDataGet {
    /**
     * 获取机框中的控制卡信息
     * @param moi
     * @param rackno
     * @param shformno
     * @return
     */
	int[]  getShelfControlCards(String moi,int rackno,int shformno);
}
