/*
 * Maps integer device-type codes to display names and back, and sorts codes into the groups that
 * other code tests for. Each model has an int code constant (one is a short) and usually a
 * matching name string; getNeName turns a code into its name through one switch, and getNeCode
 * walks a long if/else chain to turn a name back into a code, giving -100 when nothing matches.
 * Most isNY predicates test a code against fixed sets; getNeCategory folds the wireless names into
 * one category, getB10ChassisType picks a number from a ZXB10 name, and isPollEnabled combines
 * name prefixes with getNeCode. All state is static, CAT_ZXWLAN is the only field that is not
 * final, and no method depends on another having been called first.
 */
package com.talletia.ums.n3common.api.rack.data;

/**
 * Holds only static members, so it is used as a namespace of constants and lookups. The protected
 * constructor at the end means outside code creates no instances except through a subclass or from
 * within this package.
 */
public class CZxDeviceType
{
	/**
	 * Codes 1 to 9 and 11 belong to the ZXR10 3xxx, 6xxx and GAR models, each paired below with an
	 * _Str name. Code 10 is not among them; it belongs to ZXIP10AS, so getNeName(10) gives
	 * "ZXIP10-AS". getNeCode matches these names ignoring case, so "zxr10 3206" gives 1.
	 */
	public static final int ZXR103206     = 1;
	public static final int ZXR103906     = 2;
	public static final int ZXR103252     = 3;
	public static final int ZXR103952     = 4;
	public static final int ZXR103228     = 5;
	public static final int ZXR103928     = 6;
	/**
	 * ZXR106906 and ZXR106903 are named "ZXR10 T64G" and "ZXR10 T40G", so the displayed text does
	 * not repeat the digits of the identifier. When tracing a name that arrives from outside,
	 * search for the string, not the identifier.
	 */
	public static final int ZXR106906     = 7;
	public static final int ZXR106903     = 8;
	/**
	 * ZXR10Gar3608 (9) and ZXR10Gar7208 (11) sit in the first branch of isNYDataDevice together
	 * with the chassis routers, while codes 1 to 8 are tested in a later branch; both branches
	 * give true, so the split does not change the result.
	 */
	public static final int ZXR10Gar3608  = 9;
	public static final int ZXR10Gar7208  = 11;
	/**
	 * The _Str names in this block are public, so callers may compare against them directly. Each
	 * is the exact text that getNeName returns for its code, and getNeCode maps it back ignoring
	 * case; for example "ZXR10 GAR7208" gives 11.
	 */
	public static final String ZXR103206_Str          = "ZXR10 3206";
	public static final String ZXR103906_Str          = "ZXR10 3906";
	public static final String ZXR103252_Str          = "ZXR10 3252";
	public static final String ZXR103952_Str          = "ZXR10 3952";
	public static final String ZXR103228_Str          = "ZXR10 3228";
	public static final String ZXR103928_Str          = "ZXR10 3928";
	public static final String ZXR106906_Str          = "ZXR10 T64G";
	public static final String ZXR106903_Str          = "ZXR10 T40G";
	public static final String ZXR10Gar3608_Str       = "ZXR10 GAR3608";
	public static final String ZXR10Gar7208_Str       = "ZXR10 GAR7208";
	/**
	 * Codes 10 and 15 to 27 cover the ZXIP10 and ZXB10 families. Their names are declared much
	 * further down: ZXIP10AS_STR, ZXGK_STR, ZXGW_STR and the ZXIP10AAA/MGC names are private, and
	 * the ZXB10 names are public. ZXGW's name is "ZXIP10-MG" and ZXIP10MGC's is "ZXIP10-MGC";
	 * getNeCode compares whole strings, so the shorter name never matches the longer one.
	 */
	public static final int ZXIP10AS   = 10;
	public static final int ZXGK  = 15;
	public static final int ZXGW  = 16;
	public static final int ZXIP10AAA  = 17;
	public static final int ZXIP10MGC  = 18;
	/**
	 * The eight ZXB10 codes 20 to 27 are all accepted by isNYDataDevice, and their names are the
	 * only ones getB10ChassisType gives a value other than its default for, apart from ZXB10-AX,
	 * which also gets the default.
	 */
	public static final int ZXB10AX   = 20;
	public static final int ZXB10BX   = 21;
	public static final int ZXB10MX   = 22;
	public static final int ZXB10M2000  = 23;
	//ZXB10 S100V3(P)
	public static final int ZXB10S100P   = 24;
	/**
	 * ZXB10S100 (25) and ZXB10S100P (24) are named "ZXB10-S100" and "ZXB10-S100V3". getNeCode
	 * tests the shorter name first, but because it compares whole strings "ZXB10-S100V3" passes
	 * that test by and correctly gives 24.
	 */
	public static final int ZXB10S100   = 25;
	public static final int ZXB10S300   = 26;
	public static final int ZXB10S30   = 27;
	/**
	 * ZXUAS10800 and ZXUAS10400 are negative codes whose public names getNeCode matches with
	 * case-sensitive equals, so "ZXUAS10800" gives -55 while "zxuas10800" gives -100. Both codes,
	 * together with ZXUAS_10800E (678), are accepted by isNYDataDevice.
	 */
	public static final int ZXUAS10800   = -55;
	public static final int ZXUAS10400   = -56;

	/**
	 * ZXR10 (-30) is named by the private ZXR10_STR, "ZXROUTER". Unlike most ZXR10 codes it is not
	 * in isNYDataDevice, and its name does not begin with "ZXR10", so isPollEnabled("ZXROUTER")
	 * returns false.
	 */
	public static final int ZXR10  = -30;
	/**
	 * Codes 30 to 36 and 39 to 43 are all accepted by isNYDataDevice. Their names often differ
	 * from the identifiers: ZXR10T64 is "ZXR10 T64E", ZXR10_128E is "ZXR10 T128" and ZXR10_128C is
	 * "ZXR10 T160", so lookups must go by the strings.
	 */
	public static final int ZXR10T64  = 30;
	/**
	 * ZXR1059_Stack (2902) is named "ZXR10 59S STACK" and lies one above ZXR10_29S_STACK (2901),
	 * declared far below. Both are accepted by isNYDataDevice, but only 2901 is accepted by
	 * isNYDataEsDevice, so the two stacks are not interchangeable in callers that test both.
	 */
	public static final int ZXR1059_Stack  = 2902;
	public static final int ZXR10_32E       = 31;
	public static final int ZXR10_128E      = 32;
	public static final int ZXR10_GAR2608   = 33;
	/**
	 * ZXR10_GER (34) is named "ZXR10 GER", a whole-string match in getNeCode; "ZXR10 GER02" and
	 * "ZXR10 GER04" are separate names for -13 and -14, so none of the three can be mistaken for
	 * another.
	 */
	public static final int ZXR10_GER       = 34;

	public static final int ZXR10_GAR2604  = 35;
	/**
	 * ZXR10_T160G (36) has a public name "ZXR10 T160G", distinct from ZXR10_128C's private "ZXR10
	 * T160"; getNeCode gives 36 and 43 respectively, and both codes are in isNYDataDevice.
	 */
	public static final int ZXR10_T160G    = 36;

	/**
	 * ZXSS10_B200 (-71) is the one code that isNYIRDataDevice accepts. Its name "ZXSS10 B200" is
	 * also the one name that isPollEnabled switches on without a prefix rule, comparing it after
	 * trimming and ignoring case.
	 */
	public static final int ZXSS10_B200   = -71;
	private static final String ZXSS10_B200_STR    = "ZXSS10 B200";
	
	/**
	 * ZXSS10_B100PLUS (-62) is the only code that isNYSSSnmpDevice accepts. Its private name
	 * "B100PLUS" has no family prefix, so getNeCode finds it only by that text, ignoring case, and
	 * isPollEnabled returns false for it.
	 */
	public static final int ZXSS10_B100PLUS   = -62;
	private static final String ZXSS10_B100PLUS_STR    = "B100PLUS";
	/**
	 * ZXSS10_SSS2 (-63) is named "ngn_pss"; getNeName uses the literal -63 as its case label,
	 * which compiles to the same comparison as the constant, but would not follow the constant if
	 * its value were changed.
	 */
	public static final int ZXSS10_SSS2   = -63;
	private static final String ZXSS10_SSS2_STR    = "ngn_pss";
	/**
	 * ZXR10_T1200 (-1) and ZXR10_T600 (-2) are named "ZXR10 T1200" and "ZXR10 T600". The separate
	 * T600 constant (-84) is named just "T600", so getNeCode("ZXR10 T600") gives -2 while
	 * getNeCode("T600") gives -84.
	 */
	public static final int ZXR10_T1200   = -1;
	public static final int ZXR10_T600   = -2;

	/**
	 * Codes -6 to -12 have public names, and getNeName has a case for each. getNeCode, however,
	 * matches them with case-sensitive equals: "ZXR10 5928" gives -6 while "zxr10 5928" gives
	 * -100.
	 */
	public static final int ZXR10_5928      = -6;
	public static final int ZXR10_5228      = -7;
	public static final int ZXR10_5928F     = -8;
	public static final int ZXR10_5228F     = -9;
	/**
	 * ZXR10_5952 (-10) and ZXR10_5252 (-11) each have their own single-code branch in
	 * isNYDataDevice; a new value in this block is not accepted there until a branch is added for
	 * it.
	 */
	public static final int ZXR10_5952      = -10;
	public static final int ZXR10_5252      = -11;
	public static final int ZXR10_5224      = -12;
	public static final String ZXR10_5928_STR      = "ZXR10 5928";
	public static final String ZXR10_5228_STR      = "ZXR10 5228";
	public static final String ZXR10_5928F_STR     = "ZXR10 5928-FI";
	public static final String ZXR10_5228F_STR     = "ZXR10 5228-FI";
	public static final String ZXR10_5952_STR      = "ZXR10 5952";
	public static final String ZXR10_5252_STR      = "ZXR10 5252";
	public static final String ZXR10_5224_STR      = "ZXR10 5224";
	
	/**
	 * ZXR10_GER02 and ZXR10_GER04 (-13, -14) join ZXR10_GER (34) in the first branch of
	 * isNYDataDevice; getNeCode matches their names ignoring case.
	 */
	public static final int ZXR10_GER02   = -13;
	public static final int ZXR10_GER04   = -14;
	public static final String ZXR10_GER02_STR  = "ZXR10 GER02";
	public static final String ZXR10_GER04_STR  = "ZXR10 GER04";
	
	/**
	 * The GAR codes -15 to -17 and -20 to -22 drop "GAR" from their display names, so
	 * ZXR10_GAR1822 is "ZXR10 1822". That string differs from ZXR10_1822E_STR, "ZXR10 1822E", so
	 * getNeCode gives -15 for one and 2511 for the other.
	 */
	public static final int ZXR10_GAR1822   = -15;
	public static final int ZXR10_GAR2842   = -16;
	public static final int ZXR10_GAR3884   = -17;
	
	public static final int ZXR10_GAR1842   = -20;
	public static final int ZXR10_GAR2882   = -21;
	public static final int ZXR10_GAR3842   = -22;
	
	
	/**
	 * These six names are matched ignoring case in getNeCode, in the order 1822, 1842, 2882, 3842,
	 * 2842, 3884; since every string is distinct the order does not affect the result.
	 */
	public static final String ZXR10_GAR1822_STR  = "ZXR10 1822";
	public static final String ZXR10_GAR2842_STR  = "ZXR10 2842";
	public static final String ZXR10_GAR3884_STR  = "ZXR10 3884";
	
	public static final String ZXR10_GAR1842_STR  = "ZXR10 1842";
	public static final String ZXR10_GAR2882_STR  = "ZXR10 2882";
	public static final String ZXR10_GAR3842_STR  = "ZXR10 3842";
	
	/**
	 * ZXR10_3226 and ZXR10_3226_FI (-18, -19) are matched case-sensitively in getNeCode, so "ZXR10
	 * 3226-fi" gives -100, and each has its own branch in isNYDataDevice.
	 */
	public static final int ZXR10_3226 = -18;
	public static final int ZXR10_3226_FI = -19;
	
	public static final String ZXR10_3226_STR  = "ZXR10 3226";
	public static final String ZXR10_3226_FI_STR  = "ZXR10 3226-FI";
	
	/**
	 * Codes 39 to 43 have private names "ZXR10 T16S", "ZXR10 T16C", "ZXR10 T32C", "ZXR10 T64C" and
	 * "ZXR10 T160"; these strings, not the identifiers, are what getNeCode must be given, ignoring
	 * case.
	 */
	public static final int ZXR10_16B    = 39;
	public static final int ZXR10_16C  = 40;
	public static final int ZXR10_32C  = 41;
	public static final int ZXR10_64C  = 42;
	public static final int ZXR10_128C  = 43;
	
	/**
	 * UNKNOWN (-100) is the fallback of getNeCode, which spells it as the literal -100. getNeName
	 * has no case for it, so getNeName(-100) reaches the default and yields "UNKNOWN", and
	 * getNeCode("UNKNOWN") matches no branch and gives -100 again.
	 */
	public static final int UNKNOWN = -100;

	/**
	 * Codes 50 to 57 and several negative and 5xx values cover the ZXSS10 and ZXV10 models. Most
	 * of their names are private, and several use lowercase "ngn_" forms that getNeCode compares
	 * with case-sensitive equals, so they must be passed exactly.
	 */
	public static final int ZXSS10_SS    = 50;
	public static final int ZXSS10_TG     = 51;
	public static final int ZXSS10_SG  = 52;
	public static final int ZXSS10_AG  = 53;
	/**
	 * ZXSS10_A200 shares 53 with ZXSS10_AG, so only one of them can be a case label in getNeName's
	 * switch; a second label with 53 would not compile. The switch uses ZXSS10_A200, so code 53
	 * names as "ngn_a200". getNeCode maps both "ZXSS10 A200" (ignoring case) and "ngn_a200"
	 * (exactly) to 53.
	 */
	public static final int ZXSS10_A200  = 53;
	public static final int ZXSS10_MSG9000 = 54;
	
	/**
	 * ZXSS10_S100 (-65) and ZXSS10_MT64 (-64) are named "ngn_s100" and "ngn_mt64"; getNeCode
	 * compares both with equals, so "NGN_S100" gives -100.
	 */
	public static final int ZXSS10_S100   = -65;
	public static final int ZXSS10_MT64   = -64;
	/**
	 * The ZXV10 codes 526 and 528 to 531 have private names beginning "ZXUSS_", and getNeCode
	 * matches all five with case-sensitive equals; for example "ZXUSS_M9000" gives 528.
	 */
	public static final int ZXV10_USS100  = 526;
	public static final int ZXV10_M9000  = 528;
	public static final int ZXV10_MC1000  = 529;
	public static final int ZXV10_MS100  = 530;
	public static final int ZXV10_VS8000H  = 531;
	/**
	 * ZXSS10_T200 (55) is named "ZXSS10 T200" and, unlike its lowercase neighbours, is matched
	 * ignoring case.
	 */
	public static final int ZXSS10_T200  = 55;
	
	public static final int ZXSS10_SS1a  = 56;
	public static final int ZXSS10_SS1b  = 57;
	/**
	 * ZXSS10_CSCF (-61) has the public name "CSCF", matched ignoring case near the end of
	 * getNeCode's chain.
	 */
	public static final int ZXSS10_CSCF  = -61;
	
	/**
	 * These private constants carry the same values, 60 to 65, as the public ZXR10_W100A to
	 * ZXR10_W300G below, so any int comparison against one matches the other, and their private
	 * names repeat the same text.
	 */
	private static final int ZXSS10_W100A    = 60;
	private static final int ZXSS10_W100B    = 61;
	private static final int ZXSS10_W100G    = 62;
	private static final int ZXSS10_W100S    = 63;
	private static final int ZXSS10_W200G    = 64;
	private static final int ZXSS10_W300G    = 65;
	
	/**
	 * The twelve wireless codes, 60 to 69 plus ZXR10_W200A (12) and ZXR10_W140A (13), are all
	 * accepted by isNYDataDevice, and their names are exactly the set getNeCategory folds into
	 * CAT_ZXWLAN. ZXR10_UAS2500E (67) belongs to the set even though its name is "UAS2500E".
	 */
	public static final int ZXR10_W100A    = 60;
	public static final int ZXR10_W100B    = 61;
	public static final int ZXR10_W100G    = 62;
	public static final int ZXR10_W100S    = 63;
	public static final int ZXR10_W200G    = 64;
	public static final int ZXR10_W300G    = 65;
	public static final int ZXR10_W120A = 66;
	public static final int ZXR10_UAS2500E = 67;
	public static final int ZXR10_W800A = 68;
	public static final int ZXR10_W110B = 69;
	
	/**
	 * ZXR10_W200A and ZXR10_W140A take 12 and 13, just above ZXR10Gar7208 (11) and below ZXGK
	 * (15); a new code in this low range must avoid every value already used as a case label in
	 * getNeName.
	 */
	public static final int ZXR10_W200A    = 12;
	public static final int ZXR10_W140A    = 13;
	
	
	/**
	 * Private names are reachable only through getNeName and getNeCode; code outside this class
	 * that needs such text has to obtain it from getNeName.
	 */
	private static final String ZXSS10_SS_STR    = "ZXSS10 SS1t";
	private static final String ZXSS10_TG_STR     = "ngn_m100";
	private static final String ZXSS10_SG_STR  = "ZXSG10";
	private static final String ZXSS10_AG_STR  = "ZXSS10 A200";
	private static final String ZXSS10_MSG9000_STR = "ngn_msg9000";
	/**
	 * "ngn_s100" and "ngn_mt64" are the names getNeName returns for -65 and -64, and getNeCode
	 * accepts them only in this exact lowercase form.
	 */
	private static final String ZXSS10_S100_STR = "ngn_s100";
	private static final String ZXSS10_MT64_STR = "ngn_mt64";

	/**
	 * ZXV10_USS100 (526) is named "ZXUSS_VS8000C", while ZXV10_VS8000H (531) is "ZXUSS_VS8000H";
	 * the identifiers and names do not line up, so look them up by string.
	 */
	private static final String ZXV10_USS100_STR = "ZXUSS_VS8000C";
	private static final String ZXSS10_T200_STR = "ZXSS10 T200";
	
	private static final String ZXV10_M9000_STR = "ZXUSS_M9000";
	private static final String ZXV10_MC1000_STR = "ZXUSS_MC1000";
	private static final String ZXV10_MS100_STR = "ZXUSS_MS100";
	private static final String ZXV10_VS8000H_STR = "ZXUSS_VS8000H";
	
	public static final String ZXSS10_CSCF_STR = "CSCF";
	private static final String ZXSS10_A200_STR = "ngn_a200";
	
	/**
	 * ZXIP10AAA (17) and ZXIP10MGC (18) names are matched ignoring case; neither code is in
	 * isNYDataDevice.
	 */
	private static final String ZXIP10AAA_STR = "ZXIP10-AAA";
	private static final String ZXIP10MGC_STR = "ZXIP10-MGC";
	
	/**
	 * ZXSS10_SS1a (56) keeps a model-style name while ZXSS10_SS1b (57) is "ngn_ss"; getNeCode
	 * matches both ignoring case, so "NGN_SS" gives 57.
	 */
	private static final String ZXSS10_SS1a_STR = "ZXSS10 SS1a";
	private static final String ZXSS10_SS1b_STR = "ngn_ss";
	
	/**
	 * Private names identical to the public ZXR10_W ones below; since getNeCode and getNeCategory
	 * compare text, matching either field gives the same result.
	 */
	private static final String ZXSS10_W100A_STR    = "W100A";
	private static final String ZXSS10_W100B_STR    = "W100B";
	private static final String ZXSS10_W100G_STR    = "W100G";
	private static final String ZXSS10_W100S_STR    = "W100S";
	private static final String ZXSS10_W200G_STR    = "W200G";
	private static final String ZXSS10_W300G_STR    = "W300G";
	
	/**
	 * getNeCategory compares against these public names; because the private ZXSS10_W names hold
	 * the same text, those names are covered as well.
	 */
	public static final String ZXR10_W100A_STR    = "W100A";
	public static final String ZXR10_W100B_STR    = "W100B";
	public static final String ZXR10_W100G_STR    = "W100G";
	public static final String ZXR10_W100S_STR    = "W100S";
	public static final String ZXR10_W200G_STR    = "W200G";
	public static final String ZXR10_W300G_STR    = "W300G";
	
	/**
	 * ZXR10_W120A_STR to ZXR10_W110B_STR name codes 66 to 69; getNeCode maps "uas2500e" to 67
	 * ignoring case, which is a different code from UAS2500 (118).
	 */
	public static final String ZXR10_W120A_STR    = "W120A";
	public static final String ZXR10_UAS2500E_STR = "UAS2500E";
	public static final String ZXR10_W800A_STR    = "W800A";
	public static final String ZXR10_W110B_STR    = "W110B";
	
	public static final String ZXR10_W200A_STR    = "W200A";
	public static final String ZXR10_W140A_STR    = "W140A";

	/**
	 * ZXF118 codes 70 to 75, ZXVMS codes 76 to 79 and 81, ZXQ10 at 80 and the ZXCC100 and
	 * IVRSERVER codes 82 to 85 fill 70 to 85 with no gaps; none of them is accepted by
	 * isNYDataDevice.
	 */
	public static final int ZXF118_FSK    = 70;
	public static final int ZXF118_SIU    = 71;
	public static final int ZXF118_CTSI   = 72;
	public static final int ZXF118_GW     = 73;
	public static final int ZXF118_SMC    = 74;
	public static final int ZXF118_AAA    = 75;

	/**
	 * ZXQ10 (80) is named "ZXQ10"; it is not one of the prefixes isPollEnabled tests, so polling
	 * is off for it.
	 */
	public static final int ZXQ10      = 80;

	/**
	 * ZXCC100_CTI to IVRSERVER take 82 to 85; their public names are matched ignoring case in
	 * getNeCode, e.g. "ivrserver" gives 85.
	 */
	public static final int ZXCC100_CTI		= 82;
	public static final int ZXCC100_WEB		= 83;
	public static final int ZXCC100_APP		= 84;
	public static final int IVRSERVER		= 85;

	/**
	 * ZXF118_FSK_STR is private while its five siblings are public; getNeName and getNeCode treat
	 * all six alike.
	 */
	private static final String ZXF118_FSK_STR    = "ZXF118-FSK";
	public static final String ZXF118_SIU_STR    = "ZXF118-SIU";
	public static final String ZXF118_CTSI_STR   = "ZXF118-CTSI";
	public static final String ZXF118_GW_STR     = "ZXF118-GW";
	public static final String ZXF118_SMC_STR    = "ZXF118-SMC";
	public static final String ZXF118_AAA_STR    = "ZXF118-AAA";

	public static final String ZXQ10_STR         = "ZXQ10";

	public static final String ZXCC100_CTI_STR      = "ZXCC100-CTI";
	public static final String ZXCC100_WEB_STR      = "ZXCC100-WEB";
	public static final String ZXCC100_APP_STR		= "ZXCC100-APP";
	public static final String IVRSERVER_STR        = "IVRSERVER";

	/**
	 * The ZXVMS values are declared out of numeric order (81, 77, 78, 79, 76); getNeName and
	 * getNeCode refer to them by constant name, so declaration order has no effect on either
	 * lookup.
	 */
	public static final int ZXVMS_ISM	    	= 81;
	public static final int ZXVMS_MPC	    	= 77;
	public static final int ZXVMS_VMSVR	     	= 78;
	public static final int ZXVMS_VGW			= 79;
	public static final int ZXVMS_SCM			= 76;
	
	
	/**
	 * getNeCode tests these names in the order ISM, SCM, MPC, VMSVR, VGW, each ignoring case and
	 * each distinct, so "zxvms-scm" gives 76.
	 */
	public static final String ZXVMS_ISM_STR		= "ZXVMS-ISM";
	public static final String ZXVMS_MPC_STR		= "ZXVMS-MPC";
	public static final String ZXVMS_VMSVR_STR		= "ZXVMS-VMSVR";
	public static final String ZXVMS_VGW_STR		= "ZXVMS-VGW";
	public static final String ZXVMS_SCM_STR		= "ZXVMS-SCM";

	/**
	 * The ZXR10 26xx, 28xx, 29xx, 50xx and 51xx codes here use 89 to 91, -31 to -49, 667, 669 and
	 * values from 2801 to 2935. Each of them is accepted by both isNYDataDevice and
	 * isNYDataEsDevice.
	 */
	public static final int ZXR10_2618      = 89;
	public static final int ZXR10_2626      = 90;
	public static final int ZXR10_2826E   	= 91;//ZXR10 2826E
	
	/**
	 * ZXR10_2609 (-31) and ZXR10_2609_FU (-43) are not adjacent; -32 to -42 are taken by the S, LE
	 * and A variants declared below, so a new negative code must be checked against the whole
	 * block.
	 */
	public static final int ZXR10_2609      = -31;
	public static final int ZXR10_2609_FU      = -43;
	
	/**
	 * ZXR10_2809 and ZXR10_2809_FU use 2861 and 2862, outside the negative block used by the 2609
	 * variants; the code value, not its position in this file, decides every lookup.
	 */
	public static final int ZXR10_2809      = 2861;
	public static final int ZXR10_2809_FU      = 2862;
	
	/**
	 * ZXR10_2818S to ZXR10_2852S (-32 to -34) and their LE variants (-36 to -38) pair by name
	 * suffix, e.g. "ZXR10 2818S-LE" gives -36.
	 */
	public static final int ZXR10_2818S      = -32;
	public static final int ZXR10_2826S      = -33;
	public static final int ZXR10_2852S      = -34;
	
	public static final int ZXR10_2609_LE    = -35;
	public static final int ZXR10_2818S_LE   = -36;
	public static final int ZXR10_2826S_LE   = -37;
	public static final int ZXR10_2852S_LE   = -38;
	
	/**
	 * The A variants -39 to -42 and -44, with ZXR10_5009 (-45), sit in the same isNYDataDevice
	 * branch as the 2618, 2626 and 2826E codes.
	 */
	public static final int ZXR10_2609A      = -39;
	public static final int ZXR10_2618A      = -40;
	public static final int ZXR10_2626A      = -41;
	public static final int ZXR10_2826A      = -42;
	public static final int ZXR10_2826A_PS   = -44;
	/**
	 * ZXR10_5116 to ZXR10_5124_FI (-46 to -49) each have their own single-code branch in
	 * isNYDataDevice, while the SI variants use the positive values 667 and 669.
	 */
	public static final int ZXR10_5009       = -45;
	public static final int ZXR10_5116       = -46;
	public static final int ZXR10_5116_FI    = -47;
	public static final int ZXR10_5124       = -48;
	public static final int ZXR10_5124_FI    = -49;
	public static final int ZXR10_5116_SI    = 667;
	public static final int ZXR10_5124_SI    = 669;
	/**
	 * ZXR10_5109 and ZXR10_5126 (2841, 2842) are named "ZXR10 5109" and "ZXR10 5126";
	 * getNeName(2842) gives "ZXR10 5126" and getNeCode maps it back to 2842.
	 */
	public static final int ZXR10_5109       = 2841;
	public static final int ZXR10_5126       = 2842;
	
	/**
	 * Codes 2801 to 2805, 2821 to 2823, 2921 to 2924 and 2931 to 2935 cover the EI, SI, FI, PS and
	 * E variants; values are grouped by family, not declared in numeric order (2952_SI is 2803
	 * while 2936_SI is 2804).
	 */
	public static final int ZXR10_2609_EI      = 2821;
	public static final int ZXR10_2818S_EI     = 2822;
	public static final int ZXR10_2826S_EI     = 2823;
	public static final int ZXR10_2920_SI      = 2801;
	public static final int ZXR10_2928_SI      = 2802;
	public static final int ZXR10_2936_SI      = 2804;
	public static final int ZXR10_2952_SI      = 2803;
	public static final int ZXR10_2936_FI      = 2805;
	public static final int ZXR10_2909_SI      = 2921;
	public static final int ZXR10_2909_FU      = 2922;
	public static final int ZXR10_2918_SI      = 2923;
	public static final int ZXR10_2926_SI      = 2924;
	public static final int ZXR10_2910E_PS     = 2931;
	public static final int ZXR10_2918E_PS     = 2932;
	public static final int ZXR10_2918E        = 2933;
	public static final int ZXR10_2928E        = 2934;
	public static final int ZXR10_2952E        = 2935;
	
	
	/**
	 * ZXR10_29S_STACK (2901) sits one below ZXR1059_Stack (2902), declared near the top; a new
	 * code near 2900 must be checked against both places.
	 */
	public static final int ZXR10_29S_STACK = 2901;
	
	/**
	 * Every name in this block starts with "ZXR10 ", so isPollEnabled turns polling on for each;
	 * none of their codes is in its exclusion list.
	 */
	public static final String ZXR10_2618_STR      = "ZXR10 2618";
	public static final String ZXR10_2626_STR      = "ZXR10 2626";
	public static final String ZXR10_2826E_STR     = "ZXR10 2826E";
	public static final String ZXR10_2609_STR      = "ZXR10 2609";
	public static final String ZXR10_2609_FU_STR   = "ZXR10 2609-FU";
	public static final String ZXR10_2809_STR      = "ZXR10 2809";
	public static final String ZXR10_2809_FU_STR   = "ZXR10 2809-FU";
	public static final String ZXR10_2818S_STR     = "ZXR10 2818S";
	public static final String ZXR10_2826S_STR     = "ZXR10 2826S";
	public static final String ZXR10_2852S_STR     = "ZXR10 2852S";
	public static final String ZXR10_2609_LE_STR   = "ZXR10 2609-LE";
	public static final String ZXR10_2818S_LE_STR  = "ZXR10 2818S-LE";
	public static final String ZXR10_2826S_LE_STR  = "ZXR10 2826S-LE";
	public static final String ZXR10_2852S_LE_STR  = "ZXR10 2852S-LE";
	public static final String ZXR10_2609A_STR     = "ZXR10 2609A";
	public static final String ZXR10_2618A_STR     = "ZXR10 2618A";
	public static final String ZXR10_2626A_STR     = "ZXR10 2626A";
	public static final String ZXR10_2826A_STR     = "ZXR10 2826A";
	public static final String ZXR10_2826A_PS_STR  = "ZXR10 2826A-PS";
	public static final String ZXR10_5009_STR      = "ZXR10 5009";
	public static final String ZXR10_5116_STR      = "ZXR10 5116";
	public static final String ZXR10_5116_FI_STR   = "ZXR10 5116-FI";
	public static final String ZXR10_5124_STR      = "ZXR10 5124";
	public static final String ZXR10_5124_FI_STR   = "ZXR10 5124-FI";
	public static final String ZXR10_5116_SI_STR   = "ZXR10 5116-SI";
	public static final String ZXR10_5124_SI_STR   = "ZXR10 5124-SI";
	public static final String ZXR10_5109_STR      = "ZXR10 5109";
	public static final String ZXR10_5126_STR      = "ZXR10 5126";
	public static final String ZXR10_2609_EI_STR   = "ZXR10 2609-EI";
	public static final String ZXR10_2818S_EI_STR  = "ZXR10 2818S-EI";
	public static final String ZXR10_2826S_EI_STR  = "ZXR10 2826S-EI";
	public static final String ZXR10_2920_SI_STR   = "ZXR10 2920-SI";
	public static final String ZXR10_2928_SI_STR   = "ZXR10 2928-SI";
	public static final String ZXR10_2936_SI_STR   = "ZXR10 2936-SI";
	public static final String ZXR10_2952_SI_STR   = "ZXR10 2952-SI";
	public static final String ZXR10_2936_FI_STR   = "ZXR10 2936-FI";
	public static final String ZXR10_2909_SI_STR   = "ZXR10 2909-SI";
	public static final String ZXR10_2909_FU_STR   = "ZXR10 2909-FU";
	public static final String ZXR10_2918_SI_STR   = "ZXR10 2918-SI";
	public static final String ZXR10_2926_SI_STR   = "ZXR10 2926-SI";
	public static final String ZXR10_2910E_PS_STR  = "ZXR10 2910E-PS";
	public static final String ZXR10_2918E_PS_STR  = "ZXR10 2918E-PS";
	public static final String ZXR10_2918E_STR     = "ZXR10 2918E";
	public static final String ZXR10_2928E_STR     = "ZXR10 2928E";
	public static final String ZXR10_2952E_STR     = "ZXR10 2952E";
	public static final String ZXR10_29S_STACK_STR = "ZXR10 29S STACK";
	
	/**
	 * The ZXDSL and F-series codes mix small negatives (-101 to -103), the 7xx range and 15000 to
	 * 15600. getNeName has a case for each, and getNeCode matches all of them with case-sensitive
	 * equals except ZXDSL_8426_IP and ZXDSL_9806, which ignore case. None is in isNYDataDevice.
	 */
	public static final int ZXDSL_8426_IP = 101;
	public static final int ZXDSL_9806    = -101;
	public static final int ZXDSL_9806H   = -102;
	public static final int ZXDSL_9806I   = -103;
	public static final int ZXDSL_9812   = 717;
	public static final int F822   = 718;
	public static final int F821   = 719;
	public static final int F802   = 720;
	/**
	 * F803 is 15004 while F803_16 is 721 and F803_8 is 15001, so variant codes do not follow their
	 * base model's range; look a code up by name rather than by its neighbours.
	 */
	public static final int F803   = 15004;
	public static final int F402   = 722;
	public static final int ZXDSL_9816   = 723;
	public static final int F803V1   = 724;
	public static final int F809   = 725;
	public static final int F823   = 726;
	public static final int F826   = 727;
	public static final int F829   = 728;
	/**
	 * eODF (15600) is the largest code in the file; its name "eODF" must be passed to getNeCode
	 * with that exact case.
	 */
	public static final int eODF   = 15600;
	public static final int F822P   = 15005;
	public static final int ZXDSL_9856 = 729;
	/**
	 * ZXDSL_9836 (15000) and ZXDSL_9856 (729) are named "ZXDSL9836" and "ZXDSL9856", matched
	 * exactly by getNeCode.
	 */
	public static final int ZXDSL_9836 = 15000;
	public static final int F803_8 = 15001;
	public static final int F803_16 = 721;
	public static final int F803G_8 = 15002;
	public static final int F803G_16 = 15003;
	public static final int F803V3 = 15006;
	
	/**
	 * Adsl8426 to ZXUAS use 102 to 114, except that JS180M, declared among them, is 714; their
	 * names are private and, apart from JS180M's, matched ignoring case.
	 */
	public static final int Adsl8426       = 102;
	public static final int UAS4800        = 103;
	public static final int JS180M		= 714;
	public static final int UAS1500        = 105;
	/**
	 * EsNe2903, EsNe2202A and Es2213Ne (106 to 108) are named "ES2903", "ES2202A" and "ES2213".
	 * Those names start with "ES", so isPollEnabled first turns polling on for them and then,
	 * through getNeCode, turns it off again.
	 */
	public static final int EsNe2903       = 106;
	public static final int EsNe2202A      = 107;
	public static final int Es2213Ne       = 108;
	public static final int Gateway        = 109;
	public static final int EdslNe         = 110;
	/**
	 * ZXADSL8416 (111) is named "ZXDSL8416", without the A, and getNeCode needs that spelling.
	 */
	public static final int ZXADSL8416     = 111;
	public static final int ZXES           = 112;
	public static final int ZXHPNA         = 113;
	public static final int ZXUAS          = 114;
	
	
	
	private static final String Adsl8426_STR  	 = "Adsl8426";
	private static final String UAS4800_STR    	 = "UAS4800";
	/**
	 * UAS2500_STR names code 118 and UAS2500S_STR, "ZXUAS2500S", names 115; only 115 is accepted
	 * by isNYDataDevice.
	 */
	private static final String UAS2500_STR     = "UAS2500";
	private static final String UAS2500S_STR   	 = "ZXUAS2500S";
	private static final String UAS1500_STR   	 = "UAS1500";
	private static final String EsNe2903_STR	 = "ES2903";
	private static final String EsNe2202A_STR	 = "ES2202A";
	private static final String Es2213Ne_STR   	 = "ES2213";
	private static final String Gateway_STR   	 = "Gateway";
	private static final String EdslNe_STR     	 = "EdslNe";
	private static final String ZXADSL8416_STR   = "ZXDSL8416";
	private static final String ZXES_STR     	 = "ZXES";
	private static final String ZXHPNA_STR       = "ZXHPNA";
	private static final String ZXUAS_STR        = "ZXUAS";

	/**
	 * ZXSS10_IAD704 (58) and ZXSS10_B100 (59) are named "ngn_i704" and "ZXSS10 B100"; both are
	 * matched ignoring case, so "NGN_I704" gives 58.
	 */
	public static final int ZXSS10_IAD704    = 58;
	public static final int ZXSS10_B100      = 59;

	private static final String ZXSS10_IAD704_STR    = "ngn_i704";
	private static final String ZXSS10_B100_STR     = "ZXSS10 B100";

	/**
	 * Several DSL names differ from their identifiers: ZXDSL_8426_ATM is "ZXDSL9806A",
	 * ZXDSL_8426_IP is "ZXDSL9806E" and ZXDSL_8210 is "ZXDSL8210-8220v1.x"; getNeCode works from
	 * these strings only.
	 */
	private static final String ZXDSL_8220_STR     = "ZXDSL8220";
	private static final String ZXDSL_8220V30_STR  = "ZXDSL8220v3.x";
	private static final String ZXDSL_8203_STR     = "ZXDSL8203";
	private static final String ZXDSL_8426_ATM_STR = "ZXDSL9806A";
	private static final String ZXDSL_8426_IP_STR  = "ZXDSL9806E";
	private static final String ZXDSL_9806_STR     = "ZXDSL9806";
	private static final String ZXDSL_8426_STR     = "ZXDSL8426";
	private static final String ZXDSL_9210_STR     = "ZXDSL9210";
	private static final String ZXDSL_9210M_STR    = "ZXDSL9210M";
	private static final String ZXDSL_9426_STR     = "ZXDSL9426";
	private static final String ZXDSL_9203_STR     = "ZXDSL9203";
	private static final String ZXDSL_9806H_STR    = "ZXDSL9806H";
	private static final String ZXDSL_9806I_STR    = "ZXDSL9806I";
	private static final String ZXDSL_9812_STR     = "ZXDSL9812";
	private static final String F822_STR           = "F822";
	private static final String F821_STR           = "F821";
	private static final String F802_STR           = "F802";
	private static final String F803_STR           = "F803";
	private static final String F402_STR           = "F402";
	private static final String ZXDSL_9816_STR     = "ZXDSL9816";
	private static final String F803V1_STR         = "F803V1";
	private static final String F809_STR           = "F809";
	private static final String F823_STR           = "F823";
	private static final String F826_STR           = "F826";
	private static final String F829_STR           = "F829";
	private static final String eODF_STR           = "eODF";
	private static final String F822P_STR          = "F822P";
	private static final String ZXDSL_9856_STR     = "ZXDSL9856";
	private static final String ZXDSL_9836_STR     = "ZXDSL9836";
	private static final String F803_8_STR         = "F803-8";
	private static final String F803_16_STR        = "F803-16";
	private static final String F803G_8_STR        = "F803G-8";
	private static final String F803G_16_STR       = "F803G-16";
	private static final String F803V3_STR         = "F803V3";
	private static final String JS180M_STR         = "JS180M";
	private static final String ES2826s_STR        = "ES2826s";
	private static final String ES3904_STR         = "ES3904";
	private static final String UAS5000_STR        = "UAS5000";
	private static final String ZXDSL_8210_STR     = "ZXDSL8210-8220v1.x";
	/**
	 * ZXR10_5512_STR uses a hyphen, "ZXR10-5512", yet still starts with "ZXR10", which is why
	 * isPollEnabled has to exclude code 127 explicitly after its prefix test.
	 */
	private static final String ZXR10_5512_STR     = "ZXR10-5512";
	private static final String ES1816_STR         = "ES1816";
	private static final String ES3206s_STR        = "ES3206s";
	private static final String ES3904F_STR        = "ES3904F";
	private static final String ZXMVC8900_STR      = "ZXMVC8900";
	private static final String ZXUAS10600_STR     = "ZXUAS10600";
	private static final String ZXATCA_STR         = "ZXATCA";
	private static final String ISNE_STR           = "ISNE";
	/**
	 * The PON names carry a version suffix, e.g. "C200v1.0" and "C100-C200v1.1"; getNeCode matches
	 * them ignoring case.
	 */
	private static final String ZXPON_C200V10_STR  = "C200v1.0";
	private static final String ZXPON_C220V11_STR  = "C220v1.1";
	private static final String ZXPON_C200V11_STR  = "C100-C200v1.1";
	private static final String F820_STR           = "F820";
	private static final String ZXPON_C300V10_STR  = "C300v1.0";
	private static final String ZXPON_C220V12_STR  = "C220v1.2";
	private static final String ZXPON_C300V13_STR  = "C300v1.3";

	/**
	 * ZXDSL_8220 and its neighbours use 120 to 126, plus -89 and -90 for ZXDSL_8220V30 and
	 * ZXDSL_9210M; none of them is in isNYDataDevice.
	 */
	public static final int ZXDSL_8220   = 121;
	public static final int ZXDSL_8220V30   = -89;
	public static final int ZXDSL_8203   = 122;
	public static final int ZXDSL_8426   = 123;
	public static final int ZXDSL_8426_ATM = 96;
	public static final int ZXDSL_9210 	  = 124;
	public static final int ZXDSL_9210M     = -90;
	public static final int ZXDSL_9426 	  = 125;
	public static final int ZXDSL_9203 	  = 120;

	/**
	 * MSAG (99) is named "MSAG5200". DEVICE_TYPE_MSAG5200V3 below is a separate code, 425, whose
	 * name is written as a literal in both getNeName and getNeCode instead of being held in a
	 * field.
	 */
	public static final int MSAG           = 99;
	private static final String MSAG_STR   = "MSAG5200";

	public static final int ZXDSL_9800   = 98;
	private static final String ZXDSL_9800_STR   = "ZXDSL9800";
	
	public static final int ZXDSL_9803   = -81;
	private static final String ZXDSL_9803_STR   = "ZXDSL9803";
	
	/**
	 * ZXDSL_9800V30 and ZXDSL_9803V30 (715, 716) pair with ZXDSL_9800 (98) and ZXDSL_9803 (-81);
	 * the "v3.x" suffix in the name is what lets getNeCode tell each pair apart.
	 */
	public static final int ZXDSL_9800V30   = 715;
	private static final String ZXDSL_9800V30_STR = "ZXDSL9800v3.x";
	
	public static final int ZXDSL_9803V30    = 716;
	private static final String ZXDSL_9803V30_STR = "ZXDSL9803v3.x";
	
	/**
	 * U300 (95) and T600 (-84) are matched ignoring case, so "t600" gives -84, a different code
	 * from ZXR10_T600 (-2).
	 */
	public static final int U300         = 95;
	private static final String U300_STR ="U300";
	
	public static final int T600       = -84;
	private static final String T600_STR ="T600";
	
	public static final int MSG7200MSU       = -87;
	private static final String MSG7200MSU_STR ="ZXMSG7200MSU";
	
	/**
	 * From MSG5600 through MSG5208, getNeCode compares names with case-sensitive equals, so
	 * "msg5600" gives -100; the earlier MSG7200MSU, U300 and T600 names are compared ignoring
	 * case.
	 */
	public static final int MSG5600       = -91;
	private static final String MSG5600_STR ="MSG5600";
	
	public static final int MSG6000       = 427;
	private static final String MSG6000_STR ="MSG6000";
	
	public static final int MSG6020       = 428;
	private static final String MSG6020_STR ="MSG6020";
	
	/**
	 * C300M and C350M (751, 752) are matched exactly, so "c300m" gives -100.
	 */
	public static final int C300M       = 751;
	private static final String C300M_STR ="C300M";
	
	public static final int C350M       = 752;
	private static final String C350M_STR ="C350M";
	
	/**
	 * The only short code; it widens to int for the switch in getNeName and for assignment in
	 * getNeCode, so 425 behaves like any other code. Setting it to a value already used by another
	 * case label would stop getNeName from compiling.
	 */
	public static final short DEVICE_TYPE_MSAG5200V3  = 425;
	
	/**
	 * EC4023, EC4026 and EC9026 use 744, 745 and 748; their names are compared exactly in
	 * getNeCode.
	 */
	public static final int EC4023       = 744;
	private static final String EC4023_STR ="EC4023";
	
	public static final int EC4026       = 745;
	private static final String EC4026_STR ="EC4026";
	
	public static final int EC9026       = 748;
	private static final String EC9026_STR ="EC9026";
	
	/**
	 * CPN5240 and CPN5242h have hyphenated names, "CP-N5240" and "CP-N5242h", and getNeCode
	 * matches them exactly, including the lowercase h.
	 */
	public static final int CPN5240       = 749;
	private static final String CPN5240_STR ="CP-N5240";
	
	public static final int CPN5242h       = 750;
	private static final String CPN5242h_STR ="CP-N5242h";
	
	public static final int MSG5208       = 429;
	private static final String MSG5208_STR ="MSG5208";
	
	/**
	 * ZXDSL_8210 (126) and ZXR10_5512 (127) end the 12x block; only 127 appears in isPollEnabled,
	 * as an exclusion.
	 */
	public static final int ZXDSL_8210   = 126;
	
	public static final int ZXR10_5512   = 127;
	
	/**
	 * ES2826s, ES3904, ES1816, ES3206s and ES3904F (116, 117, 86, 87, 88) are accepted by both
	 * isNYDataDevice and isNYDataEsDevice, and their "ES" names make isPollEnabled return true,
	 * unlike EsNe2903 and its two siblings.
	 */
	public static final int ES2826s = 116;
	public static final int ES3904 = 117;
	public static final int ES1816 = 86;
	public static final int ES3206s = 87;
	public static final int ES3904F = 88;
	/**
	 * UAS2500, UAS5000 and UAS2500S use 118, 119 and 115; the wireless code ZXR10_UAS2500E (67) is
	 * a separate entry with a separate name.
	 */
	public static final int UAS2500 = 118;
	public static final int UAS5000 = 119;
	public static final int UAS2500S = 115;
	public static final int ZXMVC8900   = 92;
	/**
	 * ZXUAS10600 (-82) and ISNE (-85) are named by private fields and matched ignoring case;
	 * neither is in isNYDataDevice.
	 */
	public static final int ZXUAS10600   = -82;
	public static final int ISNE   = -85;
	
	/**
	 * ZXATCA (93) is named "ZXATCA"; it has no prefix that isPollEnabled tests, so polling is off
	 * for it.
	 */
	public static final int ZXATCA	 = 93;
	
	/**
	 * PON codes are -83, -88 and -92, then 766 to 768 with F820 at 765 among them; two more, 769
	 * and 770, exist only as literals inside getNeName and getNeCode.
	 */
	public static final int ZXPON_C200V10 = -83;
	public static final int ZXPON_C220V11 = -88;
	public static final int ZXPON_C200V11 = -92;

	public static final int F820  =  765;
	public static final int ZXPON_C300V10 = 766;
	public static final int ZXPON_C220V12 = 767;
	public static final int ZXPON_C300V13 = 768;
	
	/**
	 * Private names for codes 10, 15 and 16; getNeCode tests these three first, ignoring case.
	 */
	private static final String ZXIP10AS_STR 	= "ZXIP10-AS";
	private static final String ZXGK_STR 		= "ZXIP10-GK";
	private static final String ZXGW_STR 		= "ZXIP10-MG";

	/**
	 * Public ZXB10 names; getB10ChassisType compares against these same fields, so renaming one
	 * changes both the code lookup and the chassis number.
	 */
	public static final String ZXB10AX_STR 	= "ZXB10-AX";
	public static final String ZXB10BX_STR 	= "ZXB10-BX";
	public static final String ZXB10MX_STR 	= "ZXB10-M1000";
	public static final String ZXB10M2000_STR 	= "ZXB10-M2000";
	/**
	 * Public names for -55 and -56, compared case-sensitively in getNeCode.
	 */
	public static final String ZXUAS10800_STR 	= "ZXUAS10800";
	public static final String ZXUAS10400_STR 	= "ZXUAS10400";
	public static final String ZXB10S100_STR   = "ZXB10-S100";
	public static final String ZXB10S100P_STR   = "ZXB10-S100V3";
	public static final String ZXB10S300_STR   = "ZXB10-S300";
	public static final String ZXB10S30_STR   = "ZXB10-S30";

	/**
	 * The router names below are mostly private; ZXR10_STR ("ZXROUTER") and ZXR10_Stack_STR are
	 * reachable only through getNeName and getNeCode.
	 */
	private static final String ZXR10_STR      = "ZXROUTER";
	private static final String ZXR10_Stack_STR = "ZXR10 59S STACK";
	public static final String ZXR10T64_STR      = "ZXR10 T64E";
	private static final String ZXR10_16B_STR    = "ZXR10 T16S";
	private static final String ZXR10_16C_STR    = "ZXR10 T16C";
	private static final String ZXR10_32C_STR    = "ZXR10 T32C";
	private static final String ZXR10_64C_STR    = "ZXR10 T64C";
	private static final String ZXR10_128C_STR   = "ZXR10 T160";
	private static final String ZXR10_32E_STR    = "ZXR10 T32E";
	/**
	 * "ZXR10 T128" is distinct from ZXR10_T128V2_STR, "ZXR10 T128 V2", so getNeCode gives 32 for
	 * the first and -3 for the second.
	 */
	public static final String ZXR10_128E_STR  = "ZXR10 T128";
	private static final String ZXR10_GAR2608_STR   = "ZXR10 GAR2608";
	private static final String ZXR10_GAR2604_STR   = "ZXR10 GAR2604";
	public static final String ZXR10_T160G_STR    = "ZXR10 T160G";
	public static final String ZXR10_GER_STR    = "ZXR10 GER";
	private static final String ZXR10_T1200_STR    = "ZXR10 T1200";
	private static final String ZXR10_T600_STR    = "ZXR10 T600";
	
	/**
	 * Returned by getNeName for every code without a case label, such as 0 or -100; getNeCode
	 * gives -100 for it.
	 */
	public static final String UNKNOWN_STR     = "UNKNOWN";
	
	/**
	 * The CISCO_ codes are all negative and all accepted by isNYDataDevice; their names start with
	 * "CISCO", a prefix isPollEnabled tests on its own.
	 */
	public static final int CISCO_12416     = -59;
	public static final int CISCO_12816     = -60;
	
	public static final String CISCO_12416_STR    = "CISCO 12416";
	public static final String CISCO_12816_STR    = "CISCO 12816";
	
	
	/**
	 * ZXR10_T128V2 is -3 while ZXR10_T64EV2 is 486, just below the 487 to 495 block of M6000 and
	 * T8000 codes; both are in the first branch of isNYDataDevice.
	 */
	public static final int ZXR10_T128V2 = -3; //ZXR10 T128 V2
	public static final String ZXR10_T128V2_STR      = "ZXR10 T128 V2";
	public static final int ZXR10_T64EV2 = 486; 
	public static final String ZXR10_T64EV2_STR      = "ZXR10 T64E V2";

	public static final int CISCO_12008     = -58;
	public static final String CISCO_12008_STR    = "CISCO 12008";
	
	
	/**
	 * The 75xx codes -51 to -54 and -57 carry suffixes such as "z" and "mx" in their names;
	 * getNeCode ignores case, so "CISCO 7507MX" gives -57.
	 */
	public static final int CISCO_7505     = -51;
	public static final int CISCO_7506     = -52;
	public static final int CISCO_7507     = -53;
	public static final int CISCO_7507z     = -54;
	public static final int CISCO_7507mx     = -57;
	public static final String CISCO_7505_STR    = "CISCO 7505";
	public static final String CISCO_7506_STR    = "CISCO 7506";
	public static final String CISCO_7507_STR    = "CISCO 7507";
	public static final String CISCO_7507z_STR    = "CISCO 7507z";
	public static final String CISCO_7507mx_STR    = "CISCO 7507mx";
	
	
	/**
	 * -29, -28, -26 and -25 fall in the gap between -22 and -30 used by the GAR and ZXR10 codes; a
	 * new code there must be checked against both.
	 */
	public static final int CISCO_7513     = -29;
	public static final int CISCO_7513z     = -28;
	public static final int CISCO_7513mx = -26;
	public static final String CISCO_7513_STR    = "CISCO 7513";
	public static final String CISCO_7513z_STR    = "CISCO 7513z";
	public static final String CISCO_7513mx_STR    = "CISCO 7513mx";
	
	
	public static final int CISCO_7576     = -25;
	public static final String CISCO_7576_STR    = "CISCO 7576";
	
	
	/**
	 * ZXR10_7602 to ZXR10_7608 use 2401 to 2403 in reverse declaration order; getNeName(2401)
	 * gives "ZXR10 7602" and getNeCode of that text gives 2401 back.
	 */
	public static final int ZXR10_7608     = 2403;
	public static final int ZXR10_7605     = 2402;
	public static final int ZXR10_7602   = 2401;
	public static final String ZXR10_7608_STR    = "ZXR10 7608";
	public static final String ZXR10_7605_STR    = "ZXR10 7605";
	public static final String ZXR10_7602_STR    = "ZXR10 7602";
	
	/**
	 * ZXR10_T1212 and ZXR10_T1216 (2203, 2204) have their own final branch in isNYDataDevice.
	 */
	public static final int ZXR10_T1212   = 2203;
	public static final int ZXR10_T1216   = 2204;
	public static final String ZXR10_T1212_STR    = "ZXR10 T1212";
	public static final String ZXR10_T1216_STR    = "ZXR10 T1216";

	
	
	/**
	 * ZXR10_T64G_EI and ZXR10_T240G (2641, 2642) and the 69xx and 89xx codes (2601 to 2603, 2621
	 * to 2624) form one isNYDataDevice branch, while the 89xxE codes 2625 to 2628 sit in another.
	 */
	public static final int ZXR10_T64G_EI = 2641;
	public static final int ZXR10_T240G = 2642;
	public static final int ZXR10_6902 = 2601;
	public static final int ZXR10_6905 = 2602;
	public static final int ZXR10_6908 = 2603;
	
	public static final int ZXR10_8902 = 2621;
	public static final int ZXR10_8905 = 2622;
	public static final int ZXR10_8908 = 2623;
	public static final int ZXR10_8912 = 2624;
	
	/**
	 * "ZXR10 T64G-EI" differs from ZXR106906_Str, "ZXR10 T64G", so getNeCode gives 2641 for the
	 * first and 7 for the second.
	 */
	public static final String ZXR10_T64G_EI_STR = "ZXR10 T64G-EI";
	public static final String ZXR10_T240G_STR = "ZXR10 T240G";
	
	public static final String ZXR10_6902_STR = "ZXR10 6902";
	public static final String ZXR10_6905_STR = "ZXR10 6905";
	public static final String ZXR10_6908_STR = "ZXR10 6908";
	
	public static final String ZXR10_8902_STR = "ZXR10 8902";
	public static final String ZXR10_8905_STR = "ZXR10 8905";
	public static final String ZXR10_8908_STR = "ZXR10 8908";
	public static final String ZXR10_8912_STR = "ZXR10 8912";
	
	/**
	 * Codes 2501 to 2514 are contiguous and all accepted by isNYDataDevice; their names are
	 * private.
	 */
	public static final int ZXR10_1809 = 2501;
	public static final int ZXR10_2822R = 2502;
	public static final int ZXR10_1842R = 2503;
	public static final int ZXR10_2842R = 2504;
	public static final int ZXR10_2882R = 2505;
	public static final int ZXR10_2822 = 2506;
	public static final int ZXR10_2884 = 2507;
	public static final int ZXR10_3822 = 2508;
	public static final int ZXR10_3844 = 2509;
	public static final int ZXR10_3882 = 2510;
	public static final int ZXR10_1822E = 2511; 
	public static final int ZXR10_6802  = 2512;
	public static final int ZXR10_6804 = 2513;
	public static final int ZXR10_6812 = 2514;
	// 设备类型名称
	private static final String ZXR10_1809_STR 	= "ZXR10 1809";
	private static final String ZXR10_2822R_STR 		= "ZXR10 2822R";
	private static final String ZXR10_1842R_STR 		= "ZXR10 1842R";
	private static final String ZXR10_2842R_STR = "ZXR10 2842R";
	private static final String ZXR10_2882R_STR 	= "ZXR10 2882R";
	private static final String ZXR10_2822_STR 		= "ZXR10 2822";
	private static final String ZXR10_2884_STR       = "ZXR10 2884";
	private static final String ZXR10_3822_STR 	= "ZXR10 3822";
	private static final String ZXR10_3844_STR 	= "ZXR10 3844";
	private static final String ZXR10_3882_STR       = "ZXR10 3882";
	private static final String ZXR10_1822E_STR  = "ZXR10 1822E";
	private static final String ZXR10_6802_STR = "ZXR10 6802";
	private static final String ZXR10_6804_STR = "ZXR10 6804";
	private static final String ZXR10_6812_STR = "ZXR10 6812";
	
	
	/**
	 * The M960 codes 2430 to 2432, named "ZXR10 M960-02" and so on, share an isNYDataDevice branch
	 * with the 2501 to 2514 block.
	 */
	public static final int ZXR10_M96002 = 2430;
	public static final int ZXR10_M96005 = 2431;
	public static final int ZXR10_M96008 = 2432;
	private static final String ZXR10_M96002_STR 	= "ZXR10 M960-02";
	private static final String ZXR10_M96005_STR 	= "ZXR10 M960-05";
	private static final String ZXR10_M96008_STR = "ZXR10 M960-08";
	
	/**
	 * ZXUAS_10800E (678) is accepted by isNYDataDevice alongside ZXUAS10800 (-55); its name has no
	 * space, "ZXUAS10800E".
	 */
	public static final int ZXUAS_10800E = 678;
	private static final String ZXUAS_10800E_STR = "ZXUAS10800E";
	
	/**
	 * The 27xx codes for the 3928A, 5228A, 3228A and 3928E lines are spread over several
	 * isNYDataDevice branches, so a new code in this range must be added to one of them by hand.
	 */
	public static final int ZXR10_3928A = 2701;
	private static final String ZXR10_3928A_STR 	= "ZXR10 3928A";
	public static final int ZXR10_3928A_FI = 2702;
	private static final String ZXR10_3928A_FI_STR 	= "ZXR10 3928A-FI";
	public static final int ZXR10_3952A = 2703;
	private static final String ZXR10_3952A_STR 	= "ZXR10 3952A";
	public static final int ZXR10_5228A = 2711;
	private static final String ZXR10_5228A_STR 	= "ZXR10 5228A";
	public static final int ZXR10_5252A = 2712;
	private static final String ZXR10_5252A_STR 	= "ZXR10 5252A";
	/**
	 * ZXR10_9002 (2631), ZXR10_9004 (2634) and ZXR10_9008 (2635) interleave with ZXR10_8904 (2632)
	 * and ZXR10_8908V (2633), all in one isNYDataDevice branch.
	 */
	public static final int ZXR10_9002 = 2631;
	private static final String ZXR10_9002_STR 		= "ZXR10 9002";
	public static final int ZXR10_9004 = 2634;
	private static final String ZXR10_9004_STR 		= "ZXR10 9004";
	public static final int ZXR10_9008 = 2635;
	private static final String ZXR10_9008_STR 		= "ZXR10 9008";
	public static final int ZXR10_8904 = 2632;
	private static final String ZXR10_8904_STR 		= "ZXR10 8904";
	public static final int ZXR10_8908V = 2633;
	private static final String ZXR10_8908V_STR 	= "ZXR10 8908-V";
	public static final int ZXR10_3228A = 2706;
	private static final String ZXR10_3228A_STR 	= "ZXR10 3228A";
	public static final int ZXR10_3228A_FI = 2707;
	private static final String ZXR10_3228A_FI_STR 	= "ZXR10 3228A-FI";
	public static final int ZXR10_3228A_EI = 2708;
	private static final String ZXR10_3228A_EI_STR 	= "ZXR10 3228A-EI";
	public static final int ZXR10_3252A = 2709;
	private static final String ZXR10_3252A_STR 	= "ZXR10 3252A";
	public static final int ZXR10_3928E = 2713;
	private static final String ZXR10_3928E_STR 	= "ZXR10 3928E";
	public static final int ZXR10_3928E_FI = 2714;
	private static final String ZXR10_3928E_FI_STR 	= "ZXR10 3928E-FI";
	
	/**
	 * The M6000 and T8000 codes are 487, 488, 491 and 492; the BMSG codes 489 and 490 have names
	 * "ZXR10 T600 BMSG" and "ZXR10 T1200 BMSG", distinct from the plain T600 and T1200 names, so
	 * getNeCode keeps them apart.
	 */
	public static final int ZXR10_M6008 = 487;
	private static final String ZXR10_M6008_STR = "ZXR10 M6000-8";
	public static final int ZXR10_M6016 = 488;
	private static final String ZXR10_M6016_STR = "ZXR10 M6000-16";
	
	public static final int ZXR10_T8008 = 491;
	private static final String ZXR10_T8008_STR = "ZXR10 T8000-8";
	public static final int ZXR10_T8016 = 492;
	private static final String ZXR10_T8016_STR = "ZXR10 T8000-16";
	
	public static final int ZXR10_T600_MSER = 489;
	private static final String ZXR10_T600_MSER_STR ="ZXR10 T600 BMSG";
	
	public static final int ZXR10_T1200_MSER = 490;
	private static final String ZXR10_T1200_MSER_STR ="ZXR10 T1200 BMSG";
	
	/**
	 * ZXR10_3928A_PS (2715) and ZXR10_5928_PS (2716) sit in neighbouring isNYDataDevice branches;
	 * both give true.
	 */
	public static final int ZXR10_3928A_PS = 2715;
	private static final String ZXR10_3928A_PS_STR = "ZXR10 3928A-PS";
	public static final int ZXR10_5928_PS = 2716;
	private static final String ZXR10_5928_PS_STR = "ZXR10 5928-PS";
	
	/**
	 * ZXCTN and ZXCME codes: 2611 to 2613 and 3331 for ZXCTN 61xx to 63xx, 3324 to 3326 for ZXCTN
	 * 900x and 3327 to 3330 for ZXCME, the last two in reverse order. All are in isNYDataDevice,
	 * and their names start with the "ZXCTN" or "ZXCME" prefixes that isPollEnabled accepts.
	 */
	public static final int ZXCTN_6100 = 2611;
	private static final String ZXCTN_6100_STR ="ZXCTN 6100";
	public static final int ZXCTN_6200 = 2612;
	private static final String ZXCTN_6200_STR ="ZXCTN 6200";
	public static final int ZXCTN_6300 = 2613;
	private static final String ZXCTN_6300_STR ="ZXCTN 6300";
	
	public static final int ZXCTN_9002 = 3326;
	private static final String ZXCTN_9002_STR ="ZXCTN 9002";
	public static final int ZXCTN_9004 = 3325;
	private static final String ZXCTN_9004_STR ="ZXCTN 9004";
	public static final int ZXCTN_9008 = 3324;
	private static final String ZXCTN_9008_STR ="ZXCTN 9008";
	
	public static final int ZXCME_9501 = 3330;
	/**
	 * The name carries a trailing R, "ZXCME 9501R", so getNeCode("ZXCME 9501") gives -100 and only
	 * the full name gives 3330.
	 */
	private static final String ZXCME_9501_STR ="ZXCME 9501R";
	public static final int ZXCME_9502 = 3329;
	private static final String ZXCME_9502_STR ="ZXCME 9502";
	public static final int ZXCME_9504 = 3328;
	private static final String ZXCME_9504_STR ="ZXCME 9504";
	public static final int ZXCME_9508 = 3327;
	private static final String ZXCME_9508_STR ="ZXCME 9508";
	
	
	/**
	 * The E-series codes 2717 to 2726 continue the 27xx block and are all in the largest
	 * isNYDataDevice branch.
	 */
	public static final int ZXR10_3952E = 2717;
	private static final String ZXR10_3952E_STR 	= "ZXR10 3952E";
	public static final int ZXR10_5928E = 2718;
	private static final String ZXR10_5928E_STR 	= "ZXR10 5928E";
	public static final int ZXR10_5928E_FI = 2719;
	private static final String ZXR10_5928E_FI_STR 	= "ZXR10 5928E-FI";
	public static final int ZXR10_5952E = 2720;
	private static final String ZXR10_5952E_STR 	= "ZXR10 5952E";
	public static final int ZXR10_5152 = 2721;
	private static final String ZXR10_5152_STR 		= "ZXR10 5152";

	public static final int ZXR10_5128E = 2722;
	private static final String ZXR10_5128E_STR 	= "ZXR10 5128E";
	public static final int ZXR10_5128E_FI = 2723;
	private static final String ZXR10_5128E_FI_STR 	= "ZXR10 5128E-FI";
	public static final int ZXR10_5116E = 2724;
	private static final String ZXR10_5116E_STR 	= "ZXR10 5116E";
	public static final int ZXR10_5916E = 2725;
	private static final String ZXR10_5916E_STR 	= "ZXR10 5916E";
	public static final int ZXR10_8902E = 2625;
	private static final String ZXR10_8902E_STR 	= "ZXR10 8902E";
	public static final int ZXR10_8905E = 2626;
	private static final String ZXR10_8905E_STR 	= "ZXR10 8905E";
	public static final int ZXR10_8908E = 2627;
	private static final String ZXR10_8908E_STR 	= "ZXR10 8908E";
	public static final int ZXR10_8912E = 2628;
	private static final String ZXR10_8912E_STR 	= "ZXR10 8912E";
	
	public static final int ZXCTN_6130 = 3331;
	private static final String ZXCTN_6130_STR ="ZXCTN 6130";
	
	/**
	 * The M6000-8S, -5S and -3S codes are 495, 494 and 493, descending as declared; their names
	 * differ from "ZXR10 M6000-8" (487) only by the trailing S.
	 */
	public static final int ZXR10_M6000_8S = 495;
	private static final String ZXR10_M6000_8S_STR = "ZXR10 M6000-8S";
	public static final int ZXR10_M6000_5S = 494;
	private static final String ZXR10_M6000_5S_STR = "ZXR10 M6000-5S";
	public static final int ZXR10_M6000_3S = 493;
	private static final String ZXR10_M6000_3S_STR = "ZXR10 M6000-3S";
	
	public static final int ZXR10_5916E_D = 2726;
	private static final String ZXR10_5916E_D_STR   = "ZXR10 5916E-D";
	
	/**
	 * The 5950, 5250, 3950, 2950 and 2850 families use 2731 to 2760 and are all in the largest
	 * isNYDataDevice branch. isNYDataEsDevice takes only the 2950, 2850 and 5250 ones, and of the
	 * 5250 codes it leaves out ZXR10_5250_52TM.
	 */
	public static final int ZXR10_5950_28TM = 2731;
	private static final String ZXR10_5950_28TM_STR = "ZXR10 5950-28TM";
	public static final int ZXR10_5950_28SM = 2732;
	private static final String ZXR10_5950_28SM_STR = "ZXR10 5950-28SM";
	public static final int ZXR10_5950_52TM = 2733;
	private static final String ZXR10_5950_52TM_STR = "ZXR10 5950-52TM";
	public static final int ZXR10_5950_28PM = 2734;
	private static final String ZXR10_5950_28PM_STR = "ZXR10 5950-28PM";
	public static final int ZXR10_5950_24T = 2735;
	private static final String ZXR10_5950_24T_STR = "ZXR10 5950-24T";
	public static final int ZXR10_5950_48T = 2736;
	private static final String ZXR10_5950_48T_STR = "ZXR10 5950-48T";
	
	/**
	 * ZXR10_5250_24T has a public name while ZXR10_5250_52TM's is private; getNeName and getNeCode
	 * handle both alike.
	 */
	public static final int ZXR10_5250_24T = 2737;
	public static final String ZXR10_5250_24T_STR = "ZXR10 5250-24T";
	public static final int ZXR10_5250_52TM = 2738;
	private static final String ZXR10_5250_52TM_STR = "ZXR10 5250-52TM";
	
	public static final int ZXR10_3950_28TM = 2739;
	private static final String ZXR10_3950_28TM_STR = "ZXR10 3950-28TM";
	public static final int ZXR10_3950_28SM = 2740;
	private static final String ZXR10_3950_28SM_STR = "ZXR10 3950-28SM";
	public static final int ZXR10_3950_28PM = 2741;
	private static final String ZXR10_3950_28PM_STR = "ZXR10 3950-28PM";
	/**
	 * The identifier has an extra 3, but the name is "ZXR10 3950-52TS"; getNeCode maps that string
	 * to 2742.
	 */
	public static final int ZXR10_33950_52TS = 2742;
	private static final String ZXR10_33950_52TS_STR = "ZXR10 3950-52TS";
	
	/**
	 * The 2950 and 2850 names are public; each starts with "ZXR10 ", so isPollEnabled returns true
	 * for all of them.
	 */
	public static final int ZXR10_2950_52TS = 2743;
	public static final String ZXR10_2950_52TS_STR = "ZXR10 2950-52TS";
	public static final int ZXR10_2950_28TC = 2744;
	public static final String ZXR10_2950_28TC_STR = "ZXR10 2950-28TC";
	public static final int ZXR10_2950_18TC = 2745;
	public static final String ZXR10_2950_18TC_STR = "ZXR10 2950-18TC";
	public static final int ZXR10_2950_18PC = 2746;
	public static final String ZXR10_2950_18PC_STR = "ZXR10 2950-18PC";
	public static final int ZXR10_2950_10PC = 2747;
	public static final String ZXR10_2950_10PC_STR = "ZXR10 2950-10PC";
	public static final int ZXR10_2850_18TM = 2748;
	public static final String ZXR10_2850_18TM_STR = "ZXR10 2850-18TM";
	public static final int ZXR10_2850_26TM = 2749;
	public static final String ZXR10_2850_26TM_STR = "ZXR10 2850-26TM";
	public static final int ZXR10_2850_52TC = 2750;
	public static final String ZXR10_2850_52TC_STR = "ZXR10 2850-52TC";
	public static final int ZXR10_2850_9TT = 2751;
	public static final String ZXR10_2850_9TT_STR = "ZXR10 2850-9TT";
	public static final int ZXR10_2850_9TS = 2752;
	public static final String ZXR10_2850_9TS_STR = "ZXR10 2850-9TS";
	/**
	 * ZXR10_2609_FU_S15K (2753) and ZXR10_2928E_PS (2754) are grouped with the 2950 and 2850 codes
	 * in both isNY predicates, not with the older 2609 and 2928 codes.
	 */
	public static final int ZXR10_2609_FU_S15K = 2753;
	public static final String ZXR10_2609_FU_S15K_STR = "ZXR10 2609-FU-S15K";
	public static final int ZXR10_2928E_PS = 2754;
	public static final String ZXR10_2928E_PS_STR = "ZXR10 2928E-PS";
	public static final int ZXR10_2950_28PM = 2755;
	public static final String ZXR10_2950_28PM_STR = "ZXR10 2950-28PM";
	
	/**
	 * The last four 5250 codes, 2756 and 2758 to 2760, are accepted by both isNYDataDevice and
	 * isNYDataEsDevice.
	 */
	public static final int ZXR10_5250_28TC = 2756;
	public static final String ZXR10_5250_28TC_STR = "ZXR10 5250-28TC";

	public static final int ZXR10_5250_52TC = 2758;
	public static final String ZXR10_5250_52TC_STR = "ZXR10 5250-52TC";
	public static final int ZXR10_5250_28SM = 2759;
	public static final String ZXR10_5250_28SM_STR = "ZXR10 5250-28SM";
	public static final int ZXR10_5250_52PM = 2760;
	public static final String ZXR10_5250_52PM_STR = "ZXR10 5250-52PM";


	/**
	 * Translates a code to its display name through one switch; a code without a case label gets
	 * "UNKNOWN". Because Java rejects duplicate case values, each code maps to exactly one name,
	 * and constants that share a value, like ZXSS10_AG and ZXSS10_A200, can have only one label
	 * between them.
	 */
	public static String getNeName(int neType){

    	// The initial value is never returned, since every case and the default assign name.
    	String name="";
    	
    	switch (neType)
    	{
    	// Early labels are literal numbers equal to the constants above, e.g. 10 is ZXIP10AS;
    	// later labels use the constant names. Both forms compile to the same comparison, but a
    	// literal label does not follow a constant whose value is changed.
    	case 10:
    	 	name = ZXIP10AS_STR;                     
    		break;
    	case 15:
    	 	name = ZXGK_STR;                     
    		break;
    	case 16:
    	 	name = ZXGW_STR;                     
    		break;
    	case 17:
    	 	name = ZXIP10AAA_STR;                     
    		break;
    	case 18:
    	 	name = ZXIP10MGC_STR;                     
    		break;
    	case 20:
    	 	name = ZXB10AX_STR;                     
    		break;
    	case 21:
    	 	name = ZXB10BX_STR;                     
    		break;
    	case 22:
    	 	name = ZXB10MX_STR;                     
    		break;
    	case 23:
    	 	name = ZXB10M2000_STR;                     
    		break;
    	case 24:
    	 	name = ZXB10S100P_STR;                     
    		break;
    	case 25:
    	 	name = ZXB10S100_STR;                     
    		break;
    	case 26:
    	 	name = ZXB10S300_STR;                     
    		break;
    	case 27:
    	 	name = ZXB10S30_STR;                     
    		break;
    	case -55:
    	 	name = ZXUAS10800_STR;                     
    		break;
    	case -56:
    	 	name = ZXUAS10400_STR;                     
    		break;
    	// getNeName(-30) gives "ZXROUTER", and getNeCode("zxrouter") gives -30 back because that
    	// test ignores case.
    	case -30:
    	 	name = ZXR10_STR;                     
    		break;
    	// getNeName(2902) gives "ZXR10 59S STACK"; getNeCode maps the same text back to 2902.
    	case 2902:
    	 	name = ZXR10_Stack_STR;                     
    		break;
    	case 30:
    	 	name = ZXR10T64_STR;                     
    		break;
    	case 31:
    	 	name = ZXR10_32E_STR;                     
    		break;
    	case 32:
    	 	name = ZXR10_128E_STR;                     
    		break;
    	case 33:
    	 	name = ZXR10_GAR2608_STR;                     
    		break;
    	case 34:
    	 	name = ZXR10_GER_STR;                     
    		break;
    		
    	case 35:
    	 	name = ZXR10_GAR2604_STR;                     
    		break;
    	case 36:
    	 	name = ZXR10_T160G_STR;                     
    		break;
    	// getNeName(-1) gives "ZXR10 T1200", which is not the BMSG name for 490, so the round trip
    	// through getNeCode returns -1.
    	case -1:
    	 	name = ZXR10_T1200_STR;                     
    		break;
    	case -2:
    	 	name = ZXR10_T600_STR;                     
    		break;
    		
	    // getNeName gives a name for each of -6 to -12, but the reverse lookup for these names is
	    // case-sensitive.
	    case -6:
	     	name = ZXR10_5928_STR;                     
	    	break;
	    case -7:
	     	name = ZXR10_5228_STR;                     
	    	break;
	    case -8:
	     	name = ZXR10_5928F_STR;                     
	    	break;
	    case -9:
	     	name = ZXR10_5228F_STR;                     
	    	break;
	    case -10:
	     	name = ZXR10_5952_STR;                     
	    	break;
	    case -11:
	     	name = ZXR10_5252_STR;                     
	    	break;
	    case -12:
	     	name = ZXR10_5224_STR;                     
	    	break;
	    	
	    // getNeName(-15) gives "ZXR10 1822", without GAR; getNeCode("ZXR10 1822") gives -15.
	    case -15:
	     	name = ZXR10_GAR1822_STR;                     
	    	break;
	    case -16:
	     	name = ZXR10_GAR2842_STR;                     
	    	break;
	    case -17:
	     	name = ZXR10_GAR3884_STR;                     
	    	break;
	    case -20:
	     	name = ZXR10_GAR1842_STR;                     
	    	break;
	    case -21:
	     	name = ZXR10_GAR2882_STR;                     
	    	break;
	    case -22:
	     	name = ZXR10_GAR3842_STR;                     
	    	break;
	    case ZXR10_3226:
	     	name = ZXR10_3226_STR;                     
	    	break;
	    case ZXR10_3226_FI:
	     	name = ZXR10_3226_FI_STR;                     
	    	break;

	    case -13:
	     	name = ZXR10_GER02_STR;                     
	    	break;
	    case -14:
	     	name = ZXR10_GER04_STR;                     
	    	break;
	    	
	    // getNeName(39) gives "ZXR10 T16S"; the identifier's "16B" does not appear in the name.
	    case ZXR10_16B:
	     	name = ZXR10_16B_STR;                     
	    	break;
	    case ZXR10_16C:
	     	name = ZXR10_16C_STR;                     
	    	break;
	    case ZXR10_32C:
	     	name = ZXR10_32C_STR;                     
	    	break;
	    case ZXR10_64C:
	     	name = ZXR10_64C_STR;                     
	    	break;
	    case ZXR10_128C:
	     	name = ZXR10_128C_STR;                     
	    	break;

	    case ZXSS10_B100PLUS:
	     	name = ZXSS10_B100PLUS_STR;                     
	    	break;

	    case ZXSS10_B200:
	     	name = ZXSS10_B200_STR;                     
	    	break;
	    case -63:
	     	name = ZXSS10_SSS2_STR;                     
	    	break;

    	// getNeName(1) gives "ZXR10 3206", and getNeCode of that text, in any case, gives 1.
    	case ZXR103206:
    	 	name = ZXR103206_Str;                     
    		break;
    	case ZXR103906:
    	 	name = ZXR103906_Str;                     
    		break;
    	case ZXR103228:
    	 	name = ZXR103228_Str;                     
    		break;
    	case ZXR103928:
    	 	name = ZXR103928_Str;                     
    		break;
    	case ZXR103252:
    	 	name = ZXR103252_Str;                     
    		break;
    	case ZXR103952:
    	 	name = ZXR103952_Str;                     
    		break;
    	case ZXR10Gar7208:
    	 	name = ZXR10Gar7208_Str;                     
    		break;
  
    	case ZXR10Gar3608:
    	 	name = ZXR10Gar3608_Str;                     
    		break;
    		
    	case ZXR106903:
    	 	name = ZXR106903_Str;                     
    		break;
    	case ZXR106906:
    	 	name = ZXR106906_Str;                     
    		break;
    	// getNeName(50) gives "ZXSS10 SS1t", matched back ignoring case.
    	case ZXSS10_SS:
    	 	name = ZXSS10_SS_STR;                     
    		break;
    	case ZXSS10_T200:
    	 	name = ZXSS10_T200_STR;                     
    		break;
        case ZXSS10_TG:
    	 	name = ZXSS10_TG_STR;                     
    		break;
        // ZXSS10_AG has no label of its own because it shares 53 with ZXSS10_A200, so code 53
        // yields "ngn_a200", never "ZXSS10 A200".
        case ZXSS10_A200:
    	 	name = ZXSS10_A200_STR;                     
    		break;
        case ZXSS10_SG:
    	 	name = ZXSS10_SG_STR;                     
    		break;
			
		// getNeName(54) gives "ngn_msg9000"; getNeCode accepts that only in exact case, so
		// "NGN_MSG9000" gives -100.
		case ZXSS10_MSG9000:
			name = ZXSS10_MSG9000_STR;
			break;
		case ZXSS10_MT64:
			name = ZXSS10_MT64_STR;
			break;
		case ZXSS10_S100:
			name = ZXSS10_S100_STR;
			break;
		case ZXSS10_CSCF:
			name = ZXSS10_CSCF_STR;
			break;
		case ZXV10_USS100:
			name = ZXV10_USS100_STR;
			break;
			
		case ZXV10_M9000:
			name = ZXV10_M9000_STR;
			break;
		case ZXV10_MC1000:
			name = ZXV10_MC1000_STR;
			break;
		case ZXV10_MS100:
			name = ZXV10_MS100_STR;
			break;
		case ZXV10_VS8000H:
			name = ZXV10_VS8000H_STR;
			break;
	    // The wireless codes return their public ZXR10 names; the private ZXSS10_W constants hold
	    // the same values, so these labels cover them too.
	    case ZXR10_W100A:
	        name = ZXR10_W100A_STR;                     
	    	break;
	    case ZXR10_W100B:
	        name = ZXR10_W100B_STR;                     
	    	break;
	    case ZXR10_W100G:
	        name = ZXR10_W100G_STR;                     
	    	break;
	    case ZXR10_W100S:
	        name = ZXR10_W100S_STR;                     
	    	break;
	    case ZXR10_W200G:
	        name = ZXR10_W200G_STR;                     
	    	break;
	    case ZXR10_W300G:
	        name = ZXR10_W300G_STR;                     
	    	break;
	    case ZXR10_W120A:
	        name = ZXR10_W120A_STR;                     
	    	break;
	    case ZXR10_UAS2500E:
	        name = ZXR10_UAS2500E_STR;                     
	    	break;
	    case ZXR10_W800A:
	        name = ZXR10_W800A_STR;                     
	    	break;
	    case ZXR10_W110B:
	        name = ZXR10_W110B_STR;                     
	    	break;
	    	
	    case ZXR10_W200A:
	        name = ZXR10_W200A_STR;
	    	break;
	    case ZXR10_W140A:
	        name = ZXR10_W140A_STR;                      
	    	break;
	    // Codes 2501 to 2514 return private names, so getNeName is the only way outside code
	    // obtains this text.
	    case ZXR10_1809:
        	 	name = ZXR10_1809_STR;                     
        		break;  
	    case ZXR10_2822R:
         	 	name = ZXR10_2822R_STR;                     
         		break;  	
        case ZXR10_1842R:
         	 	name = ZXR10_1842R_STR;                     
         		break;  	
        case ZXR10_2842R:
         	 	name = ZXR10_2842R_STR;                     
         		break;  
        case ZXR10_2882R:
         	 	name = ZXR10_2882R_STR;                     
         		break;  
        case ZXR10_2822:
         	 	name = ZXR10_2822_STR;                     
         		break;  
        case ZXR10_2884:
         	 	name = ZXR10_2884_STR;                     
         		break; 
        case ZXR10_3822:
         	 	name = ZXR10_3822_STR;                     
         		break; 
        case ZXR10_3844:
         	 	name = ZXR10_3844_STR;                     
         		break; 
        case ZXR10_3882:
         	 	name = ZXR10_3882_STR;                     
         		break; 
        case ZXR10_1822E:
         	 	name = ZXR10_1822E_STR;                     
         		break;
        case ZXR10_6802:
        	name = ZXR10_6802_STR;
        	break;
        case ZXR10_6804:
        	name = ZXR10_6804_STR;
        	break;
        case ZXR10_6812:
        	name = ZXR10_6812_STR;
        	break;
	    // getNeName(70) gives "ZXF118-FSK", the one ZXF118 name held in a private field.
	    case ZXF118_FSK:
	        name = ZXF118_FSK_STR;                 
	    	break;
	    case ZXF118_SIU:
	        name = ZXF118_SIU_STR;                 
	    	break;
	    case ZXF118_CTSI:
	        name = ZXF118_CTSI_STR;                 
	    	break;
	    case ZXF118_GW:
	        name = ZXF118_GW_STR;                 
	    	break;
	    case ZXF118_SMC:
	        name = ZXF118_SMC_STR;                 
	    	break;
	    case ZXF118_AAA:
	        name = ZXF118_AAA_STR;                 
	    	break;
	    case ZXQ10:
	        name = ZXQ10_STR;                 
	    	break;
	    case ZXCC100_CTI:
			name = ZXCC100_CTI_STR;
			break;
		case ZXCC100_WEB:
			name = ZXCC100_WEB_STR;
			break;
		case ZXCC100_APP:
			name = ZXCC100_APP_STR;
			break;
		case IVRSERVER:
			name = IVRSERVER_STR;
			break;
		case ZXVMS_ISM:
			name = ZXVMS_ISM_STR;
			break;
		case ZXVMS_SCM:
			name = ZXVMS_SCM_STR;
			break;
		case ZXVMS_MPC:
			name = ZXVMS_MPC_STR;
			break;
		case ZXVMS_VMSVR:
			name = ZXVMS_VMSVR_STR;
			break;
		case ZXVMS_VGW:
			name = ZXVMS_VGW_STR;
			break;
		case ZXSS10_SS1a:
			name = ZXSS10_SS1a_STR;
			break;
		case ZXSS10_SS1b:
			name = ZXSS10_SS1b_STR;
			break;
	    case ZXR10_2618:
        	 	name = ZXR10_2618_STR;                     
        		break;  
    	case ZXR10_2626:
    	 	name = ZXR10_2626_STR;                     
    		break;
    	case ZXR10_2826E:
    	 	name = ZXR10_2826E_STR;                     
    		break;
    		
    	
    	// getNeName(-31) gives "ZXR10 2609" and getNeName(-43) gives "ZXR10 2609-FU"; getNeCode
    	// maps both back ignoring case.
    	case ZXR10_2609:
	     	name = ZXR10_2609_STR;                     
	    	break;
	    case ZXR10_2609_FU:
	     	name = ZXR10_2609_FU_STR;                     
	    	break;
	    
	    case ZXR10_2809:
	     	name = ZXR10_2809_STR;                     
	    	break;
	    case ZXR10_2809_FU:
	     	name = ZXR10_2809_FU_STR;                     
	    	break;
	    
	    case ZXR10_2818S:
	     	name = ZXR10_2818S_STR;                     
	    	break;
	    case ZXR10_2826S:
	     	name = ZXR10_2826S_STR;                     
	    	break;
	    case ZXR10_2852S:
	     	name = ZXR10_2852S_STR;                     
	    	break;
	    
	    case ZXR10_2609_LE:
	     	name = ZXR10_2609_LE_STR;                     
	    	break;
	    case ZXR10_2818S_LE:
	     	name = ZXR10_2818S_LE_STR;                     
	    	break;
	    case ZXR10_2826S_LE:
	     	name = ZXR10_2826S_LE_STR;                     
	    	break;
	    case ZXR10_2852S_LE:
	     	name = ZXR10_2852S_LE_STR;                     
	    	break;
	    
	    case ZXR10_2609A:
	     	name = ZXR10_2609A_STR;                     
	    	break;
	    case ZXR10_2618A:
	     	name = ZXR10_2618A_STR;                     
	    	break;
	    case ZXR10_2626A:
	     	name = ZXR10_2626A_STR;                     
	    	break;
	    case ZXR10_2826A:
	     	name = ZXR10_2826A_STR;                     
	    	break;
	    case ZXR10_2826A_PS:
	     	name = ZXR10_2826A_PS_STR;                     
	    	break;
	    case ZXR10_5009:
	     	name = ZXR10_5009_STR;                     
	    	break;
	    case ZXR10_5116:
	     	name = ZXR10_5116_STR;                     
	    	break;
	    case ZXR10_5116_FI:
	     	name = ZXR10_5116_FI_STR;                     
	    	break;
	    case ZXR10_5124:
	     	name = ZXR10_5124_STR;                     
	    	break;
	    case ZXR10_5124_FI:
	     	name = ZXR10_5124_FI_STR;                     
	    	break;
	    
	    case ZXR10_5116_SI:
	     	name = ZXR10_5116_SI_STR;                     
	    	break;  
	    case ZXR10_5124_SI:
	     	name = ZXR10_5124_SI_STR;                     
	    	break;
	    	
	    case ZXR10_2920_SI:
	     	name = ZXR10_2920_SI_STR;                     
	    	break;
	    case ZXR10_2928_SI:
	     	name = ZXR10_2928_SI_STR;                     
	    	break;
	    case ZXR10_2936_SI:
	     	name = ZXR10_2936_SI_STR;                     
	    	break;
	    case ZXR10_2936_FI:
	     	name = ZXR10_2936_FI_STR;                     
	    	break;
	    // getNeName(2901) gives "ZXR10 29S STACK"; the name starts with "ZXR10", so isPollEnabled
	    // returns true for it.
	    case ZXR10_29S_STACK:
	     	name = ZXR10_29S_STACK_STR;                     
	    	break;
	    
	    case ZXR10_2952_SI:
	     	name = ZXR10_2952_SI_STR;                     
	    	break;
	     
	    
	    case ZXR10_2609_EI:
	     	name = ZXR10_2609_EI_STR;                     
	    	break;
	    case ZXR10_2818S_EI:
	     	name = ZXR10_2818S_EI_STR;                     
	    	break;
	    case ZXR10_2826S_EI:
	     	name = ZXR10_2826S_EI_STR;                     
	    	break;
	     
	    case ZXR10_5109:
	     	name = ZXR10_5109_STR;                     
	    	break;
	    case ZXR10_5126:
	     	name = ZXR10_5126_STR;                     
	    	break;
	    
	    case ZXR10_2909_SI:
	     	name = ZXR10_2909_SI_STR;                     
	    	break;
	    case ZXR10_2909_FU:
	     	name = ZXR10_2909_FU_STR;                     
	    	break;
	    
	    case ZXR10_2918_SI:
	     	name = ZXR10_2918_SI_STR;                     
	    	break;
	    case ZXR10_2926_SI:
	     	name = ZXR10_2926_SI_STR;                     
	    	break;
	    
	    case ZXR10_2910E_PS:
	     	name = ZXR10_2910E_PS_STR;                     
	    	break;
	    case ZXR10_2918E_PS:
	     	name = ZXR10_2918E_PS_STR;                     
	    	break;
	    
	    case ZXR10_2918E:
	     	name = ZXR10_2918E_STR;                     
	    	break;
	    case ZXR10_2928E:
	     	name = ZXR10_2928E_STR;                     
	    	break;
	    case ZXR10_2952E:
	     	name = ZXR10_2952E_STR;                     
	    	break;
	     	    	
    	// getNeName(-101) gives "ZXDSL9806" and getNeName(101) gives "ZXDSL9806E"; the two names
    	// differ only by the last letter.
    	case ZXDSL_9806:
	     	name = ZXDSL_9806_STR;                     
	    	break;
    	case ZXDSL_8426_IP:
	     	name = ZXDSL_8426_IP_STR;                     
	    	break;
	    case ZXDSL_9806H:
          	 	name = ZXDSL_9806H_STR;                     
           		break;
	    case ZXDSL_9806I:
          	 	name = ZXDSL_9806I_STR;                     
           		break;

		case ZXDSL_9812:
	     	name = ZXDSL_9812_STR;  
			break;  

		case F822:
		  	name = F822_STR;                     
			break;
		  
		case F821:
		  	name = F821_STR;                    
			break;
		  
		case F802:
		  	name = F802_STR;                     
			break;
		  
		// getNeName(15004) gives "F803"; getNeCode needs that exact case to return 15004.
		case F803:
		  	name = F803_STR;                     
			break;
		  
		case F402:
		  	name = F402_STR;                     
			break;	
		
		case ZXDSL_9816:
		  	name = ZXDSL_9816_STR;                     
			break;
			
		case F803V1:
		  	name = F803V1_STR;                     
			break;
			
		case F809:
		  	name = F809_STR;                     
			break;
			
		case F823:
		  	name = F823_STR;                     
			break;	

		case F826:
		  	name = F826_STR;                     
			break;	

		case F829:
		  	name = F829_STR;                     
			break;	
			
		case eODF:
		  	name = eODF_STR;                     
			break;	
			
		case F822P:
		  	name = F822P_STR;                     
			break;	

		case ZXDSL_9856:
		  	name = ZXDSL_9856_STR;                     
			break;	

		case ZXDSL_9836:
		  	name = ZXDSL_9836_STR;                     
			break;	

		case F803_8:
		  	name = F803_8_STR;                     
			break;			
			
		case F803_16:
		  	name = F803_16_STR;                     
			break;	

		case F803G_8:
		  	name = F803G_8_STR;                     
			break;	
			
		case F803G_16:
		  	name = F803G_16_STR;                     
			break;			
			
		case F803V3:
		  	name = F803V3_STR;                     
			break;	
			
    	case UAS4800:
	     	name = UAS4800_STR;                     
	    	break;
    	case JS180M:
	     	name = JS180M_STR;                     
	    	break;
    	case UAS1500:
	     	name = UAS1500_STR;                     
	    	break;
    	// getNeName(118) gives "UAS2500" and getNeName(115) gives "ZXUAS2500S".
    	case UAS2500:
	     	name = UAS2500_STR;                     
	    	break;
    	case UAS2500S:
	     	name = UAS2500S_STR;                     
	    	break;
    	case EsNe2903:
	     	name = EsNe2903_STR;                     
	    	break;
    	case EsNe2202A:
	     	name = EsNe2202A_STR;                     
	    	break;
    	case Es2213Ne:
	     	name = Es2213Ne_STR;                     
	    	break;
    	case Gateway:
	     	name = Gateway_STR;                     
	    	break;
    	case EdslNe:
	     	name = EdslNe_STR;                     
	    	break;
    	case ZXADSL8416:
	     	name = ZXADSL8416_STR;                     
	    	break;
    	case ZXES:
	     	name = ZXES_STR;                     
	    	break;
    	case ZXHPNA:
	     	name = ZXHPNA_STR;                     
	    	break;
    	case ZXUAS:
	     	name = ZXUAS_STR;                     
	    	break;
    	case Adsl8426:
	     	name = Adsl8426_STR;                     
	    	break;
    	case ZXSS10_IAD704:
	     	name = ZXSS10_IAD704_STR;                     
	    	break;
    	case ZXSS10_B100:
	     	name = ZXSS10_B100_STR;                     
	    	break;
    	
    	case ZXDSL_8220:
	     	name = ZXDSL_8220_STR;                     
	    	break;
    	case ZXDSL_8220V30:
	     	name = ZXDSL_8220V30_STR;                     
	    	break;
    	case ZXDSL_8203:
	     	name = ZXDSL_8203_STR;                     
	    	break;
    	// getNeName(96) gives "ZXDSL9806A", so the identifier's 8426 does not appear in the name.
    	case ZXDSL_8426_ATM:
	     	name = ZXDSL_8426_ATM_STR;                     
	    	break;
    	case ZXDSL_8426:
	     	name = ZXDSL_8426_STR;                     
	    	break;
    	case ZXDSL_9210:
	     	name = ZXDSL_9210_STR;                     
	    	break;
    	case ZXDSL_9210M:
	     	name = ZXDSL_9210M_STR;                     
	    	break;
    	case ZXDSL_9426:
	     	name = ZXDSL_9426_STR;                     
	    	break;
    	case ZXDSL_9203:
	     	name = ZXDSL_9203_STR;                     
	    	break;
    	case ZXDSL_9800:
	     	name = ZXDSL_9800_STR;                     
	    	break;
    	case ZXDSL_9803:
	     	name = ZXDSL_9803_STR;                     
	    	break;
    	case ZXDSL_9800V30:
	     	name = ZXDSL_9800V30_STR;                     
	    	break;
    	case ZXDSL_9803V30:
	     	name = ZXDSL_9803V30_STR;                     
	    	break;
    	// getNeName(99) gives "MSAG5200", distinct from "MSAG5200V3" for 425.
    	case MSAG:
	     	name = MSAG_STR;                     
	    	break;
    	case U300:
	     	name = U300_STR;                     
	    	break;
    	// getNeName(-84) gives "T600", while getNeName(-2) gives "ZXR10 T600".
    	case T600:
	     	name = T600_STR;                     
	    	break;
    	case MSG7200MSU:
	     	name = MSG7200MSU_STR;                     
	    	break;
    	case MSG5600:
	     	name = MSG5600_STR;                     
	    	break;
    	case MSG6000:
	     	name = MSG6000_STR;                     
	    	break;
    	case MSG6020:
	     	name = MSG6020_STR;                     
	    	break;
    	case C300M:
	     	name = C300M_STR;                     
	    	break;
    	case C350M:
	     	name = C350M_STR;                     
	    	break;
    	case EC4023:
	     	name = EC4023_STR;                     
	    	break;
    	case EC4026:
	     	name = EC4026_STR;                     
	    	break;
    	case EC9026:
	     	name = EC9026_STR;                     
	    	break;
    	case CPN5240:
	     	name = CPN5240_STR;                     
	    	break;
    	case CPN5242h:
	     	name = CPN5242h_STR;                     
	    	break;
    	case MSG5208:
	     	name = MSG5208_STR;                     
	    	break;
    	
    	// getNeName(126) gives "ZXDSL8210-8220v1.x"; getNeCode maps that text back to 126 ignoring
    	// case.
    	case ZXDSL_8210:
	     	name = ZXDSL_8210_STR;                     
	    	break;
    	    	
    	case ZXUAS10600:
	     	name = ZXUAS10600_STR;                     
	    	break;
    	case ZXR10_5512:
	     	name = ZXR10_5512_STR;                     
	    	break;
    	case ES2826s:
    	 	name = ES2826s_STR;                     
    		break;
    	case ES3904:
    	 	name = ES3904_STR;                     
    		break;
    	 	
    	case ES1816:
    		name = ES1816_STR;                     
    		break;
    		
    	case ES3206s:
    		name = ES3206s_STR;                     
    		break;
    		

    	case ES3904F:
    		name = ES3904F_STR;                     
    		break;
    		
    	case UAS5000:
    		name = UAS5000_STR;                     
    		break;
    		
    	case ZXMVC8900:
    		name = ZXMVC8900_STR;                     
    		break;
    	case ISNE:
    		name = ISNE_STR;                     
    		break;
    	// getNeName(-83) gives "C200v1.0" and getNeName(-92) gives "C100-C200v1.1".
    	case ZXPON_C200V10:
       		name = ZXPON_C200V10_STR;                     
       		break;
    	case ZXPON_C220V11:
       		name = ZXPON_C220V11_STR;                     
       		break;
    	case ZXATCA:
    		name = ZXATCA_STR;       
       		break;
    	case ZXPON_C200V11:
       		name = ZXPON_C200V11_STR;                     
       		break;
    	case F820:
      		name = F820_STR;                     
      		break;
      	case ZXPON_C300V10:
	  		name = ZXPON_C300V10_STR;                     
	  		break;
	  	case ZXPON_C220V12:
	  		name = ZXPON_C220V12_STR;                     
	  		break;
	  	case ZXPON_C300V13:
	  		name = ZXPON_C300V13_STR;                     
	  		break;
	  	// 769 and 770 have no constants; their names are written inline here and again in
	  	// getNeCode, so both places must be changed together.
	  	case 769:
	  		name = "C320v1.3";                     
	  		break;
	  	case 770:
	  		name = "C320v1.2";                     
	  		break;
        	
	  	case CISCO_12416:
	  		name = CISCO_12416_STR;                     
	  		break;
	  		
	  	case CISCO_7505:
	  		name = CISCO_7505_STR;                     
	  		break;
	  		
	  	case CISCO_7506:
	  		name = CISCO_7506_STR;                     
	  		break;
	  		
	  	case CISCO_7507:
	  		name = CISCO_7507_STR;                     
	  		break;
	  		
	  	case CISCO_7507z:
	  		name = CISCO_7507z_STR;                     
	  		break;
	  		
	  	case CISCO_7507mx:
	  		name = CISCO_7507mx_STR;                     
	  		break;
	  		
	  	case CISCO_12816:
	  		name = CISCO_12816_STR;                     
	  		break;
	  	case CISCO_12008:
	  		name = CISCO_12008_STR;                     
	  		break;
	  	// getNeName(-3) gives "ZXR10 T128 V2", a longer string than the "ZXR10 T128" returned for
	  	// 32.
	  	case ZXR10_T128V2:
	  		name = ZXR10_T128V2_STR;                     
	  		break;
	  	case ZXR10_T64EV2:
	  		name = ZXR10_T64EV2_STR;                     
	  		break;
	  		
	  	case CISCO_7513:
	  		name = CISCO_7513_STR;                     
	  		break;
	  	case CISCO_7513z:
	  		name = CISCO_7513z_STR;                     
	  		break;
	  	case CISCO_7513mx:
	  		name = CISCO_7513mx_STR;                     
	  		break;
	  	case CISCO_7576:
	  		name = CISCO_7576_STR;                     
	  		break;
	  	// getNeName(2403) gives "ZXR10 7608"; the three 76xx codes round-trip through getNeCode
	  	// ignoring case.
	  	case ZXR10_7608:
	  		name = ZXR10_7608_STR;                     
	  		break;
	  	case ZXR10_7605:
	  		name = ZXR10_7605_STR;                     
	  		break;
	  	case ZXR10_7602:
	  		name = ZXR10_7602_STR;                     
	  		break;
	  	case ZXR10_T1212:
	  		name = ZXR10_T1212_STR;                     
	  		break;
	  	case ZXR10_T1216:
	  		name = ZXR10_T1216_STR;                     
	  		break;
	  	
        case ZXR10_T64G_EI:
        	name = ZXR10_T64G_EI_STR;
        	break;
        case ZXR10_T240G:
        	name = ZXR10_T240G_STR;
        	break;
        case ZXR10_6902:
        	name = ZXR10_6902_STR;
        	break;
        case ZXR10_6905:
        	name = ZXR10_6905_STR;
        	break;
        case ZXR10_6908:
        	name = ZXR10_6908_STR;
        	break;
        case ZXR10_8902:
        	name = ZXR10_8902_STR;
        	break;
        case ZXR10_8905:
        	name = ZXR10_8905_STR;
        	break;
        case ZXR10_8908:
        	name = ZXR10_8908_STR;
        	break;
        case ZXR10_8912:
        	name = ZXR10_8912_STR;
        	break;
        	
        // The short constant widens to int for this comparison; the name is a literal that
        // getNeCode also spells out.
        case DEVICE_TYPE_MSAG5200V3:
        	name = "MSAG5200V3";
        	break;
        case ZXR10_M96002:
        	name = ZXR10_M96002_STR;
        	break;
        case ZXR10_M96005:
        	name = ZXR10_M96005_STR;
        	break;
        case ZXR10_M96008:
        	name = ZXR10_M96008_STR;
        	break;
        case ZXUAS_10800E:
        	name = ZXUAS_10800E_STR;
        	break;
        case ZXR10_3928A:
        	name = ZXR10_3928A_STR;
        	break;
        case ZXR10_3928A_FI:
        	name = ZXR10_3928A_FI_STR;
        	break;
        case ZXR10_3952A:
        	name = ZXR10_3952A_STR;
        	break;
        case ZXR10_5228A:
        	name = ZXR10_5228A_STR;
        	break;
        case ZXR10_5252A:
        	name = ZXR10_5252A_STR;
        	break;
        case ZXR10_9002:
        	name = ZXR10_9002_STR;
        	break;
        case ZXR10_9004:
        	name = ZXR10_9004_STR;
        	break;
        case ZXR10_9008:
        	name = ZXR10_9008_STR;
        	break;
        case ZXR10_8904:
        	name = ZXR10_8904_STR;
        	break;
        case ZXR10_8908V:
        	name = ZXR10_8908V_STR;
        	break;
        case ZXR10_3228A:
        	name = ZXR10_3228A_STR;
        	break;
        case ZXR10_3228A_FI:
        	name = ZXR10_3228A_FI_STR;
        	break;
        case ZXR10_3228A_EI:
        	name = ZXR10_3228A_EI_STR;
        	break;
        case ZXR10_3252A:
        	name = ZXR10_3252A_STR;
        	break;
        case ZXR10_3928E:
        	name = ZXR10_3928E_STR;
        	break;
        case ZXR10_3928E_FI:
        	name = ZXR10_3928E_FI_STR;
        	break;
        // getNeName(487) gives "ZXR10 M6000-8" and getNeName(495) gives "ZXR10 M6000-8S";
        // getNeCode compares whole strings, so each maps back to its own code.
        case ZXR10_M6008:
        	name = ZXR10_M6008_STR;
        	break;
        case ZXR10_M6016:
        	name = ZXR10_M6016_STR;
        	break;
        case ZXR10_T8008:
        	name = ZXR10_T8008_STR;
        	break;
        case ZXR10_T8016:
        	name = ZXR10_T8016_STR;
        	break;
        case ZXR10_T600_MSER:
        	name = ZXR10_T600_MSER_STR;
        	break;
        case ZXR10_T1200_MSER:
        	name = ZXR10_T1200_MSER_STR;
        	break;
        case ZXR10_3928A_PS:
        	name = ZXR10_3928A_PS_STR;
        	break;
        case ZXR10_5928_PS:
        	name = ZXR10_5928_PS_STR;
        	break;
        case ZXCTN_6100:
        	name = ZXCTN_6100_STR;
        	break;
        case ZXCTN_6200:
        	name = ZXCTN_6200_STR;
        	break;
        case ZXCTN_6300:
        	name = ZXCTN_6300_STR;
        	break;
        case ZXCTN_9002:
        	name = ZXCTN_9002_STR;
        	break;
        case ZXCTN_9004:
        	name = ZXCTN_9004_STR;
        	break;
        case ZXCTN_9008:
        	name = ZXCTN_9008_STR;
        	break;
        // getNeName(3330) gives "ZXCME 9501R", with the trailing R.
        case ZXCME_9501:
        	name = ZXCME_9501_STR;
        	break;
        case ZXCME_9502:
        	name = ZXCME_9502_STR;
        	break;
        case ZXCME_9504:
        	name = ZXCME_9504_STR;
        	break;
        case ZXCME_9508:
        	name = ZXCME_9508_STR;
        	break;
        case ZXR10_3952E:
        	name = ZXR10_3952E_STR;
        	break;
        case ZXR10_5928E:
        	name = ZXR10_5928E_STR;
        	break;
        case ZXR10_5928E_FI:
        	name = ZXR10_5928E_FI_STR;
        	break;
        case ZXR10_5952E:
        	name = ZXR10_5952E_STR;
        	break;
        case ZXR10_5152:
        	name = ZXR10_5152_STR;
        	break;
        case ZXCTN_6130:
        	name = ZXCTN_6130_STR;
        	break;
        case ZXR10_M6000_8S:
        	name = ZXR10_M6000_8S_STR;
        	break;
        case ZXR10_M6000_5S:
        	name = ZXR10_M6000_5S_STR;
        	break;
        case ZXR10_M6000_3S:
        	name = ZXR10_M6000_3S_STR;
        	break;
        case ZXR10_5128E:
        	name = ZXR10_5128E_STR;
        	break;
        case ZXR10_5128E_FI:
        	name = ZXR10_5128E_FI_STR;
        	break;
        case ZXR10_5116E:
        	name = ZXR10_5116E_STR;
        	break;
        case ZXR10_5916E:
        	name = ZXR10_5916E_STR;
        	break;
        case ZXR10_5916E_D:
        	name = ZXR10_5916E_D_STR;
        	break;
        case ZXR10_8902E :
        	name = ZXR10_8902E_STR;
        	break;
        case ZXR10_8905E :
        	name = ZXR10_8905E_STR;
        	break;
        case ZXR10_8908E :
        	name = ZXR10_8908E_STR;
        	break;
        case ZXR10_8912E :
        	name = ZXR10_8912E_STR;
        	break;
        case ZXR10_5950_28TM:
        	name = ZXR10_5950_28TM_STR;
        	break;
        case ZXR10_5950_28SM:
        	name = ZXR10_5950_28SM_STR;
        	break;
        case ZXR10_5950_52TM:
        	name = ZXR10_5950_52TM_STR;
        	break;
        case ZXR10_5950_28PM:
        	name = ZXR10_5950_28PM_STR;
        	break;
        case ZXR10_5950_24T:
        	name = ZXR10_5950_24T_STR;
        	break;
        case ZXR10_5950_48T:
        	name = ZXR10_5950_48T_STR;
        	break;
        case ZXR10_5250_24T:
        	name = ZXR10_5250_24T_STR;
        	break;
        case ZXR10_5250_52TM:
        	name = ZXR10_5250_52TM_STR;
        	break;
        case ZXR10_3950_28TM:
        	name = ZXR10_3950_28TM_STR;
        	break;
        case ZXR10_3950_28SM:
        	name = ZXR10_3950_28SM_STR;
        	break;
        case ZXR10_3950_28PM:
        	name = ZXR10_3950_28PM_STR;
        	break;
        // getNeName(2742) gives "ZXR10 3950-52TS", without the identifier's extra 3.
        case ZXR10_33950_52TS:
        	name = ZXR10_33950_52TS_STR;
        	break;
        case ZXR10_2950_52TS:
        	name = ZXR10_2950_52TS_STR;
        	break;
        case ZXR10_2950_28TC:
        	name = ZXR10_2950_28TC_STR;
        	break;
        case ZXR10_2950_18TC:
        	name = ZXR10_2950_18TC_STR;
        	break;
        case ZXR10_2950_18PC:
        	name = ZXR10_2950_18PC_STR;
        	break;
        case ZXR10_2950_10PC:
        	name = ZXR10_2950_10PC_STR;
        	break;
        case ZXR10_2850_18TM:
        	name = ZXR10_2850_18TM_STR;
        	break;
        case ZXR10_2850_26TM:
        	name = ZXR10_2850_26TM_STR;
        	break;
        case ZXR10_2850_52TC:
        	name = ZXR10_2850_52TC_STR;
        	break;
        case ZXR10_2850_9TT:
        	name = ZXR10_2850_9TT_STR;
        	break;
        case ZXR10_2850_9TS:
        	name = ZXR10_2850_9TS_STR;
        	break;
        case ZXR10_2609_FU_S15K:
        	name = ZXR10_2609_FU_S15K_STR;
        	break;
        case ZXR10_2928E_PS:
        	name = ZXR10_2928E_PS_STR;
        	break;
        case ZXR10_2950_28PM:
        	name = ZXR10_2950_28PM_STR;
        	break;
        case ZXR10_5250_28TC:
        	name = ZXR10_5250_28TC_STR;
        	break;
        case ZXR10_5250_52TC:
        	name = ZXR10_5250_52TC_STR;
        	break;
        case ZXR10_5250_28SM:
        	name = ZXR10_5250_28SM_STR;
        	break;
        case ZXR10_5250_52PM:
        	name = ZXR10_5250_52PM_STR;
        	break;        	
    	// Any code not listed, including UNKNOWN itself, lands here and gets "UNKNOWN".
    	default:
         	name = UNKNOWN_STR;                     
    		break;
    	}

    	return name;
	}

	
	/**
	 * Reverse lookup: tests the name against each known string in order and returns the code of
	 * the first match, or -100 when none match. Most tests ignore case, but several blocks use
	 * equals and need the exact spelling. A null name throws NullPointerException at the first
	 * test, because a method is called on it, and surrounding spaces are not trimmed, so " F822"
	 * gives -100.
	 */
	public static int getNeCode(String name)
	{
    	// -100 is UNKNOWN's value written as a literal; it is what comes back when every test
    	// fails.
    	int neType = -100;
    	
    	// Each test compares the whole string, so a name that is a prefix of another, like
    	// "ZXB10-S100" and "ZXB10-S100V3", cannot steal its match; the first branch whose string
    	// equals the input decides the code.
    	if ( name.equalsIgnoreCase(ZXIP10AS_STR) )
    	{
    		neType = 10;
    	}else if ( name.equalsIgnoreCase(ZXGK_STR) )
    	{
    		neType = 15;
    	}else if ( name.equalsIgnoreCase(ZXGW_STR) )
    	{
    		neType = 16;
    	}else if ( name.equalsIgnoreCase(ZXB10AX_STR) )
    	{
    		neType = 20;
    	}else if ( name.equalsIgnoreCase(ZXB10BX_STR) )
    	{
    		neType = 21;
    	}else if ( name.equalsIgnoreCase(ZXB10MX_STR) )
    	{
    		neType = 22;
    	}else if ( name.equalsIgnoreCase(ZXB10M2000_STR) )
    	{
    		neType = 23;
    	}else if ( name.equalsIgnoreCase(ZXB10S100_STR) )
    	{
    		neType = 25;
    	}else if ( name.equalsIgnoreCase(ZXB10S100P_STR) )
    	{
    		neType = 24;
    	}else if ( name.equalsIgnoreCase(ZXB10S300_STR) )
    	{
    		neType = 26;
    	}else if ( name.equalsIgnoreCase(ZXB10S30_STR) )
    	{
    		neType = 27;
    	}else if ( name.equalsIgnoreCase(ZXR10_STR) )
    	{
    		neType = -30;
    	}else if ( name.equalsIgnoreCase(ZXR10_Stack_STR) )
    	{
    		neType = 2902;
    	}else if ( name.equalsIgnoreCase(ZXR10T64_STR) )
    	{
    		neType = 30;
    	}else if ( name.equalsIgnoreCase(ZXR10_32E_STR) )
    	{
    		neType = 31;
    	}else if ( name.equalsIgnoreCase(ZXR10_128E_STR) )
    	{
    		neType = 32;
    	}else if ( name.equalsIgnoreCase(ZXR10_T1200_STR) )
    	{
    		neType = -1;
    	}else if ( name.equalsIgnoreCase(ZXR10_T600_STR) )
    	{
    		neType = -2;
    	}else if ( name.equalsIgnoreCase(ZXR10_GAR2608_STR) )
    	{
       		// In this first block the codes are literal numbers that equal the constants, e.g. 33
       		// is ZXR10_GAR2608; they have to be kept equal by hand if a constant changes.
       		neType = 33;
        }else if ( name.equalsIgnoreCase(ZXR10_GAR2604_STR) )
        {
       		neType = 35;
        }else if ( name.equalsIgnoreCase(ZXR10_GAR1822_STR) )
        {
       		neType = -15;
        }else if ( name.equalsIgnoreCase(ZXR10_GAR1842_STR) )
        {
       		neType = -20;
        }
        else if ( name.equalsIgnoreCase(ZXR10_GAR2882_STR) )
        {
       		neType = -21;
        }
        else if ( name.equalsIgnoreCase(ZXR10_GAR3842_STR) )
        {
       		neType = -22;
        }
        else if ( name.equalsIgnoreCase(ZXR10_GAR2842_STR) )
        {
       		neType = -16;
        }else if ( name.equalsIgnoreCase(ZXR10_GAR3884_STR) )
        {
       		neType = -17;
        }else if ( name.equalsIgnoreCase(ZXR10_T160G_STR) )
        {
       		neType = 36;
        }else if ( name.equalsIgnoreCase(ZXR10_GER_STR) )
        {
       		neType = 34;
        }
        else if ( name.equalsIgnoreCase(ZXR10_GER02_STR) )
	    {
	   		neType = -13;
	    }else if ( name.equalsIgnoreCase(ZXR10_GER04_STR) )
	    {
	   		neType = -14;
	    }
    	else if ( name.equalsIgnoreCase(ZXSS10_B200_STR) )
        {
       		neType = -71;
        }else if ( name.equalsIgnoreCase(ZXSS10_B100PLUS_STR) )
	    {
	   		neType = -62;
	    }else if ( name.equalsIgnoreCase(ZXSS10_SSS2_STR) )
	    {
	   		neType = -63;
	    }
        else if ( name.equalsIgnoreCase(ZXR10_16B_STR) )
        {
       		neType = 39;
        }else if ( name.equalsIgnoreCase(ZXR10_16C_STR) )
        {
       		neType = 40;
        }else if ( name.equalsIgnoreCase(ZXR10_32C_STR) )
        {
       		neType = 41;
        }else if ( name.equalsIgnoreCase(ZXR10_64C_STR) )
        {
       		neType = 42;
        }else if ( name.equalsIgnoreCase(ZXR10_128C_STR) )
        {
       		neType = 43;
        }
    	else if ( name.equalsIgnoreCase(ZXR103206_Str) )
        {
       		// From here the codes are assigned through the constants; for example "ZXR10 T64G"
       		// gives ZXR106906, which is 7.
       		neType = ZXR103206;
        }else if ( name.equalsIgnoreCase(ZXR103906_Str) )
        {
       		neType = ZXR103906;
        }else if ( name.equalsIgnoreCase(ZXR103228_Str) )
        {
       		neType = ZXR103228;
        }else if ( name.equalsIgnoreCase(ZXR103928_Str) )
        {
       		neType = ZXR103928;
        }else if ( name.equalsIgnoreCase(ZXR103252_Str) )
        {
       		neType = ZXR103252;
        }else if ( name.equalsIgnoreCase(ZXR103952_Str) )
        {
       		neType = ZXR103952;
        }else if ( name.equalsIgnoreCase(ZXR10Gar7208_Str) )
        {
       		neType = ZXR10Gar7208;
        }else if ( name.equalsIgnoreCase(ZXR10Gar3608_Str) )
        {
       		neType = ZXR10Gar3608;
        }else if ( name.equalsIgnoreCase(ZXR106903_Str) )
        {
       		neType = ZXR106903;
        }else if ( name.equalsIgnoreCase(ZXR106906_Str) )
        {
       		neType = ZXR106906;
        }else if ( name.equalsIgnoreCase(ZXSS10_SS_STR) )
        {
       		neType = ZXSS10_SS;
        }else if ( name.equalsIgnoreCase(ZXSS10_AG_STR) )
        {
       		neType = ZXSS10_AG;
        }else if ( name.equalsIgnoreCase(ZXSS10_TG_STR) )
        {
       		neType = ZXSS10_TG;
        }else if ( name.equalsIgnoreCase(ZXSS10_SG_STR) )
        {
       		neType = ZXSS10_SG;
        }else if ( name.equalsIgnoreCase(ZXSS10_T200_STR) )
        {
       		neType = ZXSS10_T200;
        }else if ( name.equals(ZXSS10_A200_STR) )
        {
       		neType = ZXSS10_A200;
        }else if ( name.equals(ZXSS10_MSG9000_STR) )
        {
       		neType = ZXSS10_MSG9000;
        }else if ( name.equals(ZXSS10_MT64_STR) )
        {
       		neType = ZXSS10_MT64;
        }else if ( name.equals(ZXSS10_S100_STR) )
        {
       		neType = ZXSS10_S100;
        }else if ( name.equals(ZXV10_USS100_STR) )
        {
       		neType = ZXV10_USS100;
        }else if ( name.equals(ZXV10_M9000_STR) )
        {
       		neType = ZXV10_M9000;
        }else if ( name.equals(ZXV10_MC1000_STR) )
        {
       		neType = ZXV10_MC1000;
        }else if ( name.equals(ZXV10_MS100_STR) )
        {
       		neType = ZXV10_MS100;
        }else if ( name.equals(ZXV10_VS8000H_STR) )
        {
       		neType = ZXV10_VS8000H;
        }else if ( name.equalsIgnoreCase(ZXIP10AAA_STR) )
        {
       		neType = ZXIP10AAA;
        }else if ( name.equalsIgnoreCase(ZXIP10MGC_STR) )
        {
       		neType = ZXIP10MGC;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_W100A_STR) )
        {
       		neType = ZXR10_W100A;
        }else if ( name.equalsIgnoreCase(ZXR10_W100B_STR) )
        {
       		neType = ZXR10_W100B;
        }else if ( name.equalsIgnoreCase(ZXR10_W100G_STR) )
        {
       		neType = ZXR10_W100G;
        }else if ( name.equalsIgnoreCase(ZXR10_W100S_STR) )
        {
       		neType = ZXR10_W100S;
        }else if ( name.equalsIgnoreCase(ZXR10_W200G_STR) )
        {
       		neType = ZXR10_W200G;
        }else if ( name.equalsIgnoreCase(ZXR10_W300G_STR) )
        {
       		neType = ZXR10_W300G;
        }else if ( name.equalsIgnoreCase(ZXR10_W120A_STR) )
        {
       		neType = ZXR10_W120A;
        }else if ( name.equalsIgnoreCase(ZXR10_UAS2500E_STR) )
        {
       		neType = ZXR10_UAS2500E;
        }else if ( name.equalsIgnoreCase(ZXR10_W800A_STR) )
        {
       		neType = ZXR10_W800A;
        }else if ( name.equalsIgnoreCase(ZXR10_W110B_STR) )
        {
       		neType = ZXR10_W110B;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_W200A_STR) )
        {
       		neType = ZXR10_W200A;
        }else if ( name.equalsIgnoreCase(ZXR10_W140A_STR) )
        {
       		neType = ZXR10_W140A;
        }
    	
    	else if ( name.equalsIgnoreCase(ZXSS10_SS1a_STR) )
        {
       		neType = ZXSS10_SS1a;
        }else if ( name.equalsIgnoreCase(ZXSS10_SS1b_STR) )
        {
       		neType = ZXSS10_SS1b;
        }else if ( name.equalsIgnoreCase(ZXF118_FSK_STR) )
        {
       		neType = ZXF118_FSK;
        }else if ( name.equalsIgnoreCase(ZXF118_SIU_STR) )
        {
       		neType = ZXF118_SIU;
        }else if ( name.equalsIgnoreCase(ZXF118_CTSI_STR) )
        {
       		neType = ZXF118_CTSI;
        }else if ( name.equalsIgnoreCase(ZXF118_GW_STR) )
        {
       		neType = ZXF118_GW;
        }else if ( name.equalsIgnoreCase(ZXF118_SMC_STR) )
        {
       		neType = ZXF118_SMC;
        }else if ( name.equalsIgnoreCase(ZXF118_AAA_STR) )
        {
       		neType = ZXF118_AAA;
        }else if ( name.equalsIgnoreCase(ZXQ10_STR) )
        {
       		neType = ZXQ10;
        }
    	else if ( name.equalsIgnoreCase(ZXCC100_CTI_STR) )
        {
       		neType = ZXCC100_CTI;
        }else if ( name.equalsIgnoreCase(ZXCC100_WEB_STR) )
        {
       		neType = ZXCC100_WEB;
        }else if ( name.equalsIgnoreCase(ZXCC100_APP_STR) )
        {
       		neType = ZXCC100_APP;
        }else if ( name.equalsIgnoreCase(IVRSERVER_STR) )
        {
       		neType = IVRSERVER;
        }
    	else if ( name.equalsIgnoreCase(ZXVMS_ISM_STR) )
        {
       		neType = ZXVMS_ISM;
        }
    	else if ( name.equalsIgnoreCase(ZXVMS_SCM_STR) )
        {
       		neType = ZXVMS_SCM;
        }
    	else if ( name.equalsIgnoreCase(ZXVMS_MPC_STR) )
        {
       		neType = ZXVMS_MPC;
        }
    	else if ( name.equalsIgnoreCase(ZXVMS_VMSVR_STR) )
        {
       		neType = ZXVMS_VMSVR;
        }
    	else if ( name.equalsIgnoreCase(ZXVMS_VGW_STR) )
        {
       		neType = ZXVMS_VGW;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2618_STR) )
        {
       		neType = ZXR10_2618;
        }else if ( name.equalsIgnoreCase(ZXR10_2626_STR) )
        {
       		neType = ZXR10_2626;
        }else if ( name.equalsIgnoreCase(ZXR10_2826E_STR) )
        {
       		neType = ZXR10_2826E;
        }
    	
    	else if ( name.equalsIgnoreCase(ZXR10_2609_STR) )
        {
       		// The 26xx, 28xx and 29xx names are all matched ignoring case, so "zxr10 2609-fu"
       		// gives -43.
       		neType = ZXR10_2609;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2609_FU_STR) )
        {
       		neType = ZXR10_2609_FU;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2809_STR) )
        {
       		neType = ZXR10_2809;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2809_FU_STR) )
        {
       		neType = ZXR10_2809_FU;
        }
    	
    	else if ( name.equalsIgnoreCase(ZXR10_2818S_STR) )
        {
       		neType = ZXR10_2818S;
        }else if ( name.equalsIgnoreCase(ZXR10_2826S_STR) )
        {
       		neType = ZXR10_2826S;
        }else if ( name.equalsIgnoreCase(ZXR10_2852S_STR) )
        {
       		neType = ZXR10_2852S;
        }
    	
    	else if ( name.equalsIgnoreCase(ZXR10_2609_LE_STR) )
        {
       		neType = ZXR10_2609_LE;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2818S_LE_STR) )
        {
       		neType = ZXR10_2818S_LE;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2826S_LE_STR) )
        {
       		neType = ZXR10_2826S_LE;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2852S_LE_STR) )
        {
       		neType = ZXR10_2852S_LE;
        }
    	
    	else if ( name.equalsIgnoreCase(ZXR10_2609A_STR) )
        {
       		neType = ZXR10_2609A;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2618A_STR) )
        {
       		neType = ZXR10_2618A;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2626A_STR) )
        {
       		neType = ZXR10_2626A;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2826A_STR) )
        {
       		neType = ZXR10_2826A;
        }
    	else if ( name.equalsIgnoreCase(ZXR10_2826A_PS_STR) )
        {
       		neType = ZXR10_2826A_PS;
        }
    	
    	else if ( name.equalsIgnoreCase(ZXR10_5009_STR) )
        {
       		neType = ZXR10_5009;
        }
    	
    	
    	
    	else if ( name.equalsIgnoreCase(ZXR10_5116_STR) )
        {
       		neType = ZXR10_5116;
        }else if ( name.equalsIgnoreCase(ZXR10_5116_FI_STR) )
        {
       		neType = ZXR10_5116_FI;
        }else if ( name.equalsIgnoreCase(ZXR10_5124_STR) )
        {
       		neType = ZXR10_5124;
        }else if ( name.equalsIgnoreCase(ZXR10_5124_FI_STR) )
        {
       		neType = ZXR10_5124_FI;
        }
    	
    	else if ( name.equalsIgnoreCase(ZXR10_5116_SI_STR) )
    	{
    		neType = ZXR10_5116_SI;
    	}else if ( name.equalsIgnoreCase(ZXR10_5124_SI_STR) )
    	{
    		neType = ZXR10_5124_SI;
    	}
    	else if ( name.equalsIgnoreCase(ZXR10_5109_STR) )
    	{
    		neType = ZXR10_5109;
    	}
    	else if ( name.equalsIgnoreCase(ZXR10_5126_STR) )
    	{
    		neType = ZXR10_5126;
    	}
    	
    	else if ( name.equalsIgnoreCase(ZXR10_2609_EI_STR) )
    	{
    		neType = ZXR10_2609_EI;
    	}else if ( name.equalsIgnoreCase(ZXR10_2818S_EI_STR) )
    	{
    		neType = ZXR10_2818S_EI;
    	}else if ( name.equalsIgnoreCase(ZXR10_2826S_EI_STR) )
    	{
    		neType = ZXR10_2826S_EI;
    	}
    	else if ( name.equalsIgnoreCase(ZXR10_2920_SI_STR) )
    	{
    		neType = ZXR10_2920_SI;
    	}else if ( name.equalsIgnoreCase(ZXR10_2928_SI_STR) )
    	{
    		neType = ZXR10_2928_SI;
    	}else if ( name.equalsIgnoreCase(ZXR10_2936_SI_STR) )
    	{
    		neType = ZXR10_2936_SI;
    	}else if ( name.equalsIgnoreCase(ZXR10_2936_FI_STR) )
    	{
    		neType = ZXR10_2936_FI;
    	}else if ( name.equalsIgnoreCase(ZXR10_29S_STACK_STR) )
    	{
    		neType = ZXR10_29S_STACK;
    	}
    	else if ( name.equalsIgnoreCase(ZXR10_2952_SI_STR) )
    	{
    		neType = ZXR10_2952_SI;
    	}
    	else if ( name.equalsIgnoreCase(ZXR10_2909_SI_STR) )
    	{
    		neType = ZXR10_2909_SI;
    	}
    	else if ( name.equalsIgnoreCase(ZXR10_2909_FU_STR) )
    	{
    		neType = ZXR10_2909_FU;
    	}
    	else if ( name.equalsIgnoreCase(ZXR10_2918_SI_STR) )
    	{
    		neType = ZXR10_2918_SI;
    	}else if ( name.equalsIgnoreCase(ZXR10_2926_SI_STR) )
    	{
    		neType = ZXR10_2926_SI;
    	}
    	
    	
    	else if ( name.equalsIgnoreCase(Adsl8426_STR) )
    	{
    		neType = Adsl8426;
    	}else if ( name.equalsIgnoreCase(UAS4800_STR) )
    	{
    		neType = UAS4800;
    	}else if ( name.equalsIgnoreCase(UAS2500_STR) ) 
    	{
    		/**
    		 * 设备类型为UAS2500
    		 */
    		neType=UAS2500;
    	}else if ( name.equalsIgnoreCase(UAS2500S_STR) ) 
    	{
    		/**
    		 * 设备类型为UAS2500S
    		 */
    		neType=UAS2500S;
    	}else if ( name.equalsIgnoreCase(UAS1500_STR) ) 
    	{
    		/**
    		 * 设备类型为UAS1500
    		 */
    		neType=UAS1500;
    	}else if ( name.equalsIgnoreCase(EsNe2903_STR) )
    	{
    		neType = EsNe2903;
    	}else if ( name.equalsIgnoreCase(EsNe2202A_STR) )
    	{
    		neType = EsNe2202A;
    	}else if ( name.equalsIgnoreCase(Es2213Ne_STR) )
    	{
    		neType = Es2213Ne;
    	}else if ( name.equalsIgnoreCase(Gateway_STR) )
    	{
    		neType = Gateway;
    	}else if ( name.equalsIgnoreCase(EdslNe_STR) )
    	{
    		neType = EdslNe;
    	}else if ( name.equalsIgnoreCase(ZXADSL8416_STR) )
    	{
    		neType = ZXADSL8416;
    	}else if ( name.equalsIgnoreCase(ZXES_STR) )
    	{
    		neType = ZXES;
    	}else if ( name.equalsIgnoreCase(ZXHPNA_STR) )
    	{
    		neType = ZXHPNA;
    	}else if ( name.equalsIgnoreCase(ZXUAS_STR) )
    	{
    		neType = ZXUAS;
    	}
    	else if ( name.equalsIgnoreCase(ZXSS10_IAD704_STR) )
    	{
    		neType = ZXSS10_IAD704;
    	}
    	else if ( name.equalsIgnoreCase(ZXSS10_B100_STR) )
    	{
    		neType = ZXSS10_B100;
    	}
    	else if ( name.equalsIgnoreCase(ZXDSL_8220_STR) )
    	{
    		neType = ZXDSL_8220;
    	}else if ( name.equalsIgnoreCase(ZXDSL_8220V30_STR) )
    	{
    		neType = ZXDSL_8220V30;
    	}else if ( name.equalsIgnoreCase(ZXDSL_8203_STR) )
    	{
    		neType = ZXDSL_8203;
    	}else if ( name.equalsIgnoreCase(ZXDSL_8426_IP_STR) )
    	{
    		// "ZXDSL9806E" is tested before "ZXDSL9806"; whole-string matching keeps them apart,
    		// so "ZXDSL9806" gives -101 and "ZXDSL9806E" gives 101.
    		neType = ZXDSL_8426_IP;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9806_STR) )
    	{
    		neType = ZXDSL_9806;
    	}else if ( name.equalsIgnoreCase(ZXDSL_8426_ATM_STR) )
    	{
    		neType = ZXDSL_8426_ATM;
    	}else if ( name.equalsIgnoreCase(ZXDSL_8426_STR) )
    	{
    		neType = ZXDSL_8426;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9210_STR) )
    	{
    		neType = ZXDSL_9210;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9210M_STR) )
    	{
    		neType = ZXDSL_9210M;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9426_STR) )
    	{
    		neType = ZXDSL_9426;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9203_STR) )
    	{
    		neType = ZXDSL_9203;
    	}else if ( name.equalsIgnoreCase(ES2826s_STR) )
    	{
    		neType = ES2826s;
    	}else if ( name.equalsIgnoreCase(ES3904_STR) )
    	{
    		neType = ES3904;
    	}else if ( name.equalsIgnoreCase(ZXDSL_8210_STR) )
    	{
    		neType = ZXDSL_8210;
    	}else if ( name.equalsIgnoreCase(ZXR10_5512_STR) )
    	{
    		neType = ZXR10_5512;
    	}else if ( name.equalsIgnoreCase(UAS2500_STR) )
    	{
    		neType = UAS2500;
    	}else if ( name.equalsIgnoreCase(UAS2500S_STR) )
    	{
    		neType = UAS2500S;
    	}
    	else if ( name.equalsIgnoreCase(UAS5000_STR) )
    	{
    		neType = UAS5000;
    	}else if ( name.equalsIgnoreCase(ES1816_STR) )
    	{
    		neType = ES1816;
    	}else if ( name.equalsIgnoreCase(ES3206s_STR) )
    	{
    		neType = ES3206s;
    	}else if ( name.equalsIgnoreCase(ES3904F_STR) )
    	{
    		neType = ES3904F;
    	}else if ( name.equalsIgnoreCase(MSAG_STR) )
    	{
    		neType = MSAG;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9800_STR) )
    	{
    		neType = ZXDSL_9800;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9803_STR) )
    	{
    		neType = ZXDSL_9803;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9800V30_STR) )
    	{
    		neType = ZXDSL_9800V30;
    	}else if ( name.equalsIgnoreCase(ZXDSL_9803V30_STR) )
    	{
    		neType = ZXDSL_9803V30;
    	}else if ( name.equalsIgnoreCase(U300_STR) )
    	{
    		neType = U300;
    	}else if ( name.equalsIgnoreCase(T600_STR) )
    	{
    		neType = T600;
    	}else if ( name.equalsIgnoreCase(MSG7200MSU_STR) )
    	{
    		neType = MSG7200MSU;
    	}else if ( name.equalsIgnoreCase(ZXMVC8900_STR) )
    	{
    		neType = ZXMVC8900;
    	}else if ( name.equalsIgnoreCase(ISNE_STR) )
    	{
    		neType = ISNE;
    	}else if ( name.equalsIgnoreCase(ZXPON_C200V10_STR) )
       	 {
       		 neType = ZXPON_C200V10;
       	 }else if ( name.equalsIgnoreCase(ZXPON_C220V11_STR) )
    	 {
    		 neType = ZXPON_C220V11;
    	 }else if ( name.equalsIgnoreCase(ZXPON_C200V11_STR) )
    	 {
    		 neType = ZXPON_C200V11;
    	 }
    	 else if ( name.equalsIgnoreCase(F820_STR) )
    	 {
    		 neType = F820;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXPON_C300V10_STR) )
    	 {
    		 neType = ZXPON_C300V10;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXPON_C300V13_STR) )
    	 {
    		 neType = ZXPON_C300V13;
    	 }
    	 else if ( name.equalsIgnoreCase("C320v1.2") )
    	 {
    		 neType = 770;
    	 }
    	 else if ( name.equalsIgnoreCase("C320v1.3") )
    	 {
    		 neType = 769;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXPON_C220V12_STR) )
    	 {
    		 neType = ZXPON_C220V12;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXATCA_STR) )
    	 {
    		 neType = ZXATCA;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXUAS10600_STR) )
    	 {
    		 neType = ZXUAS10600;
    	 }
    	 else if ( name.equals(ZXUAS10800_STR) )
    	 {
    		 neType = ZXUAS10800;
    	 }
    	 else if ( name.equals(ZXUAS10400_STR) )
    	 {
    		 neType = ZXUAS10400;
    	 }
    	 else if ( name.equals(ZXR10_5928_STR) )
    	 {
    		 neType = ZXR10_5928;
    	 }
    	 else if ( name.equals(ZXR10_5224_STR) )
    	 {
    		 neType = ZXR10_5224;
    	 }
    	 else if ( name.equals(ZXR10_3226_STR) )
    	 {
    		 neType = ZXR10_3226;
    	 }
    	 else if ( name.equals(ZXR10_3226_FI_STR) )
    	 {
    		 neType = ZXR10_3226_FI;
    	 }
    	 else if ( name.equals(ZXR10_5952_STR) )
    	 {
    		 neType = ZXR10_5952;
    	 }
    	 else if ( name.equals(ZXR10_5228F_STR) )
    	 {
    		 neType = ZXR10_5228F;
    	 }
    	 else if ( name.equals(ZXR10_5928F_STR) )
    	 {
    		 neType = ZXR10_5928F;
    	 }
    	 else if ( name.equals(ZXR10_5228_STR) )
    	 {
    		 neType = ZXR10_5228;
    	 }
    	 else if ( name.equals(ZXR10_5252_STR) )
    	 {
    		 neType = ZXR10_5252;
    	 }
    	 else if ( name.equals(ZXDSL_9806H_STR) )
    	 {
    		 neType = ZXDSL_9806H;
    	 }
    	 else if ( name.equals(ZXDSL_9806I_STR) )
    	 {
    		 neType = ZXDSL_9806I;
    	 }
    	 else if ( name.equals(ZXDSL_9812_STR) )
    	 {
    		 neType = ZXDSL_9812;
    	 }
    	 else if ( name.equals(F822_STR) )
    	 {
    		 neType = F822;
    	 }
    	 else if ( name.equals(F821_STR) )
    	 {
    		neType = F821;
    	 }
    	 else if ( name.equals(F802_STR) )
    	 {
    		neType = F802;
    	 }
    	 else if ( name.equals(F803_STR) )
    	 {
    		neType = F803;
    	 }
    	 else if ( name.equals(F402_STR) )
    	 {
    		neType = F402;
    	 }
    	 else if ( name.equals(ZXDSL_9816_STR) )
    	 {
    		neType = ZXDSL_9816;
    	 }
    	 else if ( name.equals(F803V1_STR) )
    	 {
    		neType = F803V1;
    	 }
    	 else if ( name.equals(F809_STR) )
    	 {
    		neType = F809;
    	 }
    	 else if ( name.equals(F823_STR) )
    	 {
    		neType = F823;
    	 }
    	 else if ( name.equals(F826_STR) )
    	 {
    		neType = F826;
    	 }
    	 else if ( name.equals(F829_STR) )
    	 {
    		neType = F829;
    	 }
    	 else if ( name.equals(eODF_STR) )
    	 {
    		neType = eODF;
    	 }
    	 else if ( name.equals(F822P_STR) )
    	 {
    		neType = F822P;
    	 }
    	 else if ( name.equals(ZXDSL_9856_STR) )
    	 {
    		neType = ZXDSL_9856;
    	 }
    	 else if ( name.equals(ZXDSL_9836_STR) )
    	 {
    		neType = ZXDSL_9836;
    	 }
    	 else if ( name.equals(F803_8_STR) )
    	 {
    		neType = F803_8;
    	 }
    	 else if ( name.equals(F803_16_STR) )
    	 {
    		neType = F803_16;
    	 }
    	 else if ( name.equals(F803G_8_STR) )
    	 {
    		neType = F803G_8;
    	 }
    	 else if ( name.equals(F803G_16_STR) )
    	 {
    		neType = F803G_16;
    	 }
    	 else if ( name.equals(F803V3_STR) )
    	 {
    		neType = F803V3;
    	 }
    	 else if ( name.equals(JS180M_STR) )
    	 {
    		neType = JS180M;
    	 }
    	 else if ( name.equals(MSG5600_STR) )
    	 {
    		neType = MSG5600;
    	 }
    	 else if ( name.equals(MSG6000_STR) )
    	 {
    		neType = MSG6000;
    	 }
    	 else if ( name.equals(MSG6020_STR) )
    	 {
    		neType = MSG6020;
    	 }
    	 else if ( name.equals(C300M_STR) )
    	 {
    		neType = C300M;
    	 }
    	 else if ( name.equals(C350M_STR) )
    	 {
    		neType = C350M;
    	 }
    	 else if ( name.equals(EC4023_STR) )
    	 {
    		neType = EC4023;
    	 }
    	 else if ( name.equals(EC4026_STR) )
    	 {
    		neType = EC4026;
    	 }
    	 else if ( name.equals(EC9026_STR) )
    	 {
    		neType = EC9026;
    	 }
    	 else if ( name.equals(CPN5240_STR) )
    	 {
    		neType = CPN5240;
    	 }
    	 else if ( name.equals(CPN5242h_STR) )
    	 {
    		neType = CPN5242h;
    	 }
    	 else if ( name.equals(MSG5208_STR) )
    	 {
    		neType = MSG5208;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXSS10_CSCF_STR) )
    	 {
    	 	neType = ZXSS10_CSCF;
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_12416_STR) )
    	 {
    		 neType = CISCO_12416; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_12816_STR) )
    	 {
    		 neType = CISCO_12816; 
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_T128V2_STR) )
    	 {
    		 neType = ZXR10_T128V2; 
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_T64EV2_STR) )
    	 {
    		 neType = ZXR10_T64EV2; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_12008_STR) )
    	 {
    		 neType = CISCO_12008; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7505_STR) )
    	 {
    		 neType = CISCO_7505; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7506_STR) )
    	 {
    		 neType = CISCO_7506; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7507_STR) )
    	 {
    		 neType = CISCO_7507; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7507z_STR) )
    	 {
    		 neType = CISCO_7507z; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7507mx_STR) )
    	 {
    		 neType = CISCO_7507mx; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7513_STR) )
    	 {
    		 neType = CISCO_7513; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7513z_STR) )
    	 {
    		 neType = CISCO_7513z; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7513mx_STR) )
    	 {
    		 neType = CISCO_7513mx; 
    	 }
    	 else if ( name.equalsIgnoreCase(CISCO_7576_STR) )
    	 {
    		 neType = CISCO_7576; 
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_7608_STR) )
    	 {
    		 neType = ZXR10_7608; 
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_7605_STR) )
    	 {
    		 neType = ZXR10_7605; 
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_7602_STR) )
    	 {
    		 neType = ZXR10_7602; 
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_T1212_STR) )
    	 {
    		 neType = ZXR10_T1212; 
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_T1216_STR) )
    	 {
    		 neType = ZXR10_T1216; 
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_T64G_EI_STR))
    	 {
    		 neType = ZXR10_T64G_EI;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_T240G_STR))
    	 {
    		 neType = ZXR10_T240G;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_6902_STR))
    	 {
    		 neType = ZXR10_6902;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_6905_STR))
    	 {
    		 neType = ZXR10_6905;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_6908_STR))
    	 {
    		 neType = ZXR10_6908;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_8902_STR))
    	 {
    		 neType = ZXR10_8902;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_8905_STR))
    	 {
    		 neType = ZXR10_8905;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_8908_STR))
    	 {
    		 neType = ZXR10_8908;
    	 }
    	 else if ( name.equalsIgnoreCase(ZXR10_8912_STR))
    	 {
    		 neType = ZXR10_8912;
    	 }
    	 else if ( name.equalsIgnoreCase("MSAG5200V3"))
    	 {
    		 neType = DEVICE_TYPE_MSAG5200V3;
    	 }
         else if ( name.equalsIgnoreCase(ZXR10_1809_STR))
         {
        	 neType = ZXR10_1809;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2822R_STR))
         {
        	 neType = ZXR10_2822R;
         }
         else if ( name.equalsIgnoreCase(ZXR10_1842R_STR))
         {
        	 neType = ZXR10_1842R;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2842R_STR))
         {
        	 neType = ZXR10_2842R;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2882R_STR))
         {
        	 neType = ZXR10_2882R;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2822_STR))
         {
        	 neType = ZXR10_2822;
         }
         
         else if ( name.equalsIgnoreCase(ZXR10_2884_STR))
         {
        	 neType = ZXR10_2884;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3822_STR))
         {
        	 neType = ZXR10_3822;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3844_STR))
         {
        	 neType = ZXR10_3844;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3882_STR))
         {
        	 neType = ZXR10_3882;
         }
         else if ( name.equalsIgnoreCase(ZXR10_1822E_STR))
         {
        	 neType = ZXR10_1822E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_6802_STR))
         {
        	 neType = ZXR10_6802;
         }
         else if ( name.equalsIgnoreCase(ZXR10_6804_STR))
         {
        	 neType = ZXR10_6804;
         }
         else if ( name.equalsIgnoreCase(ZXR10_6812_STR))
         {
        	 neType = ZXR10_6812;
         }
         else if ( name.equalsIgnoreCase(ZXR10_M96002_STR))
         {
        	 neType = ZXR10_M96002;
         }
         else if ( name.equalsIgnoreCase(ZXR10_M96005_STR))
         {
        	 neType = ZXR10_M96005;
         }
         else if ( name.equalsIgnoreCase(ZXR10_M96008_STR))
         {
        	 neType = ZXR10_M96008;
         }
         else if ( name.equalsIgnoreCase(ZXUAS_10800E_STR))  
         {
        	neType = ZXUAS_10800E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3928A_STR))  
         {
        	neType = ZXR10_3928A;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3928A_FI_STR))  
         {
        	neType = ZXR10_3928A_FI;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3952A_STR))  
         {
        	neType = ZXR10_3952A;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5228A_STR))  
         {
        	neType = ZXR10_5228A;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5252A_STR))  
         {
        	neType = ZXR10_5252A;
         }
         else if ( name.equalsIgnoreCase(ZXR10_9002_STR))  
         {
        	neType = ZXR10_9002;
         }
         else if ( name.equalsIgnoreCase(ZXR10_9004_STR))  
         {
        	neType = ZXR10_9004;
         }
         else if ( name.equalsIgnoreCase(ZXR10_9008_STR))  
         {
        	neType = ZXR10_9008;
         }
         else if ( name.equalsIgnoreCase(ZXR10_8904_STR))  
         {
        	neType = ZXR10_8904;
         }
         else if ( name.equalsIgnoreCase(ZXR10_8908V_STR))  
         {
        	neType = ZXR10_8908V;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3228A_STR))  
         {
        	neType = ZXR10_3228A;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3228A_FI_STR))  
         {
        	neType = ZXR10_3228A_FI;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3228A_EI_STR))  
         {
        	neType = ZXR10_3228A_EI;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3252A_STR))  
         {
        	neType = ZXR10_3252A;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3928E_STR))  
         {
        	neType = ZXR10_3928E;
         }
         
         else if ( name.equalsIgnoreCase(ZXR10_3928E_FI_STR))  
         {
        	neType = ZXR10_3928E_FI;
         }
         else if ( name.equalsIgnoreCase(ZXR10_M6008_STR))  
         {
        	neType = ZXR10_M6008;
         }
         else if ( name.equalsIgnoreCase(ZXR10_M6016_STR))  
         {
        	neType = ZXR10_M6016;
         }
         else if ( name.equalsIgnoreCase(ZXR10_T8008_STR))  
         {
        	neType = ZXR10_T8008;
         }
         else if ( name.equalsIgnoreCase(ZXR10_T8016_STR))  
         {
        	neType = ZXR10_T8016;
         }
         else if ( name.equalsIgnoreCase(ZXR10_T1200_MSER_STR))  
         {
        	neType = ZXR10_T1200_MSER;
         }
         else if ( name.equalsIgnoreCase(ZXR10_T600_MSER_STR))  
         {
        	neType = ZXR10_T600_MSER;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3928A_PS_STR))  
         {
        	neType = ZXR10_3928A_PS;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5928_PS_STR))  
         {
        	neType = ZXR10_5928_PS;
         }
         else if ( name.equalsIgnoreCase(ZXCTN_6100_STR))  
         {
        	neType = ZXCTN_6100;
         }
         else if ( name.equalsIgnoreCase(ZXCTN_6200_STR))  
         {
        	neType = ZXCTN_6200;
         }
         else if ( name.equalsIgnoreCase(ZXCTN_6300_STR))  
         {
        	neType = ZXCTN_6300;
         }
         else if ( name.equalsIgnoreCase(ZXCTN_9002_STR))  
         {
        	neType = ZXCTN_9002;
         }
         else if ( name.equalsIgnoreCase(ZXCTN_9004_STR))  
         {
        	neType = ZXCTN_9004;
         }
         else if ( name.equalsIgnoreCase(ZXCTN_9008_STR))  
         {
        	neType = ZXCTN_9008;
         }
         else if ( name.equalsIgnoreCase(ZXCME_9501_STR))  
         {
        	neType = ZXCME_9501;
         }
         else if ( name.equalsIgnoreCase(ZXCME_9502_STR))  
         {
        	neType = ZXCME_9502;
         }
         else if ( name.equalsIgnoreCase(ZXCME_9504_STR))  
         {
        	neType = ZXCME_9504;
         }
         else if ( name.equalsIgnoreCase(ZXCME_9508_STR))  
         {
        	neType = ZXCME_9508;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3952E_STR))  
         {
     		neType = ZXR10_3952E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5928E_STR))  
         {
     		 neType = ZXR10_5928E;            
         }
         else if ( name.equalsIgnoreCase(ZXR10_5928E_FI_STR))  
         {
     		neType = ZXR10_5928E_FI;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5952E_STR))  
         {
     		neType = ZXR10_5952E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5152_STR))  
         {
     		neType = ZXR10_5152;
         }
         else if ( name.equalsIgnoreCase(ZXCTN_6130_STR))  
         {
     		neType = ZXCTN_6130;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2910E_PS_STR))  
         {
     		neType = ZXR10_2910E_PS;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2918E_PS_STR))  
         {
     		neType = ZXR10_2918E_PS;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2918E_STR))  
         {
     		neType = ZXR10_2918E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2928E_STR))  
         {
     		neType = ZXR10_2928E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2952E_STR))  
         {
     		neType = ZXR10_2952E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_M6000_8S_STR))  
         {
     		neType = ZXR10_M6000_8S;
         }else if ( name.equalsIgnoreCase(ZXR10_M6000_5S_STR))  
         {
     		neType = ZXR10_M6000_5S;
         }else if ( name.equalsIgnoreCase(ZXR10_M6000_3S_STR))  
         {
     		neType = ZXR10_M6000_3S;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5128E_STR))  
         {
 			neType = ZXR10_5128E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5128E_FI_STR))  
         {
 			neType = ZXR10_5128E_FI;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5116E_STR))  
         {
 			neType = ZXR10_5116E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5916E_STR))  
         {
 			neType = ZXR10_5916E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5916E_D_STR))  
         {
        	 neType = ZXR10_5916E_D;
         }
         else if ( name.equalsIgnoreCase(ZXR10_8902E_STR))
         {
        	 neType = ZXR10_8902E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_8905E_STR))
         {
        	 neType = ZXR10_8905E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_8908E_STR))
         {
        	 neType = ZXR10_8908E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_8912E_STR))
         {
        	 neType = ZXR10_8912E;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5950_28TM_STR))
         {
        	 neType = ZXR10_5950_28TM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5950_28SM_STR))
         {
        	 neType = ZXR10_5950_28SM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5950_52TM_STR))
         {
        	 neType = ZXR10_5950_52TM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5950_28PM_STR))
         {
        	 neType = ZXR10_5950_28PM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5950_24T_STR))
         {
        	 neType = ZXR10_5950_24T;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5950_48T_STR))
         {
        	 neType = ZXR10_5950_48T;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5250_24T_STR))
         {
        	 neType = ZXR10_5250_24T;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5250_52TM_STR))
         {
        	 neType = ZXR10_5250_52TM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3950_28TM_STR))
         {
        	 neType = ZXR10_3950_28TM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3950_28SM_STR))
         {
        	 neType = ZXR10_3950_28SM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_3950_28PM_STR))
         {
        	 neType = ZXR10_3950_28PM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_33950_52TS_STR))
         {
        	 neType = ZXR10_33950_52TS;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2950_52TS_STR))
         {
        	 neType = ZXR10_2950_52TS;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2950_28TC_STR))
         {
        	 neType = ZXR10_2950_28TC;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2950_18TC_STR))
         {
        	 neType = ZXR10_2950_18TC;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2950_18PC_STR))
         {
        	 neType = ZXR10_2950_18PC;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2950_10PC_STR))
         {
        	 neType = ZXR10_2950_10PC;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2850_18TM_STR))
         {
        	 neType = ZXR10_2850_18TM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2850_26TM_STR))
         {
        	 neType = ZXR10_2850_26TM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2850_52TC_STR))
         {
        	 neType = ZXR10_2850_52TC;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2850_9TT_STR))
         {
        	 neType = ZXR10_2850_9TT;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2850_9TS_STR))
         {
        	 neType = ZXR10_2850_9TS;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2609_FU_S15K_STR))
         {
        	 neType = ZXR10_2609_FU_S15K;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2928E_PS_STR))
         {
 			neType = ZXR10_2928E_PS;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2950_28PM_STR))
         {
 			neType = ZXR10_2950_28PM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_2950_28PM_STR))
         {
 			neType = ZXR10_2950_28PM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5250_28TC_STR))
         {
 			neType = ZXR10_5250_28TC;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5250_52TC_STR))
         {
 			neType = ZXR10_5250_52TC;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5250_28SM_STR))
         {
 			neType = ZXR10_5250_28SM;
         }
         else if ( name.equalsIgnoreCase(ZXR10_5250_52PM_STR))
         {
 			neType = ZXR10_5250_52PM;
         }

    	// Branches only assign, so a match anywhere arrives here with that code, and no match
    	// keeps -100.
    	return neType;
	}
	
	/**
	 * Public and not final, so any caller can reassign it and change what getNeCategory returns
	 * for every wireless name from then on.
	 */
	public static String CAT_ZXWLAN="ZXWLAN";
	
	// WLAN device types all share the ZXWLAN category; other types are their own category
	public static String getNeCategory(String deviceTypeStr)
	{
		// Each test ignores case, so "w100a" also gives CAT_ZXWLAN; a null argument throws
		// NullPointerException at this first test.
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W100A_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W100B_STR))
		{
			return CAT_ZXWLAN;
			
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W100G_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W100S_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W200G_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W300G_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W120A_STR))
		{
			return CAT_ZXWLAN;
		}
		// "UAS2500E" is the one wireless name without a leading W; it still maps to CAT_ZXWLAN,
		// while "UAS2500" (code 118) does not.
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_UAS2500E_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W800A_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W110B_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W200A_STR))
		{
			return CAT_ZXWLAN;
		}
		if(deviceTypeStr.equalsIgnoreCase(ZXR10_W140A_STR))
		{
			return CAT_ZXWLAN;
		}

		// Any other string, including "UNKNOWN" and every non-wireless name from getNeName, is its
		// own category and is returned unchanged, original case included.
		return deviceTypeStr;
	}

	/**
	 * Returns true when the code is in any of the listed groups and false otherwise; the branches
	 * only split one long OR into parts, so which branch matches makes no difference. Examples:
	 * 115 (UAS2500S) gives true, while 118 (UAS2500), -30 (ZXR10), -100 and the DSL codes give
	 * false.
	 */
	static public boolean isNYDataDevice( int    devType )
	{
		boolean isNY = false;
		
		// The comparisons are on plain ints, so constants that share a value are accepted alike;
		// code 60 passes as ZXR10_W100A whether the caller thinks of it as that or as the private
		// ZXSS10_W100A.
		int deviceType = devType;
		// First branch: the chassis, GAR and GER routers, codes 9 and 11, the T1200, T600, T128V2
		// and T64EV2 codes and the 7602 to 7608 codes, mixing positive and negative values.
		if ( (deviceType == ZXR10_16B) ||
			 (deviceType == ZXR10_16C) ||
			 (deviceType == ZXR10_32C) ||
			 (deviceType == ZXR10_64C) ||
			 (deviceType == ZXR10_128C)||
			 (deviceType == ZXR10_32E) ||
			 (deviceType == ZXR10T64)  ||
			 (deviceType == ZXR10_128E) ||
			 (deviceType == ZXR10_GER)||
			 (deviceType == ZXR10_GER02)||
			 (deviceType == ZXR10_GER04)||
			 (deviceType == ZXR10_GAR2608)||
			 (deviceType == ZXR10_GAR2604)||
			 (deviceType == ZXR10_GAR1822)||
			 (deviceType == ZXR10_GAR1842)||
			 (deviceType == ZXR10_GAR2882)||
			 (deviceType == ZXR10_GAR3842)||
			 (deviceType == ZXR10_GAR2842)||
			 (deviceType == ZXR10_GAR3884)||
			 (deviceType == ZXR10Gar3608) ||
			 (deviceType == ZXR10Gar7208) ||(deviceType == ZXR10_T1200) ||(deviceType == ZXR10_T600)||(deviceType == ZXR10_T128V2)||(deviceType == ZXR10_T64EV2)
			  || deviceType == ZXR10_7608 || deviceType == ZXR10_7605 ||
			 deviceType == ZXR10_7602)
		{
			 isNY = true;
		}
		else if (deviceType == ZXR10_1809 || deviceType == ZXR10_2822R ||
			deviceType == ZXR10_1842R || deviceType == ZXR10_2842R ||
			deviceType == ZXR10_2882R || deviceType == ZXR10_2822 || deviceType == ZXR10_2884 ||
			deviceType == ZXR10_3822 || deviceType == ZXR10_3844 || deviceType == ZXR10_3882 || deviceType == ZXR10_1822E
			|| deviceType == ZXR10_6802 || deviceType == ZXR10_6804 || deviceType == ZXR10_6812 || deviceType==ZXR10_M96002 || 
			 deviceType == ZXR10_M96005 || deviceType == ZXR10_M96008)
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_3928A || deviceType == ZXR10_3928A_FI
				|| deviceType == ZXR10_3952A || deviceType == ZXR10_5228A
				|| deviceType == ZXR10_5252A)
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_9002 || deviceType ==ZXR10_9004 ||
				deviceType ==ZXR10_9008 || deviceType == ZXR10_8904 || deviceType == ZXR10_8908V)
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_3228A|| deviceType == ZXR10_3228A_FI|| deviceType == ZXR10_3228A_EI
				|| deviceType == ZXR10_3252A|| deviceType == ZXR10_3928E|| deviceType == ZXR10_3928E_FI)
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_M6008 || deviceType == ZXR10_M6016 || deviceType == ZXR10_T8008
				|| deviceType == ZXR10_T8016 || deviceType == ZXR10_T1200_MSER || deviceType == ZXR10_T600_MSER
				|| deviceType == ZXR10_3928A_PS)
		{
			isNY = true;
		}else if (deviceType == ZXR10_5928_PS || deviceType == ZXCTN_6100 || deviceType == ZXCTN_6130 || deviceType == ZXCTN_6200
				|| deviceType == ZXCTN_6300 || deviceType == ZXCTN_9002 || deviceType == ZXCTN_9004
				|| deviceType == ZXCTN_9008  || deviceType == ZXCME_9501 || deviceType == ZXCME_9502
					|| deviceType == ZXCME_9504 || deviceType == ZXCME_9508)
		{
			isNY = true;
		}else if (deviceType == ZXR10_3952E 
					|| deviceType == ZXR10_5928E || deviceType == ZXR10_5928E_FI|| deviceType == ZXR10_5952E 
					|| deviceType == ZXR10_5152 || deviceType == ZXR10_5128E || deviceType == ZXR10_5128E_FI 
					|| deviceType == ZXR10_5116E || deviceType == ZXR10_5916E|| deviceType == ZXR10_5916E_D
					|| deviceType == ZXR10_8902E || deviceType == ZXR10_8905E 
					|| deviceType == ZXR10_8908E || deviceType == ZXR10_8912E
					|| deviceType == ZXR10_5950_28TM || deviceType == ZXR10_5950_28SM || deviceType == ZXR10_5950_52TM 
					|| deviceType == ZXR10_5950_28PM || deviceType == ZXR10_5950_24T || deviceType == ZXR10_5950_48T
					|| deviceType == ZXR10_5250_24T || deviceType == ZXR10_5250_52TM
					|| deviceType == ZXR10_3950_28TM || deviceType == ZXR10_3950_28SM || deviceType == ZXR10_3950_28PM || deviceType == ZXR10_33950_52TS
					|| deviceType == ZXR10_2950_52TS || deviceType == ZXR10_2950_28TC
					|| deviceType == ZXR10_2950_18TC || deviceType == ZXR10_2950_18PC || deviceType == ZXR10_2950_10PC
					|| deviceType == ZXR10_2850_18TM || deviceType == ZXR10_2850_26TM || deviceType == ZXR10_2850_52TC
					|| deviceType == ZXR10_2850_9TT || deviceType == ZXR10_2850_9TS || deviceType == ZXR10_2609_FU_S15K
					|| deviceType == ZXR10_2928E_PS|| deviceType == ZXR10_2950_28PM
					|| deviceType == ZXR10_5250_28TC|| deviceType == ZXR10_5250_52TC
					|| deviceType == ZXR10_5250_28SM|| deviceType == ZXR10_5250_52PM
					|| deviceType == ZXR10_M6000_8S || deviceType == ZXR10_M6000_5S || deviceType == ZXR10_M6000_3S)
		{
			isNY = true;
		}
		else if (deviceType == ZXR103206 || deviceType == ZXR103906 || deviceType == ZXR103252
				|| deviceType == ZXR103952 || deviceType == ZXR103228 || deviceType == ZXR103928
				|| deviceType == ZXR106903 || deviceType == ZXR106906 || deviceType == ZXR10_T160G)
		{
			isNY = true;
		}
		else if ( deviceType == UAS2500S )
		{
			isNY = true;
		}
		else if ( deviceType == ES2826s ) 
		{
			isNY = true;
		}
		else if ( deviceType == ES3904 ) 
		{
			isNY = true;
		}
		else if ( deviceType == ES1816 ) 
		{
			isNY = true;
		}
		else if ( deviceType == ES3206s ) 
		{
			isNY = true;
		}
		else if ( deviceType == ES3904F ) 
		{
			isNY = true;
		}
		else if ( deviceType == ZXUAS10400 ) 
		{
			isNY = true;
		}
		else if ( deviceType == ZXUAS10800 || deviceType == ZXUAS_10800E ) 
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5928 ) 
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5928F ) 
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5228 ) 
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5228F ) 
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5224 ) 
		{
			isNY = true;
		}
		else if ( deviceType== ZXR10_3226 ) 
		{
			isNY = true;
		}
		else if ( deviceType== ZXR10_3226_FI ) 
		{
			isNY = true;
		}
		else if ( deviceType== ZXR10_5952 ) 
		{
			isNY = true;
		}
		else if ( deviceType== ZXR10_5252 ) 
		{
			isNY = true;
		}
		else if ( deviceType == ZXR1059_Stack )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_29S_STACK )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5116 )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5124 )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5116_FI )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5124_FI )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5116_SI )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5124_SI )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5109 )
		{
			isNY = true;
		}
		else if ( deviceType == ZXR10_5126 )
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_2618 || deviceType == ZXR10_2626 || deviceType == ZXR10_2826E
				|| deviceType == ZXR10_2609 || deviceType == ZXR10_2609_FU
				|| deviceType == ZXR10_2809 || deviceType == ZXR10_2809_FU
				|| deviceType == ZXR10_2818S || deviceType == ZXR10_2826S || deviceType == ZXR10_2852S
				|| deviceType == ZXR10_2609_LE || deviceType == ZXR10_2818S_LE
				|| deviceType == ZXR10_2826S_LE || deviceType == ZXR10_2852S_LE
				|| deviceType == ZXR10_2609A || deviceType == ZXR10_2618A || deviceType == ZXR10_2626A
				|| deviceType == ZXR10_2826A || deviceType == ZXR10_2826A_PS || deviceType == ZXR10_5009)
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_2609_EI || deviceType == ZXR10_2818S_EI || deviceType == ZXR10_2826S_EI
				|| deviceType == ZXR10_2920_SI || deviceType == ZXR10_2928_SI || deviceType == ZXR10_2936_SI
				|| deviceType == ZXR10_2936_FI || deviceType == ZXR10_2952_SI
				|| deviceType == ZXR10_2909_SI || deviceType == ZXR10_2909_FU
				|| deviceType == ZXR10_2918_SI || deviceType == ZXR10_2926_SI
				|| deviceType == ZXR10_2910E_PS || deviceType == ZXR10_2918E_PS || deviceType == ZXR10_2918E
				|| deviceType == ZXR10_2928E || deviceType == ZXR10_2952E)
		{
			isNY = true;
		}
		else if (deviceType == ZXB10AX || deviceType == ZXB10BX || deviceType == ZXB10MX
				|| deviceType == ZXB10M2000 || deviceType == ZXB10S100P || deviceType == ZXB10S100
				|| deviceType == ZXB10S300 || deviceType == ZXB10S30)
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_W100A || deviceType == ZXR10_W100B || deviceType == ZXR10_W100G
				|| deviceType == ZXR10_W100S || deviceType == ZXR10_W200G || deviceType == ZXR10_W300G
				|| deviceType == ZXR10_W120A || deviceType == ZXR10_UAS2500E || deviceType == ZXR10_W800A
				|| deviceType == ZXR10_W110B || deviceType == ZXR10_W200A || deviceType == ZXR10_W140A)
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_T64G_EI || deviceType == ZXR10_T240G
				|| deviceType == ZXR10_6902 || deviceType == ZXR10_6905 || deviceType == ZXR10_6908
				|| deviceType == ZXR10_8902 || deviceType == ZXR10_8905 || deviceType == ZXR10_8908
				|| deviceType == ZXR10_8912)
		{
			isNY = true;
		}
		else if (deviceType == CISCO_12416 || deviceType == CISCO_12816 || deviceType == CISCO_12008
				|| deviceType == CISCO_7505 || deviceType == CISCO_7506 || deviceType == CISCO_7507
				|| deviceType == CISCO_7507z || deviceType == CISCO_7507mx
				|| deviceType == CISCO_7513 || deviceType == CISCO_7513z || deviceType == CISCO_7513mx
				|| deviceType == CISCO_7576)
		{
			isNY = true;
		}
		else if (deviceType == ZXR10_T1212 || deviceType == ZXR10_T1216)
		{
			isNY = true;
		}
		else
		{
		 	isNY = false;
		}
		return isNY;
	}
    
	/**
	 * True only for ZXSS10_B200 (-71); every other code, for example -62, gives false.
	 */
	static public boolean isNYIRDataDevice( int    devType )
	{
		boolean isNYIR = false;
		int deviceType = devType;
			
		if ( (deviceType == ZXSS10_B200))
		{
			 isNYIR = true;
		}

		return isNYIR;
	}	
	
	/**
	 * True only for ZXSS10_B100PLUS (-62); -71 gives false here, so this method and
	 * isNYIRDataDevice never both return true for one code.
	 */
	static public boolean isNYSSSnmpDevice( int    devType )
	{
		boolean isNYSS = false;
		int deviceType = devType;
		if ( deviceType == ZXSS10_B100PLUS  )
		{
			 isNYSS = true;
		}
		return isNYSS;
	}
	
	/**
	 * Returns false for every input; the argument is not read.
	 */
	static public boolean isNYSsDevice( int    devType )
	{
		boolean isNYSs = false;
		return isNYSs;
	}

	/**
	 * Picks a chassis number from a ZXB10 name, ignoring case: 1 for "ZXB10-BX", 3 for
	 * "ZXB10-M1000" and the four S names, 15 for "ZXB10-M2000", and 2 for "ZXB10-AX" and every
	 * other name. A null name throws NullPointerException. It takes a name, not a code, so a
	 * caller holding a code has to get the name from getNeName first.
	 */
	public static int getB10ChassisType( String     deviceName )
	{
		// 2 is also the default, so an unknown or misspelt name such as "ZXB10 AX" (space instead
		// of hyphen) gives 2, the same as "ZXB10-AX".
		int chassisType = 2;
		
		if ( deviceName.equalsIgnoreCase(ZXB10AX_STR) )
		{
			chassisType = 2;
		}
		else if ( deviceName.equalsIgnoreCase(ZXB10BX_STR) )
		{
			chassisType = 1;
		}
		else if ( deviceName.equalsIgnoreCase(ZXB10MX_STR) )
		{
			chassisType = 3;
		}
		else if ( deviceName.equalsIgnoreCase(ZXB10M2000_STR) )
		{
			chassisType = 15;
		}
		else if ( deviceName.equalsIgnoreCase(ZXB10S100_STR) )
		{
			chassisType = 3;
		}
		else if ( deviceName.equalsIgnoreCase(ZXB10S100P_STR) )
		{
			// "ZXB10-S100V3" fails the S100 test above because whole strings are compared, and
			// lands here with 3, the same value, so the order of these two tests does not change
			// the result.
			chassisType = 3;
		}
		else if ( deviceName.equalsIgnoreCase(ZXB10S300_STR) )
		{
			chassisType = 3;
		}
		else if ( deviceName.equalsIgnoreCase(ZXB10S30_STR) )
		{
			chassisType = 3;
		}
		return chassisType;
	}
	
	/**
	 * Decides polling from a type name in steps: a name prefix or the B200 name turns it on, then
	 * getNeCode turns it off again for four codes. The prefix tests are case-sensitive and
	 * untrimmed, so "zxr10 2618" and " ZXR10 2618" give false. A null name throws
	 * NullPointerException at the first startsWith.
	 */
	public static boolean isPollEnabled( String     deviceTypeStr )
	{
		boolean isPollEnabled = false;
		// The "ES" prefix covers ES1816 and the other ES names, but also "ES2903", "ES2202A" and
		// "ES2213", which the exclusion below turns back off.
		if(deviceTypeStr.startsWith("ZXR10")
				||deviceTypeStr.startsWith("ES")
				|| deviceTypeStr.startsWith("ZXCTN")
				|| deviceTypeStr.startsWith("ZXCME"))
		{
			isPollEnabled = true;
		}
		// A separate test whose result only adds to the one above; a true set by any of these
		// tests stays true until the exclusion.
		if(deviceTypeStr.startsWith("CISCO"))
		{
			isPollEnabled = true;
		}
		// Only this name is trimmed and compared ignoring case, so " zxss10 b200 " gives true
		// while " ZXR10 2618" gives false.
		if(deviceTypeStr.trim().equalsIgnoreCase(ZXSS10_B200_STR))
		{
			isPollEnabled = true;
		}
		// these types match the prefixes above but are not polled
		int deviceType = getNeCode(deviceTypeStr);
		// Example: "ZXR10-5512" passes the "ZXR10" prefix, getNeCode returns 127 and the result
		// flips back to false; "ES2903" goes the same way through code 106. An unknown name gives
		// -100 here, which is not excluded, so only the prefix tests decide it.
		if (deviceType == ZXR10_5512 ||deviceType == EsNe2903
				||deviceType == EsNe2202A
				||deviceType == Es2213Ne)
		{
			isPollEnabled = false;
		}
		
		return isPollEnabled;
	}
	
	/**
	 * True for the listed ZXR10 26xx, 28xx, 29xx, 50xx and 51xx codes, the ES codes and the 2950,
	 * 2850 and 5250 families, false otherwise. Each code it accepts is also accepted by
	 * isNYDataDevice. Example: 2737 (ZXR10_5250_24T) gives true here, while 2738 (ZXR10_5250_52TM)
	 * gives false here but true in isNYDataDevice.
	 */
	public static boolean isNYDataEsDevice( int deviceType )
	{
		boolean isNYES = false;	
			
		// Everything is one condition, so a new code for this family needs an entry here and in
		// isNYDataDevice to keep this set a subset of that one.
		if((deviceType == ZXR10_2618) || (deviceType == ZXR10_2626) 
				|| (deviceType == ZXR10_2826E) 
				|| (deviceType == ZXR10_2609)
				|| (deviceType == ZXR10_2609_FU)
				
				|| (deviceType == ZXR10_2809)
				|| (deviceType == ZXR10_2809_FU)
				
				|| (deviceType == ZXR10_2818S)
				|| (deviceType == ZXR10_2826S)
				|| (deviceType == ZXR10_2852S)
				
				|| (deviceType == ZXR10_2609_LE)
				|| (deviceType == ZXR10_2818S_LE)
				|| (deviceType == ZXR10_2826S_LE)
				|| (deviceType == ZXR10_2852S_LE)
				
				|| (deviceType == ZXR10_2609A)
				|| (deviceType == ZXR10_2618A)
				|| (deviceType == ZXR10_2626A)
				|| (deviceType == ZXR10_2826A)
				|| (deviceType == ZXR10_2826A_PS)
				
				|| (deviceType == ES1816) || (deviceType == ES3206s) ||
				(deviceType == ES3904F)
					|| (deviceType == ES2826s) || (deviceType == ES3904)
					|| (deviceType == ZXR10_5009)
			|| (deviceType == ZXR10_5116) || (deviceType == ZXR10_5124)
			|| (deviceType == ZXR10_5116_FI) || (deviceType == ZXR10_5124_FI)
			|| (deviceType == ZXR10_5116_SI) || (deviceType == ZXR10_5124_SI)
			|| (deviceType == ZXR10_5109) || (deviceType == ZXR10_5126)
			|| (deviceType == ZXR10_2609_EI) || (deviceType == ZXR10_2818S_EI)
			|| (deviceType == ZXR10_2826S_EI) || (deviceType == ZXR10_2920_SI) || (deviceType == ZXR10_2928_SI)
			|| (deviceType == ZXR10_2936_SI) || (deviceType == ZXR10_29S_STACK) || (deviceType == ZXR10_2952_SI)
			|| (deviceType == ZXR10_2936_FI) 
			
			|| (deviceType == ZXR10_2910E_PS) || (deviceType == ZXR10_2918E_PS) || (deviceType == ZXR10_2918E)
			|| (deviceType == ZXR10_2928E) || (deviceType == ZXR10_2952E)
			|| (deviceType == ZXR10_5250_24T) 
			|| (deviceType == ZXR10_2950_52TS)|| (deviceType == ZXR10_2950_28TC)
			|| (deviceType == ZXR10_2950_18TC)|| (deviceType == ZXR10_2950_18PC)
			|| (deviceType == ZXR10_2950_10PC)|| (deviceType == ZXR10_2850_18TM)
			|| (deviceType == ZXR10_2850_26TM)|| (deviceType == ZXR10_2850_52TC)
			|| (deviceType == ZXR10_2850_9TT)|| (deviceType == ZXR10_2850_9TS)
			|| (deviceType == ZXR10_2609_FU_S15K)|| (deviceType == ZXR10_2928E_PS)
			|| (deviceType == ZXR10_2950_28PM)
			|| (deviceType == ZXR10_5250_28TC)|| (deviceType == ZXR10_5250_52TC)
			|| (deviceType == ZXR10_5250_28SM)|| (deviceType == ZXR10_5250_52PM)
			
					|| (deviceType == ZXR10_2909_SI) || (deviceType == ZXR10_2909_FU)
					|| (deviceType == ZXR10_2918_SI) || (deviceType == ZXR10_2926_SI) )
		{
			isNYES = true;
		}
		else
		{
			isNYES = false;
		}
		return isNYES;
	}

	/**
	 * Empty, since the class keeps no instance state.
	 */
	protected CZxDeviceType() {}
	
}
