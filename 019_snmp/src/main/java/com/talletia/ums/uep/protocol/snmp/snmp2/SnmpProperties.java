package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class provides version information for the SNMP package and
 * allows access to the properties file.
 */
class SnmpProperties {
	
	/**
	 * The product name.
	 */
	static final String PRODUCT_NAME = "zte SNMPV3 ";
	
	/**
	 * {@link java.util.Properties} files for getting defaults.
	 */
	static final String[] PROPERTIES_FILES = { 
		"snmp.properties",
		".snmp.properties"
	};
	/**
	 * The {@link java.util.Properties} object loaded by this class.
	 */
	private static final Properties properties = new Properties();
	
	/**
	 * Cached class used by setProperties to locate the properties resource; it is resolved lazily
	 * through loadClass on first use.
	 */
	static Class snmpPropertiesClass;
	
	
	/** 
	 * SnmpProperties consructor doesn't
	 * do anything.  It is declared <code>private</code>
	 * as this class is not intended to be instantiated.
	 */
	private SnmpProperties() {
		
	} // ends SnmpProperties constructor
	
	/** 
	 * Returns the value of the intermediate SNMP version component.
	 * @return Intermediate version.
	 */
	public static int getIntermediateVersion() {
		return 0;
	}
	
	/** 
	 * Returns the value of the major SNMP version component.
	 * @return Major version.
	 */
	public static int getMajorVersion() {
		return 3;
	}
	
	/** 
	 * Returns the value of the minor SNMP version component.
	 * @return Minor version.
	 */
	public static int getMinorVersion() {
		return 3;
	}
	
	/** 
	 * Returns the value of the patch SNMP version component.
	 * @return Patch version.
	 */
	public static int getPatchVersion() {
		 return 9;
	}
	
	/** 
	 * Gets the value of the property specified by the key.
	 * @param key The property key.
	 */
	public static String getProperty(String key){
		return properties.getProperty(key);
	}
	
	/** 
	 * Gets the value of the property specified by the key.
	 * If the property does not exist, the passed-in default
	 * value is returned.
	 * @param key The property key.
	 * @param dflt The default value to be returned.
	 */
	public static String getProperty(String key, String dflt){
		return properties.getProperty(key, dflt);
	}
	
	/** 
	 * Returns the release date of this version of the SNMP package.
	 * @return The release date.
	 */
	public static String getReleaseDate() {
		// The literal is a keyword-expanded revision marker, and only the characters between index
		// 7 and 17 are kept as the date.
		String rev = "$Date: 2002/07/16 07:19:34 $";
		
		// Only pull parts of date included in check-out.
		try {
			// The substring covers indices 7 to 16, so a marker shorter than 17 characters yields
			// "unknown" instead of an exception.
			rev = rev.substring(7,17);
		} catch (StringIndexOutOfBoundsException e) {
			rev = "unknown";
		}
		return rev;
	}
	
	/**
	 * Returns the version string for the SNMP package.
	 * @return The version.
	 */
	public static String getVersionString(){
		// The result has the form "<PRODUCT_NAME>Release 3.3 Patch9", where the intermediate part
		// is appended only when above zero and the patch part only when above zero.
		StringBuffer buffer = new StringBuffer(PRODUCT_NAME + "Release ");
		buffer.append( getMajorVersion() );
		buffer.append( "." );
		buffer.append( getMinorVersion() );
		if (getIntermediateVersion() > 0) {
			buffer.append( "." );
			buffer.append( getIntermediateVersion() );
		}
		if (getPatchVersion() > 0) {
			buffer.append( " Patch" );
			buffer.append( getPatchVersion() );
		}
		
		// return the version string as <PRODUCT_NAME> Release MM.mm.ii.pp
		// where MM:major version, mm:minor version, 
		// ii:intermediate version, pp:patch version.
		
		return buffer.toString();
	}
	
	/** 
	 * Checks if the current SNMP version is at least a given version
	 * (specified by the <code>major</code>, <code>minor</code>, and
	 * <code>patch</code> components).  In other words, 
	 * <code>isVersionAtLeast(3, 1, 0)</code> returns true if the current
	 * version of SNMP is SNMP 3.1 Patch3, but
	 * <code>isVersionAtLeast(3, 2, 0)</code> returns false.
	 * The third component is compared with the intermediate version.
     	 * @param major Major version.
     	 * @param minor Minor version.
    	 * @param patch Patch version.
     	 * @return True if the current version is the same as or is later
  	 *         than the one specified by the <code>major</code>,
     	 *         <code>minor</code>, and <code>patch</code> components
     	 *         is returned; false otherwise.
     	 */
	public static boolean isVersionAtLeast(int major, int minor, int patch){
		// The third argument is compared with the intermediate version, not the patch version, so
		// (3, 3, 0) is true while (3, 3, 1) is false as long as the intermediate version is 0.
		return (
				(major < getMajorVersion()) 
				|| 
				// If the major versions are the same...
				(
				 (major == getMajorVersion()) 
					// ...and minor major is less than or the same...
					&& 
					(
					 (minor < getMinorVersion()) 
					 || 
					 // ...and the minors are the same and the rev is
					 // less than or the same...
					 (
					  (minor == getMinorVersion())
					  && 
					  (patch <= getIntermediateVersion())
					 )
					)
				)
			);
	}
	
	/** 
	 * Prints a list of this Properties' values to the specified
	 * PrintStream.
	 * @param out The PrintStream object.
	 */
	public static void list(PrintStream out){
		properties.list(out);
	}
	
	/** 
	 * Prints a list of this Properties' values to the specified
	 * PrintWriter.
	 * @param out The PrintWriter object.
	 */
	public static void list(PrintWriter out){
		properties.list(out);
	}
	
	/** 
	 * Main entry point that outputs the version string to System.out.
	 * This method takes no arguments.
	 */
	public static void main(String args[]) {
		System.out.println(getVersionString());
		System.out.println();
	}
	
	/** 
	 * Returns an Enumeration of this properties' keys.
	 */
	public static Enumeration propertyNames() {
		return properties.propertyNames();
	}
	
	/** 
	 * Saves the current properties to the specified OutputStream.  
	 * @param out  an OutputStream.
	 * @param header a description of the property list.
	 */
	public static void save(OutputStream out, String header){
		// Properties.save swallows IOException, so a failed write is not reported to the caller.
		properties.save(out, header);
	}
	
	/** 
	 * Sets the properties from a properties file.  This method should 
	 * only invoked internally, using class initialization.
	 */
	private static void setProperties(){
	   InputStream inStream = null;
		// The class is looked up only once, and later calls reuse the cached reference.
		if (snmpPropertiesClass == null) {
                    snmpPropertiesClass =
                      loadClass ("com.talletia.ums.uep.protocol.snmp.snmp2.SnmpProperties");
		}
		// Only "snmp.properties" is read, resolved relative to this class's package; the second
		// PROPERTIES_FILES name is not consulted here.
		inStream = snmpPropertiesClass.getResourceAsStream("snmp.properties");
		// If the resource is missing, inStream is null, and load then fails on the wrapped stream,
		// ending in the warning below instead of an abort.
		BufferedInputStream bis = new BufferedInputStream(inStream);
		try {
			properties.load(bis);
		} catch (Exception e) {
			System.err.println(
							   SnmpUtils.getString("Warning: Unable to load the ") +
							   " " +
							   SnmpProperties.PRODUCT_NAME + " " + 
							   SnmpUtils.getString(" properties file."));
		} finally {
		 
		 // Closing happens whether or not the load succeeded, and a failure to close is ignored
		 // because the properties are already read.
		 try {
		  if (bis != null) {
		    bis.close();
		  }
		 
		 } catch (IOException ioe) {}
		}
		
	} // ends setProperties.
	
	/** 
	 * Maps the specified property 'key' to the value 'value' in this
	 * Properties object.
	 */
	public static String setProperty(String key, String value) {
		// Returns the previous value for the key, or null when the key was new. A non-String value
		// already stored would fail the cast.
		return (String)properties.put(key, value);
	}
	
        /**
         * Converts a ClassNotFoundException into a NoClassDefFoundError, so a lookup failure
         * escapes the static initializer as an Error.
         */
        static Class loadClass (String str) {
          Class cvar = null;
          try {
            cvar = Class.forName (str);
          }
          catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
          }
          return cvar;
        }


	// Initialization section to load the properties file.
	static {
		try {
			// Exceptions are caught here so that class initialization still completes with an
			// empty property set; an Error from loadClass is not caught.
			setProperties();
	  } catch (Exception e) {
	  	String msg = SnmpUtils.getString("Warning: Unable to load the ") +
	  		" " +
	  		SnmpProperties.PRODUCT_NAME + " " + 
	  		SnmpUtils.getString(" properties file");
		System.err.println(msg);
	  		
	  } 
  } // ends static initializer.

} // Ends class SnmpProperties.
