/*
 * Turns numeric bureau and area identifiers into DN strings of the form "bureau=N,area=M" and
 * parses such strings back, either extracting one area ID per DN or grouping DNs by bureau. The
 * three methods share no state, and both parsers search for their pattern anywhere in each string.
 */
package com.talletia.ums.common.mml.common.authen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthenBase {

    public static final int AUTH_SUCCESS = 0;
    
    public static final int AUTH_FAIL = 1;

    /**
     * 构造局中的权限管理
     * @return 局的DN
     */
    protected String[] getBureaDn(int neid) {
        // Identifiers below 1 yield null rather than an array; for example 5 gives {"bureau=5"}.
        if (neid < 1) {
            return null;
        }
        return new String[] { "bureau=" + neid};
    }
    
    /**
     * 从DN的字符串中解析得到区ID
     */
    public final int[] getVmscidByDn(String[] areaDN) {
        int[] vmscs = new int[areaDN.length];
        Pattern p = Pattern.compile("bureau=\\d+(,area=(\\d+))+");
        Matcher m = null;
        for (int i = 0; i < areaDN.length; i++) {
            m = p.matcher(areaDN[i]);
            if (m.find()) {
                // With a repeated group, group 2 holds the last area matched, so
                // "bureau=3,area=5,area=7" gives 7; entries that don't match stay 0.
                vmscs[i] = Integer.parseInt(m.group(m.groupCount()));
            }
        }
        return vmscs;
    }

    /**
     * 整理已经授权的所有权限DN字符串，使同一Nemu的多个区整合在一个List中
     * 一般用于提供配置数据和MO数据的权限基础数据
     */
    protected HashMap constructMapByNe(String[] areas) {
        Pattern p = Pattern.compile("bureau=(\\d+)(,area=(\\d+))*");
        Matcher m = null;
        String neid = null;
        Object tmpObj = null;
        ArrayList tmpAreaList = null;

        HashMap neMap = new HashMap();
        for (int j = 0; j < areas.length; j++) {
            m = p.matcher(areas[j]);
            if (m.find()) {
                neid = m.group(1);

                // 取出此局的List，如果没有，新起一个List
                tmpObj = neMap.get(neid);
                if (tmpObj == null) {
                    tmpAreaList = new ArrayList();
                    neMap.put(neid, tmpAreaList);
                } else {
                    tmpAreaList = (ArrayList) tmpObj;
                }

                // 将整个区的DN登记到List中
                if (m.group(m.groupCount()) != null) {
                    tmpAreaList.add(areas[j]);
                }
            }
        }
        return neMap;
    }

}
