package com.talletia.ums.uep.api.util.security;

import com.talletia.ums.uep.api.util.DebugPrn;

import gnu.java.security.provider.Gnu;
import gnu.java.security.provider.X509CertificateFactory;
import gnu.java.security.x509.X509Certificate;

import iaik.pkcs.pkcs11.Module;
import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.Slot;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.CK_ATTRIBUTE;
import iaik.pkcs.pkcs11.wrapper.CK_MECHANISM;
import iaik.pkcs.pkcs11.wrapper.PKCS11;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import iaik.pkcs.pkcs11.wrapper.PKCS11Exception;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.Security;
import java.security.cert.CertificateException;

/**
 * Wraps one logged-in session on a PKCS#11 token. Call init first, then getCertificate before
 * getSignature, because the signing key is found by the label of the certificate located there;
 * finish with close.
 */
public class USBKeyHelper{
	private DebugPrn dMsg=new DebugPrn("USBKeyServiceImpl");
	
	private String userName=null;
	private String password=null;
	private UsbKey usbKey=new UsbKey();
	
	/**
	 * constructor of USBKey helper
	 */
	public USBKeyHelper(){
		
	}
	/**
	 * The user name is kept only to pick the certificate whose subject contains it; the password
	 * is the token PIN.
	 */
	public void init(String userName,String password) throws PKCS11Exception,IOException,TokenException{
		this.userName=userName;
		this.password=password;
		usbKey.init(this.password);
	}
	public byte[] getSignature(String text) throws TokenException{
		
        try {
        	return usbKey.getSignatureFromUsbKey(text);
        } catch (Exception ex) {
        	
        	// Any failure, checked or not, is rethrown as a TokenException with the cause
        	// attached.
        	throw new TokenException("getSignature Error",ex);
        }
	}
	public byte[] getCertificate() throws TokenException,PKCS11Exception,CertificateException{
		return usbKey.getCertificate(userName);
		
	}
	public void close() throws TokenException{
		
		usbKey.close();
	}
	
	/**
	 *  Internal private class of UsbKey <br> 
	 *  UsbKey driver access call class
	 */
	private static class UsbKey {
			
		private PKCS11 myPKCS11Module_;
	
		private long session_;
		
		private long certificateHandle_;
		private long signatureKeyHandle_;
		private CK_MECHANISM signatureMechanism_;
		private Module module;
		private Session session;
		private byte[] derEncodedCertificate_;
		
		private static boolean bInited=false;
	
		private static final int MAX_SIZE = 100;
		
		/**
		* Error code reported by the driver when the USB key is locked.
		* <p>
		* If the number of failed logins is exceeded, the USB key is locked and must be unlocked
		* before it can be used again; the driver then reports error code 164.
		*/
		private static final int LOCKED_ERR = 0x000000A4;

		public UsbKey() {
		 	
		}
	
		/**
		* Finds the certificate whose subject contains the given user and returns it DER-encoded.
		*
		* @param user the user name to look for in the certificate subject
		* @return byte[] the DER-encoded certificate
		* @exception TokenException Cannot find certificate
		*/
		public byte[]
		getCertificate(String user) throws PKCS11Exception, CertificateException,TokenException {
			findCertificate(user);
			return derEncodedCertificate_;
		}

		/**
		* Signs the given text with the private key whose label matches the label of the found certificate.
		* 
		* @param text the text to sign
		* @return byte[] the signature
		*/
		public byte[]
		getSignatureFromUsbKey(String text) throws PKCS11Exception, IOException{
			findSignatureKey(readCertificateLabel());
			byte[] result=signData(text);
			return result;
		}
	
		public void init(String pwd) throws IOException,PKCS11Exception,TokenException
		{
			
			Security.addProvider(new Gnu());
			signatureMechanism_=new CK_MECHANISM();
			// The token hashes the data itself with SHA-1 and signs with RSA PKCS#1, so signData
			// passes raw text, not a digest.
			signatureMechanism_.mechanism = PKCS11Constants.CKM_SHA1_RSA_PKCS;
			signatureMechanism_.pParameter = null;
			//load vendor library
				module =Module.getInstance("mwpkcs11_v3.dll");
			    myPKCS11Module_=module.getPKCS11Module();
		        // The module must be initialized before any slot or session call.
		        module.initialize(null);
		        bInited=true;
		        
		        long[] slotIDs = myPKCS11Module_.C_GetSlotList(false);
		        if ((slotIDs != null) && (slotIDs.length != 0)) {

		            // get all slots
		            Slot[] solts = module.getSlotList(true);
		            // Opens a read-only serial session on the first slot that has a token present;
		            // signing needs no write access.
		            session = solts[0].getToken().openSession(true, false, null, null);
		        } else {
		            throw new RuntimeException("no usb key");     
		        }
				// An empty or null PIN is rejected before it reaches the token.
				if(pwd==null || pwd.length()==0){
					throw new TokenException("USB key password error");
				}
				
				try {
						// Logs in as the normal user. Only the locked code gets its own message;
						// every other login error is reported as a password error.
						session.login(true, pwd.toCharArray());
					} catch (PKCS11Exception ex) {
						long errcode=ex.getErrorCode();
				
						if (errcode==LOCKED_ERR)
							throw new TokenException("USB key is locked");
						else{
							throw new TokenException("USB key password error");
						}
					}
				// Raw handle used by all the low-level wrapper calls below.
				session_=session.getSessionHandle();
				
				return;
	    }
		public void close() throws TokenException
		{
			
			try{
				// Logout errors are ignored so the module is still finalized.
				logout();
			}catch(PKCS11Exception e){
				
			}
			try {
				module.finalize(null);
			} catch (TokenException e) {
				throw e;
			}
			return;
		}
		/**
		* Finds the certificate whose subject contains the given user and keeps its DER encoding.
		* @return void
		* @exception TokenException Cannot find certificate
		*/
		private void findCertificate(String user) throws PKCS11Exception , TokenException, CertificateException{
			// Takes the first certificate, among at most MAX_SIZE returned, whose subject DN
			// contains the user as a substring, e.g. "li" matches "CN=lina". certificateHandle_
			// and derEncodedCertificate_ keep the last certificate examined, so they are
			// meaningful only when a match is found.
			CK_ATTRIBUTE[] attributeTemplateList = new CK_ATTRIBUTE[1];
	
			// look for certificates
			attributeTemplateList[0] = new CK_ATTRIBUTE();
			attributeTemplateList[0].type = PKCS11Constants.CKA_CLASS;
			attributeTemplateList[0].pValue = new Long(PKCS11Constants.CKO_CERTIFICATE);
	
			myPKCS11Module_.C_FindObjectsInit(session_, attributeTemplateList);
	
			// get available certificates
			long[] availableCertificates = myPKCS11Module_.C_FindObjects(session_, MAX_SIZE);
			boolean bFound=false;
			if (availableCertificates == null) {
				throw new IllegalStateException("no certificate found");
				}
			X509CertificateFactory fac = new X509CertificateFactory();
	
			// check all available certificates
			for (int i = 0; i < availableCertificates.length; i++) {						
				certificateHandle_ = availableCertificates[i];
				CK_ATTRIBUTE[] template = new CK_ATTRIBUTE[1];
							
				template[0] = new CK_ATTRIBUTE();
				template[0].type  = PKCS11Constants.CKA_VALUE;
				myPKCS11Module_.C_GetAttributeValue(session_, certificateHandle_, template);
				derEncodedCertificate_=(byte[])(template[0].pValue);
				
				ByteArrayInputStream bis=new ByteArrayInputStream(derEncodedCertificate_);
				X509Certificate cert;
				
					cert = fac.engineGenerateCertificate(bis);
				
				String strName=(cert.
							getSubjectDN()).getName();
				
				if (strName.indexOf(user)>=0){
					bFound = true;
					break;
				}
				
			}
			// A session allows one active search, so this must end the search before
			// findSignatureKey starts another.
			myPKCS11Module_.C_FindObjectsFinal(session_);
		
			if (!bFound)
			{
				throw new TokenException("no certificate");
			}
			return;
		}
	
		/**
		* read certificate CKA_LABEL
		* @return java.lang.String
		* @exception PKCS11Exception
		*/
		private String
		readCertificateLabel() throws PKCS11Exception {
			CK_ATTRIBUTE[] template = new CK_ATTRIBUTE[1];
			template[0] = new CK_ATTRIBUTE();
			template[0].type  = PKCS11Constants.CKA_LABEL;
			// Reads from certificateHandle_, so findCertificate must have run in this session.
			myPKCS11Module_.C_GetAttributeValue(session_, certificateHandle_, template);
			String labelName=new String((char[])(template[0].pValue));
			return labelName;
		}
	
	/**
	 * find the signature key whose label matches the certificate label
	 * @param labelName
	 * @return void
	 * @exception PKCS11Exception
	 */
	private void
	findSignatureKey(String labelName) throws PKCS11Exception {
		// Matches only private keys marked for signing whose label equals the certificate label
		// exactly.
		CK_ATTRIBUTE[] attributeTemplateList = new CK_ATTRIBUTE[2];
		// look for private keys that can sign
		attributeTemplateList[0] = new CK_ATTRIBUTE();
		attributeTemplateList[0].type = PKCS11Constants.CKA_CLASS;
		attributeTemplateList[0].pValue = new Long(PKCS11Constants.CKO_PRIVATE_KEY);
		attributeTemplateList[1] = new CK_ATTRIBUTE();
		attributeTemplateList[1].type = PKCS11Constants.CKA_SIGN;
		attributeTemplateList[1].pValue = Boolean.valueOf(true);
		myPKCS11Module_.C_FindObjectsInit(session_, attributeTemplateList);
		// get all keys
		long[] availableSignatureKeys = myPKCS11Module_.C_FindObjects(session_, MAX_SIZE);
		boolean bFound=false;
		if (availableSignatureKeys == null)
			throw new IllegalStateException("no signature key found");
	
		// check all available keys
		CK_ATTRIBUTE[] template = new CK_ATTRIBUTE[1];
		String mylabelName;
		for (int i = 0; i < availableSignatureKeys.length; i++) {
			signatureKeyHandle_ = availableSignatureKeys[i];
			template[0] = new CK_ATTRIBUTE();
			template[0].type  = PKCS11Constants.CKA_LABEL;
			myPKCS11Module_.C_GetAttributeValue(session_, signatureKeyHandle_, template);
			mylabelName=new String((char[])(template[0].pValue));
			if (mylabelName.equals(labelName)){
				bFound = true;
				break;
			}
		}
		myPKCS11Module_.C_FindObjectsFinal(session_);
	
		if (!bFound){
			throw new IllegalStateException("no private key");
		}
	}
	/**
	 * sign the text with the found private key
	 * @param text
	 * @return byte[]
	 * @exception PKCS11Exception
	 */
	private byte[]
	signData(String text) throws IOException, PKCS11Exception {
		// getBytes uses the JVM default charset, so the same text can sign differently on hosts
		// with different encodings.
		byte[] textBytes=text.getBytes();
		byte[] helpBuffer=new byte[textBytes.length];
		System.arraycopy(textBytes,0,helpBuffer,0,textBytes.length);
		// Init, update and final must run in this order on the same session and key.
		myPKCS11Module_.C_SignInit(session_, signatureMechanism_, signatureKeyHandle_);
		myPKCS11Module_.C_SignUpdate(session_, helpBuffer);
		byte[] result = myPKCS11Module_.C_SignFinal(session_);
		return result;
		}
	
	private void
	logout() throws PKCS11Exception {
		// Logout comes before closing the session.
		myPKCS11Module_.C_Logout(session_);
		myPKCS11Module_.C_CloseSession(session_);
	}

}

	
}
