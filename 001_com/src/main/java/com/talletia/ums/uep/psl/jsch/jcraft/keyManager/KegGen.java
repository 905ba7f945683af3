/*
 * Generates an RSA or DSA key pair from the command line and writes its private and public key
 * files. main reads arguments of the form key:value to override the key type, file name and
 * public-key comment, then generates the pair and writes both files. getKeyFilePath places the
 * private key in the directory that holds the class's code source. The public key file name is
 * used as given.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.keyManager;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSch;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.KeyPair;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.log4j.Logger;

public class KegGen
{

	static final int type=1;
	private static Logger log = LogWrapper.getLogger(KegGen.class.getName());
	
	/**
	 * Option keys are matched case-insensitively against the text before the first colon of each
	 * argument.
	 */
	public static final String KEY_TYPE="k";
	public static final String KEY_FILE="f";
	public static final String COMMOND="c";
	public static final String RSA_KEY="rsa";
	public static final String DSA_KEY="dsa";
	 
	public static void main(String[] arg)
	{
		// Defaults used when no f:, c: or k: argument overrides them.
		String filename="host_rsa_key";
	    String comment="127.0.0.1";
	    int type=KeyPair.RSA;
	    
	    System.out.println("                    Key Generator                                    ");
	    System.out.println("---------------------------------------------------------------------");
	     
	    
	    for (int i = 0; i < arg.length; i++)
	    {
	    	// A help flag prints usage and returns before any key is generated, even if earlier
	    	// arguments were already parsed.
	    	if (arg[i].equalsIgnoreCase("-h") || arg[i].equalsIgnoreCase("-help") || arg[i].equalsIgnoreCase("-?"))
	      {
	        String className = KegGen.class.getName();
	        System.out.println("Usage: java -cp <class path> " + className + " [-help|-h|-?|<argument> [<argument> [...]]]");
	        System.out.println("arguments:");
	        System.out.println("  k:[rsa|dsa], config the key type. without this argument, default is 'k:rsa'.");
	        System.out.println("  f:<filename>, config the host key file name. without this argument, default is 'f:host_rsa_key'.");
	        System.out.println("  c:<ipaddress>, config the host ip. without this argument, default is 'c:127.0.0.1'.");
	        System.out.println("---------------------------------------------------------------------");
	        return;
	      }
	    	
	    	 String whole = arg[i];
	        // The argument is split at the first colon, so "f:c:/keys/a" gives key "f" and value
	        // "c:/keys/a". An argument with no colon, or with a colon at index 0, fails n>0 and is
	        // skipped without a message.
	        int n = whole.indexOf(":");
	       
	        if(n>0)
	        {
	        	 String key = whole.substring(0, n).trim();
	        	 String val = whole.substring(n + 1, whole.length()).trim();
	        	 
	        	 // Later arguments override earlier ones with the same key. An unknown key or key
	        	 // type ends the program before any key is generated.
	        	 if(key.equalsIgnoreCase(KEY_TYPE))
	        	 {
	        		if(val.equalsIgnoreCase(RSA_KEY))
	        		{
	        			 type=KeyPair.RSA;
	        		}
	        		else if(val.equalsIgnoreCase(DSA_KEY))
	        		{
	        			 type=KeyPair.DSA; 
	        		}
	        		else
	        		{
	        			System.out.println("The key type you entered is incorrect. It can either be 'rsa' or 'dsa'.");
	        			return;
	        		}
	        	 }
	        	 else if(key.equalsIgnoreCase(KEY_FILE))
	        	 {
	        		 filename=val;
	        	 }
	        	 else if(key.equalsIgnoreCase(COMMOND))
	        	 {
	        		 comment=val;
	        	 }
	        	 else
	        	 {
	        		 System.out.println("Incorrect option: "+key);
	        		 return;
	        	 }
	        }
		}
	    
	    
	    String passphrase="";
	   
	    
	    System.out.println("               key_type= "+type+" (rsa="+KeyPair.RSA+";dsa="+KeyPair.DSA+")");
	    System.out.println("               key-file= "+filename);
	    getPropertiesFileName(JSch.class);
	    JSch jsch=JSch.getInstance(false);
	    try
	    {
		      KeyPair kpair=KeyPair.genKeyPair(jsch, type);
		      
		      kpair.setPassphrase(passphrase);
		      // The private key goes next to the code source, but the public key below gets the
		      // bare file name, which resolves against the working directory. The two files can
		      // therefore land in different directories.
		      String fullfilename = getKeyFilePath(KegGen.class, filename);
		      kpair.writePrivateKey(fullfilename);
		      kpair.writePublicKey(filename+".pub", comment);
		      log.debug("Finger print: "+kpair.getFingerPrint());
		      kpair.dispose();
	    }
	    catch(Exception e)
	    {
	    	log.error(e);
	    }
	    
	    
	    System.out.println("---------------------------------------------------------------------");
	    System.out.println("                    Key Generate End                                 ");
	    
	    System.exit(0);
	}
	
	
	/**
	 * Takes the code source location (a jar file or a class directory) and appends filename to its
	 * parent directory. A jar at /opt/app/lib/x.jar gives /opt/app/lib/host_rsa_key. A class
	 * directory /app/classes/ gives /app/host_rsa_key, because File drops the trailing slash
	 * before getParentFile. Returns null if resolving the canonical path fails.
	 */
	private static String getKeyFilePath(Class locateClass,String filename)
	{
		String PropertiesFileName = null;
		try {
			
			String path = locateClass.getProtectionDomain().getCodeSource()
			.getLocation().getFile();
			// Encoding '+' as %2B first keeps literal plus signs, which URLDecoder would otherwise
			// turn into spaces. For example, "my%20dir/a+b" becomes "my dir/a+b".
			path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
			
			File file = new File(path);
			
			file = file.getParentFile();
			
			PropertiesFileName = file.getCanonicalPath() + File.separator
			+ filename;
			
		} catch (IOException e) {
			e.printStackTrace();
			
		}
		
		return PropertiesFileName;
	}

	/**
	 * Builds the path of jsch.xml in the parent directory of the code source, the same way as
	 * getKeyFilePath but without URL-decoding the location.
	 */
	private static String getPropertiesFileName(Class locateClass) {
		String PropertiesFileName = null;
		try {
			
			String path = locateClass.getProtectionDomain().getCodeSource()
			.getLocation().getFile();
			
			File file = new File(path);
			
			file = file.getParentFile();
			
			PropertiesFileName = file.getCanonicalPath() + File.separator
			+ "jsch.xml";
			
		} catch (IOException e) {
			e.printStackTrace();
			
		}
		
		return PropertiesFileName;
	}

}
