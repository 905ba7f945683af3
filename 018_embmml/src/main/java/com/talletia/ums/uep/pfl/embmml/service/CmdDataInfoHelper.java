/*
 * Shrinks and restores large array parameters of a CmdDataInfo. reduceTonkeToCmdData joins
 * fixed-size groups of one-dimensional elements, or each row of a two-dimensional array, into
 * single strings separated by MML_REDUCE_TOKEN_SLICE. It lists the changed parameter indexes in an
 * added parameter named by MML_REDUCE_TONKE_MARK. resumeTokenToCmdData reads that marker and
 * splits the joined strings back, so it only undoes data produced by the reduce step. Both methods
 * modify and return the same dataInfo object.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CmdDataInfoHelper 
{
    /**
     * Name of the marker parameter; resumeTokenToCmdData looks it up by exactly this name.
     */
    private static String MML_REDUCE_TONKE_MARK   = "mml_reduce_tonke_mark";
    /**
     * Separator between parameter indexes inside the marker value, so indexes 0 and 3 give "0w3w".
     */
    private static String MML_REDUCE_TONKE_SLICE  = "w";
    /**
     * Group size for one-dimensional arrays; an array is reduced only when it holds at least this
     * value times MML_REDUCE_TOKEN_1_SIZE elements.
     */
    private static int    MML_REDUCE_TOKEN_1      = EMBMmlConst.getMML_REDUCE_TOKEN_1();
    private static int    MML_REDUCE_TOKEN_1_SIZE      = EMBMmlConst.getMML_REDUCE_TOKEN_1_SIZE();
	/**
	 * Minimum row count at which a two-dimensional array is reduced.
	 */
	static int    MML_REDUCE_TOKEN_2      = EMBMmlConst.getMML_REDUCE_TOKEN_2();
    private static String MML_REDUCE_TOKEN_SLICE  = EMBMmlConst.getMML_REDUCE_TOKEN_SLICE();
    /**
     * Both separators are quoted so that they split as literal text, not as regular expressions.
     */
    private static Pattern MML_TOKEN_PATTERN      = Pattern.compile(Pattern.quote(MML_REDUCE_TOKEN_SLICE));
    private static Pattern MML_REDUCE_TOKEN_SLICE_PATTERN      = Pattern.compile(Pattern.quote(MML_REDUCE_TONKE_SLICE));
    final static DebugPrn dMsg= new DebugPrn("CmdDataInfoHelper");

	/**
	 * 将元素较多的一维、二维数组参数用分隔符合并以减少元素个数，
	 * 并把被合并的参数序号记录在标记参数中
	 * @param dataInfo 命令数据
	 * @return 处理后的命令数据
	 */
    public static CmdDataInfo reduceTonkeToCmdData(CmdDataInfo dataInfo) 
    {
        StringBuffer mrs = new StringBuffer();
        int paraCount = dataInfo.getParaCount();
        for(int j=0; j<paraCount; j++)
        {
            Object value = dataInfo.getObjectParaValue(j);
            if(value instanceof String[])
            {
                String[] curValues = (String[])value;
                // With a group size of 10, for example, 25 elements give num 2 and remind 5, so
                // the new array has 3 entries and the last one joins elements 20 to 24.
                if(curValues.length >= MML_REDUCE_TOKEN_1*MML_REDUCE_TOKEN_1_SIZE)
                {
                    int num = curValues.length/MML_REDUCE_TOKEN_1;
                    int remind = curValues.length%MML_REDUCE_TOKEN_1;
                    int length = (remind>0) ? (num+1) : num;
                    
                    StringBuffer sb = new StringBuffer();
                    String[] newValue = new String[length];
                    for(int k=0; k<num; k++)
                    {
                        for(int onetime=k*MML_REDUCE_TOKEN_1; onetime<(k+1)*MML_REDUCE_TOKEN_1; onetime++)
                        {
                            // Null elements are written as empty strings, so they come back as ""
                            // rather than null after resumeTokenToCmdData; an element that
                            // contains the separator would split into extra elements on the way
                            // back.
                            sb.append((curValues[onetime]==null) ? "" : curValues[onetime]).append(MML_REDUCE_TOKEN_SLICE);
                        }
                        // Drops the separator appended after the last element of the group.
                        sb.delete(sb.length()-MML_REDUCE_TOKEN_SLICE.length(), sb.length());
                        newValue[k] = sb.toString();
                        sb.delete(0, sb.length());
                    }
                    if(remind>0)
                    {
                        for(int k=curValues.length-remind; k<curValues.length; k++)
                        {
                            sb.append((curValues[k]==null) ? "" : curValues[k]).append(MML_REDUCE_TOKEN_SLICE);
                        }
                        sb.delete(sb.length()-MML_REDUCE_TOKEN_SLICE.length(), sb.length());
                        newValue[num] = sb.toString();         
                    }
                    dataInfo.setParaValueArray(j, newValue);
                    
                    mrs.append(j).append(MML_REDUCE_TONKE_SLICE);
                }
                
            }
            else if(value instanceof String[][])
            {
                String[][] curValues = (String[][])value;
                if(curValues.length >= MML_REDUCE_TOKEN_2)
                {
                    StringBuffer sb = new StringBuffer();
                    for(int i=0; i<curValues.length; i++)
                    {
                        for(int k=0; k<curValues[i].length; k++)
                        {
                            sb.append((curValues[i][k]==null) ? "" : curValues[i][k]).append(MML_REDUCE_TOKEN_SLICE);
                        }
                        sb.delete(sb.length()-MML_REDUCE_TOKEN_SLICE.length(), sb.length());
                        // The row is replaced in place inside the existing array rather than
                        // through setParaValueArray; it keeps two entries, the joined text and an
                        // empty second one, and the restore step reads only the first.
                        curValues[i] = new String[]{ sb.toString(), "" };
                        sb.delete(0, sb.length());
                    }
                    
                    mrs.append(j).append(MML_REDUCE_TONKE_SLICE);
                }
            }
        }
        if(mrs.length()>0)
        {
            // The marker is added only when something was reduced, at block index
            // getParaBlockCount().
            dataInfo.addPara(dataInfo.getParaBlockCount(), MML_REDUCE_TONKE_MARK, mrs.toString());
        }
        
        return dataInfo;
    }

	/**
	 * 根据标记参数将被合并的数组参数恢复为原来的元素
	 * @param dataInfo 命令数据
	 * @return 处理后的命令数据
	 */
    public static CmdDataInfo resumeTokenToCmdData(CmdDataInfo dataInfo) 
    {
        String mmlTokenMarker = dataInfo.getParaValue(MML_REDUCE_TONKE_MARK);
        if(mmlTokenMarker==null) return dataInfo;
        
        // Limit 0 drops the empty piece left after the final separator, so "0w3w" yields the
        // indexes 0 and 3.
        String[] marker = MML_REDUCE_TOKEN_SLICE_PATTERN.split(mmlTokenMarker, 0);
        int[] markerInt = new int[marker.length];
        for( int i=0 ; i < marker.length; i++ )
        {
        	markerInt[i] = Integer.parseInt(marker[i]);
        }   
        
        int paraCount = dataInfo.getParaCount();
        for(int j=0; j<paraCount; j++)
        {
        	if(isInArray(markerInt, j))
        	{
            	Object value = dataInfo.getObjectParaValue(j);
            	if(value instanceof String[])
            	{
            		List list = new ArrayList();
            		String[] curValues = (String[])value;
            		for(String key : curValues)
            		{
            			// Limit -1 keeps trailing empty pieces, so a group whose last element was
            			// null or empty still restores that element as "".
            			String[] temp = MML_TOKEN_PATTERN.split(key, -1);
            			for(String item : temp)
            			{
            				list.add(item);
            			}
            		}
            		String[] newValue = new String[list.size()];
            		list.toArray(newValue);
		            dataInfo.setParaValueArray(j, newValue);           
            	}
            	else if(value instanceof String[][])
            	{
            		String[][] curValues = (String[][])value;
            		for(int i=0; i<curValues.length; i++)
            		{
            			String[] temp = MML_TOKEN_PATTERN.split(curValues[i][0], -1);
            			// The row gets exactly as many elements as were joined, and the empty
            			// second entry written during reduction is dropped.
            			curValues[i] = temp;
            		}
            	}
        	}
        }
        return dataInfo;
    }
    
    /**
     * Linear scan that returns true when value occurs anywhere in arrays; an empty array gives
     * false.
     */
    public static boolean isInArray( int[] arrays, int value )
    {
    	for( int i=0; i < arrays.length; i++ )
    	{
    		if( arrays[i] == value )
    		{
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Demonstrates a round trip: a 212-element array and a 102-row, five-column array are each
     * reduced, printed, restored and printed again.
     */
    public static void main(String[] args)
    {
    	String[] sts = new String[212];
    	for(int i=0 ; i < sts.length; i++)
    	{
    		sts[i] = i+"";
    	}
    			
    	CmdDataInfo info = new CmdDataInfo("11400000");
    	info.addParaArray(0, "array1", sts);
    	info = reduceTonkeToCmdData(info);
    	  	descriptArray(info.getObjectParaValue(0));
    	info = resumeTokenToCmdData(info);
    	descriptArray(info.getObjectParaValue(0));
    	
    	String[][] stss = new String[102][5];
    	for(int i=0; i<stss.length; i++)
    	{
    		stss[i] = new String[]{i+"0",(i+"1"),(i+"2"),(i+"3"),(i+"4")};
    	}
    	
    	info = new CmdDataInfo("11400000");
    	info.addParaArrays(0, "array1", stss);
    	info = reduceTonkeToCmdData(info);
    	descriptArray(info.getObjectParaValue(0));
    	info = resumeTokenToCmdData(info);
    	descriptArray(info.getObjectParaValue(0));
    }
    
    static void descriptArray(Object obj) {
        // The line starts with the array's default toString text, which identifies the array
        // object rather than its contents; nested rows are printed by recursion, one line per row.
        StringBuffer sb = new StringBuffer(obj.toString() + "=");
        if (obj instanceof String[]) {
            for (String key : (String[]) obj) {
                sb.append(key).append(",");
            }
            System.out.println(sb.toString());
        } else if(obj instanceof String[][]) {
            for(int i=0;i<((String[][])obj).length; i++)
            {
                descriptArray(((String[][])obj)[i]);
            }
        }
    }
}
