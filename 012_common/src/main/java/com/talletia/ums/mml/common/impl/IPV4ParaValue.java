/*
 * Parses an IP address parameter, keeping a normalised text in value and, for IPv4, the four
 * octets in bits. init asks IPAddressUtility.checkIP for the kind. A result of 0 means IPv4, which
 * must have exactly three dots and four parts that each pass isValid. A result of 1 means IPv6,
 * whose text is expanded by IPV6ParaValue.getFullValue and leaves bits null; any other result
 * raises ERROR_IP_INVALID. Whether bits is null then decides what getBytes and getByteLen return,
 * and errors carry the parameter's name and expected format only when a definition was given.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.IPAddressUtility;

public class IPV4ParaValue  extends AbstractParaValue
{
	private static final long serialVersionUID = -83199307864676271L;
	String value = null;
  public static final String SPLIT = "\\.";
  public static final char SPLITCHAR = '.';
  /**
   * Largest octet that isValid accepts.
   */
  protected int MAXVALIE = 255;
  /**
   * Octets are held as shorts so 0 to 255 fit without a sign; null for IPv6.
   */
  protected short[] bits = null;
  private IParaDef paraDef = null;
  /**
   * Leaves value and bits null; init must run before getBytes or getByteLen can be used.
   */
  protected IPV4ParaValue(){
      
  }

  public IPV4ParaValue(String v) throws CLISException{
	  originValue =v;
      init(v);
  }

  public IPV4ParaValue(IParaDef paraDef,String v) throws CLISException {
      this.paraDef = paraDef;
      originValue =v;
      init(v);
  }

  public String toString(){
    return value;
  }

  /**
   * Emits the four octets in address order whatever isIntel is; an IPv6 value is emitted as its
   * text, as IPV6ParaValue does.
   */
  public byte[] getBytes(boolean isIntel) {
      if (bits == null) return value.getBytes();
      byte[] bs = new byte[4];
      // Masking keeps the low eight bits, so an octet of 255 is stored as byte -1.
      bs[0] = (byte)(bits[0]& 0xFF);
      bs[1] = (byte)(bits[1]& 0xFF);
      bs[2] = (byte)(bits[2]& 0xFF);
      bs[3] = (byte)(bits[3]& 0xFF);
      return bs;
  }

  /**
   * Returns 0, while the other numeric getters throw 8468.
   */
  public byte getByte() throws CLISException {
    return 0;
  }

  public short getShort() throws CLISException {
    throw new CLISException(8468L);
  }

  public int getInt() throws CLISException {
    throw new CLISException(8468L);
  }

  public long getLong() throws CLISException {
    throw new CLISException(8468L);
  }

  public float getFloat() throws CLISException {
    throw new CLISException(8468L);
  }

  public double getDouble() throws CLISException {
    throw new CLISException(8468L);
  }

  public boolean getBoolean() throws CLISException {
    throw new CLISException(8468L);
  }

  public char getChar() throws CLISException {
    throw new CLISException(8468L);
  }





  /**
   * Turns one octet's text into a number. A leading "-" is rejected, then the text must parse as a
   * short and lie in 0..MAXVALIE; empty or non-numeric text fails through the
   * NumberFormatException branch. Leading zeros are accepted, e.g. "010" gives 10.
   */
  protected  short isValid(String v) throws CLISException{
      try{
    	  if(v!=null && v.startsWith("-"))
    	  {
    		  if(paraDef == null){
    			  throw new CLISException(8460L);
    		  }
    		  throw new  CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,"IPV4ParaValue",new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )","[0,255]"}));
    	  }
          short i = 0;
          // A null part yields 0.
          if(v != null)
          {
          	i = Short.parseShort(v);
          }
         if(i<0||i>MAXVALIE){
        	 if(paraDef == null){
        		 throw new CLISException(8460L);
        	 }
        	 throw new  CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,"IPV4ParaValue",new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )","[0,255]"}));
         }
          return i;
      }catch(NumberFormatException e){
    	  if(paraDef == null){
    		  throw new CLISException(8460L);
    	  }
          throw new  CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,"IPV4ParaValue",new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )","[0,255]"}));
      }
  }

  protected  void init(String v) throws CLISException{
		if(IPAddressUtility.checkIP(v) == 0)
		{
			//判定输入IP的格式信息
			int splitNum = 0;// IP内分割符数量

			StringBuffer sb = new StringBuffer();

			char vs[]=v.toCharArray();

			for (int i = 0; i < vs.length; i++)

			{
				if (vs[i]==SPLITCHAR){
					splitNum++;
				}
			
			}
			// The dots are counted separately because split drops trailing empty parts.
			if(splitNum!=3){
				if(paraDef == null){
					throw new CLISException(8460L);
				}
				throw new  CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR,"IPV4ParaValue",new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )","[0-255].[0-255].[0-255].[0-255]"}));
			}		
					
			String[] res = v.split(SPLIT);
	          
			// For example, 1.2.3. has three dots but splits into only three parts, so it fails
			// here if it gets this far.
			if(res.length != 4){
				if(paraDef == null){
					throw new CLISException(8460L);
				}
				throw new  CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR,"IPV4ParaValue",new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )","[0-255].[0-255].[0-255].[0-255]"}));
			}
	            
			bits  = new short[4];
			
			for(int i=0;i<4;i++){
				bits[i] = isValid(res[i]);
				sb.append(bits[i]);
	            if(i<3)sb.append('.');
			}
			value = sb.toString();  	  
		}
		else if(IPAddressUtility.checkIP(v) == 1)
		{
			   value = IPV6ParaValue.getFullValue(v);
		}
		else
		{
			  // Without a definition, the error carries only the raw text.
			  if(paraDef == null){
				  CLISException e = new CLISException(MMLUsfConst.ERROR_IP_INVALID);
				  e.setArgs(new String[]{v});
				  throw e;
			  }
			  CLISException e = new CLISException(MMLUsfConst.ERROR_IP_INVALID,new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR,"IPV4ParaValue",new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )","[0-255].[0-255].[0-255].[0-255]"}));
			  e.setArgs(new String[]{v});
			  throw e;
		}
  }

  /**
   * 返回参数的字节长度，如果该参数不是定长，则抛UnsupportedOperationException异常
   * @return int
   */
  public int getByteLen()
  {
    // Returns 4 for IPv4; for IPv6, the byte length of the expanded text in the default charset.
    return bits == null ? value.getBytes().length : 4;
  }
  
  public String getShowValue(){
	  return toString();
  }
}
