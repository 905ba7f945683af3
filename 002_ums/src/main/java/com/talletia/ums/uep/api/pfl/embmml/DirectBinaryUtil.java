package com.talletia.ums.uep.api.pfl.embmml;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Wraps raw bytes in an EMessage as Base64 text shaped like an MML command, and extracts them
 * again.
 */
public class DirectBinaryUtil {
		
	
	/**
	 * transfer String to byte array
	 */
	private static byte[] toByteArray(String s) {
		return Base64.base64ToByteArray(s);		
	}
	
	/**
	 * transfer byte[] to String
	 */
	private static String getString(byte[] byteArray) {
		return Base64.byteArrayToBase64(byteArray);
	}
	
	public static EMessage createDirectBinayMessage(int commandCode, Path destPath, byte[] byteArray) throws EMBException
	{	
		EMessage emessage = FrameServiceAccess.getEMBService().newEMessage(commandCode, destPath, null);
		//transfer the byte array to String
		String str = getString(byteArray);
		//"commandcode:str=\"str\";"
		StringBuffer sb = new StringBuffer();
		// The envelope is <code>:str="<base64>";. getByteArrayFromEMessage strips exactly this
		// prefix and suffix, so both methods must change together.
		sb.append(commandCode).append(":str=").append("\"").append(str).append("\"").append(";");
		//use the EString with the String "commandcode:str=\"str\";" to create the EMessage
		emessage.addMessageObject(new EString(sb.toString()));
		return emessage;
	}
	
	/**
	 * get byte array from the direct binary EMessage 
	 */
	public static byte[] getByteArrayFromEMessage(EMessage request) throws EMBException
	{
		//check if the method could be use when the request is a direct message or not
		if(!(request.getAllMessageObject().get(0) instanceof EString)){
			// Only the first message object is inspected; an empty object list throws before this
			// check.
			throw new IllegalArgumentException("message isn't a direct message!");
		}
		//get the String from the EMessage
		String estr = ((EString)request.getAllMessageObject().get(0)).getString();
		//get the valid substring from the String by providing the (commandcode:str=") at the head and (";) at the tail
		estr = estr.substring((request.getMessageCode() + "").length() + 6, estr.length() - 2);
		//transfer the substring to the byte array
		return toByteArray(estr);
	}
	
	/**
	 * Round-trips a serialized CmdDataInfo through the Base64 helpers to show that the command
	 * survives.
	 */
	public static void main(String[] args) throws Exception
	{	   
	    CmdDataInfo cmdInfo = new CmdDataInfo("10000:254");
	    System.out.println("cmdInfo pre=" + cmdInfo.getCommand());
	    	    	    
	    ByteArrayOutputStream bao=new ByteArrayOutputStream();   
	    ObjectOutputStream oos=new ObjectOutputStream(bao);   
	    oos.writeObject(cmdInfo);   
	    byte[] bytes=bao.toByteArray(); 
	    
	        	    
		String s = getString(bytes);
		byte[] by = toByteArray(s);
	    ByteArrayInputStream bio=new ByteArrayInputStream(by);   
	    ObjectInputStream ois=new ObjectInputStream(bio);   
	    CmdDataInfo cmdInfo2 =(CmdDataInfo)ois.readObject();	    

	    System.out.println("cmdInfo2 =" + cmdInfo2.getCommand());  
	  	    
	    ois.close();   
	    bio.close();   
	    oos.close();   
	    bao.close();   
		
	}
	
}
