/*
 * Models a ten-value enumeration of card kinds. Each constant pairs an int code with a single
 * shared instance, and from_int maps a code back to that instance. Because the class is final and
 * the constructor is reached only by the constants, there is exactly one instance per code.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class CardTypeDef implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Must stay declared above the constants. Static initializers run in source order and each
     * constant's constructor stores itself here, so this would fail if the array were still null.
     */
    private static CardTypeDef[] values_ = new CardTypeDef[10];

    private int value_;
    public static final int _CARD_WANIP = 0;
    public static final CardTypeDef CARD_WANIP = new CardTypeDef (_CARD_WANIP);
    public static final int _CARD_WANATM = 1;
    public static final CardTypeDef CARD_WANATM = new CardTypeDef (_CARD_WANATM);
    public static final int _CARD_ADSL = 2;
    public static final CardTypeDef CARD_ADSL = new CardTypeDef (_CARD_ADSL);
    public static final int _CARD_SHDSL = 3;
    public static final CardTypeDef CARD_SHDSL = new CardTypeDef (_CARD_SHDSL);
    public static final int _CARD_VDSL = 4;
    public static final CardTypeDef CARD_VDSL = new CardTypeDef (_CARD_VDSL);
    public static final int _CARD_IMA = 5;
    public static final CardTypeDef CARD_IMA = new CardTypeDef (_CARD_IMA);
    public static final int _CARD_E1 = 6;
    public static final CardTypeDef CARD_E1 = new CardTypeDef (_CARD_E1);
    public static final int _CARD_LAN = 7;
    public static final CardTypeDef CARD_LAN = new CardTypeDef (_CARD_LAN);
    public static final int _CARD_CORE = 8;
    public static final CardTypeDef CARD_CORE = new CardTypeDef (_CARD_CORE);
    public static final int _CARD_OTHER = 9;
    public static final CardTypeDef CARD_OTHER = new CardTypeDef (_CARD_OTHER);

    public int value ()
    {
        return value_;
    }

    /**
     * Looks up the instance by code; for example, from_int(2) returns CARD_ADSL. A code outside 0
     * to 9 throws ArrayIndexOutOfBoundsException.
     */
    public static CardTypeDef from_int (int value)
    {
        return values_[value];
    }

    protected CardTypeDef (int value)
    {
        values_[value] = this;
        value_ = value;
    } // ctor

} // class CardTypeDef
