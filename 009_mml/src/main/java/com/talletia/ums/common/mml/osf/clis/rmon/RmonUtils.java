/*
 * Stateless static helpers for the CLIS monitoring code, covering file-to-object deserialization,
 * column-aligned text output, command lookup in a JDOM tree, inform messages to an MML session and
 * stack traces as text. readObjectFromFile is the only method here that calls another: it feeds
 * the file's bytes into byteToObject, so unreadable serialized content yields null rather than an
 * exception. The class logger is the only shared state, and only informMML uses it.
 */
package com.talletia.ums.common.mml.osf.clis.rmon;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.mml.common.format.FormatStr;
import com.talletia.ums.mml.common.impl.AbstractServerCmdDataOperate;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Element;

public class RmonUtils
{
    private static DebugPrn dMsg = new DebugPrn(RmonUtils.class.getName());
    
    /**
     * The path is plain string concatenation, so filepath needs its trailing separator:
     * "/opt/data/" plus "a.ser" gives /opt/data/a.ser, but "/opt/data" would give /opt/dataa.ser.
     */
    public static Object readObjectFromFile(String filename, String filepath) throws FileNotFoundException, IOException
    {
        Object object = null;        
        File file = new File(filepath + filename);
        GetDataObjects dataGetter = new GetDataObjects(file);
        // The buffer is sized to the whole file, with its long length cast to int, and
        // GetDataObjects fills it starting at offset 0.
        int length = (int) file.length();
        byte[] bytes = new byte[length];
        dataGetter.getByteArray(bytes, 0, length);        
        object = byteToObject(bytes);
        return object;
    }
    
    /**
     * Works in two passes. The first sets each column's width to its longest cell's byte count in
     * the default charset plus one, skipping null cells. The second prints every row with a
     * four-space indent and a trailing newline. For rows {"ab","c"} and {"abcd",null} the widths
     * are 5 and 2. len must be at least the longest row's length, or indexing maxLens throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getFormatedInfo(List list, int len)
    {
    	StringBuffer out = new StringBuffer();    	
        int[] maxLens = new int[len];
        
    	int size = list.size();
    	for(int i=0;i < size;i++){
    	    String[] paras = (String[])list.get(i);
    	    for (int j = 0; j < paras.length; j++)
            {
    	        if(paras[j] == null)
    	        {
    	            continue;
    	        }
                if ((paras[j].getBytes().length + 1) > maxLens[j])
                {
                    maxLens[j] = paras[j].getBytes().length + 1;
                }
            }
    	}
        
        for (int i = 0; i < size; i++)
        {
            String[] paras = (String[]) list.get(i);
            out.append("    ");
            for (int j = 0; j < paras.length; j++)
            {
                out.append(FormatStr.format(paras[j], maxLens[j], 0));
            }

            out.append("\n");

        }
    	    	
        return out.toString();
    }
    
    /**
     * Depth-first search. An element named command (in any case) is kept when its code attribute
     * equals the command number in cmdInfo, and it is never descended into; every other element is
     * searched recursively. A null root or a childless element yields an empty list, and a code
     * that is not an integer makes parseInt throw NumberFormatException out of the method.
     */
    public static List filterCmdTree(Element root, CmdInfo cmdInfo)
    {
        List elments = new LinkedList();

        if (root != null)
        {
            List childs = root.getChildren();
            if ((childs == null) || (childs.size() <= 0))
            {
                return elments;
            } else
            {
                Iterator it = childs.iterator();
                while (it.hasNext())
                {
                    Element child = (Element) it.next();
                    if ("command".equalsIgnoreCase(child.getName()))
                    {
                        int code = Integer.parseInt(child.getAttributeValue("code"));
                        if (code == cmdInfo.getCmdGeneralInfo().getCmdno())
                        {
                            // 该参数有效命令
                            try
                            {
                                elments.add(child);
                            }
                            catch (NumberFormatException e)
                            {
                            }
                        }
                    }
                    else
                    {
                        elments.addAll(filterCmdTree(child,cmdInfo));
                    }
                }
            }
        }

        return elments;
    }
    
    public static void informMML(String info, long sessionId)
    {
        // The text goes through repStr and gets the "CLIS INFORM:" prefix, then is executed for
        // the given session with -1 as the last argument. The three caught exception types are
        // only logged, so the caller never learns whether the message went out.
        String informMML = "CLIS INFORM:" + AbstractServerCmdDataOperate.repStr(info);
        MmlPPUServerService mmlPPUServerService;
        try
        {
            mmlPPUServerService = (MmlPPUServerService) ServiceAccess.lookup(MmlPPUServerService.ROLE);
            mmlPPUServerService.execute(informMML, sessionId, -1);
        }
        catch (NumberFormatException e)
        {
            dMsg.info("NumberFormatException", e);
        }
        catch (RemoteException e)
        {
            dMsg.info("RemoteException", e);
        }
        catch (CLISException e)
        {
            dMsg.info("CLISException", e);
        } 
    }
    
    /**
     * 将异常栈内容转换为字符串.
     * 
     * @param e
     *            异常
     */
    public static String getExceptionStack(Exception e)
    {

        StringBuffer buffer = new StringBuffer();

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);

        e.printStackTrace(pw);

        pw.flush();

        buffer.append("\nGet Exception:\n");

        buffer.append(writer.toString());

        pw.close();
        
        return buffer.toString();
    }
    
    /**
     * 功能描述: 把字节数组转变为对象
     * @param bytes  字节数组
     * @return 转化成功,返回对象 <br/> 转换失败,返回null
     */
    public static Object byteToObject(byte[] bytes) {
        // IOException and ClassNotFoundException are swallowed, leaving obj null, so callers must
        // treat null as failure; both streams are closed in finally whatever the outcome.
        Object obj = null;
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        try {
            bi = new ByteArrayInputStream(bytes);
            oi = new ObjectInputStream(bi);
            obj = oi.readObject();
        } catch (IOException e) {
        } catch (ClassNotFoundException e2) {
        } finally {
        	if (bi != null) {
				try {
					bi.close();
				} catch (IOException e) {
					bi = null;
				}
			}
        	if (oi != null) {
				try {
					oi.close();
				} catch (IOException e) {
					oi = null;
				}
			}
		}
        return obj;
    }
}
