package com.talletia.ums.uep.api.pfl.embmml;

/**
 * Base64 text (RFC 2045 alphabet, padded) of byte arrays, as DirectBinaryUtil carries them in MML.
 */
class Base64 {

	static String byteArrayToBase64(byte[] a) {
		// Padded standard alphabet, no line breaks.
		return java.util.Base64.getEncoder().encodeToString(a);
	}

	/**
	 * @throws IllegalArgumentException when the text is not Base64
	 */
	static byte[] base64ToByteArray(String s) {
		// The basic decoder rejects line breaks and any non-alphabet character.
		return java.util.Base64.getDecoder().decode(s);
	}
}
