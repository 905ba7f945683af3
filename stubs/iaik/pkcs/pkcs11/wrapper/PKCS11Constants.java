/*
 * Stand-in for the IAIK PKCS#11 wrapper's PKCS11Constants, used by 002_ums's
 * uep/api/util/security/USBKeyHelper: the values of the PKCS#11 standard for the attributes,
 * object classes, mechanism and return values that it and the software token use.
 */
package iaik.pkcs.pkcs11.wrapper;

public interface PKCS11Constants {

	long CKA_CLASS = 0x00000000L;

	long CKA_LABEL = 0x00000003L;

	long CKA_VALUE = 0x00000011L;

	long CKA_SIGN = 0x00000108L;

	long CKO_CERTIFICATE = 0x00000001L;

	long CKO_PRIVATE_KEY = 0x00000003L;

	long CKM_SHA1_RSA_PKCS = 0x00000006L;

	long CKR_GENERAL_ERROR = 0x00000005L;

	long CKR_ATTRIBUTE_TYPE_INVALID = 0x00000012L;

	long CKR_MECHANISM_INVALID = 0x00000070L;

	long CKR_OBJECT_HANDLE_INVALID = 0x00000082L;

	long CKR_OPERATION_NOT_INITIALIZED = 0x00000091L;

	long CKR_PIN_INCORRECT = 0x000000A0L;

	long CKR_SESSION_HANDLE_INVALID = 0x000000B3L;

	long CKR_USER_NOT_LOGGED_IN = 0x00000101L;
}
