package com.talletia.ums.api.common.user.ppu.entity;

import java.security.KeyPair;

/**
 * Holds what getUSBKeyInfo returns; it is not serializable, unlike the other entities.
 */
public class USBKeyInfo
{
    /**
     * The empty-array and empty-string defaults are always overwritten by the only constructor, so
     * null arguments are stored as null.
     */
    private byte[] signature = new byte[0];
    private byte[] certificate = new byte[0];
    private String userName = "";
    /**
     * This is the USB key password in plain text; the object keeps no other copy of it.
     */
    private String usbPWD;
    private String requestText = "";
    private KeyPair pair;

    /**
     *
     * USBKeyInfo Constructor
     */
    public USBKeyInfo(byte[] signature, byte[] certificate, String userName,
            String usbPWD, String requestText, KeyPair pair)
    {
        // The byte arrays are stored by reference and are not copied.
        this.signature = signature;
        this.certificate = certificate;
        this.userName = userName;
        this.usbPWD = usbPWD;
        this.requestText = requestText;
        this.pair = pair;
    }

    /**
     * get signature
     *
     * @return the signature
     */
    public byte[] getSignature()
    {
        // The stored array is returned itself, so a change made by the caller alters this object.
        return signature;
    }

    /**
     * set signature
     *
     * @param signature
     *            the signature to set
     */
    public void setSignature(byte[] signature)
    {
        this.signature = signature;
    }

    /**
     * get certificate
     *
     * @return the certificate
     */
    public byte[] getCertificate()
    {
        return certificate;
    }

    /**
     * set certificate
     *
     * @param certificate
     *            the certificate to set
     */
    public void setCertificate(byte[] certificate)
    {
        this.certificate = certificate;
    }

    /**
     * get userName
     *
     * @return the userName
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * set userName
     *
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * get usbPWD
     *
     * @return the usbPWD
     */
    public String getUsbPWD()
    {
        return usbPWD;
    }

    /**
     * set usbPWD
     *
     * @param usbPWD
     *            the usbPWD to set
     */
    public void setUsbPWD(String usbPWD)
    {
        this.usbPWD = usbPWD;
    }

    /**
     * get requestText
     *
     * @return the requestText
     */
    public String getRequestText()
    {
        return requestText;
    }

    /**
     * set requestText
     *
     * @param requestText
     *            the requestText to set
     */
    public void setRequestText(String requestText)
    {
        this.requestText = requestText;
    }

    /**
     * get pair
     *
     * @return the pair
     */
    public KeyPair getPair()
    {
        return pair;
    }

    /**
     * set pair
     *
     * @param pair
     *            the pair to set
     */
    public void setPair(KeyPair pair)
    {
        this.pair = pair;
    }

}
