package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * This class represents the object for SNMP string variables.
 *
 <ul> 
 <li> A byte array can be used to construct the SnmpString. The String
 value is obtained from this byte array with the "ISO8859_1" encoding
 unless another encoding is given.
 For more details, refer to 
 {@link #SnmpString(byte[]) SnmpString(byte[])} constructor.
 <li>When <code>SnmpString</code> is constructed from a Java String, 
 the "ISO8859_1" encoding is used to obtain the byte array unless
 another encoding is given.
 For more details, refer to 
 {@link #SnmpString(String) SnmpString(String)} constructor. 
 </ul>
 */
public class SnmpString
extends SnmpVar  {
  
  private static final long serialVersionUID = 2250098186297062487L;
  
  /**
   *  The String value of this variable.
   */
  protected String stringValue = null;
  
  /**
   *  The byte array used to create the SNMP String.
   */
  protected byte[] byteValue = null;

  /**
   * Empty constructor.
   */
	protected SnmpString () {
		// Only this constructor gives both fields non-null values; the public constructors return
		// early on null input and leave the fields null.
		stringValue = "";  // empty string.
		byteValue = new byte[0]; // empty byte array.
	}

  /**
   * Creates a SnmpString from a String object, using the 
   * "ISO8859_1" encoding.  
   *
   * A string of the form 'HH:HH:...:HH' is read as hexadecimal bytes.
   
   * @param value The String used to construct the SNMP String.
   **/
  public SnmpString (String value) {
	  this(value,"ISO8859_1");
  }

  /**
   * Creates a SnmpString from a String object, using the specified
   * String encoding.
   *
   * @param value The String used to construct the SNMP String.
   * @param encoding  The String encoding format used to represent
   * the byte array passed in as an argument to the method.
   */
  public SnmpString (String value, String encoding) {

    // Type 4 is the ASN.1 OCTET STRING tag that encode also passes.
    Type = 4; // OCTET STRING

    // A null encoding falls back to ISO8859_1, which maps each byte to one char and back.
    if (encoding == null) {
      encoding = "ISO8859_1";
    }
    
    if (value == null) {
      // Value not set; returns empty object.
      return;
    }
    
    // String format 'HH:HH:...:HH' 
    // Convert from HEX to byte array.
    if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
      
      // For example, "'0a:FF'" becomes the bytes {0x0A, 0xFF}. Empty tokens are skipped by
      // StringTokenizer, and a non-hex token throws NumberFormatException.
      String values = value.substring(1,value.length()-1);
      
      StringTokenizer st = new StringTokenizer(values,":");
      byte [] bytes = new byte[st.countTokens()]; 
      
      int i=0;
      while (st.hasMoreTokens()) {
        values = st.nextToken();
        // Tokens longer than two hex digits are rejected, so each token fits in one byte.
        if (values.length() > 2) {
          throw new IllegalArgumentException(values);
        }
        bytes[i] = (byte) Integer.parseInt(values,16);
        i++;
      }

      byteValue = bytes;

      try {
		stringValue = new String(bytes, encoding);
      } catch (UnsupportedEncodingException ex) {
		// An unknown encoding falls back to the platform default charset, so the string depends on
		// the JVM.
		stringValue = new String(bytes);
	  }
      
    } else {
      
     // Default Stringd.
      stringValue = value;

      try {
		// Any value not wrapped in single quotes is encoded as text, including one made only of a
		// lone quote.
		byteValue = stringValue.getBytes(encoding);
      } catch (UnsupportedEncodingException ex) {
		byteValue = stringValue.getBytes();
	  }
    } // End Default String.
  } // End String constructor.

  /**
   * Creates a SnmpString from an array of bytes object.
   *
   * The "ISO8859_1" encoding is used to convert the bytes 
   * to a valid String representation of the SnmpString.
   
   * @param value The byte array used to construct the SnmpString.
   **/
  public SnmpString (byte [] value) {
		this(value,"ISO8859_1");
  }

  /**
   * Creates a SnmpString from an array of bytes object.
   *
   * @param bytes The byte array used to construct the SnmpString.
   * @param encoding The String encoding format used to represent
   *  the byte array passed in as an argument to the method.
   **/
  public SnmpString (byte [] bytes, String encoding) {
    Type = 4; // OCTET STRING
    
    if (encoding == null) {
      encoding = "ISO8859_1";
    }
    
    if (bytes == null) {
      // Value not set; returns empty object.
      return;
    }
    
    // Format byte array.
    byteValue = bytes;
		try {
			stringValue = new String(bytes, encoding);
		} catch (UnsupportedEncodingException ex) {
			stringValue = new String(bytes);
		}
  }
  
  /** 
   * Encodes the SnmpString to BER notation for SNMP transmission
   * into "byte_buf", starting at "start_pos".
   * @param byte_buf The buffer to fill with BER encoded data.
   * @param start_pos The index to start the BER encoding.
   * @return <code>int</code>: BER length
   * @exception ArrayIndexOutOfBoundsException - if the encode method runs out of space.
   **/
  int encode(byte byte_buf[], int start_pos)
  throws ArrayIndexOutOfBoundsException {
    // Throws NullPointerException if the object was built from null input, because byteValue is
    // then null.
    return(ASNTypes.encodeOctets(byte_buf,start_pos,byteValue,0,byteValue.length,4));
  }

	/**
	 * Compares <code>this</code> <code>SnmpString</code> to the 
	 * specified object. The result is <code>true</code> if and only 
	 * if the argument is a <code>SnmpString</code> Object that
	 * represents the same string value as this object and the same
	 * array of bytes object used to instantiate the SnmpString.
     	 * @param obj The object to compare with.
     	 * @return <code>true</code> if the objects are the same;
     	 * <code>false</code> otherwise.
     	 *
     	 */
	 public boolean equals(Object obj) {
	   if (obj == null || !(obj instanceof SnmpString) )
	     return false;
	   SnmpString compare = (SnmpString)obj;
	   // Both the decoded string and the raw bytes must match, so the same bytes decoded with
	   // different encodings are not equal. hashCode is derived from the bytes to match.
	   return (compare.stringValue.equals(stringValue) &&
		   Arrays.equals(compare.byteValue, byteValue));
	 }

	 /**
	  * Returns a hash code consistent with {@link #equals(Object)}.
	  * @return the hash code of the byte array.
	  */
	 public int hashCode() {
	   return Arrays.hashCode(byteValue);
	 }

	 /**
	  * Returns the Java Object which represents the current value of this object
	  * instance, which is the <code>String</code> value.
	  * @return  Object The <code>java.lang.Object</code> representing the value of this object instance.
	  * @see SnmpString#toValue
	  */
	 public Object getVarObject () {
		  return toValue();
	 }

	 /**
	  * Creates a SnmpString from the given bytes.
     */
	 static SnmpVar newInstance(byte[] identifier) {
		  return new SnmpString(identifier);
	 }

  /**
   * Returns a byte string, a collection of bytes separated by a space.
   * @return String of bytes.
   */
  public String toByteString() {
    // Each byte becomes two lowercase hex digits and a space; for example, {0x0A, 0xFF} gives "0a
    // ff ", with a trailing space.
    StringBuffer sb = new StringBuffer(byteValue.length * 3);
    String bt;
    for(int i=0; i<byteValue.length; i++){
      // Pad single-digit values with a leading zero
      bt = Integer.toString(byteValue[i] & 0xFF, 16);
      if (bt.length() == 1)
	bt = "0"+bt;
      sb.append(bt);
      sb.append(" ");
    }
    return sb.toString();
  }

  /**
   * Returns a copy of the internal bytes array.
   * @return A copy of the internal bytes array.
   */
  public byte[] toBytes() {
    byte [] copy = new byte[byteValue.length];
    System.arraycopy(byteValue, 0, copy, 0, byteValue.length);
    return  copy;
  }

  /**
   * Returns the String representation of this SnmpString
   * @return String representation.
   */
  public String toString() {
	return stringValue;
  }
  
  /**
   * Returns var tag String for this SnmpString
   * @return String representation of this data type.
   */
  public String toTagString() {
    return "STRING: " + toString();
  }
  
  /**
   * Returns the <code>String</code> representation of the value of this SnmpString.
   * @return  String - this string value.
   */
	 public Object toValue() {
		  return (Object) toString();
	 }


} // Ends class SnmpString.
