/*
 * Serializable holder for four link-up values: the maximum interleave-path rates and target noise
 * margins in each direction, all defaulting to 0.
 */
package com.talletia.ums.an.commonsh.colleclinkdata;

import java.io.Serializable;

public class PortMngInfo4LinkUp implements Serializable {
	   public int downInterleaveMaxRate=0;//下行Interleave路径最大数据速率
	   public int upInterleaveMaxRate=0;//上行Interleave路径最大数据速率
	   public int downTargetSnrMgn=0;//下行目标噪声边缘
	   public int upTargetSnrMgn=0;//上行目标噪声边缘
}
