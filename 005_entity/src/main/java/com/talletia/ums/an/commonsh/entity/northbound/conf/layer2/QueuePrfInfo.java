/*
 * Describes one queue-set profile: a name plus eight weight and eight depth values for queues 0 to
 * 7, each -1 until filled in. toString lists the name, then weights 0 to 7, then depths 0 to 7,
 * one per line.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * qos queue实例信息.
 */
public class QueuePrfInfo
{
	/**
	 * queue实例名称,此参数对应zxAnQueueSetProfileName,原型描述 its-queue set profile
	 */
	public String queuesBlockPrfName = null;

	/**
	 * zxAnqueueSetProfileWeight0 - 7,含义如下 PQBIt Weight: (0-1000)
	 */
	
	public int weight0Values = -1;
	
	/**
	 * weight1Values to weight7Values carry the same meaning and range as weight0Values for queues
	 * 1 to 7.
	 */
	public int weight1Values = -1;
	
	public int weight2Values = -1;
	
	public int weight3Values = -1;
	
	public int weight4Values = -1;
	
	public int weight5Values = -1;
	
	public int weight6Values = -1;
	
	public int weight7Values = -1;

	/**
	 * zxAnqueueSetProfileDepth0 - 7, queue想对应的缓冲队列的大小，含义如下 Queue Depth(0-80000):
	 * <=0 –default value
	 */
	
	public int depth0Values = -1;
	
	/**
	 * depth1Values to depth7Values follow depth0Values. The initial -1 falls in the "<=0" range
	 * that the depth comment reads as the default value.
	 */
	public int depth1Values = -1;
	
	public int depth2Values = -1;
	
	public int depth3Values = -1;
	
	public int depth4Values = -1;
	
	public int depth5Values = -1;
	
	public int depth6Values = -1;
	
	public int depth7Values = -1;

	/**
	 * QueuePrfInfo对象的toString方法
	 * 
	 * @return String QueuePrfInfo 对象的字符串表示
	 */
	public String toString()
	{
		// The output order follows the field order, weights before depths, so a change to one
		// group must be mirrored in both the fields and this method.
		StringBuffer sb = new StringBuffer();

		sb.append( "  queuesBlockPrfName = " ).append( queuesBlockPrfName ).append( "\n" );
		sb.append( "  weight0Values      = " ).append( weight0Values ).append( "\n" );
		sb.append( "  weight1Values      = " ).append( weight1Values ).append( "\n" );
		sb.append( "  weight2Values      = " ).append( weight2Values ).append( "\n" );
		sb.append( "  weight3Values      = " ).append( weight3Values ).append( "\n" );
		sb.append( "  weight4Values      = " ).append( weight4Values ).append( "\n" );
		sb.append( "  weight5Values      = " ).append( weight5Values ).append( "\n" );
		sb.append( "  weight6Values      = " ).append( weight6Values ).append( "\n" );
		sb.append( "  weight7Values      = " ).append( weight7Values ).append( "\n" );
		sb.append( "  depth0Values       = " ).append( depth0Values ).append( "\n" );
		sb.append( "  depth1Values       = " ).append( depth1Values ).append( "\n" );
		sb.append( "  depth2Values       = " ).append( depth2Values ).append( "\n" );
		sb.append( "  depth3Values       = " ).append( depth3Values ).append( "\n" );
		sb.append( "  depth4Values       = " ).append( depth4Values ).append( "\n" );
		sb.append( "  depth5Values       = " ).append( depth5Values ).append( "\n" );
		sb.append( "  depth6Values       = " ).append( depth6Values ).append( "\n" );
		sb.append( "  depth7Values       = " ).append( depth7Values ).append( "\n" );

		return sb.toString();
	}

}
