/*
 * Defines a catalogue of equipment constants and has no methods. It holds rendering level names,
 * card operational and standby states, numeric card, subcard, rack and shelf type codes with their
 * display names and port counts, GUI layout figures, and Ethernet port layouts for some cards and
 * subcards. Numeric codes, STR_ names and PORTNUM_ counts are separate constants. String[][]
 * tables near the end join them into rows of strings built with String.valueOf, so a row reads
 * like {"HUTQ", "53282", "4"}. Numbers are reused across the rack, shelf, card and subcard groups,
 * so a code identifies a type only together with the group it came from.
 */
package com.talletia.ums.an.uni.framework.common;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries
 * nothing, and every field is static, so each is read through the class name.
 */
public class UniFrameworkConst {
    
    /**
     * The relative path ends in a slash, so a file name can be appended by plain string
     * concatenation without adding a separator. Where the path resolves depends on the base it is
     * joined to.
     */
    public static final String UNI_FRAMEWORK_LOCALIZE_DIR = "zxnm01-uni-framework/conf/localize/";

    /**
     * A static final int set to a literal is a compile-time constant, so Java copies the value 22
     * into every class that reads it. Changing any such constant here means recompiling those
     * readers, not just this class.
     */
    public static final int SNMP_ERRORCODE_TIMEOUT = 22;
    
    /**
     * Render level ids are String constants. Comparing them with == works only when both sides are
     * interned literals, so text read at runtime has to be compared with equals.
     */
    public static final String UNIRES_RENDER_LEVELID_CPN = "CPN";
    
    /**
     * The PONRES level ids are declared in the order rack, shelf, slot, OLT, ONU, UNI, GEM port.
     * Each is a single upper-case word equal to its constant suffix, except the last.
     */
    public static final String PONRES_RENDER_LEVELID_RACK = "RACK";
    public static final String PONRES_RENDER_LEVELID_SHELF = "SHELF";
    public static final String PONRES_RENDER_LEVELID_SLOT = "SLOT";
    public static final String PONRES_RENDER_LEVELID_OLT = "OLT";
    public static final String PONRES_RENDER_LEVELID_ONU = "ONU";
    public static final String PONRES_RENDER_LEVELID_UNI = "UNI";
    /**
     * This id contains spaces and does not equal its constant suffix ("GEM PORT ID" against
     * GEM_PORT). Splitting on whitespace or building ids from constant names would not reproduce
     * it, so the exact text has to be used.
     */
    public static final String PONRES_RENDER_LEVELID_GEM_PORT = "GEM PORT ID";
    

	/**
	 * The CARD_OPERSTATUS_ values run from 1 to 10 with no gaps, so any status outside 1..10 has
	 * no name in this set. The value 10 is the one named INVALID, and 0 is not defined here.
	 */
	public static final int CARD_OPERSTATUS_INSERVICE = 1;
	public static final int CARD_OPERSTATUS_NOTINSERVICE = 2;
	public static final int CARD_OPERSTATUS_HWONLINE = 3;
	public static final int CARD_OPERSTATUS_HWOFFLINE = 4;
	public static final int CARD_OPERSTATUS_CONFIGURING = 5;
	public static final int CARD_OPERSTATUS_CONFIGFAILED = 6;
	public static final int CARD_OPERSTATUS_TYPEMISMATCH = 7;
	public static final int CARD_OPERSTATUS_DEACTIVED = 8;
	public static final int CARD_OPERSTATUS_FAULTY = 9;
	public static final int CARD_OPERSTATUS_INVALID = 10;
	/**
	 * The ROS4603 statuses reuse 1 to 7 under different names, so the same number means different
	 * things in the two sets. For example, 1 is INSERVICE in the plain set but DISABLE here, and 4
	 * is HWOFFLINE there but OFFLINE here. The caller has to pick the set before comparing.
	 */
	public static final int CARD_ROS4603_OPERSTATUS_DISABLE = 1;
	public static final int CARD_ROS4603_OPERSTATUS_MAIN = 2;
	public static final int CARD_ROS4603_OPERSTATUS_STB = 3;
	public static final int CARD_ROS4603_OPERSTATUS_OFFLINE = 4;
	public static final int CARD_ROS4603_OPERSTATUS_CONFIG = 5;
	public static final int CARD_ROS4603_OPERSTATUS_CONFIG_FAILED = 6;
	public static final int CARD_ROS4603_OPERSTATUS_TYPE_MISMATCH = 7;
	/**
	 * Standby values are 1, 2 and 15 with nothing between them. A switch over them needs a default
	 * branch for 3 to 14 and for any other number.
	 */
	public static final int CARD_STANDBYSTATUS_MAIN = 1;
	public static final int CARD_STANDBYSTATUS_STANDBY = 2;
	public static final int CARD_STANDBYSTATUS_UNKNOWN = 15;
	public static final int CONTROL_CARD_LEFT_DEFAULT = 9;
	public static final int CONTROL_CARD_LEFT_DEFAULT_MSG6000 = 10;
    /**
     * 65535 is 0xFFFF, the largest unsigned 16-bit value. It lies above the other codes in this
     * first block but below the six-digit codes further down. In both card tables the NOCFG row
     * has only a name and a number, so reading index 2 of that row throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int CARD_MAINTYPE_NOCFG = 65535;
	/**
	 * Main-type codes are written in decimal, and close relatives get consecutive numbers: EC4GM,
	 * EC4G and EC4GH are 19712, 19713 and 19714. Declaration order does not follow numeric order
	 * across the block; EPFC at 18176 is declared after EPFB at 20737.
	 */
	public static final int CARD_MAINTYPE_EC4GM = 19712;
    public static final int CARD_MAINTYPE_EC4G = 19713;
    public static final int CARD_MAINTYPE_EC4GH = 19714;
    public static final int CARD_MAINTYPE_EPFAS = 20224;
    public static final int CARD_MAINTYPE_EPFAL = 20225;	
    public static final int CARD_MAINTYPE_EPEB = 20736;
    public static final int CARD_MAINTYPE_EPFB = 20737;
    /**
     * 19969 is 0x4E01, and the uplink card-type array at the end of the class holds it as the
     * literal 0x4e01. That array also holds other members of this family in hex, such as 19968 as
     * 0x4e00 and 19976 as 0x4e08. The array does not refer to these constants, so renumbering one
     * here leaves the array unchanged.
     */
    public static final int CARD_MAINTYPE_EIG = 19969;
    public static final int CARD_MAINTYPE_EIGT = 19976;
    /**
     * EPFC's row in the card tables has no port count. EPFCB, declared right below, gets
     * PORTNUM_EPFCB (4) as a third element, so this family mixes two-element and three-element
     * rows.
     */
    public static final int CARD_MAINTYPE_EPFC = 18176;
    public static final int CARD_MAINTYPE_EPFCB = 18177;
    public static final int CARD_MAINTYPE_ETL1A = 18178;
    public static final int CARD_MAINTYPE_EPXS = 18179;
    public static final int CARD_MAINTYPE_EPTS = 18180;
    public static final int CARD_MAINTYPE_ECOA = 21504;
    public static final int CARD_MAINTYPE_GCSAS = 49412;
    public static final int CARD_MAINTYPE_GCSE = 49411;
    public static final int CARD_MAINTYPE_GCSD = 49410;
    public static final int CARD_MAINTYPE_GCSC = 49409;
    public static final int CARD_MAINTYPE_GCSA = 49408;
    public static final int CARD_MAINTYPE_EIGM = 19968;
    public static final int CARD_MAINTYPE_EIGV = 19984;
    public static final int CARD_MAINTYPE_EIM = 19970;
    public static final int CARD_MAINTYPE_EIFM = 19971;
    public static final int CARD_MAINTYPE_EI2TF = 19972;
    public static final int CARD_MAINTYPE_EIGMP = 19973;
    public static final int CARD_MAINTYPE_EIGF = 19974;
    /**
     * EIT1F 19988 (0x4E14) and EIT2F 19989 (0x4E15) are declared after EIGF 19974 even though the
     * numbers in between belong to other types. Both appear as hex literals in the uplink array.
     */
    public static final int CARD_MAINTYPE_EIT1F = 19988;
    public static final int CARD_MAINTYPE_EIT2F = 19989;
    public static final int CARD_MAINTYPE_EIGMF = 19975;
    public static final int CARD_MAINTYPE_EPTAS = 20226;
    public static final int CARD_MAINTYPE_EPTAL = 20227;
    public static final int CARD_MAINTYPE_CE1B = 44800;
    public static final int CARD_MAINTYPE_CE1BB = 44801;
    public static final int CARD_MAINTYPE_CL1A = 45056;
    /**
     * In both tables the GPT and GPF rows carry literal port counts instead of PORTNUM_ constants:
     * "2" for GPTAA, GPTBA, GPTBB and GPTAB, and "4" for GPFA and GPFAB. GPTCB's row has no count
     * at all.
     */
    public static final int CARD_MAINTYPE_GPTAA = 49152;
    public static final int CARD_MAINTYPE_GPTBA = 49153;
    public static final int CARD_MAINTYPE_GPTBB = 49154;
    public static final int CARD_MAINTYPE_GPTAB = 50176;
    public static final int CARD_MAINTYPE_GPTCB = 50432;
    public static final int CARD_MAINTYPE_GPFA = 50688;
    /**
     * 74758 is above 65535, unlike the five-digit codes around it, so this code does not fit in an
     * unsigned 16-bit field.
     */
    public static final int CARD_MAINTYPE_GPFAB = 74758;	
    
    /**
     * MS8E, MS8EP, EI8E and EI8EP (57345, 57346, 57361, 57362) are the first four entries of the
     * uplink array, written there as 0x0000e001, 0x0000e002, 0x0000e011 and 0x0000e012. Their
     * CARDINFO rows have no port count, and of the four only MS8E appears in PON_CARD_INFO.
     */
    public static final int CARD_MAINTYPE_MS8E = 57345;
    public static final int CARD_MAINTYPE_MS8EP = 57346;
    public static final int CARD_MAINTYPE_EI8E = 57361;
    public static final int CARD_MAINTYPE_EI8EP = 57362;
    public static final int CARD_MAINTYPE_EPUA = 57377;	
	/**
	 * 533250, like ETC8B2's 528644, breaks the pattern of the surrounding 573xx and 574xx numbers.
	 * A range check over 57345..57429 would not include it.
	 */
	public static final int CARD_MAINTYPE_XEPUA = 533250;
    public static final int CARD_MAINTYPE_GPUA = 57393;
    /**
     * CARDINFO gives V08B and V16B the literal port counts "8" and "16". Neither type has a row in
     * PON_CARD_INFO.
     */
    public static final int CARD_MAINTYPE_V08B = 57409;
    public static final int CARD_MAINTYPE_V16B = 57410;
    public static final int CARD_MAINTYPE_ETC8B = 57425;	
    public static final int CARD_MAINTYPE_ETC8B1 = 57427;
	public static final int CARD_MAINTYPE_ETC8B2 = 528644;
    public static final int CARD_MAINTYPE_FI2G = 57428;
    public static final int CARD_MAINTYPE_GPUA2 = 57429;
    /**
     * The codes from here to C300_CARD_RTDM mix 53249..53282 with six-digit values such as 595457,
     * 599042 and 600324. Neither sorting by number nor a single range check reproduces the
     * grouping in which they are declared.
     */
    public static final int CARD_MAINTYPE_SCXL = 53249;
    public static final int CARD_MAINTYPE_SCXM = 53250;
    /**
     * XUTQ's 53251 is 0xD003, which the uplink array holds as 0x0000d003. Both card tables pair it
     * with a literal "4".
     */
    public static final int CARD_MAINTYPE_XUTQ = 53251;
    public static final int CARD_MAINTYPE_CTLA = 53252;
    public static final int CARD_MAINTYPE_CTEBA = 53253;
    public static final int CARD_MAINTYPE_CTEUA = 53254;
    public static final int CARD_MAINTYPE_CTTBA = 600324;
    public static final int CARD_MAINTYPE_GTGO = 53256;
    public static final int CARD_MAINTYPE_GTGQ = 599042;
    public static final int CARD_MAINTYPE_GTXD = 53258;
    public static final int CARD_MAINTYPE_GTGQC = 599044;
    /**
     * FTGHA's 595457 is 0x91601. The uplink array holds 0x91601 together with 0x91604 to 0x91607,
     * which equal FTGHU, GDFOU, HDTTU and FTGK (595460 to 595463) declared further down.
     */
    public static final int CARD_MAINTYPE_FTGHA = 595457;
	/**
	 * FTGK's rows carry "48" ports, the largest literal count given to any main type in the two
	 * tables.
	 */
	public static final int CARD_MAINTYPE_FTGK = 595463;
    /**
     * GUFQ's 53261 (0xD00D) and CARD_TYPE_GUFQ's 0x91504 (595204) are two different numbers behind
     * the same text "GUFQ". The uplink array contains both, as 0x0000d00d and 0x91504.
     */
    public static final int CARD_MAINTYPE_GUFQ = 53261;
    public static final int CARD_MAINTYPE_SCXMB = 53262;
    /**
     * PRWR and PRWG, like SCXL, SCXM and SCXMB, have rows with an explicit "0" port count rather
     * than no count. Code reading those rows therefore finds three elements.
     */
    public static final int CARD_MAINTYPE_PRWR = 53263;
    public static final int CARD_MAINTYPE_PRWG = 53264;
    public static final int CARD_MAINTYPE_ETGO = 53265;
    public static final int CARD_MAINTYPE_GUSQ = 53266;
    /**
     * The tables pair ETXDC's 53268 with the text "ETXD" and ETTDC's 53270 with "ETTD", and each
     * of those rows gives "2" ports.
     */
    public static final int CARD_MAINTYPE_ETXDC = 53268;
    public static final int CARD_MAINTYPE_ETTDC = 53270;
	public static final int CARD_MAINTYPE_ETTQ = 598790;
    /**
     * XDTS's 53271 is 0xD017 in the uplink array, and XDTD's 53275 further down is 0xD01B there.
     * The tables give XDTS "1" port and XDTD "2".
     */
    public static final int CARD_MAINTYPE_XDTS = 53271;
    public static final int CARD_MAINTYPE_ETTS = 53272;	
    /**
     * CTBB's 600325 and CTUB's 600326 follow CTTBA's 600324 numerically although they are declared
     * apart. Their rows use the literal "32". The later PORTNUM_CTTB, PORTNUM_CTBB and
     * PORTNUM_CTUB constants also hold 32, but they do not feed these rows.
     */
    public static final int CARD_MAINTYPE_CTBB = 600325;
    public static final int CARD_MAINTYPE_CTUB = 600326;
    public static final int CARD_MAINTYPE_XDTD = 53275;
    public static final int CARD_MAINTYPE_WTBS = 53276;
    /**
     * 600577 equals CARD_TYPE_RTDM, which is written as 0x92A01 (9×65536 + 2×4096 + 10×256 + 1 =
     * 600577). The two constants hold one number under different names, and CARDINFO's row uses
     * CARD_TYPE_RTDM with the text "RTD".
     */
    public static final int C300_CARD_RTDM = 600577;
    
    /**
     * CICK here is 53277, while CARD_TYPE_CICK is 0x90A03 (592387). CARDINFO's CICK rows use the
     * latter, so they store "592387", not "53277".
     */
    public static final int CARD_MAINTYPE_CICK = 53277;
    public static final int CARD_MAINTYPE_FUFQ = 53278;
    /**
     * The GDFO rows in both tables use this 53279 (0xD01F, also in the uplink array) with "8"
     * ports. CARD_TYPE_GDFO is a separate number, 0x91602 (595458).
     */
    public static final int CARD_MAINTYPE_GDFO = 53279;
    /**
     * 53280 equals CARD_TYPE_HDTT, written as 0xD020 (13×4096 + 2×16), and the uplink literal
     * 0x0000d020. The tables pair it with PORTNUM_HDTT, giving the row {"HDTT", "53280", "10"}.
     */
    public static final int CARD_MAINTYPE_HDTT = 53280;
    /**
     * HUGQ's 53281 (0xD021) and HUTQ's 53282 (0xD022) are both in the uplink array. CARD_TYPE_HUGQ
     * and CARD_TYPE_HUTQ (0x9150E and 0x9150D) are different numbers and are not in it.
     */
    public static final int CARD_MAINTYPE_HUGQ = 53281;
    /**
     * HUTQ's row appears twice at the top of CARDINFO with identical content {"HUTQ", "53282",
     * "4"}, and once as the first row of PON_CARD_INFO.
     */
    public static final int CARD_MAINTYPE_HUTQ = 53282;
    public static final int CARD_MAINTYPE_FTGHU = 595460;
	public static final int CARD_MAINTYPE_GDFOU = 595461;
	public static final int CARD_MAINTYPE_HDTTU = 595462;
    /**
     * GCFD's 595201 equals CARD_TYPE_GCFD, 0x91501 (9×65536 + 4096 + 5×256 + 1). Likewise GCTD's
     * 595202 is 0x91502 and GCFDF's 595205 is 0x91505. CARDINFO therefore has two rows for each of
     * these names with the same number, and both rows give 2 ports.
     */
    public static final int CARD_MAINTYPE_GCFD = 595201;
	public static final int CARD_MAINTYPE_GCTD = 595202;
	public static final int CARD_MAINTYPE_GCFDF = 595205;
	/**
	 * GUSQF's 595207 equals CARD_TYPE_GUSQF (0x91507), so CARDINFO has two GUSQF rows with the
	 * same name and number. The main-type row gives "2" ports; the card-type row gives
	 * PORTNUM_GUSQF, which is 4.
	 */
	public static final int CARD_MAINTYPE_GUSQF = 595207;
	/**
	 * TUCDT's 595209, TUGQS's 595210 and XUXQ's 595215 appear in the uplink array as 0x00091509,
	 * 0x0009150a and 0x0009150f. Their table rows give "2", "2" and "4" ports.
	 */
	public static final int CARD_MAINTYPE_TUCDT = 595209;
    public static final int CARD_MAINTYPE_TUGQS = 595210;
    public static final int CARD_MAINTYPE_XUXQ = 595215;
    /**
     * GUTQ, HUWQ, HULQ and HUXQ (597761 to 597764) are 0x91F01 to 0x91F04, all present in the
     * uplink array. HUXQ's 597764 also equals CARD_TYPE_HUXQ, while GUTQ's 597761 differs from
     * CARD_TYPE_GUTQ (0x9150B, 595211).
     */
    public static final int CARD_MAINTYPE_GUTQ = 597761;
    public static final int CARD_MAINTYPE_HUWQ = 597762;
    public static final int CARD_MAINTYPE_HULQ = 597763;
    public static final int CARD_MAINTYPE_HUXQ = 597764;
    public static final int CARD_MAINTYPE_OMOA = 598798;
    
    /**
     * The STR_CARD_MAINTYPE_ texts form column 0 of the table rows. Most equal their constant's
     * suffix; GPUA2, ETXDC, ETTDC and SSNG hold other text.
     */
    public static final String STR_CARD_MAINTYPE_NOCFG = "NOCFG";
	public static final String STR_CARD_MAINTYPE_EC4GM = "EC4GM";
	public static final String STR_CARD_MAINTYPE_EC4G = "EC4G";
	public static final String STR_CARD_MAINTYPE_EC4GH = "EC4GH";
	public static final String STR_CARD_MAINTYPE_EPFAS = "EPFAS";
	public static final String STR_CARD_MAINTYPE_EPFAL = "EPFAL";
	public static final String STR_CARD_MAINTYPE_EPEB = "EPEB";
	public static final String STR_CARD_MAINTYPE_EPFB = "EPFB";
	public static final String STR_CARD_MAINTYPE_EIG = "EIG";
	public static final String STR_CARD_MAINTYPE_EPFC = "EPFC";
	public static final String STR_CARD_MAINTYPE_EPFCB= "EPFCB";
	public static final String STR_CARD_MAINTYPE_EIGT= "EIGT";
	public static final String STR_CARD_MAINTYPE_ETL1A= "ETL1A";
	public static final String STR_CARD_MAINTYPE_EPXS= "EPXS";
	public static final String STR_CARD_MAINTYPE_EPTS= "EPTS";
	public static final String STR_CARD_MAINTYPE_ECOA= "ECOA";
	public static final String STR_CARD_MAINTYPE_GCSAS = "GCSAS";
	public static final String STR_CARD_MAINTYPE_GCSE = "GCSE";
	public static final String STR_CARD_MAINTYPE_GCSD = "GCSD";
	public static final String STR_CARD_MAINTYPE_GCSC = "GCSC";
	public static final String STR_CARD_MAINTYPE_GCSA = "GCSA";
	public static final String STR_CARD_MAINTYPE_EIGM = "EIGM";
	public static final String STR_CARD_MAINTYPE_EIGMP = "EIGMP";
	public static final String STR_CARD_MAINTYPE_EIGF = "EIGF";
	public static final String STR_CARD_MAINTYPE_EIGV = "EIGV";
	public static final String STR_CARD_MAINTYPE_EIM = "EIM";
	public static final String STR_CARD_MAINTYPE_EIFM = "EIFM";
	public static final String STR_CARD_MAINTYPE_EI2TF = "EI2TF";
	public static final String STR_CARD_MAINTYPE_EIT2F = "EIT2F";
	public static final String STR_CARD_MAINTYPE_EIT1F = "EIT1F";
	public static final String STR_CARD_MAINTYPE_EIGMF = "EIGMF";
	public static final String STR_CARD_MAINTYPE_EPTAS = "EPTAS";
	public static final String STR_CARD_MAINTYPE_EPTAL = "EPTAL";
	public static final String STR_CARD_MAINTYPE_CE1B  = "CE1B";
    public static final String STR_CARD_MAINTYPE_CE1BB = "CE1BB";
    public static final String STR_CARD_MAINTYPE_CL1A  = "CL1A";
	
	public static final String STR_CARD_MAINTYPE_GPTAA= "GPTAA";
	public static final String STR_CARD_MAINTYPE_GPTBA= "GPTBA";
	public static final String STR_CARD_MAINTYPE_GPFA= "GPFA";
	public static final String STR_CARD_MAINTYPE_GPFAB= "GPFAB";
	public static final String STR_CARD_MAINTYPE_GPTBB= "GPTBB";
	public static final String STR_CARD_MAINTYPE_GPTAB= "GPTAB";
	public static final String STR_CARD_MAINTYPE_GPTCB= "GPTCB";
    
    
    public static final String STR_CARD_MAINTYPE_MS8E = "MS8E";
    public static final String STR_CARD_MAINTYPE_MS8EP = "MS8EP";
    public static final String STR_CARD_MAINTYPE_EI8E = "EI8E";
	public static final String STR_CARD_MAINTYPE_EI8EP = "EI8EP";	
	public static final String STR_CARD_MAINTYPE_FI2G = "FI2G";
	public static final String STR_CARD_MAINTYPE_EPUA = "EPUA";	
	public static final String STR_CARD_MAINTYPE_XEPUA = "XEPUA";
	public static final String STR_CARD_MAINTYPE_GPUA = "GPUA";	
	/**
	 * This holds the same text as STR_CARD_MAINTYPE_GPUA, so CARDINFO has two rows named "GPUA"
	 * with different numbers, 57393 and 57429. Only the number column tells those two rows apart.
	 */
	public static final String STR_CARD_MAINTYPE_GPUA2 = "GPUA";
	public static final String STR_CARD_MAINTYPE_V08B = "V08B";
	public static final String STR_CARD_MAINTYPE_V16B = "V16B";	
	public static final String STR_CARD_MAINTYPE_ETC8B = "ETC8B";
	public static final String STR_CARD_MAINTYPE_ETC8B1 = "ETC8B1";
	public static final String STR_CARD_MAINTYPE_ETC8B2 = "ETC8B2";
	public static final String STR_CARD_MAINTYPE_SCXL = "SCXL";
	public static final String STR_CARD_MAINTYPE_SCXM = "SCXM";
	public static final String STR_CARD_MAINTYPE_XUTQ = "XUTQ";	
	public static final String STR_CARD_MAINTYPE_GUSQ = "GUSQ";	
	public static final String STR_CARD_MAINTYPE_XDTD = "XDTD";
	public static final String STR_CARD_MAINTYPE_CTLA = "CTLA";
	public static final String STR_CARD_MAINTYPE_CTEBA = "CTEBA";	
	public static final String STR_CARD_MAINTYPE_CTEUA = "CTEUA";
	public static final String STR_CARD_MAINTYPE_CTTBA = "CTTBA";
	public static final String STR_CARD_MAINTYPE_GTGO = "GTGO";
	public static final String STR_CARD_MAINTYPE_GTGQ = "GTGQ";
	public static final String STR_CARD_MAINTYPE_GTXD = "GTXD";
	public static final String STR_CARD_MAINTYPE_GTGQC = "GTGQC";	
	public static final String STR_CARD_MAINTYPE_FTGHA = "FTGHA";	
	public static final String STR_CARD_MAINTYPE_FTGK = "FTGK";	
	public static final String STR_CARD_MAINTYPE_GUFQ = "GUFQ";
	public static final String STR_CARD_MAINTYPE_SCXMB = "SCXMB";
	public static final String STR_CARD_MAINTYPE_PRWR = "PRWR";
	public static final String STR_CARD_MAINTYPE_PRWG = "PRWG";
	public static final String STR_CARD_MAINTYPE_ETGO = "ETGO";
	public static final String STR_CARD_MAINTYPE_XDTS = "XDTS";
	public static final String STR_CARD_MAINTYPE_ETTS = "ETTS";	
	public static final String STR_CARD_MAINTYPE_CTBB = "CTBB";
	public static final String STR_CARD_MAINTYPE_CTUB = "CTUB";

	/**
	 * These texts drop the trailing C of the constant names. ETXDC's row reads {"ETXD", "53268",
	 * "2"} and ETTDC's reads {"ETTD", "53270", "2"}.
	 */
	public static final String STR_CARD_MAINTYPE_ETXDC = "ETXD";
	public static final String STR_CARD_MAINTYPE_ETTDC = "ETTD";
	public static final String STR_CARD_MAINTYPE_ETTQ = "ETTQ";
	public static final String STR_CARD_MAINTYPE_WTBS = "WTBS";
	

    /**
     * Several texts here equal card-type texts declared further down; STR_CARD_TYPE_CICK is also
     * "CICK". The same text thus belongs to two numbers, 53277 here and 592387 for the card type.
     */
    public static final String STR_CARD_MAINTYPE_CICK = "CICK";
    public static final String STR_CARD_MAINTYPE_FUFQ = "FUFQ";
    public static final String STR_CARD_MAINTYPE_GDFO = "GDFO";
    public static final String STR_CARD_MAINTYPE_HDTT = "HDTT";
    public static final String STR_CARD_MAINTYPE_HUGQ = "HUGQ";
    public static final String STR_CARD_MAINTYPE_HUTQ = "HUTQ";
    public static final String STR_CARD_MAINTYPE_HUXQ = "HUXQ";
	public static final String STR_CARD_MAINTYPE_FTGHU = "FTGHU";
	public static final String STR_CARD_MAINTYPE_GDFOU = "GDFOU";
	public static final String STR_CARD_MAINTYPE_HDTTU = "HDTTU";
    public static final String STR_CARD_MAINTYPE_GCFD = "GCFD";
	public static final String STR_CARD_MAINTYPE_GCTD = "GCTD";
	public static final String STR_CARD_MAINTYPE_GCFDF = "GCFDF";
	public static final String STR_CARD_MAINTYPE_GUSQF = "GUSQF";
	public static final String STR_CARD_MAINTYPE_TUCDT = "TUCDT";
    public static final String STR_CARD_MAINTYPE_TUGQS = "TUGQS";
    public static final String STR_CARD_MAINTYPE_XUXQ = "XUXQ";
    public static final String STR_CARD_MAINTYPE_GUTQ = "GUTQ";
    public static final String STR_CARD_MAINTYPE_HUWQ = "HUWQ";
    public static final String STR_CARD_MAINTYPE_HULQ = "HULQ";
    
    /**
     * Each of the 1313xx to 1477xx main types declared from here down to POWD appears in CARDINFO
     * with an explicit "0" port count. None of them appears in PON_CARD_INFO.
     */
    public static final int CARD_MAINTYPE_CSCA = 131329;
    public static final int CARD_MAINTYPE_CSCM = 131330;
    public static final int CARD_MAINTYPE_CSCT = 131331;
    public static final int CARD_MAINTYPE_CSCE = 131332;
    public static final int CARD_MAINTYPE_CSCP = 131338;
    public static final int CARD_MAINTYPE_MSCT = 131336;
    public static final int CARD_MAINTYPE_EINA = 135169;
    public static final int CARD_MAINTYPE_AINCATM = 135681;
    public static final int CARD_MAINTYPE_AINCIMA = 135682;
    public static final int CARD_MAINTYPE_ESP = 135937;
	public static final int CARD_MAINTYPE_EINT = 136193;	
    public static final int CARD_MAINTYPE_EINB2 = 136194;
    public static final int CARD_MAINTYPE_EINB4 = 136195;    
    public static final int CARD_MAINTYPE_ASNG = 139265;
    public static final int CARD_MAINTYPE_ASNV = 139266;    
    public static final int CARD_MAINTYPE_ISNV = 139267;
    public static final int CARD_MAINTYPE_APNV = 139268;
    public static final int CARD_MAINTYPE_IPNV = 139269;
	public static final int CARD_MAINTYPE_AENV = 139270;
	public static final int CARD_MAINTYPE_EPN = 140033;
	public static final int CARD_MAINTYPE_STNG = 139521;
    public static final int CARD_MAINTYPE_SSNG = 139522;    
    public static final int CARD_MAINTYPE_VTNE = 139777;
    public static final int CARD_MAINTYPE_VSNK = 139778;
    public static final int CARD_MAINTYPE_VINK = 139779;    
    public static final int CARD_MAINTYPE_VSNV = 139780;
	public static final int CARD_MAINTYPE_GPN = 140289;
	public static final int CARD_MAINTYPE_LTN = 143361;	
	public static final int CARD_MAINTYPE_EPS = 147713;
	public static final int CARD_MAINTYPE_POWD = 147457;
	
	public static final String STR_CARD_MAINTYPE_CSCA = "CSCA";
	public static final String STR_CARD_MAINTYPE_CSCM = "CSCM";
	public static final String STR_CARD_MAINTYPE_CSCT = "CSCT";
	public static final String STR_CARD_MAINTYPE_CSCE = "CSCE";
	public static final String STR_CARD_MAINTYPE_CSCP = "CSCP";
	public static final String STR_CARD_MAINTYPE_MSCT = "MSCT";
	public static final String STR_CARD_MAINTYPE_EINA = "EINA";
	public static final String STR_CARD_MAINTYPE_AINCATM = "AINCATM";
	public static final String STR_CARD_MAINTYPE_AINCIMA = "AINCIMA";
	public static final String STR_CARD_MAINTYPE_ASNG = "ASNG";	
	public static final String STR_CARD_MAINTYPE_ESP = "ESP";
	public static final String STR_CARD_MAINTYPE_EINT = "EINT";
	public static final String STR_CARD_MAINTYPE_EINB2 = "EINB2";
	public static final String STR_CARD_MAINTYPE_EINB4 = "EINB4";	
	public static final String STR_CARD_MAINTYPE_ASNV = "ASNV";
	public static final String STR_CARD_MAINTYPE_APNV = "APNV";
	public static final String STR_CARD_MAINTYPE_IPNV = "IPNV";
	public static final String STR_CARD_MAINTYPE_AENV = "AENV";
	public static final String STR_CARD_MAINTYPE_ISNV = "ISNV";	
	public static final String STR_CARD_MAINTYPE_EPN = "EPN";
	public static final String STR_CARD_MAINTYPE_STNG = "STNG";
	/**
	 * The text is "SHNG", not the SSNG of the constant name, so CARDINFO's row for 139522 is named
	 * "SHNG".
	 */
	public static final String STR_CARD_MAINTYPE_SSNG = "SHNG";	
	public static final String STR_CARD_MAINTYPE_VTNE = "VTNE";
	public static final String STR_CARD_MAINTYPE_VSNK = "VSNK";
	public static final String STR_CARD_MAINTYPE_VINK = "VINK";
	public static final String STR_CARD_MAINTYPE_VSNV = "VSNV";	
	public static final String STR_CARD_MAINTYPE_GPN = "GPN";
	public static final String STR_CARD_MAINTYPE_LTN = "LTN";	
	public static final String STR_CARD_MAINTYPE_EPS = "EPS";
	public static final String STR_CARD_MAINTYPE_POWD = "POWD";
	
	/**
	 * 0 marks no subcard and has no STR_ text or table row. The named values run from 1 (OGFB) to
	 * 11 (OGFM), and OGFA takes 12. No other CARDINFO row carries a number from 1 to 12; each of
	 * these rows has "0" ports.
	 */
	public static final int CSCSUBCARD_MAINTYPE_NO = 0;
	public static final int CSCSUBCARD_MAINTYPE_OGFA = 12;
	public static final int CSCSUBCARD_MAINTYPE_OGFB = 1;
	public static final int CSCSUBCARD_MAINTYPE_TGFC = 2;
	public static final int CSCSUBCARD_MAINTYPE_TGFD = 3;
	public static final int CSCSUBCARD_MAINTYPE_SGFA = 4;
	public static final int CSCSUBCARD_MAINTYPE_SGFB = 5;
	public static final int CSCSUBCARD_MAINTYPE_SGFC = 6;
	public static final int CSCSUBCARD_MAINTYPE_SGFD = 7;
	public static final int CSCSUBCARD_MAINTYPE_SGFE = 8;
	public static final int CSCSUBCARD_MAINTYPE_SGFM = 9;
	public static final int CSCSUBCARD_MAINTYPE_SGFN = 10;
	public static final int CSCSUBCARD_MAINTYPE_OGFM = 11;
	
	public static final String STR_CSCSUBCARD_MAINTYPE_OGFA = "OGFA";
	public static final String STR_CSCSUBCARD_MAINTYPE_OGFB = "OGFB";
	public static final String STR_CSCSUBCARD_MAINTYPE_TGFC = "TGFC";
	public static final String STR_CSCSUBCARD_MAINTYPE_TGFD = "TGFD";
	public static final String STR_CSCSUBCARD_MAINTYPE_SGFA = "SGFA";
	public static final String STR_CSCSUBCARD_MAINTYPE_SGFB = "SGFB";
	public static final String STR_CSCSUBCARD_MAINTYPE_SGFC = "SGFC";
	public static final String STR_CSCSUBCARD_MAINTYPE_SGFD = "SGFD";
	public static final String STR_CSCSUBCARD_MAINTYPE_SGFE = "SGFE";
	public static final String STR_CSCSUBCARD_MAINTYPE_SGFM = "SGFM";
	public static final String STR_CSCSUBCARD_MAINTYPE_SGFN = "SGFN";
	public static final String STR_CSCSUBCARD_MAINTYPE_OGFM = "OGFM";
	
	/**
	 * The ATM subcard codes step by 16 (135713, 135729, 135745, 135761) and lie between AINCIMA's
	 * 135682 and ESP's 135937. CARDINFO gives each of them "0" ports.
	 */
	public static final int ATMSUBCARD_MAINTYPE_AICA4 = 135713;
	public static final int ATMSUBCARD_MAINTYPE_AICA2 = 135729;
	public static final int ATMSUBCARD_MAINTYPE_IMCAC = 135745;
	public static final int ATMSUBCARD_MAINTYPE_IMCAT = 135761;
	
	public static final String STR_ATMSUBCARD_MAINTYPE_AICA4 = "AICA4";
	public static final String STR_ATMSUBCARD_MAINTYPE_AICA2 = "AICA2";
	public static final String STR_ATMSUBCARD_MAINTYPE_IMCAC = "IMCAC";
	public static final String STR_ATMSUBCARD_MAINTYPE_IMCAT = "IMCAT";
	
	/**
	 * These three codes differ by 512 each (483 + 512 = 995, 995 + 512 = 1507). They share no
	 * value with the other card-type constants.
	 */
	public static final int CARD_TYPE_BTLC = 483;
    public static final int CARD_TYPE_ETUC = 995;
    public static final int CARD_TYPE_ETBC = 1507;
    
    public static final int BTLC_PCMNO = 7;
    public static final int BTLC_DLINK_INDEX_NUM = 7;
    public static final int ETUC_PCMNO = 4;
    public static final int ETUC_DLINK_INDEX_NUM = 31;  

    
    /**
     * The rack, shelf and card codes that follow are written out in full rather than computed from
     * this base. For example, 0x40101 is 0x40000 + 0x101 = 262144 + 257 = 262401. Changing the
     * base moves none of them.
     */
    public static final int MSAG5200V3_BASE = 0x40000;
    /**
     * RACK_CONTROL, SHELF_CONTROL and CARD_TYPE_ICS all equal 0x40101. The same suffix can also
     * map to different numbers by group: OUT50C is 0x40104 as a rack but 0x40107 as a shelf.
     */
    public static final int RACK_CONTROL = 0x40101;
    public static final int RACK_ONU100 = 0x40103;
    public static final int RACK_OUT50C = 0x40104;
    public static final int RACK_OUT50D = 0x40105;
    public static final int RACK_OUT50F = 0x40106;
    public static final int RACK_OUT50FA = 0x40107;
    public static final int RACK_OUT50M = 0x40108;
    
    /**
     * 0x40201 and 0x40202 are also the values of SHELF_SLAVE and SHELF_MBSL_SLAVE, so these rack
     * codes overlap the shelf codes.
     */
    public static final int RACK_19INCH_EX = 0x40201;
    public static final int RACK_23INCH_EX = 0x40202; 
    
    /**
     * Shelf codes are not declared in numeric order. MESL_CONTROL (0x4010B) comes before ONU100
     * (0x40105), and MPSL_CONTROL (0x40109) comes after OUT50M (0x4010D).
     */
    public static final int SHELF_CONTROL = 0x40101;
    public static final int SHELF_MBSL_CONTROL = 0x40102;
    public static final int SHELF_MESL_CONTROL = 0x4010B;
    public static final int SHELF_ONU100 = 0x40105;
    public static final int SHELF_ONU100D = 0x40106;
    public static final int SHELF_OUT50C = 0x40107;
    public static final int SHELF_OUT50D = 0x40108;
    public static final int SHELF_OUT50F = 0x4010A;
    public static final int SHELF_OUT50FA = 0x4010C;
    public static final int SHELF_OUT50M = 0x4010D;
    public static final int SHELF_MPSL_CONTROL = 0x40109;
    
    public static final int SHELF_MQSL_CONTROL = 0x4010E;
    public static final int SHELF_MUSL_CONTROL = 0x4010F;
    
    /**
     * The _SLAVE shelves use 0x402xx where the _CONTROL shelves use 0x401xx, but only some pairs
     * differ by exactly 0x100. MBSL is 0x40102 and 0x40202, whereas MESL is 0x4010B and 0x40209
     * and MPSL is 0x40109 and 0x40208. A slave code cannot be computed from its control code.
     */
    public static final int SHELF_SLAVE = 0x40201;
    public static final int SHELF_MBSL_SLAVE = 0x40202;
    public static final int SHELF_MESL_SLAVE = 0x40209;
    /**
     * SHELF_TPU and SHELF_PP (0x40205, 0x40206) are different numbers from CARD_TYPE_TPU and
     * CARD_TYPE_PP (0x40107, 0x40108), even though the suffixes match.
     */
    public static final int SHELF_TPU = 0x40205;
    public static final int SHELF_PP = 0x40206;
    public static final int SHELF_DPP = 0x40207;
    public static final int SHELF_MPSL_SLAVE = 0x40208;
    public static final int SHELF_MQSL_SLAVE = 0x4020A;
    public static final int SHELF_MUSL_SLAVE = 0x4020B;

    /**
     * -1 is the only negative int constant in the class, so it collides with no other code.
     * CARD_TYPE_PNP's 0 is shared with CSCSUBCARD_MAINTYPE_NO.
     */
    public static final int CARD_TYPE_UNKNOWN = -1;
    public static final int CARD_TYPE_PNP = 0;
    /**
     * String.valueOf writes these hex codes in decimal, so CARDINFO's ICS row is {"ICS", "262401",
     * "2"}, not "0x40101". GISX (0x40109) and GISB (0x4010A) are declared after TPU and PP
     * although their numbers continue the GIS run.
     */
    public static final int CARD_TYPE_ICS = 0x40101;
    public static final int CARD_TYPE_GIS = 0x40102;
    public static final int CARD_TYPE_GISS = 0x40103;
    public static final int CARD_TYPE_EICS = 0x40104;
    public static final int CARD_TYPE_GISR = 0x40105;
    public static final int CARD_TYPE_GISE = 0x40106;
    public static final int CARD_TYPE_TPU = 0x40107;
    public static final int CARD_TYPE_PP = 0x40108;
    public static final int CARD_TYPE_GISX = 0x40109;
	public static final int CARD_TYPE_GISB = 0x4010A;	
    public static final int CARD_TYPE_GISF = 0x4010B;
    /**
     * TSLC, TSLD, TSLCE and POWER have port count 0, which CARDINFO stores as the string "0" in a
     * three-element row.
     */
    public static final int CARD_TYPE_TSLC = 0x43001;
    public static final int CARD_TYPE_TSLD = 0x43002;
    public static final int CARD_TYPE_TSLCE = 0x42701;
    public static final int CARD_TYPE_POWER = 0x44001;
	public static final int CARD_TYPE_GILCA = 0x45004;
	public static final int CARD_TYPE_GILCA2 = 0x45005;
	public static final int CARD_TYPE_GELCA = 0x45006;
    /**
     * Each NOLAPD variant is its base type plus one: DLCC 0x47009 to DLCCNOLAPD 0x4700a, and DLCE
     * 0x4700b to DLCENOLAPD 0x4700c. The variants get 8 ports against the base types' 16.
     */
    public static final int CARD_TYPE_DLCC = 0x47009;
    public static final int CARD_TYPE_DLCE = 0x4700b;
    /**
     * ALC is the base at 0x45100, and its lettered variants count up from 0x45101 (ALCA) to
     * 0x45109 (ALCK). The letters skip E and F, and ALCH (0x45105) comes before ALCG (0x45106).
     */
    public static final int CARD_TYPE_ALC = 0x45100;
    public static final int CARD_TYPE_ALCA = 0x45101;
    public static final int CARD_TYPE_ALCB = 0x45102;
    public static final int CARD_TYPE_ALCC = 0x45103;
    public static final int CARD_TYPE_ALCD = 0x45104;
    public static final int CARD_TYPE_ALCH = 0x45105;
    public static final int CARD_TYPE_ALCG = 0x45106;
    public static final int CARD_TYPE_ALCI = 0x45107;
    public static final int CARD_TYPE_ALCJ = 0x45108;
    public static final int CARD_TYPE_ALCK = 0x45109;
    /**
     * The RALC family has no H variant, so RALCG is 0x45205 while ALCG is 0x45106; the same letter
     * sits at a different offset in the two families. TRK (0x45209) and EMC (0x4520A) continue
     * this numbering after RALCK.
     */
    public static final int CARD_TYPE_RALC = 0x45200;
    public static final int CARD_TYPE_RALCA = 0x45201;
    public static final int CARD_TYPE_RALCB = 0x45202;
    public static final int CARD_TYPE_RALCC = 0x45203;
    public static final int CARD_TYPE_RALCD = 0x45204;
    public static final int CARD_TYPE_RALCG = 0x45205;
    public static final int CARD_TYPE_RALCI = 0x45206;
    public static final int CARD_TYPE_RALCJ = 0x45207;
    public static final int CARD_TYPE_RALCK = 0x45208;
	/**
	 * FLC repeats the base-plus-variant layout at 0x45300, with FLCA and FLCB at 0x45301 and
	 * 0x45302, and all three have 16 ports.
	 */
	public static final int CARD_TYPE_FLC = 0x45300;
	public static final int CARD_TYPE_FLCA = 0x45301;
	public static final int CARD_TYPE_FLCB = 0x45302;
	public static final int CARD_TYPE_DLCCNOLAPD = 0x4700a;
	public static final int CARD_TYPE_DLCENOLAPD = 0x4700c;
	public static final int CARD_TYPE_DLCA = 0x47003;
	
	
	public static final int CARD_TYPE_DTI = 0x41101;
	public static final int CARD_TYPE_DTIT1 = 0x41103;
    
	public static final int CARD_TYPE_ATI = 0x41201;
    public static final int CARD_TYPE_GATI = 0x41202;
    /**
     * GETC (0x41002), ETI (0x41003), GETI (0x41004) and GECA (0x41005) all appear in the uplink
     * array, written as 0x00041002 to 0x00041005.
     */
    public static final int CARD_TYPE_ETI = 0x41003;
    public static final int CARD_TYPE_GETI = 0x41004;
    public static final int CARD_TYPE_GECA = 0x41005;
	public static final int CARD_TYPE_VDL = 0x42201;
	public static final int CARD_TYPE_GVDLB = 0x42202;
	public static final int CARD_TYPE_GVDLC = 0x42203;
	
    /**
     * EPNI (0x42303) and GPNI (0x42801) appear in the uplink array; EPOI (0x42302) does not. All
     * three have a port count of 1.
     */
    public static final int CARD_TYPE_EPOI = 0x42302;
    public static final int CARD_TYPE_EPNI = 0x42303;
    public static final int CARD_TYPE_GPNI = 0x42801;
    
    public static final int CARD_TYPE_GADLA = 0x42501;
    public static final int CARD_TYPE_GADLB = 0x42502;
    public static final int CARD_TYPE_GADLC = 0x42503;
	public static final int CARD_TYPE_GADLA2 = 0x42504;
	public static final int CARD_TYPE_GADLC2 = 0x42505;
	public static final int CARD_TYPE_GSDLC = 0x42506;
	/**
	 * GAGLC2 pairs with the text "GAGLC" and 32 ports, double the 16 of the other GADL and GSDL
	 * types.
	 */
	public static final int CARD_TYPE_GAGLC2 = 0x42507;
    /**
     * MPR and MPRB (0x49001, 0x49002) are card codes with 0 ports. They are separate from the
     * subcard codes SUBCARD_TYPE_MPR1 and SUBCARD_TYPE_MPR2 (0x48020, 0x48021).
     */
    public static final int CARD_TYPE_MPR = 0x49001;
	public static final int CARD_TYPE_MPRB = 0x49002;
    public static final int CARD_TYPE_ETC = 0x41001;
    public static final int CARD_TYPE_GETC = 0x41002;
    /**
     * 0x4FFFF is 0x40000 + 0xFFFF, the largest five-digit hex value starting with 4. POWERL takes
     * the value just below it, 0x4FFFE.
     */
    public static final int CARD_TYPE_EPM = 0x4FFFF;
	public static final int CARD_TYPE_AUDB = 0x47001;
    public static final int CARD_TYPE_HSB = 0x47002;
    public static final int CARD_TYPE_DIBA = 0x47004;
    public static final int CARD_TYPE_DIBB = 0x47005;
	public static final int CARD_TYPE_HDB = 0x47008;
	public static final int CARD_TYPE_GHDB = 0x41501;
	public static final int CARD_TYPE_EHDB = 0x41502;
    public static final int CARD_TYPE_EPC = 0x44101;
    public static final int CARD_TYPE_EPCC = 0x44102;
     
    /**
     * CEEA's 0x45007 continues the GILCA/GELCA numbering (0x45004 to 0x45006). Its port count is
     * 0.
     */
    public static final int CARD_TYPE_CEEA = 0x45007;
    
    public static final int CARD_TYPE_GPOI = 0x42304;
    public static final int CARD_TYPE_GPOIB = 0x42305;
	public static final int CARD_TYPE_GPOIB2 = 0x42306;
    public static final int CARD_TYPE_SDL = 0x42101;
	public static final int CARD_TYPE_GSDLB = 0x42102;
	public static final int CARD_TYPE_GVDLD = 0x42204;
    public static final int CARD_TYPE_ADLG = 0x42001;
    public static final int CARD_TYPE_SLC = 0x45401;
    public static final int CARD_TYPE_GAPP = 0x41203;
    /**
     * TRKC's 0x45701 and TRK's 0x45209 are not adjacent even though their names are. Both have 16
     * ports.
     */
    public static final int CARD_TYPE_TRK = 0x45209;
    public static final int CARD_TYPE_TRKC = 0x45701;
    public static final int CARD_TYPE_EMC = 0x4520A;
    public static final int CARD_TYPE_CHDB = 0x45008;
    /**
     * ELC and ELCA (0x45600, 0x45601) have 32 ports. HLCA and HLCB get 64, the highest PORTNUM_
     * among the 0x4xxxx cards, although HLCB's 0x42901 lies far from HLCA's 0x45501.
     */
    public static final int CARD_TYPE_ELC = 0x45600;
    public static final int CARD_TYPE_ELCA = 0x45601;
	public static final int CARD_TYPE_HDTI = 0x41503;
	public static final int CARD_TYPE_HLCA = 0x45501;
	public static final int CARD_TYPE_HLCB = 0x42901;
    
	public static final int CARD_TYPE_POWERL = 0x4FFFE;
    
    public static final String STR_CARD_TYPE_ICS = "ICS";
    public static final String STR_CARD_TYPE_GIS = "GIS";
    public static final String STR_CARD_TYPE_GISS = "GISS";
    public static final String STR_CARD_TYPE_EICS = "EICS";
    /**
     * The text has an underscore, "GIS_R", unlike the suffix GISR. CARDINFO's row is {"GIS_R",
     * "262405", "4"}, with 0x40105 written as 262405.
     */
    public static final String STR_CARD_TYPE_GISR = "GIS_R";
    public static final String STR_CARD_TYPE_GISE = "GISE";
    public static final String STR_CARD_TYPE_GISF = "GISF";
    public static final String STR_CARD_TYPE_GISX = "GISX";
    public static final String STR_CARD_TYPE_GISB = "GISB";
    public static final String STR_CARD_TYPE_TPU = "TPU";
    public static final String STR_CARD_TYPE_PP = "PP";
    public static final String STR_CARD_TYPE_TSLC = "TSLC";
    public static final String STR_CARD_TYPE_TSLD = "TSLD";
    public static final String STR_CARD_TYPE_TSLCE = "TSLCE";
    public static final String STR_CARD_TYPE_POWER = "POWER";
    public static final String STR_CARD_TYPE_GILCA = "GILCA";
    public static final String STR_CARD_TYPE_GILCA2 = "GILCA2";
    public static final String STR_CARD_TYPE_GELCA = "GELCA";
    public static final String STR_CARD_TYPE_DLCC = "DLCC";
    public static final String STR_CARD_TYPE_DLCE = "DLCE";
    public static final String STR_CARD_TYPE_ALC = "ALC";
    public static final String STR_CARD_TYPE_ALCA = "ALCA";
    public static final String STR_CARD_TYPE_ALCB = "ALCB";
    public static final String STR_CARD_TYPE_ALCC = "ALCC";
    public static final String STR_CARD_TYPE_ALCD = "ALCD";
    public static final String STR_CARD_TYPE_ALCH = "ALCH";
    public static final String STR_CARD_TYPE_ALCG = "ALCG";
    public static final String STR_CARD_TYPE_ALCI = "ALCI";
    public static final String STR_CARD_TYPE_ALCJ = "ALCJ";
    public static final String STR_CARD_TYPE_ALCK = "ALCK";
    public static final String STR_CARD_TYPE_RALC = "RALC";
    public static final String STR_CARD_TYPE_RALCA = "RALCA";
    public static final String STR_CARD_TYPE_RALCB = "RALCB";
    public static final String STR_CARD_TYPE_RALCC = "RALCC";
    public static final String STR_CARD_TYPE_RALCD = "RALCD";
    public static final String STR_CARD_TYPE_RALCG = "RALCG";
    public static final String STR_CARD_TYPE_RALCI = "RALCI";
    public static final String STR_CARD_TYPE_RALCJ = "RALCJ";
    public static final String STR_CARD_TYPE_RALCK = "RALCK";
    public static final String STR_CARD_TYPE_FLC = "FLC";
    public static final String STR_CARD_TYPE_FLCA = "FLCA";
    public static final String STR_CARD_TYPE_FLCB = "FLCB";
    public static final String STR_CARD_TYPE_DLCCNOLAPD = "DLCCNOLAPD";
    public static final String STR_CARD_TYPE_DLCENOLAPD = "DLCENOLAPD";
    public static final String STR_CARD_TYPE_DLCA = "DLCA";
    public static final String STR_CARD_TYPE_DTI = "DTI";
    public static final String STR_CARD_TYPE_DTIT1 = "DTIT1";
    public static final String STR_CARD_TYPE_ATI = "ATI";
    public static final String STR_CARD_TYPE_GATI = "GATI";
    public static final String STR_CARD_TYPE_ETI = "ETI";
    public static final String STR_CARD_TYPE_GETI = "GETI";
    public static final String STR_CARD_TYPE_GECA = "GECA";
    public static final String STR_CARD_TYPE_VDL = "VDL";
    public static final String STR_CARD_TYPE_GVDLB = "GVDLB";
    public static final String STR_CARD_TYPE_GVDLC = "GVDLC";
    public static final String STR_CARD_TYPE_EPOI = "EPOI";
    public static final String STR_CARD_TYPE_GADLA = "GADLA";
    public static final String STR_CARD_TYPE_GADLB = "GADLB";
    public static final String STR_CARD_TYPE_GADLC = "GADLC";
    public static final String STR_CARD_TYPE_GADLA2 = "GADLA2";
    public static final String STR_CARD_TYPE_GADLC2 = "GADLC2";
    public static final String STR_CARD_TYPE_GSDLC = "GSDLC";
    /**
     * The text is "GAGLC" without the 2 of the constant name. CARDINFO's row is {"GAGLC",
     * "271623", "32"}, with 0x42507 written as 271623.
     */
    public static final String STR_CARD_TYPE_GAGLC2 = "GAGLC";
    public static final String STR_CARD_TYPE_MPR = "MPR";
    public static final String STR_CARD_TYPE_MPRB = "MPRB";
    public static final String STR_CARD_TYPE_ETC = "ETC";
    public static final String STR_CARD_TYPE_GETC = "GETC";
    public static final String STR_CARD_TYPE_EPM = "EPM";
    public static final String STR_CARD_TYPE_AUDB = "AUDB";
    public static final String STR_CARD_TYPE_HSB = "HSB";
    public static final String STR_CARD_TYPE_DIBA = "DIBA";
    public static final String STR_CARD_TYPE_DIBB = "DIBB";
    public static final String STR_CARD_TYPE_HDB = "HDB";
    public static final String STR_CARD_TYPE_GHDB = "GHDB";
    public static final String STR_CARD_TYPE_EHDB = "EHDB";
    public static final String STR_CARD_TYPE_EPC = "EPC";
    public static final String STR_CARD_TYPE_EPCC = "EPCC";
    public static final String STR_CARD_TYPE_CEEA = "CEEA";
    public static final String STR_CARD_TYPE_GPOI = "GPOI";
    public static final String STR_CARD_TYPE_GPOIB = "GPOIB";
    public static final String STR_CARD_TYPE_GPOIB2 = "GPOIB2";
    public static final String STR_CARD_TYPE_SDL = "SDL";
    public static final String STR_CARD_TYPE_GSDLB = "GSDLB";
    public static final String STR_CARD_TYPE_GVDLD = "GVDLD";
    public static final String STR_CARD_TYPE_ADLG = "ADLG";
    public static final String STR_CARD_TYPE_SLC = "SLC";
    public static final String STR_CARD_TYPE_EPNI = "EPNI";
    public static final String STR_CARD_TYPE_GPNI = "GPNI";
    public static final String STR_CARD_TYPE_GAPP = "GAPP";
    public static final String STR_CARD_TYPE_TRK = "TRK";
    public static final String STR_CARD_TYPE_TRKC = "TRKC";
    public static final String STR_CARD_TYPE_EMC = "EMC";
    public static final String STR_CARD_TYPE_CHDB = "CHDB";
    public static final String STR_CARD_TYPE_ELC = "ELC";
    public static final String STR_CARD_TYPE_ELCA = "ELCA";
    public static final String STR_CARD_TYPE_HDTI = "HDTI";
    public static final String STR_CARD_TYPE_HLCA = "HLCA";
    public static final String STR_CARD_TYPE_HLCB = "HLCB";
    
	/**
	 * Both tables' HUTQ rows use this constant, so changing it changes their third column, which
	 * is currently "4".
	 */
	public static final int PORTNUM_HUTQ = 4;
	/**
	 * Both tables' HUXQ rows write "4" directly instead of using this constant, so changing this
	 * value leaves those rows as they are.
	 */
	public static final int PORTNUM_HUXQ = 2;
	/**
	 * The HDTT rows in both tables take this value, which makes their third element "10".
	 */
	public static final int PORTNUM_HDTT = 10;
    /**
     * Port counts are ints that the tables turn into decimal strings. A count of 0 becomes "0" in
     * a three-element row, which code reading the table sees differently from a two-element row
     * that gives no count at all.
     */
    public static final int PORTNUM_ICS = 2;
    public static final int PORTNUM_EICS = 2;
    public static final int PORTNUM_GIS = 4;    
    public static final int PORTNUM_GISS = 4;
    public static final int PORTNUM_GISR = 4;
	public static final int PORTNUM_GISE = 4;
	public static final int PORTNUM_GISF = 4;
    public static final int PORTNUM_GISX = 4;    
    public static final int PORTNUM_GISB = 4;
    public static final int PORTNUM_TSLC = 0;
    public static final int PORTNUM_TSLD = 0;    
    public static final int PORTNUM_TSLCE = 0;
    public static final int PORTNUM_POWER = 0;  
    /**
     * GILCA and GILCA2 have 16 ports, while GELCA, declared next, has 32.
     */
    public static final int PORTNUM_GILCA = 16;    
    public static final int PORTNUM_GILCA2 = 16;
    public static final int PORTNUM_GELCA = 32;
    public static final int PORTNUM_DLCC = 16;
    public static final int PORTNUM_DLCE = 16;    
    public static final int PORTNUM_ALC = 32;
	public static final int PORTNUM_ALCA = 32;
    public static final int PORTNUM_ALCB = 32;
    public static final int PORTNUM_ALCC = 32;
    public static final int PORTNUM_ALCD = 32;    
	public static final int PORTNUM_ALCH = 32;
	public static final int PORTNUM_ALCG = 32;
	public static final int PORTNUM_ALCI = 32;
    public static final int PORTNUM_ALCJ = 32;
    public static final int PORTNUM_ALCK = 32;    
    public static final int PORTNUM_RALC = 32;
    public static final int PORTNUM_RALCA = 32;
    public static final int PORTNUM_RALCB = 32;
	public static final int PORTNUM_RALCC = 32;
	public static final int PORTNUM_RALCD = 32;
	public static final int PORTNUM_RALCG = 32;
    public static final int PORTNUM_RALCI = 32;
    public static final int PORTNUM_RALCJ = 32;
    public static final int PORTNUM_RALCK = 32;    
	public static final int PORTNUM_FLC = 16;
	public static final int PORTNUM_FLCA = 16;
	public static final int PORTNUM_FLCB = 16;
	
	/**
	 * The NOLAPD variants and DLCA have 8 ports, half of DLCC's and DLCE's 16.
	 */
	public static final int PORTNUM_DLCCNOLAPD = 8;
	public static final int PORTNUM_DLCENOLAPD = 8;
	public static final int PORTNUM_DLCA = 8;


	public static final int PORTNUM_DTI = 8;
	public static final int PORTNUM_DTIT1 = 8;

	/**
	 * ATI and GATI have 0 ports. GETI's 4 and GECA's 2 match the number of rows each has in the
	 * card Ethernet-port table: four FE ports for GETI and two GE ports for GECA.
	 */
	public static final int PORTNUM_ATI = 0;
	public static final int PORTNUM_GATI = 0;
	public static final int PORTNUM_ETI = 6;
	public static final int PORTNUM_GETI = 4;
	public static final int PORTNUM_GECA = 2;
	public static final int PORTNUM_VDL = 8;
	public static final int PORTNUM_GVDLB = 16;
	public static final int PORTNUM_GVDLC = 16;
	public static final int PORTNUM_GVDLD = 16;
    public static final int PORTNUM_EPOI = 1;
    public static final int PORTNUM_EPNI = 1;
    public static final int PORTNUM_GPNI = 1;
    public static final int PORTNUM_GPOI = 4;
    public static final int PORTNUM_GPOIB = 4;
    /**
     * GPOIB2 has 2 ports, where GPOI and GPOIB have 4.
     */
    public static final int PORTNUM_GPOIB2 = 2;    
    public static final int PORTNUM_ADLG = 16;
    
    public static final int PORTNUM_GADLA = 16;
    public static final int PORTNUM_GADLB = 16;
    public static final int PORTNUM_GADLC = 16;
	public static final int PORTNUM_GADLA2 = 16;
	public static final int PORTNUM_GADLC2 = 16;
	public static final int PORTNUM_SDL = 16;
	public static final int PORTNUM_GSDLB = 16;
	public static final int PORTNUM_GSDLC = 16;
	public static final int PORTNUM_GAGLC2 = 32;
    public static final int PORTNUM_MPR = 0;
	public static final int PORTNUM_MPRB = 0;
    public static final int PORTNUM_ETC = 2;
    public static final int PORTNUM_GETC = 1;
    public static final int PORTNUM_EPM = 0;
    /**
     * AUDB has 8 ports. HSB, DIBA, DIBB and HDB have 4, and GHDB, EHDB and CHDB have 8.
     */
    public static final int PORTNUM_AUDB = 8;
    public static final int PORTNUM_HSB = 4;	
	public static final int PORTNUM_DIBA = 4;	
    public static final int PORTNUM_DIBB = 4;	
	public static final int PORTNUM_HDB = 4;
	public static final int PORTNUM_GHDB = 8;    
	public static final int PORTNUM_EHDB = 8;
	public static final int PORTNUM_CHDB = 8;
    public static final int PORTNUM_EPC = 0;
    public static final int PORTNUM_EPCC = 0;
    public static final int PORTNUM_CEEA = 0;
    public static final int PORTNUM_TPU = 0;
    public static final int PORTNUM_PP = 0;
    /**
     * SLC, TRK and TRKC have 16 ports, and EMC has 8.
     */
    public static final int PORTNUM_SLC = 16;
    public static final int PORTNUM_GAPP = 0;
    public static final int PORTNUM_TRK = 16;
    public static final int PORTNUM_TRKC = 16;
    public static final int PORTNUM_EMC = 8;
	/**
	 * PORTNUM_EPFCB is the only PORTNUM_ constant that feeds a row of the EPF main-type family;
	 * its 4 becomes the third element "4".
	 */
	public static final int PORTNUM_EPFCB = 4;
	public static final int PORTNUM_ELC = 32;
	public static final int PORTNUM_ELCA = 32;
	/**
	 * HDTI has 0 ports, while HLCA and HLCB have 64. All three feed CARDINFO rows through
	 * String.valueOf.
	 */
	public static final int PORTNUM_HDTI = 0;
	public static final int PORTNUM_HLCA = 64;
	public static final int PORTNUM_HLCB = 64;

	//OUT50系列和MSAG5200机框GUI显示时ODT(光分路器)和MPR(保护盒)的数量，包括逻辑和物理上的数量
    public static final int ONU100_GUI_ODT_NO = 4;
	/**
	 * The ODT and MPR figures are plain ints, one per shelf kind, and no table ties them to the
	 * rack or shelf codes above. OUT50D and OUT50F split the MPR figure into LEFT and RIGHT (7 and
	 * 8, 9 and 10), and OUT50M and OUT50FA also add a CENTER value.
	 */
	public static final int ONU100_GUI_MPR_NO = 6;
    public static final int OUT50C_GUI_ODT_NO = 6;
    public static final int OUT50C_GUI_MPR_NO = 9;
    public static final int OUT50D_GUI_ODT_NO = 4;
    public static final int OUT50D_GUI_LEFT_MPR_NO = 7;
    public static final int OUT50D_GUI_RIGHT_MPR_NO = 8;
    public static final int OUT50F_GUI_ODT_NO = 6;
    public static final int OUT50F_GUI_LEFT_MPR_NO = 9;
    public static final int OUT50F_GUI_RIGHT_MPR_NO = 10;
    public static final int OUT50M_GUI_LEFT_MPR_NO = 8;
	public static final int OUT50M_GUI_CENTER_MPR_NO = 11;
	public static final int OUT50M_GUI_RIGHT_MPR_NO = 12;
    public static final int OUT50FA_GUI_LEFT_MPR_NO = 6;
    public static final int OUT50FA_GUI_CENTER_MPR_NO = 9;
    public static final int OUT50FA_GUI_RIGHT_MPR_NO = 10;
    /**
     * The MSAG5200 figures are 8 for ODT and 11 and 12 for the left and right MPR. They have the
     * same LEFT/RIGHT shape as OUT50D and OUT50F.
     */
    public static final int MSAG5200_GUI_ODT_NO = 8;
    public static final int MSAG5200_GUI_LEFT_MPR_NO = 11;
	public static final int MSAG5200_GUI_RIGHT_MPR_NO = 12;	

    /**
     * Subcard codes use 0x48xxx: 0x48001 to 0x48008 for EUX through FEI, 0x48009 upward for the
     * IEB types, 0x48020 and 0x48021 for MPR1 and MPR2, and 0x48030 to 0x48032 for CNIC, VOIP and
     * EPSA. CARDINFO gives every subcard row "0" ports except IEBH's, which gets "4".
     */
    public static final int SUBCARD_TYPE_EUX = 0x48001;
    public static final int SUBCARD_TYPE_GEI = 0x48002;
    public static final int SUBCARD_TYPE_GEIS = 0x48003; 
    public static final int SUBCARD_TYPE_GEIB = 0x48004; 
	/**
	 * The texts "MPRSUB1" and "MPRSUB2" keep these subcards apart from the card text "MPR". The
	 * numbers differ as well: 0x48020 and 0x48021 against 0x49001.
	 */
	public static final int SUBCARD_TYPE_MPR1 = 0x48020;
	public static final int SUBCARD_TYPE_MPR2 = 0x48021;
    public static final int SUBCARD_TYPE_SUPI = 0x48005; 
    public static final int SUBCARD_TYPE_GEUF = 0x48006;
    public static final int SUBCARD_TYPE_GEUT = 0x48007; 
    public static final int SUBCARD_TYPE_FEI = 0x48008; 
	public static final int SUBCARD_TYPE_IEBB = 0x48009;
	public static final int SUBCARD_TYPE_IEBC = 0x4800a;
	public static final int SUBCARD_TYPE_IEBE = 0x4800c;
    public static final int SUBCARD_TYPE_CNIC = 0x48030; 
    public static final int SUBCARD_TYPE_VOIP = 0x48031; 
    public static final int SUBCARD_TYPE_EPSA = 0x48032; 
	/**
	 * IEBH's 0x4800f and IEBG's 0x4800b are declared after EPSA, out of numeric order with the
	 * other IEB codes.
	 */
	public static final int SUBCARD_TYPE_IEBH = 0x4800f;
	public static final int SUBCARD_TYPE_IEBG = 0x4800b;
    /**
     * The subcard Ethernet-port table gives EUX two ports, both FE.
     */
    public static final String STR_SUBCARD_TYPE_EUX = "EUX";
    /**
     * The trailing space is part of the text. The subcard Ethernet-port table spells the name "GEI
     * " with the same space (ports 1 and 2 FE, 3 and 4 GE), so comparisons against either must
     * keep the space, and trimmed input would not match.
     */
    public static final String STR_SUBCARD_TYPE_GEI = "GEI ";
    public static final String STR_SUBCARD_TYPE_GEIS = "GEIS";
    /**
     * The text has an underscore, "GEI_B". The subcard Ethernet-port table uses the same spelling
     * for its four rows: ports 1 and 2 FE, 3 and 4 GE.
     */
    public static final String STR_SUBCARD_TYPE_GEIB = "GEI_B";
	public static final String STR_SUBCARD_TYPE_MPR1 = "MPRSUB1";
	public static final String STR_SUBCARD_TYPE_MPR2 = "MPRSUB2";
    public static final String STR_SUBCARD_TYPE_SUPI = "SUPI";
    public static final String STR_SUBCARD_TYPE_GEUF = "GEUF"; 
    public static final String STR_SUBCARD_TYPE_GEUT = "GEUT";
    public static final String STR_SUBCARD_TYPE_FEI = "FEI";
    public static final String STR_SUBCARD_TYPE_CNIC = "CNIC";
    /**
     * This subcard text "VOIP" differs in case from STR_CARD_TYPE_VOIP ("Voip"), so String.equals
     * tells them apart and equalsIgnoreCase does not. Their numbers differ too: 0x48031 here and
     * 0x98303 for the card.
     */
    public static final String STR_SUBCARD_TYPE_VOIP = "VOIP";
	public static final String STR_SUBCARD_TYPE_IEBB = "IEBB";
	/**
	 * Besides the four-port "IEBC", the subcard port table lists "IEBC-A" (two GE ports) and
	 * "IEBC-B" (one GE, one FE). No constant here holds either of those texts.
	 */
	public static final String STR_SUBCARD_TYPE_IEBC = "IEBC";
	public static final String STR_SUBCARD_TYPE_EPSA = "EPSA";
	public static final String STR_SUBCARD_TYPE_IEBE = "IEBE";
	/**
	 * CARDINFO's IEBH row carries "4", which matches its four rows in the subcard port table: two
	 * FE, then two GE. IEBG has two GE rows there.
	 */
	public static final String STR_SUBCARD_TYPE_IEBH = "IEBH";
	public static final String STR_SUBCARD_TYPE_IEBG = "IEBG";

    /**
     * Rack, shelf and card codes in the 0x9xxxx range overlap. 0x90101 is RACK_TYPE_IEC_19,
     * SHELF_TYPE_IEC_M and CARD_TYPE_SCGL, and 0x90102 is RACK_TYPE_ETSI_21, SHELF_TYPE_ETSI_M and
     * CARD_TYPE_SCGM. The _M and _S shelf codes differ by 0x100.
     */
    public static final int RACK_TYPE_IEC_19 = 0x90101;
    public static final int RACK_TYPE_ETSI_21 = 0x90102;
    public static final int SHELF_TYPE_IEC_M = 0x90101;
    public static final int SHELF_TYPE_IEC_S = 0x90201;
    public static final int SHELF_TYPE_ETSI_M = 0x90102;
    public static final int SHELF_TYPE_ETSI_S = 0x90202;
    public static final int CARD_TYPE_SCGL = 0x90101; 
    public static final int CARD_TYPE_SCGM = 0x90102; 
    public static final int CARD_TYPE_SCXMC = 0x90106; 
    /**
     * The V, A and P card codes sit in separate 0x92xxx runs: 0x922xx, 0x920xx, 0x92Dxx and
     * 0x927xx. Declaration order groups them by name, not by number.
     */
    public static final int CARD_TYPE_VSWEC = 0x92201; 
    public static final int CARD_TYPE_VSWKC = 0x92202; 
    public static final int CARD_TYPE_VIWKC = 0x92203; 
    public static final int CARD_TYPE_VMWKC = 0x92204; 
    public static final int CARD_TYPE_ASWVC = 0x92001; 
    public static final int CARD_TYPE_AIWVC = 0x92002; 
    public static final int CARD_TYPE_ACWKC = 0x92D01; 
    public static final int CARD_TYPE_PTWGA = 0x92701; 
    public static final int CARD_TYPE_PTWVA = 0x92702; 
    public static final int CARD_TYPE_PTWVB = 0x92703; 
    public static final int CARD_TYPE_DBWD = 0x92801; 
    public static final int CARD_TYPE_DEWU = 0x92802; 
    public static final int CARD_TYPE_DEWB = 0x92803; 
    public static final int CARD_TYPE_DTWB = 0x92804; 
    public static final int CARD_TYPE_DSWU = 0x92C01; 
    public static final int CARD_TYPE_VPWL = 0x92601; 
    public static final int CARD_TYPE_VPWL2 = 0x92602; 
    public static final int CARD_TYPE_CICT = 0x9A001; 
    public static final int CARD_TYPE_CICG = 0x9A002; 
    
    /**
     * 0x90A03 is 592387, the number stored in CARDINFO's CICK rows. It differs from
     * CARD_MAINTYPE_CICK's 53277.
     */
    public static final int CARD_TYPE_CICK = 0x90A03;
    public static final int CARD_TYPE_GDFO = 0x91602;
    /**
     * 0xD020 is 53280 in decimal, the same as CARD_MAINTYPE_HDTT, although it is declared among
     * six-digit 0x9xxxx codes.
     */
    public static final int CARD_TYPE_HDTT = 0xD020;
    /**
     * HUTQ's 0x9150D and HUGQ's 0x9150E differ from their main-type numbers 53282 and 53281.
     * HUXQ's 0x91F04 (597764) equals CARD_MAINTYPE_HUXQ.
     */
    public static final int CARD_TYPE_HUTQ = 0x9150D;
    public static final int CARD_TYPE_HUGQ = 0x9150E;
    /**
     * 0x91506 (595206) is also CARD_TYPE_GUFQF's value, so a card-type value of 595206 matches two
     * names. CARDINFO lists that number only under "GUFQF".
     */
    public static final int CARD_TYPE_FUFQ = 0x91506;
    public static final int CARD_TYPE_HUXQ = 0x91F04;
    
    /**
     * The nine codes from GCFD (0x91501) to GURD (0x9150C) all appear in the uplink array.
     * 0x91501, 0x91502, 0x91505 and 0x91507 occur there twice, once as written here and once
     * zero-padded as 0x00091501 and so on; the duplicates do not change whether a value is
     * contained.
     */
    public static final int CARD_TYPE_GCFD = 0x91501;
    public static final int CARD_TYPE_GCTD = 0x91502;
    public static final int CARD_TYPE_GUSQ = 0x91503;
    public static final int CARD_TYPE_GUFQ = 0x91504;
    public static final int CARD_TYPE_GCFDF = 0x91505;
	public static final int CARD_TYPE_GUFQF = 0x91506;
    public static final int CARD_TYPE_GUSQF = 0x91507;
	/**
	 * GUTQ's 0x9150B (595211) is a different number from CARD_MAINTYPE_GUTQ's 597761. Both belong
	 * to the same text "GUTQ".
	 */
	public static final int CARD_TYPE_GUTQ = 0x9150B;
	public static final int CARD_TYPE_GURD = 0x9150C;
    
    /**
     * 0x92A01 equals C300_CARD_RTDM's 600577. CARDINFO pairs it with the text "RTD" and 0 ports.
     */
    public static final int CARD_TYPE_RTDM = 0x92A01;
    /**
     * GPUCA's 0x92406 is in the uplink array as 0x00092406, and its port count is 2.
     */
    public static final int CARD_TYPE_GPUCA = 0x92406;
    public static final int CARD_TYPE_SSWGF = 0x92101;
    public static final int CARD_TYPE_STWGF = 0x92B01;
    public static final int CARD_TYPE_PRW = 0x94001;
    public static final int CARD_TYPE_PWVNE = 0x9B001;
    public static final int CARD_TYPE_IWVNA = 0x9B002;
    
    public static final int CARD_TYPE_MAPP = 0x98201;
    
    /**
     * 0x98303 is 623363 in decimal, so CARDINFO's row reads {"Voip", "623363", "0"}.
     */
    public static final int CARD_TYPE_VOIP = 0x98303;

    
    public static final String STR_CARD_TYPE_SCGL = "SCGL";	
    public static final String STR_CARD_TYPE_SCGM = "SCGM"; 
    public static final String STR_CARD_TYPE_SCXMC = "SCXMC";
    /**
     * "SCG" has no numeric constant of its own. CARDINFO's SCG row borrows CARD_TYPE_SCGM and
     * PORTNUM_SCGM, giving {"SCG", "590082", "2"}, the same number as the SCGM row.
     */
    public static final String STR_CARD_TYPE_SCG = "SCG";
    
    public static final String STR_CARD_TYPE_VSWEC = "VSWEC"; 
    public static final String STR_CARD_TYPE_VSWKC = "VSWKC"; 
    public static final String STR_CARD_TYPE_VIWKC = "VIWKC"; 
    public static final String STR_CARD_TYPE_VMWKC = "VMWKC"; 
    public static final String STR_CARD_TYPE_ASWVC = "ASWVC"; 
    public static final String STR_CARD_TYPE_AIWVC = "AIWVC";
    public static final String STR_CARD_TYPE_ACWKC = "ACWKC"; 
    public static final String STR_CARD_TYPE_PTWGA = "PTWGA"; 
    public static final String STR_CARD_TYPE_PTWVA = "PTWVA"; 
    public static final String STR_CARD_TYPE_PTWVB = "PTWVB"; 
    public static final String STR_CARD_TYPE_DBWD = "DBWD"; 
    public static final String STR_CARD_TYPE_DEWU = "DEWU"; 
    public static final String STR_CARD_TYPE_DEWB = "DEWB"; 
    public static final String STR_CARD_TYPE_DTWB = "DTWB"; 
    public static final String STR_CARD_TYPE_DSWU = "DSWU"; 
    public static final String STR_CARD_TYPE_VPWL = "VPWL"; 
    public static final String STR_CARD_TYPE_VPWL2 = "VPWL2"; 
    public static final String STR_CARD_TYPE_CICT = "CICT"; 
	public static final String STR_CARD_TYPE_CICG = "CICG"; 

    
    /**
     * public final static and public static final mean the same in Java; only the order of the
     * modifiers differs.
     */
    public final static String STR_CARD_TYPE_CICK = "CICK"; 
    public final static String STR_CARD_TYPE_GCFD = "GCFD"; 
    public final static String STR_CARD_TYPE_GCTD = "GCTD";  
    public final static String STR_CARD_TYPE_GUSQ = "GUSQ";  
    public final static String STR_CARD_TYPE_GUFQ = "GUFQ";  
    public final static String STR_CARD_TYPE_GCFDF = "GCFDF";  
    public final static String STR_CARD_TYPE_GUFQF = "GUFQF";  
    public final static String STR_CARD_TYPE_GUSQF = "GUSQF";  
    public final static String STR_CARD_TYPE_FUFQ = "FUFQ"; 
    public final static String STR_CARD_TYPE_GDFO = "GDFO"; 
    public final static String STR_CARD_TYPE_HDTT = "HDTT"; 
    
    public final static String STR_CARD_TYPE_HUGQ = "HUGQ"; 
    public final static String STR_CARD_TYPE_HUTQ = "HUTQ"; 
    public final static String STR_CARD_TYPE_HUXQ = "HUXQ"; 
    public static final String STR_CARD_TYPE_GUTQ = "GUTQ"; 
	public static final String STR_CARD_TYPE_GURD = "GURD"; 
    /**
     * The text is "RTD", shorter than the RTDM suffix of the constant name.
     */
    public static final String STR_CARD_TYPE_RTDM = "RTD";
    public static final String STR_CARD_TYPE_SSWGF = "SSWGF";
    public static final String STR_CARD_TYPE_STWGF = "STWGF";
    public static final String STR_CARD_TYPE_GPUCA = "GPUCA"; 
    public static final String STR_CARD_TYPE_PRW = "PRW"; 
    public static final String STR_CARD_TYPE_PWVNE = "PWVNE"; 
    public static final String STR_CARD_TYPE_IWVNA = "IWVNA";
    
    
    public static final String STR_CARD_TYPE_MAPP = "MAPP";
    
    /**
     * The mixed case "Voip" is what CARDINFO stores for the card type. It is not equal under
     * equals to the subcard text "VOIP".
     */
    public static final String STR_CARD_TYPE_VOIP ="Voip";
    
    /**
     * SCGL, SCGM and SCXMC each have 2 ports, and the borrowed SCG row also gets 2 through
     * PORTNUM_SCGM.
     */
    public static final int PORTNUM_SCGL = 2; 
    public static final int PORTNUM_SCGM = 2;
    public static final int PORTNUM_SCXMC = 2;
    
    /**
     * VSWEC has 24 ports, while VSWKC, VIWKC and VMWKC have 48.
     */
    public static final int PORTNUM_VSWEC = 24; 
    public static final int PORTNUM_VSWKC = 48; 
    public static final int PORTNUM_VIWKC = 48; 
    public static final int PORTNUM_VMWKC = 48; 

    /**
     * ASWVC and AIWVC have 64 ports, as do PTWVA and PTWVB below, the largest PORTNUM_ values in
     * the class.
     */
    public static final int PORTNUM_ASWVC = 64;
    public static final int PORTNUM_AIWVC = 64;
    
    public static final int PORTNUM_ACWKC = 48; 
    public static final int PORTNUM_PTWGA = 32; 
    public static final int PORTNUM_PTWVA = 64; 
    public static final int PORTNUM_PTWVB = 64; 
    public static final int PORTNUM_DBWD = 32; 
    public static final int PORTNUM_DEWU = 16; 
    public static final int PORTNUM_DEWB = 16;   
    public static final int PORTNUM_DTWB = 16; 
    public static final int PORTNUM_DSWU = 16;
    /**
     * VPWL, VPWL2, CICT and CICG have 0 ports, stored in CARDINFO as "0".
     */
    public static final int PORTNUM_VPWL = 0; 
    public static final int PORTNUM_VPWL2 = 0; 
    public static final int PORTNUM_CICT = 0; 
    public static final int PORTNUM_CICG = 0; 
    
    
    public static final int PORTNUM_CICK = 0;
    public static final int PORTNUM_GCFD = 2;
    public static final int PORTNUM_GCTD = 2;   
    public static final int PORTNUM_GUSQ = 4;
    public static final int PORTNUM_GUFQ = 4;
	public static final int PORTNUM_GCFDF = 2; 
	public static final int PORTNUM_GUFQF = 4; 
    /**
     * PORTNUM_GUSQF is 4. The main-type GUSQF row, which carries the same number 595207, writes
     * "2", so the two GUSQF rows disagree on port count.
     */
    public static final int PORTNUM_GUSQF = 4; 
    public static final int PORTNUM_GUTQ = 4; 
	public static final int PORTNUM_GURD = 2; 
    /**
     * The CTTBA, CTBB and CTUB rows in the tables write "32" directly, so changing these three
     * constants does not change those rows.
     */
    public static final int PORTNUM_CTTB = 32;
    public static final int PORTNUM_CTBB = 32;
    public static final int PORTNUM_CTUB = 32;
    public static final int PORTNUM_RTDM = 0;
    /**
     * The GTGQC rows in the tables write "4" directly instead of using this constant.
     */
    public static final int PORTNUM_GTGQC = 4;
    public static final int PORTNUM_SSWGF = 32;
    public static final int PORTNUM_STWGF = 16;    
    public static final int PORTNUM_GPUCA = 2; 
    public static final int PORTNUM_PRW = 0; 
    public static final int PORTNUM_PWVNE = 0;
    public static final int PORTNUM_IWVNA = 0;
    
    public static final int PORTNUM_MAPP = 0;
    
    public static final int PORTNUM_VOIP = 0;

    /**
     * The V2 rack and shelf codes are both 0x90104, and SCGS takes 0x90105 right after. CARDINFO's
     * SCGS row is {"SCGS", "590085", "2"}.
     */
    public static final int RACK_TYPEV2_IEC_19 = 0x90104;
    public static final int SHELF_TYPEV2_IEC_M = 0x90104;
    public static final int CARD_TYPE_SCGS = 0x90105; 
    public static final String STR_CARD_TYPE_SCGS = "SCGS";
    public static final int PORTNUM_SCGS = 2;   
	/**
	 * 0x117 is 279, far below every other card-type code in the class, and CARDINFO gives OMCU "0"
	 * ports.
	 */
	public static final int CARD_TYPE_OMCU  = 0x117;//OMCU卡
	public static final int CARD_TYPE_OVFVC = 0x157;//OVFVC卡
	/**
	 * OVFVC (0x157 = 343), OASVC (0x137 = 311) and OPPVB (0x1c7 = 455) get their port count from
	 * the literal "64" in CARDINFO, not from a PORTNUM_ constant.
	 */
	public static final int CARD_TYPE_OASVC = 0x137;
    public static final int CARD_TYPE_OPPVB = 0x1c7;
    
  //OMCU卡
	public static final String STR_CARD_TYPE_OMCU  = "OMCU";
  //OVFVC卡
	public static final String STR_CARD_TYPE_OVFVC = "OVFVC";
	public static final String STR_CARD_TYPE_OASVC = "OASVC";
	public static final String STR_CARD_TYPE_OPPVB = "OPPVB";

	/**
	 * PON卡信息：名称、类型值，可选端口数
	 */
	public static final String[][] PON_CARD_INFO = {
		{STR_CARD_MAINTYPE_HUTQ, String.valueOf(CARD_MAINTYPE_HUTQ), String.valueOf(PORTNUM_HUTQ)},
		{STR_CARD_MAINTYPE_HDTT, String.valueOf(CARD_MAINTYPE_HDTT), String.valueOf(PORTNUM_HDTT)},
		{STR_CARD_MAINTYPE_NOCFG, String.valueOf(CARD_MAINTYPE_NOCFG)},
		{STR_CARD_MAINTYPE_EC4GH, String.valueOf(CARD_MAINTYPE_EC4GH)},
		{STR_CARD_MAINTYPE_EC4GM, String.valueOf(CARD_MAINTYPE_EC4GM)},
		{STR_CARD_MAINTYPE_EC4G, String.valueOf(CARD_MAINTYPE_EC4G)},
		{STR_CARD_MAINTYPE_EPFAS, String.valueOf(CARD_MAINTYPE_EPFAS)},
		{STR_CARD_MAINTYPE_EPFAL, String.valueOf(CARD_MAINTYPE_EPFAL)},
		{STR_CARD_MAINTYPE_EPEB, String.valueOf(CARD_MAINTYPE_EPEB)},
		{STR_CARD_MAINTYPE_EPFB, String.valueOf(CARD_MAINTYPE_EPFB)},
		{STR_CARD_MAINTYPE_EIG, String.valueOf(CARD_MAINTYPE_EIG)},
		{STR_CARD_MAINTYPE_EPFC, String.valueOf(CARD_MAINTYPE_EPFC)},
		{STR_CARD_MAINTYPE_EPFCB, String.valueOf(CARD_MAINTYPE_EPFCB), String.valueOf(PORTNUM_EPFCB)},
		{STR_CARD_MAINTYPE_ETL1A, String.valueOf(CARD_MAINTYPE_ETL1A)},
		{STR_CARD_MAINTYPE_EPXS, String.valueOf(CARD_MAINTYPE_EPXS)},
		{STR_CARD_MAINTYPE_EIGT, String.valueOf(CARD_MAINTYPE_EIGT)},
		{STR_CARD_MAINTYPE_EPTS, String.valueOf(CARD_MAINTYPE_EPTS)},
		{STR_CARD_MAINTYPE_ECOA, String.valueOf(CARD_MAINTYPE_ECOA)},
		{STR_CARD_MAINTYPE_GCSE, String.valueOf(CARD_MAINTYPE_GCSE)},
		{STR_CARD_MAINTYPE_GCSD, String.valueOf(CARD_MAINTYPE_GCSD)},
		{STR_CARD_MAINTYPE_GCSC, String.valueOf(CARD_MAINTYPE_GCSC)},
		{STR_CARD_MAINTYPE_GCSA, String.valueOf(CARD_MAINTYPE_GCSA)},
		{STR_CARD_MAINTYPE_GCSAS, String.valueOf(CARD_MAINTYPE_GCSAS)},
		{STR_CARD_MAINTYPE_EIGM, String.valueOf(CARD_MAINTYPE_EIGM)},
		{STR_CARD_MAINTYPE_EIGMP, String.valueOf(CARD_MAINTYPE_EIGMP)},
		{STR_CARD_MAINTYPE_EIGF, String.valueOf(CARD_MAINTYPE_EIGF)},
		{STR_CARD_MAINTYPE_EIGV, String.valueOf(CARD_MAINTYPE_EIGV)},
		{STR_CARD_MAINTYPE_EIM, String.valueOf(CARD_MAINTYPE_EIM)},
		{STR_CARD_MAINTYPE_EIFM, String.valueOf(CARD_MAINTYPE_EIFM)},
		{STR_CARD_MAINTYPE_EI2TF, String.valueOf(CARD_MAINTYPE_EI2TF)},
		{STR_CARD_MAINTYPE_EIT1F, String.valueOf(CARD_MAINTYPE_EIT1F)},
		{STR_CARD_MAINTYPE_EIT2F, String.valueOf(CARD_MAINTYPE_EIT2F)},
		{STR_CARD_MAINTYPE_EIGMF, String.valueOf(CARD_MAINTYPE_EIGMF)},
		{STR_CARD_MAINTYPE_EPTAS, String.valueOf(CARD_MAINTYPE_EPTAS)},
		{STR_CARD_MAINTYPE_EPTAL, String.valueOf(CARD_MAINTYPE_EPTAL)},
		{STR_CARD_MAINTYPE_CE1B, String.valueOf(CARD_MAINTYPE_CE1B)},
		{STR_CARD_MAINTYPE_CE1BB, String.valueOf(CARD_MAINTYPE_CE1BB)},
		{STR_CARD_MAINTYPE_CL1A, String.valueOf(CARD_MAINTYPE_CL1A)},
		{STR_CARD_MAINTYPE_GPTAA, String.valueOf(CARD_MAINTYPE_GPTAA), "2"},
		{STR_CARD_MAINTYPE_GPTBA, String.valueOf(CARD_MAINTYPE_GPTBA), "2"},
		{STR_CARD_MAINTYPE_GPFA, String.valueOf(CARD_MAINTYPE_GPFA), "4"},
		{STR_CARD_MAINTYPE_GPFAB, String.valueOf(CARD_MAINTYPE_GPFAB), "4"},
		{STR_CARD_MAINTYPE_GPTBB, String.valueOf(CARD_MAINTYPE_GPTBB), "2"},
		{STR_CARD_MAINTYPE_GPTAB, String.valueOf(CARD_MAINTYPE_GPTAB), "2"},
		{STR_CARD_MAINTYPE_GPTCB, String.valueOf(CARD_MAINTYPE_GPTCB)},
		{STR_CARD_MAINTYPE_MS8E, String.valueOf(CARD_MAINTYPE_MS8E)},
		{STR_CARD_MAINTYPE_XDTD, String.valueOf(CARD_MAINTYPE_XDTD), "2"},
		{STR_CARD_MAINTYPE_FTGK, String.valueOf(CARD_MAINTYPE_FTGK), "48"},
		{STR_CARD_MAINTYPE_WTBS, String.valueOf(CARD_MAINTYPE_WTBS), "2"},
		{STR_CARD_MAINTYPE_ETTDC, String.valueOf(CARD_MAINTYPE_ETTDC), "2"},
		{STR_CARD_MAINTYPE_SCXL, String.valueOf(CARD_MAINTYPE_SCXL), "0"},
		{STR_CARD_MAINTYPE_SCXM, String.valueOf(CARD_MAINTYPE_SCXM), "0"},
		{STR_CARD_MAINTYPE_XUTQ, String.valueOf(CARD_MAINTYPE_XUTQ), "4"},
		{STR_CARD_MAINTYPE_XDTS, String.valueOf(CARD_MAINTYPE_XDTS), "1"},
		{STR_CARD_MAINTYPE_CTLA, String.valueOf(CARD_MAINTYPE_CTLA), "2"},
		{STR_CARD_MAINTYPE_ETTS, String.valueOf(CARD_MAINTYPE_ETTS), "2"},
		{STR_CARD_MAINTYPE_CTEBA, String.valueOf(CARD_MAINTYPE_CTEBA), "32"},
		{STR_CARD_MAINTYPE_CTEUA, String.valueOf(CARD_MAINTYPE_CTEUA), "32"},
		{STR_CARD_MAINTYPE_CTTBA, String.valueOf(CARD_MAINTYPE_CTTBA), "32"},
		{STR_CARD_MAINTYPE_CTBB, String.valueOf(CARD_MAINTYPE_CTBB), "32"},
		{STR_CARD_MAINTYPE_CTUB, String.valueOf(CARD_MAINTYPE_CTUB), "32"},
		{STR_CARD_MAINTYPE_GTGO, String.valueOf(CARD_MAINTYPE_GTGO), "8"},
		{STR_CARD_MAINTYPE_GTGQ, String.valueOf(CARD_MAINTYPE_GTGQ), "4"},
		{STR_CARD_MAINTYPE_GTXD, String.valueOf(CARD_MAINTYPE_GTXD), "2"},
		{STR_CARD_MAINTYPE_GTGQC, String.valueOf(CARD_MAINTYPE_GTGQC), "4"},
		{STR_CARD_MAINTYPE_FTGHA, String.valueOf(CARD_MAINTYPE_FTGHA), "16"},
		{STR_CARD_MAINTYPE_GUFQ, String.valueOf(CARD_MAINTYPE_GUFQ), "4"},
		{STR_CARD_MAINTYPE_SCXMB, String.valueOf(CARD_MAINTYPE_SCXMB), "0"},
		{STR_CARD_MAINTYPE_PRWR, String.valueOf(CARD_MAINTYPE_PRWR), "0"},
		{STR_CARD_MAINTYPE_PRWG, String.valueOf(CARD_MAINTYPE_PRWG), "0"},
		{STR_CARD_MAINTYPE_ETGO, String.valueOf(CARD_MAINTYPE_ETGO), "8"},
		{STR_CARD_MAINTYPE_ETXDC, String.valueOf(CARD_MAINTYPE_ETXDC), "2"},
		{STR_CARD_MAINTYPE_ETTQ, String.valueOf(CARD_MAINTYPE_ETTQ), "4"},
		{STR_CARD_MAINTYPE_GUSQ, String.valueOf(CARD_MAINTYPE_GUSQ), "4"},
		{STR_CARD_MAINTYPE_FTGHU, String.valueOf(CARD_MAINTYPE_FTGHU), "16"},
		{STR_CARD_MAINTYPE_GDFOU, String.valueOf(CARD_MAINTYPE_GDFOU), "8"},
		{STR_CARD_MAINTYPE_GDFO, String.valueOf(CARD_MAINTYPE_GDFO), "8"},
		{STR_CARD_MAINTYPE_HDTTU, String.valueOf(CARD_MAINTYPE_HDTTU), "8"},
		{STR_CARD_MAINTYPE_GCFD, String.valueOf(CARD_MAINTYPE_GCFD), "2"},
		{STR_CARD_MAINTYPE_GCTD, String.valueOf(CARD_MAINTYPE_GCTD), "2"},
		{STR_CARD_MAINTYPE_GCFDF, String.valueOf(CARD_MAINTYPE_GCFDF), "2"},
		{STR_CARD_MAINTYPE_GUSQF, String.valueOf(CARD_MAINTYPE_GUSQF), "2"},
		{STR_CARD_MAINTYPE_TUCDT, String.valueOf(CARD_MAINTYPE_TUCDT), "2"},
		{STR_CARD_MAINTYPE_TUGQS, String.valueOf(CARD_MAINTYPE_TUGQS), "2"},
		{STR_CARD_MAINTYPE_XUXQ, String.valueOf(CARD_MAINTYPE_XUXQ), "4"},
		{STR_CARD_MAINTYPE_GUTQ, String.valueOf(CARD_MAINTYPE_GUTQ), "4"},
		{STR_CARD_MAINTYPE_HUWQ, String.valueOf(CARD_MAINTYPE_HUWQ), "4"},
		{STR_CARD_MAINTYPE_HULQ, String.valueOf(CARD_MAINTYPE_HULQ), "4"},
		{STR_CARD_MAINTYPE_HUXQ, String.valueOf(CARD_MAINTYPE_HUXQ), "4"}
	};

	/**
	 * 所有卡信息：名称、类型值，可选端口数
	 */
	public static final String[][] CARDINFO = {
		{STR_CARD_MAINTYPE_HUTQ, String.valueOf(CARD_MAINTYPE_HUTQ), String.valueOf(PORTNUM_HUTQ)},
		{STR_CARD_MAINTYPE_HDTT, String.valueOf(CARD_MAINTYPE_HDTT), String.valueOf(PORTNUM_HDTT)},
		{STR_CARD_MAINTYPE_HUTQ, String.valueOf(CARD_MAINTYPE_HUTQ), String.valueOf(PORTNUM_HUTQ)},
		{STR_CARD_TYPE_ICS, String.valueOf(CARD_TYPE_ICS), String.valueOf(PORTNUM_ICS)},
		{STR_CARD_TYPE_GIS, String.valueOf(CARD_TYPE_GIS), String.valueOf(PORTNUM_GIS)},
		{STR_CARD_TYPE_GISS, String.valueOf(CARD_TYPE_GISS), String.valueOf(PORTNUM_GISS)},
		{STR_CARD_TYPE_EICS, String.valueOf(CARD_TYPE_EICS), String.valueOf(PORTNUM_EICS)},
		{STR_CARD_TYPE_GISR, String.valueOf(CARD_TYPE_GISR), String.valueOf(PORTNUM_GISR)},
		{STR_CARD_TYPE_GISE, String.valueOf(CARD_TYPE_GISE), String.valueOf(PORTNUM_GISE)},
		{STR_CARD_TYPE_GISF, String.valueOf(CARD_TYPE_GISF), String.valueOf(PORTNUM_GISF)},
		{STR_CARD_TYPE_GISX, String.valueOf(CARD_TYPE_GISX), String.valueOf(PORTNUM_GISX)},
		{STR_CARD_TYPE_GISB, String.valueOf(CARD_TYPE_GISB), String.valueOf(PORTNUM_GISB)},
		{STR_CARD_TYPE_TSLC, String.valueOf(CARD_TYPE_TSLC), String.valueOf(PORTNUM_TSLC)},
		{STR_CARD_TYPE_TSLD, String.valueOf(CARD_TYPE_TSLD), String.valueOf(PORTNUM_TSLD)},
		{STR_CARD_TYPE_TSLCE, String.valueOf(CARD_TYPE_TSLCE), String.valueOf(PORTNUM_TSLCE)},
		{STR_CARD_TYPE_POWER, String.valueOf(CARD_TYPE_POWER), String.valueOf(PORTNUM_POWER)},
		{STR_CARD_TYPE_GILCA, String.valueOf(CARD_TYPE_GILCA), String.valueOf(PORTNUM_GILCA)},
		{STR_CARD_TYPE_GILCA2, String.valueOf(CARD_TYPE_GILCA2), String.valueOf(PORTNUM_GILCA2)},
		{STR_CARD_TYPE_GELCA, String.valueOf(CARD_TYPE_GELCA), String.valueOf(PORTNUM_GELCA)},
		{STR_CARD_TYPE_DLCC, String.valueOf(CARD_TYPE_DLCC), String.valueOf(PORTNUM_DLCC)},
		{STR_CARD_TYPE_DLCE, String.valueOf(CARD_TYPE_DLCE), String.valueOf(PORTNUM_DLCE)},
		{STR_CARD_TYPE_ALC, String.valueOf(CARD_TYPE_ALC), String.valueOf(PORTNUM_ALC)},
		{STR_CARD_TYPE_ALCA, String.valueOf(CARD_TYPE_ALCA), String.valueOf(PORTNUM_ALCA)},
		{STR_CARD_TYPE_ALCB, String.valueOf(CARD_TYPE_ALCB), String.valueOf(PORTNUM_ALCB)},
		{STR_CARD_TYPE_ALCC, String.valueOf(CARD_TYPE_ALCC), String.valueOf(PORTNUM_ALCC)},
		{STR_CARD_TYPE_ALCD, String.valueOf(CARD_TYPE_ALCD), String.valueOf(PORTNUM_ALCD)},
		{STR_CARD_TYPE_ALCH, String.valueOf(CARD_TYPE_ALCH), String.valueOf(PORTNUM_ALCH)},
		{STR_CARD_TYPE_ALCG, String.valueOf(CARD_TYPE_ALCG), String.valueOf(PORTNUM_ALCG)},
		{STR_CARD_TYPE_ALCI, String.valueOf(CARD_TYPE_ALCI), String.valueOf(PORTNUM_ALCI)},
		{STR_CARD_TYPE_ALCJ, String.valueOf(CARD_TYPE_ALCJ), String.valueOf(PORTNUM_ALCJ)},
		{STR_CARD_TYPE_ALCK, String.valueOf(CARD_TYPE_ALCK), String.valueOf(PORTNUM_ALCK)},
		{STR_CARD_TYPE_RALC, String.valueOf(CARD_TYPE_RALC), String.valueOf(PORTNUM_RALC)},
		{STR_CARD_TYPE_RALCA, String.valueOf(CARD_TYPE_RALCA), String.valueOf(PORTNUM_RALCA)},
		{STR_CARD_TYPE_RALCB, String.valueOf(CARD_TYPE_RALCB), String.valueOf(PORTNUM_RALCB)},
		{STR_CARD_TYPE_RALCC, String.valueOf(CARD_TYPE_RALCC), String.valueOf(PORTNUM_RALCC)},
		{STR_CARD_TYPE_RALCD, String.valueOf(CARD_TYPE_RALCD), String.valueOf(PORTNUM_RALCD)},
		{STR_CARD_TYPE_RALCG, String.valueOf(CARD_TYPE_RALCG), String.valueOf(PORTNUM_RALCG)},
		{STR_CARD_TYPE_RALCI, String.valueOf(CARD_TYPE_RALCI), String.valueOf(PORTNUM_RALCI)},
		{STR_CARD_TYPE_RALCJ, String.valueOf(CARD_TYPE_RALCJ), String.valueOf(PORTNUM_RALCJ)},
		{STR_CARD_TYPE_RALCK, String.valueOf(CARD_TYPE_RALCK), String.valueOf(PORTNUM_RALCK)},
		{STR_CARD_TYPE_FLC, String.valueOf(CARD_TYPE_FLC), String.valueOf(PORTNUM_FLC)},
		{STR_CARD_TYPE_FLCA, String.valueOf(CARD_TYPE_FLCA), String.valueOf(PORTNUM_FLCA)},
		{STR_CARD_TYPE_FLCB, String.valueOf(CARD_TYPE_FLCB), String.valueOf(PORTNUM_FLCB)},
		{STR_CARD_TYPE_DLCCNOLAPD, String.valueOf(CARD_TYPE_DLCCNOLAPD), String.valueOf(PORTNUM_DLCCNOLAPD)},
		{STR_CARD_TYPE_DLCA, String.valueOf(CARD_TYPE_DLCA), String.valueOf(PORTNUM_DLCA)},
		{STR_CARD_TYPE_DLCENOLAPD, String.valueOf(CARD_TYPE_DLCENOLAPD), String.valueOf(PORTNUM_DLCENOLAPD)},
		{STR_CARD_TYPE_CEEA, String.valueOf(CARD_TYPE_CEEA), String.valueOf(PORTNUM_CEEA)},
		{STR_CARD_TYPE_GAPP, String.valueOf(CARD_TYPE_GAPP), String.valueOf(PORTNUM_GAPP)},
		{STR_CARD_TYPE_TRK, String.valueOf(CARD_TYPE_TRK), String.valueOf(PORTNUM_TRK)},
		{STR_CARD_TYPE_TRKC, String.valueOf(CARD_TYPE_TRKC), String.valueOf(PORTNUM_TRKC)},
		{STR_CARD_TYPE_EMC, String.valueOf(CARD_TYPE_EMC), String.valueOf(PORTNUM_EMC)},
		{STR_CARD_TYPE_CHDB, String.valueOf(CARD_TYPE_CHDB), String.valueOf(PORTNUM_CHDB)},
		{STR_CARD_TYPE_DTI, String.valueOf(CARD_TYPE_DTI), String.valueOf(PORTNUM_DTI)},
		{STR_CARD_TYPE_DTIT1, String.valueOf(CARD_TYPE_DTIT1), String.valueOf(PORTNUM_DTIT1)},
		{STR_CARD_TYPE_ATI, String.valueOf(CARD_TYPE_ATI), String.valueOf(PORTNUM_ATI)},
		{STR_CARD_TYPE_GATI, String.valueOf(CARD_TYPE_GATI), String.valueOf(PORTNUM_GATI)},
		{STR_CARD_TYPE_ETI, String.valueOf(CARD_TYPE_ETI), String.valueOf(PORTNUM_ETI)},
		{STR_CARD_TYPE_GETI, String.valueOf(CARD_TYPE_GETI), String.valueOf(PORTNUM_GETI)},
		{STR_CARD_TYPE_GECA, String.valueOf(CARD_TYPE_GECA), String.valueOf(PORTNUM_GECA)},
		{STR_CARD_TYPE_VDL, String.valueOf(CARD_TYPE_VDL), String.valueOf(PORTNUM_VDL)},
		{STR_CARD_TYPE_GVDLB, String.valueOf(CARD_TYPE_GVDLB), String.valueOf(PORTNUM_GVDLB)},
		{STR_CARD_TYPE_GVDLC, String.valueOf(CARD_TYPE_GVDLC), String.valueOf(PORTNUM_GVDLC)},
		{STR_CARD_TYPE_GVDLD, String.valueOf(CARD_TYPE_GVDLD), String.valueOf(PORTNUM_GVDLD)},
		{STR_CARD_TYPE_EPOI, String.valueOf(CARD_TYPE_EPOI), String.valueOf(PORTNUM_EPOI)},
		{STR_CARD_TYPE_EPNI, String.valueOf(CARD_TYPE_EPNI), String.valueOf(PORTNUM_EPNI)},
		{STR_CARD_TYPE_GPNI, String.valueOf(CARD_TYPE_GPNI), String.valueOf(PORTNUM_GPNI)},
		{STR_CARD_TYPE_GPOI, String.valueOf(CARD_TYPE_GPOI), String.valueOf(PORTNUM_GPOI)},
		{STR_CARD_TYPE_GPOIB, String.valueOf(CARD_TYPE_GPOIB), String.valueOf(PORTNUM_GPOIB)},
		{STR_CARD_TYPE_GPOIB2, String.valueOf(CARD_TYPE_GPOIB2), String.valueOf(PORTNUM_GPOIB2)},
		{STR_CARD_TYPE_ADLG, String.valueOf(CARD_TYPE_ADLG), String.valueOf(PORTNUM_ADLG)},
		{STR_CARD_TYPE_ALC, String.valueOf(CARD_TYPE_ALC), String.valueOf(PORTNUM_ALC)},
		{STR_CARD_TYPE_ALCA, String.valueOf(CARD_TYPE_ALCA), String.valueOf(PORTNUM_ALCA)},
		{STR_CARD_TYPE_ALCB, String.valueOf(CARD_TYPE_ALCB), String.valueOf(PORTNUM_ALCB)},
		{STR_CARD_TYPE_ALCC, String.valueOf(CARD_TYPE_ALCC), String.valueOf(PORTNUM_ALCC)},
		{STR_CARD_TYPE_ALCD, String.valueOf(CARD_TYPE_ALCD), String.valueOf(PORTNUM_ALCD)},
		{STR_CARD_TYPE_ALCH, String.valueOf(CARD_TYPE_ALCH), String.valueOf(PORTNUM_ALCH)},
		{STR_CARD_TYPE_ALCG, String.valueOf(CARD_TYPE_ALCG), String.valueOf(PORTNUM_ALCG)},
		{STR_CARD_TYPE_ALCI, String.valueOf(CARD_TYPE_ALCI), String.valueOf(PORTNUM_ALCI)},
		{STR_CARD_TYPE_ALCJ, String.valueOf(CARD_TYPE_ALCJ), String.valueOf(PORTNUM_ALCJ)},
		{STR_CARD_TYPE_ALCK, String.valueOf(CARD_TYPE_ALCK), String.valueOf(PORTNUM_ALCK)},
		{STR_CARD_TYPE_RALC, String.valueOf(CARD_TYPE_RALC), String.valueOf(PORTNUM_RALC)},
		{STR_CARD_TYPE_RALCA, String.valueOf(CARD_TYPE_RALCA), String.valueOf(PORTNUM_RALCA)},
		{STR_CARD_TYPE_RALCB, String.valueOf(CARD_TYPE_RALCB), String.valueOf(PORTNUM_RALCB)},
		{STR_CARD_TYPE_RALCC, String.valueOf(CARD_TYPE_RALCC), String.valueOf(PORTNUM_RALCC)},
		{STR_CARD_TYPE_RALCD, String.valueOf(CARD_TYPE_RALCD), String.valueOf(PORTNUM_RALCD)},
		{STR_CARD_TYPE_RALCG, String.valueOf(CARD_TYPE_RALCG), String.valueOf(PORTNUM_RALCG)},
		{STR_CARD_TYPE_RALCI, String.valueOf(CARD_TYPE_RALCI), String.valueOf(PORTNUM_RALCI)},
		{STR_CARD_TYPE_RALCJ, String.valueOf(CARD_TYPE_RALCJ), String.valueOf(PORTNUM_RALCJ)},
		{STR_CARD_TYPE_RALCK, String.valueOf(CARD_TYPE_RALCK), String.valueOf(PORTNUM_RALCK)},
		{STR_CARD_TYPE_FLC, String.valueOf(CARD_TYPE_FLC), String.valueOf(PORTNUM_FLC)},
		{STR_CARD_TYPE_FLCA, String.valueOf(CARD_TYPE_FLCA), String.valueOf(PORTNUM_FLCA)},
		{STR_CARD_TYPE_FLCB, String.valueOf(CARD_TYPE_FLCB), String.valueOf(PORTNUM_FLCB)},
		{STR_CARD_TYPE_DLCCNOLAPD, String.valueOf(CARD_TYPE_DLCCNOLAPD), String.valueOf(PORTNUM_DLCCNOLAPD)},
		{STR_CARD_TYPE_DLCENOLAPD, String.valueOf(CARD_TYPE_DLCENOLAPD), String.valueOf(PORTNUM_DLCENOLAPD)},
		{STR_CARD_TYPE_CEEA, String.valueOf(CARD_TYPE_CEEA), String.valueOf(PORTNUM_CEEA)},
		{STR_CARD_TYPE_GAPP, String.valueOf(CARD_TYPE_GAPP), String.valueOf(PORTNUM_GAPP)},
		{STR_CARD_TYPE_TRK, String.valueOf(CARD_TYPE_TRK), String.valueOf(PORTNUM_TRK)},
		{STR_CARD_TYPE_DTI, String.valueOf(CARD_TYPE_DTI), String.valueOf(PORTNUM_DTI)},
		{STR_CARD_TYPE_DTIT1, String.valueOf(CARD_TYPE_DTIT1), String.valueOf(PORTNUM_DTIT1)},
		{STR_CARD_TYPE_ATI, String.valueOf(CARD_TYPE_ATI), String.valueOf(PORTNUM_ATI)},
		{STR_CARD_TYPE_GATI, String.valueOf(CARD_TYPE_GATI), String.valueOf(PORTNUM_GATI)},
		{STR_CARD_TYPE_ETI, String.valueOf(CARD_TYPE_ETI), String.valueOf(PORTNUM_ETI)},
		{STR_CARD_TYPE_GETI, String.valueOf(CARD_TYPE_GETI), String.valueOf(PORTNUM_GETI)},
		{STR_CARD_TYPE_GECA, String.valueOf(CARD_TYPE_GECA), String.valueOf(PORTNUM_GECA)},
		{STR_CARD_TYPE_VDL, String.valueOf(CARD_TYPE_VDL), String.valueOf(PORTNUM_VDL)},
		{STR_CARD_TYPE_GVDLB, String.valueOf(CARD_TYPE_GVDLB), String.valueOf(PORTNUM_GVDLB)},
		{STR_CARD_TYPE_GVDLC, String.valueOf(CARD_TYPE_GVDLC), String.valueOf(PORTNUM_GVDLC)},
		{STR_CARD_TYPE_GVDLD, String.valueOf(CARD_TYPE_GVDLD), String.valueOf(PORTNUM_GVDLD)},
		{STR_CARD_TYPE_EPOI, String.valueOf(CARD_TYPE_EPOI), String.valueOf(PORTNUM_EPOI)},
		{STR_CARD_TYPE_EPNI, String.valueOf(CARD_TYPE_EPNI), String.valueOf(PORTNUM_EPNI)},
		{STR_CARD_TYPE_GPNI, String.valueOf(CARD_TYPE_GPNI), String.valueOf(PORTNUM_GPNI)},
		{STR_CARD_TYPE_GPOI, String.valueOf(CARD_TYPE_GPOI), String.valueOf(PORTNUM_GPOI)},
		{STR_CARD_TYPE_ADLG, String.valueOf(CARD_TYPE_ADLG), String.valueOf(PORTNUM_ADLG)},
		{STR_CARD_TYPE_GADLA, String.valueOf(CARD_TYPE_GADLA), String.valueOf(PORTNUM_GADLA)},
		{STR_CARD_TYPE_GADLB, String.valueOf(CARD_TYPE_GADLB), String.valueOf(PORTNUM_GADLB)},
		{STR_CARD_TYPE_GADLC, String.valueOf(CARD_TYPE_GADLC), String.valueOf(PORTNUM_GADLC)},
		{STR_CARD_TYPE_GADLA2, String.valueOf(CARD_TYPE_GADLA2), String.valueOf(PORTNUM_GADLA2)},
		{STR_CARD_TYPE_GADLC2, String.valueOf(CARD_TYPE_GADLC2), String.valueOf(PORTNUM_GADLC2)},
		{STR_CARD_TYPE_SDL, String.valueOf(CARD_TYPE_SDL), String.valueOf(PORTNUM_SDL)},
		{STR_CARD_TYPE_GSDLB, String.valueOf(CARD_TYPE_GSDLB), String.valueOf(PORTNUM_GSDLB)},
		{STR_CARD_TYPE_GSDLC, String.valueOf(CARD_TYPE_GSDLC), String.valueOf(PORTNUM_GSDLC)},
		{STR_CARD_TYPE_GAGLC2, String.valueOf(CARD_TYPE_GAGLC2), String.valueOf(PORTNUM_GAGLC2)},
		{STR_CARD_TYPE_MPR, String.valueOf(CARD_TYPE_MPR), String.valueOf(PORTNUM_MPR)},
		{STR_CARD_TYPE_MPRB, String.valueOf(CARD_TYPE_MPRB), String.valueOf(PORTNUM_MPRB)},
		{STR_CARD_TYPE_ETC, String.valueOf(CARD_TYPE_ETC), String.valueOf(PORTNUM_ETC)},
		{STR_CARD_TYPE_GETC, String.valueOf(CARD_TYPE_GETC), String.valueOf(PORTNUM_GETC)},
		{STR_CARD_TYPE_EPM, String.valueOf(CARD_TYPE_EPM), String.valueOf(PORTNUM_EPM)},
		{STR_CARD_TYPE_AUDB, String.valueOf(CARD_TYPE_AUDB), String.valueOf(PORTNUM_AUDB)},
		{STR_CARD_TYPE_HSB, String.valueOf(CARD_TYPE_HSB), String.valueOf(PORTNUM_HSB)},
		{STR_CARD_TYPE_DIBA, String.valueOf(CARD_TYPE_DIBA), String.valueOf(PORTNUM_DIBA)},
		{STR_CARD_TYPE_DIBB, String.valueOf(CARD_TYPE_DIBB), String.valueOf(PORTNUM_DIBB)},
		{STR_CARD_TYPE_HDB, String.valueOf(CARD_TYPE_HDB), String.valueOf(PORTNUM_HDB)},
		{STR_CARD_TYPE_GHDB, String.valueOf(CARD_TYPE_GHDB), String.valueOf(PORTNUM_GHDB)},
		{STR_CARD_TYPE_EHDB, String.valueOf(CARD_TYPE_EHDB), String.valueOf(PORTNUM_EHDB)},
		{STR_CARD_TYPE_EPC, String.valueOf(CARD_TYPE_EPC), String.valueOf(PORTNUM_EPC)},
		{STR_CARD_TYPE_EPCC, String.valueOf(CARD_TYPE_EPCC), String.valueOf(PORTNUM_EPCC)},
		{STR_CARD_TYPE_TPU, String.valueOf(CARD_TYPE_TPU), String.valueOf(PORTNUM_TPU)},
		{STR_CARD_TYPE_PP, String.valueOf(CARD_TYPE_PP), String.valueOf(PORTNUM_PP)},
		{STR_CARD_TYPE_SLC, String.valueOf(CARD_TYPE_SLC), String.valueOf(PORTNUM_SLC)},
		{STR_SUBCARD_TYPE_EUX, String.valueOf(SUBCARD_TYPE_EUX), "0"},
		{STR_SUBCARD_TYPE_GEI, String.valueOf(SUBCARD_TYPE_GEI), "0"},
		{STR_SUBCARD_TYPE_GEIS, String.valueOf(SUBCARD_TYPE_GEIS), "0"},
		{STR_SUBCARD_TYPE_GEIB, String.valueOf(SUBCARD_TYPE_GEIB), "0"},
		{STR_SUBCARD_TYPE_MPR1, String.valueOf(SUBCARD_TYPE_MPR1), "0"},
		{STR_SUBCARD_TYPE_MPR2, String.valueOf(SUBCARD_TYPE_MPR2), "0"},
		{STR_SUBCARD_TYPE_SUPI, String.valueOf(SUBCARD_TYPE_SUPI), "0"},
		{STR_SUBCARD_TYPE_GEUF, String.valueOf(SUBCARD_TYPE_GEUF), "0"},
		{STR_SUBCARD_TYPE_GEUT, String.valueOf(SUBCARD_TYPE_GEUT), "0"},
		{STR_SUBCARD_TYPE_FEI, String.valueOf(SUBCARD_TYPE_FEI), "0"},
		{STR_SUBCARD_TYPE_CNIC, String.valueOf(SUBCARD_TYPE_CNIC), "0"},
		{STR_SUBCARD_TYPE_VOIP, String.valueOf(SUBCARD_TYPE_VOIP), "0"},
		{STR_SUBCARD_TYPE_EPSA, String.valueOf(SUBCARD_TYPE_EPSA), "0"},
		{STR_SUBCARD_TYPE_IEBB, String.valueOf(SUBCARD_TYPE_IEBB), "0"},
		{STR_SUBCARD_TYPE_IEBC, String.valueOf(SUBCARD_TYPE_IEBC), "0"},
		{STR_SUBCARD_TYPE_IEBE, String.valueOf(SUBCARD_TYPE_IEBE), "0"},
		{STR_CARD_MAINTYPE_CSCA, String.valueOf(CARD_MAINTYPE_CSCA), "0"},
		{STR_CARD_MAINTYPE_CSCM, String.valueOf(CARD_MAINTYPE_CSCM), "0"},
		{STR_CARD_MAINTYPE_CSCT, String.valueOf(CARD_MAINTYPE_CSCT), "0"},
		{STR_CARD_MAINTYPE_CSCE, String.valueOf(CARD_MAINTYPE_CSCE), "0"},
		{STR_CARD_MAINTYPE_CSCP, String.valueOf(CARD_MAINTYPE_CSCP), "0"},
		{STR_CARD_MAINTYPE_MSCT, String.valueOf(CARD_MAINTYPE_MSCT), "0"},
		{STR_CARD_MAINTYPE_EINA, String.valueOf(CARD_MAINTYPE_EINA), "0"},
		{STR_CARD_MAINTYPE_AINCATM, String.valueOf(CARD_MAINTYPE_AINCATM), "0"},
		{STR_CARD_MAINTYPE_AINCIMA, String.valueOf(CARD_MAINTYPE_AINCIMA), "0"},
		{STR_CARD_MAINTYPE_ASNG, String.valueOf(CARD_MAINTYPE_ASNG), "0"},
		{STR_CARD_MAINTYPE_ESP, String.valueOf(CARD_MAINTYPE_ESP), "0"},
		{STR_CARD_MAINTYPE_EINT, String.valueOf(CARD_MAINTYPE_EINT), "0"},
		{STR_CARD_MAINTYPE_EINB2, String.valueOf(CARD_MAINTYPE_EINB2), "0"},
		{STR_CARD_MAINTYPE_EINB4, String.valueOf(CARD_MAINTYPE_EINB4), "0"},
		{STR_CARD_MAINTYPE_SSNG, String.valueOf(CARD_MAINTYPE_SSNG), "0"},
		{STR_CARD_MAINTYPE_VINK, String.valueOf(CARD_MAINTYPE_VINK), "0"},
		{STR_CARD_MAINTYPE_ASNV, String.valueOf(CARD_MAINTYPE_ASNV), "0"},
		{STR_CARD_MAINTYPE_ISNV, String.valueOf(CARD_MAINTYPE_ISNV), "0"},
		{STR_CARD_MAINTYPE_APNV, String.valueOf(CARD_MAINTYPE_APNV), "0"},
		{STR_CARD_MAINTYPE_IPNV, String.valueOf(CARD_MAINTYPE_IPNV), "0"},
		{STR_CARD_MAINTYPE_AENV, String.valueOf(CARD_MAINTYPE_AENV), "0"},
		{STR_CARD_MAINTYPE_EPN, String.valueOf(CARD_MAINTYPE_EPN), "0"},
		{STR_CARD_MAINTYPE_STNG, String.valueOf(CARD_MAINTYPE_STNG), "0"},
		{STR_CARD_MAINTYPE_VTNE, String.valueOf(CARD_MAINTYPE_VTNE), "0"},
		{STR_CARD_MAINTYPE_VSNK, String.valueOf(CARD_MAINTYPE_VSNK), "0"},
		{STR_CARD_MAINTYPE_VSNV, String.valueOf(CARD_MAINTYPE_VSNV), "0"},
		{STR_CARD_MAINTYPE_GPN, String.valueOf(CARD_MAINTYPE_GPN), "0"},
		{STR_CARD_MAINTYPE_LTN, String.valueOf(CARD_MAINTYPE_LTN), "0"},
		{STR_CARD_MAINTYPE_EPS, String.valueOf(CARD_MAINTYPE_EPS), "0"},
		{STR_CARD_MAINTYPE_POWD, String.valueOf(CARD_MAINTYPE_POWD), "0"},
		{STR_CSCSUBCARD_MAINTYPE_OGFA, String.valueOf(CSCSUBCARD_MAINTYPE_OGFA), "0"},
		{STR_CSCSUBCARD_MAINTYPE_OGFB, String.valueOf(CSCSUBCARD_MAINTYPE_OGFB), "0"},
		{STR_CSCSUBCARD_MAINTYPE_TGFC, String.valueOf(CSCSUBCARD_MAINTYPE_TGFC), "0"},
		{STR_CSCSUBCARD_MAINTYPE_TGFD, String.valueOf(CSCSUBCARD_MAINTYPE_TGFD), "0"},
		{STR_CSCSUBCARD_MAINTYPE_SGFA, String.valueOf(CSCSUBCARD_MAINTYPE_SGFA), "0"},
		{STR_CSCSUBCARD_MAINTYPE_SGFB, String.valueOf(CSCSUBCARD_MAINTYPE_SGFB), "0"},
		{STR_CSCSUBCARD_MAINTYPE_SGFC, String.valueOf(CSCSUBCARD_MAINTYPE_SGFC), "0"},
		{STR_CSCSUBCARD_MAINTYPE_SGFD, String.valueOf(CSCSUBCARD_MAINTYPE_SGFD), "0"},
		{STR_CSCSUBCARD_MAINTYPE_SGFE, String.valueOf(CSCSUBCARD_MAINTYPE_SGFE), "0"},
		{STR_CSCSUBCARD_MAINTYPE_SGFM, String.valueOf(CSCSUBCARD_MAINTYPE_SGFM), "0"},
		{STR_CSCSUBCARD_MAINTYPE_SGFN, String.valueOf(CSCSUBCARD_MAINTYPE_SGFN), "0"},
		{STR_CSCSUBCARD_MAINTYPE_OGFM, String.valueOf(CSCSUBCARD_MAINTYPE_OGFM), "0"},
		{STR_ATMSUBCARD_MAINTYPE_AICA4, String.valueOf(ATMSUBCARD_MAINTYPE_AICA4), "0"},
		{STR_ATMSUBCARD_MAINTYPE_AICA2, String.valueOf(ATMSUBCARD_MAINTYPE_AICA2), "0"},
		{STR_ATMSUBCARD_MAINTYPE_IMCAC, String.valueOf(ATMSUBCARD_MAINTYPE_IMCAC), "0"},
		{STR_ATMSUBCARD_MAINTYPE_IMCAT, String.valueOf(ATMSUBCARD_MAINTYPE_IMCAT), "0"},
		{STR_CARD_MAINTYPE_NOCFG, String.valueOf(CARD_MAINTYPE_NOCFG)},
		{STR_CARD_MAINTYPE_EC4GH, String.valueOf(CARD_MAINTYPE_EC4GH)},
		{STR_CARD_MAINTYPE_EC4GM, String.valueOf(CARD_MAINTYPE_EC4GM)},
		{STR_CARD_MAINTYPE_EC4G, String.valueOf(CARD_MAINTYPE_EC4G)},
		{STR_CARD_MAINTYPE_EPFAS, String.valueOf(CARD_MAINTYPE_EPFAS)},
		{STR_CARD_MAINTYPE_EPFAL, String.valueOf(CARD_MAINTYPE_EPFAL)},
		{STR_CARD_MAINTYPE_EPEB, String.valueOf(CARD_MAINTYPE_EPEB)},
		{STR_CARD_MAINTYPE_EPFB, String.valueOf(CARD_MAINTYPE_EPFB)},
		{STR_CARD_MAINTYPE_EIG, String.valueOf(CARD_MAINTYPE_EIG)},
		{STR_CARD_MAINTYPE_EPFC, String.valueOf(CARD_MAINTYPE_EPFC)},
		{STR_CARD_MAINTYPE_EPFCB, String.valueOf(CARD_MAINTYPE_EPFCB), String.valueOf(PORTNUM_EPFCB)},
		{STR_CARD_MAINTYPE_ETL1A, String.valueOf(CARD_MAINTYPE_ETL1A)},
		{STR_CARD_MAINTYPE_EPXS, String.valueOf(CARD_MAINTYPE_EPXS)},
		{STR_CARD_MAINTYPE_EIGT, String.valueOf(CARD_MAINTYPE_EIGT)},
		{STR_CARD_MAINTYPE_EPTS, String.valueOf(CARD_MAINTYPE_EPTS)},
		{STR_CARD_MAINTYPE_ECOA, String.valueOf(CARD_MAINTYPE_ECOA)},
		{STR_CARD_MAINTYPE_GCSE, String.valueOf(CARD_MAINTYPE_GCSE)},
		{STR_CARD_MAINTYPE_GCSD, String.valueOf(CARD_MAINTYPE_GCSD)},
		{STR_CARD_MAINTYPE_GCSC, String.valueOf(CARD_MAINTYPE_GCSC)},
		{STR_CARD_MAINTYPE_GCSA, String.valueOf(CARD_MAINTYPE_GCSA)},
		{STR_CARD_MAINTYPE_GCSAS, String.valueOf(CARD_MAINTYPE_GCSAS)},
		{STR_CARD_MAINTYPE_EIGM, String.valueOf(CARD_MAINTYPE_EIGM)},
		{STR_CARD_MAINTYPE_EIGMP, String.valueOf(CARD_MAINTYPE_EIGMP)},
		{STR_CARD_MAINTYPE_EIGF, String.valueOf(CARD_MAINTYPE_EIGF)},
		{STR_CARD_MAINTYPE_EIGV, String.valueOf(CARD_MAINTYPE_EIGV)},
		{STR_CARD_MAINTYPE_EIM, String.valueOf(CARD_MAINTYPE_EIM)},
		{STR_CARD_MAINTYPE_EIFM, String.valueOf(CARD_MAINTYPE_EIFM)},
		{STR_CARD_MAINTYPE_EI2TF, String.valueOf(CARD_MAINTYPE_EI2TF)},
		{STR_CARD_MAINTYPE_EIT1F, String.valueOf(CARD_MAINTYPE_EIT1F)},
		{STR_CARD_MAINTYPE_EIT2F, String.valueOf(CARD_MAINTYPE_EIT2F)},
		{STR_CARD_MAINTYPE_EIGMF, String.valueOf(CARD_MAINTYPE_EIGMF)},
		{STR_CARD_MAINTYPE_EPTAS, String.valueOf(CARD_MAINTYPE_EPTAS)},
		{STR_CARD_MAINTYPE_EPTAL, String.valueOf(CARD_MAINTYPE_EPTAL)},
		{STR_CARD_MAINTYPE_CE1B, String.valueOf(CARD_MAINTYPE_CE1B)},
		{STR_CARD_MAINTYPE_CE1BB, String.valueOf(CARD_MAINTYPE_CE1BB)},
		{STR_CARD_MAINTYPE_CL1A, String.valueOf(CARD_MAINTYPE_CL1A)},
		{STR_CARD_MAINTYPE_GPTAA, String.valueOf(CARD_MAINTYPE_GPTAA), "2"},
		{STR_CARD_MAINTYPE_GPTBA, String.valueOf(CARD_MAINTYPE_GPTBA), "2"},
		{STR_CARD_MAINTYPE_GPFA, String.valueOf(CARD_MAINTYPE_GPFA), "4"},
		{STR_CARD_MAINTYPE_GPFAB, String.valueOf(CARD_MAINTYPE_GPFAB), "4"},
		{STR_CARD_MAINTYPE_GPTBB, String.valueOf(CARD_MAINTYPE_GPTBB), "2"},
		{STR_CARD_MAINTYPE_GPTAB, String.valueOf(CARD_MAINTYPE_GPTAB), "2"},
		{STR_CARD_MAINTYPE_GPTCB, String.valueOf(CARD_MAINTYPE_GPTCB)},
		{STR_CARD_MAINTYPE_MS8E, String.valueOf(CARD_MAINTYPE_MS8E)},
		{STR_CARD_MAINTYPE_MS8EP, String.valueOf(CARD_MAINTYPE_MS8EP)},
		{STR_CARD_MAINTYPE_EI8E, String.valueOf(CARD_MAINTYPE_EI8E)},
		{STR_CARD_MAINTYPE_EI8EP, String.valueOf(CARD_MAINTYPE_EI8EP)},
		{STR_CARD_MAINTYPE_FI2G, String.valueOf(CARD_MAINTYPE_FI2G)},
		{STR_CARD_MAINTYPE_EPUA, String.valueOf(CARD_MAINTYPE_EPUA)},
		{STR_CARD_MAINTYPE_XEPUA, String.valueOf(CARD_MAINTYPE_XEPUA)},
		{STR_CARD_MAINTYPE_GPUA, String.valueOf(CARD_MAINTYPE_GPUA)},
		{STR_CARD_MAINTYPE_GPUA2, String.valueOf(CARD_MAINTYPE_GPUA2)},
		{STR_CARD_MAINTYPE_V08B, String.valueOf(CARD_MAINTYPE_V08B), "8"},
		{STR_CARD_MAINTYPE_V16B, String.valueOf(CARD_MAINTYPE_V16B), "16"},
		{STR_CARD_MAINTYPE_ETC8B, String.valueOf(CARD_MAINTYPE_ETC8B)},
		{STR_CARD_MAINTYPE_ETC8B1, String.valueOf(CARD_MAINTYPE_ETC8B1)},
		{STR_CARD_MAINTYPE_ETC8B2, String.valueOf(CARD_MAINTYPE_ETC8B2)},
		{STR_CARD_TYPE_SCGL, String.valueOf(CARD_TYPE_SCGL), String.valueOf(PORTNUM_SCGL)},
		{STR_CARD_TYPE_SCGM, String.valueOf(CARD_TYPE_SCGM), String.valueOf(PORTNUM_SCGM)},
		{STR_CARD_TYPE_SCXMC, String.valueOf(CARD_TYPE_SCXMC), String.valueOf(PORTNUM_SCXMC)},
		{STR_CARD_TYPE_SCG, String.valueOf(CARD_TYPE_SCGM), String.valueOf(PORTNUM_SCGM)},
		{STR_CARD_TYPE_VSWEC, String.valueOf(CARD_TYPE_VSWEC), String.valueOf(PORTNUM_VSWEC)},
		{STR_CARD_TYPE_VSWKC, String.valueOf(CARD_TYPE_VSWKC), String.valueOf(PORTNUM_VSWKC)},
		{STR_CARD_TYPE_VIWKC, String.valueOf(CARD_TYPE_VIWKC), String.valueOf(PORTNUM_VIWKC)},
		{STR_CARD_TYPE_VMWKC, String.valueOf(CARD_TYPE_VMWKC), String.valueOf(PORTNUM_VMWKC)},
		{STR_CARD_TYPE_ASWVC, String.valueOf(CARD_TYPE_ASWVC), String.valueOf(PORTNUM_ASWVC)},
		{STR_CARD_TYPE_AIWVC, String.valueOf(CARD_TYPE_AIWVC), String.valueOf(PORTNUM_AIWVC)},
		{STR_CARD_TYPE_ACWKC, String.valueOf(CARD_TYPE_ACWKC), String.valueOf(PORTNUM_ACWKC)},
		{STR_CARD_TYPE_PTWGA, String.valueOf(CARD_TYPE_PTWGA), String.valueOf(PORTNUM_PTWGA)},
		{STR_CARD_TYPE_PTWVA, String.valueOf(CARD_TYPE_PTWVA), String.valueOf(PORTNUM_PTWVA)},
		{STR_CARD_TYPE_PTWVB, String.valueOf(CARD_TYPE_PTWVB), String.valueOf(PORTNUM_PTWVB)},
		{STR_CARD_TYPE_DBWD, String.valueOf(CARD_TYPE_DBWD), String.valueOf(PORTNUM_DBWD)},
		{STR_CARD_TYPE_DEWU, String.valueOf(CARD_TYPE_DEWU), String.valueOf(PORTNUM_DEWU)},
		{STR_CARD_TYPE_DSWU, String.valueOf(CARD_TYPE_DSWU), String.valueOf(PORTNUM_DSWU)},
		{STR_CARD_TYPE_DEWB, String.valueOf(CARD_TYPE_DEWB), String.valueOf(PORTNUM_DEWB)},
		{STR_CARD_TYPE_DTWB, String.valueOf(CARD_TYPE_DTWB), String.valueOf(PORTNUM_DTWB)},
		{STR_CARD_TYPE_VPWL, String.valueOf(CARD_TYPE_VPWL), String.valueOf(PORTNUM_VPWL)},
		{STR_CARD_TYPE_VPWL2, String.valueOf(CARD_TYPE_VPWL2), String.valueOf(PORTNUM_VPWL2)},
		{STR_CARD_TYPE_CICT, String.valueOf(CARD_TYPE_CICT), String.valueOf(PORTNUM_CICT)},
		{STR_CARD_TYPE_CICG, String.valueOf(CARD_TYPE_CICG), String.valueOf(PORTNUM_CICG)},
		{STR_CARD_TYPE_CICK, String.valueOf(CARD_TYPE_CICK), String.valueOf(PORTNUM_CICK)},
		{STR_CARD_TYPE_GCFD, String.valueOf(CARD_TYPE_GCFD), String.valueOf(PORTNUM_GCFD)},
		{STR_CARD_TYPE_GCTD, String.valueOf(CARD_TYPE_GCTD), String.valueOf(PORTNUM_GCTD)},
		{STR_CARD_TYPE_GUSQ, String.valueOf(CARD_TYPE_GUSQ), String.valueOf(PORTNUM_GUSQ)},
		{STR_CARD_TYPE_GUFQ, String.valueOf(CARD_TYPE_GUFQ), String.valueOf(PORTNUM_GUFQ)},
		{STR_CARD_TYPE_GCFDF, String.valueOf(CARD_TYPE_GCFDF), String.valueOf(PORTNUM_GCFDF)},
		{STR_CARD_TYPE_GUSQF, String.valueOf(CARD_TYPE_GUSQF), String.valueOf(PORTNUM_GUSQF)},
		{STR_CARD_TYPE_GUTQ, String.valueOf(CARD_TYPE_GUTQ), String.valueOf(PORTNUM_GUTQ)},
		{STR_CARD_TYPE_GURD, String.valueOf(CARD_TYPE_GURD), String.valueOf(PORTNUM_GURD)},
		{STR_CARD_TYPE_GUFQF, String.valueOf(CARD_TYPE_GUFQF), String.valueOf(PORTNUM_GUFQF)},
		{STR_CARD_TYPE_PRW, String.valueOf(CARD_TYPE_PRW), String.valueOf(PORTNUM_PRW)},
		{STR_CARD_TYPE_PWVNE, String.valueOf(CARD_TYPE_PWVNE), String.valueOf(PORTNUM_PWVNE)},
		{STR_CARD_TYPE_IWVNA, String.valueOf(CARD_TYPE_IWVNA), String.valueOf(PORTNUM_IWVNA)},
		{STR_CARD_TYPE_MAPP, String.valueOf(CARD_TYPE_MAPP), String.valueOf(PORTNUM_MAPP)},
		{STR_CARD_TYPE_VOIP, String.valueOf(CARD_TYPE_VOIP), String.valueOf(PORTNUM_VOIP)},
		{STR_CARD_TYPE_RTDM, String.valueOf(CARD_TYPE_RTDM), String.valueOf(PORTNUM_RTDM)},
		{STR_CARD_TYPE_SSWGF, String.valueOf(CARD_TYPE_SSWGF), String.valueOf(PORTNUM_SSWGF)},
		{STR_CARD_TYPE_STWGF, String.valueOf(CARD_TYPE_STWGF), String.valueOf(PORTNUM_STWGF)},
		{STR_CARD_TYPE_GPUCA, String.valueOf(CARD_TYPE_GPUCA), String.valueOf(PORTNUM_GPUCA)},
		{STR_CARD_MAINTYPE_SCXL, String.valueOf(CARD_MAINTYPE_SCXL), "0"},
		{STR_CARD_MAINTYPE_SCXM, String.valueOf(CARD_MAINTYPE_SCXM), "0"},
		{STR_CARD_MAINTYPE_XUTQ, String.valueOf(CARD_MAINTYPE_XUTQ), "4"},
		{STR_CARD_MAINTYPE_XDTS, String.valueOf(CARD_MAINTYPE_XDTS), "1"},
		{STR_CARD_MAINTYPE_XDTD, String.valueOf(CARD_MAINTYPE_XDTD), "2"},
		{STR_CARD_MAINTYPE_CTLA, String.valueOf(CARD_MAINTYPE_CTLA), "2"},
		{STR_CARD_MAINTYPE_ETTS, String.valueOf(CARD_MAINTYPE_ETTS), "2"},
		{STR_CARD_MAINTYPE_CTEBA, String.valueOf(CARD_MAINTYPE_CTEBA), "32"},
		{STR_CARD_MAINTYPE_CTEUA, String.valueOf(CARD_MAINTYPE_CTEUA), "32"},
		{STR_CARD_MAINTYPE_CTTBA, String.valueOf(CARD_MAINTYPE_CTTBA), "32"},
		{STR_CARD_MAINTYPE_CTBB, String.valueOf(CARD_MAINTYPE_CTBB), "32"},
		{STR_CARD_MAINTYPE_CTUB, String.valueOf(CARD_MAINTYPE_CTUB), "32"},
		{STR_CARD_MAINTYPE_GTGO, String.valueOf(CARD_MAINTYPE_GTGO), "8"},
		{STR_CARD_MAINTYPE_GTGQ, String.valueOf(CARD_MAINTYPE_GTGQ), "4"},
		{STR_CARD_MAINTYPE_GTXD, String.valueOf(CARD_MAINTYPE_GTXD), "2"},
		{STR_CARD_MAINTYPE_GTGQC, String.valueOf(CARD_MAINTYPE_GTGQC), "4"},
		{STR_CARD_MAINTYPE_FTGHA, String.valueOf(CARD_MAINTYPE_FTGHA), "16"},
		{STR_CARD_MAINTYPE_FTGK, String.valueOf(CARD_MAINTYPE_FTGK), "48"},
		{STR_CARD_MAINTYPE_GUFQ, String.valueOf(CARD_MAINTYPE_GUFQ), "4"},
		{STR_CARD_MAINTYPE_SCXMB, String.valueOf(CARD_MAINTYPE_SCXMB), "0"},
		{STR_CARD_MAINTYPE_PRWR, String.valueOf(CARD_MAINTYPE_PRWR), "0"},
		{STR_CARD_MAINTYPE_PRWG, String.valueOf(CARD_MAINTYPE_PRWG), "0"},
		{STR_CARD_MAINTYPE_ETGO, String.valueOf(CARD_MAINTYPE_ETGO), "8"},
		{STR_CARD_MAINTYPE_ETXDC, String.valueOf(CARD_MAINTYPE_ETXDC), "2"},
		{STR_CARD_MAINTYPE_WTBS, String.valueOf(CARD_MAINTYPE_WTBS), "2"},
		{STR_CARD_MAINTYPE_ETTDC, String.valueOf(CARD_MAINTYPE_ETTDC), "2"},
		{STR_CARD_MAINTYPE_ETTQ, String.valueOf(CARD_MAINTYPE_ETTQ), "4"},
		{STR_CARD_MAINTYPE_GUSQ, String.valueOf(CARD_MAINTYPE_GUSQ), "4"},
		{STR_CARD_TYPE_SCGS, String.valueOf(CARD_TYPE_SCGS), String.valueOf(PORTNUM_SCGS)},
		{STR_CARD_TYPE_VSWEC, String.valueOf(CARD_TYPE_VSWEC), String.valueOf(PORTNUM_VSWEC)},
		{STR_CARD_TYPE_VSWKC, String.valueOf(CARD_TYPE_VSWKC), String.valueOf(PORTNUM_VSWKC)},
		{STR_CARD_TYPE_VIWKC, String.valueOf(CARD_TYPE_VIWKC), String.valueOf(PORTNUM_VIWKC)},
		{STR_CARD_TYPE_ASWVC, String.valueOf(CARD_TYPE_ASWVC), String.valueOf(PORTNUM_ASWVC)},
		{STR_CARD_TYPE_AIWVC, String.valueOf(CARD_TYPE_AIWVC), String.valueOf(PORTNUM_AIWVC)},
		{STR_CARD_TYPE_PTWGA, String.valueOf(CARD_TYPE_PTWGA), String.valueOf(PORTNUM_PTWGA)},
		{STR_CARD_TYPE_PTWVA, String.valueOf(CARD_TYPE_PTWVA), String.valueOf(PORTNUM_PTWVA)},
		{STR_CARD_TYPE_DBWD, String.valueOf(CARD_TYPE_DBWD), String.valueOf(PORTNUM_DBWD)},
		{STR_CARD_TYPE_DEWU, String.valueOf(CARD_TYPE_DEWU), String.valueOf(PORTNUM_DEWU)},
		{STR_CARD_TYPE_DEWB, String.valueOf(CARD_TYPE_DEWB), String.valueOf(PORTNUM_DEWB)},
		{STR_CARD_TYPE_DTWB, String.valueOf(CARD_TYPE_DTWB), String.valueOf(PORTNUM_DTWB)},
		{STR_CARD_TYPE_VPWL, String.valueOf(CARD_TYPE_VPWL), String.valueOf(PORTNUM_VPWL)},
		{STR_CARD_TYPE_VPWL2, String.valueOf(CARD_TYPE_VPWL2), String.valueOf(PORTNUM_VPWL2)},
		{STR_CARD_TYPE_CICT, String.valueOf(CARD_TYPE_CICT), String.valueOf(PORTNUM_CICT)},
		{STR_CARD_TYPE_CICG, String.valueOf(CARD_TYPE_CICG), String.valueOf(PORTNUM_CICG)},
		{STR_CARD_TYPE_CICK, String.valueOf(CARD_TYPE_CICK), String.valueOf(PORTNUM_CICK)},
		{STR_CARD_TYPE_GCFD, String.valueOf(CARD_TYPE_GCFD), String.valueOf(PORTNUM_GCFD)},
		{STR_CARD_TYPE_GCTD, String.valueOf(CARD_TYPE_GCTD), String.valueOf(PORTNUM_GCTD)},
		{STR_CARD_TYPE_GUSQ, String.valueOf(CARD_TYPE_GUSQ), String.valueOf(PORTNUM_GUSQ)},
		{STR_CARD_TYPE_GUFQ, String.valueOf(CARD_TYPE_GUFQ), String.valueOf(PORTNUM_GUFQ)},
		{STR_CARD_TYPE_GCFDF, String.valueOf(CARD_TYPE_GCFDF), String.valueOf(PORTNUM_GCFDF)},
		{STR_CARD_TYPE_GUSQF, String.valueOf(CARD_TYPE_GUSQF), String.valueOf(PORTNUM_GUSQF)},
		{STR_CARD_TYPE_GUTQ, String.valueOf(CARD_TYPE_GUTQ), String.valueOf(PORTNUM_GUTQ)},
		{STR_CARD_TYPE_GUFQF, String.valueOf(CARD_TYPE_GUFQF), String.valueOf(PORTNUM_GUFQF)},
		{STR_CARD_TYPE_PRW, String.valueOf(CARD_TYPE_PRW), String.valueOf(PORTNUM_PRW)},
		{STR_CARD_TYPE_PWVNE, String.valueOf(CARD_TYPE_PWVNE), String.valueOf(PORTNUM_PWVNE)},
		{STR_CARD_TYPE_IWVNA, String.valueOf(CARD_TYPE_IWVNA), String.valueOf(PORTNUM_IWVNA)},
		{STR_CARD_TYPE_MAPP, String.valueOf(CARD_TYPE_MAPP), String.valueOf(PORTNUM_MAPP)},
		{STR_CARD_TYPE_VOIP, String.valueOf(CARD_TYPE_VOIP), String.valueOf(PORTNUM_VOIP)},
		{STR_CARD_MAINTYPE_SCXL, String.valueOf(CARD_MAINTYPE_SCXL), "0"},
		{STR_CARD_MAINTYPE_SCXM, String.valueOf(CARD_MAINTYPE_SCXM), "0"},
		{STR_CARD_MAINTYPE_XUTQ, String.valueOf(CARD_MAINTYPE_XUTQ), "4"},
		{STR_CARD_MAINTYPE_XDTS, String.valueOf(CARD_MAINTYPE_XDTS), "1"},
		{STR_CARD_MAINTYPE_CTLA, String.valueOf(CARD_MAINTYPE_CTLA), "2"},
		{STR_CARD_MAINTYPE_ETTS, String.valueOf(CARD_MAINTYPE_ETTS), "2"},
		{STR_CARD_MAINTYPE_CTEBA, String.valueOf(CARD_MAINTYPE_CTEBA), "32"},
		{STR_CARD_MAINTYPE_CTEUA, String.valueOf(CARD_MAINTYPE_CTEUA), "32"},
		{STR_CARD_MAINTYPE_CTTBA, String.valueOf(CARD_MAINTYPE_CTTBA), "32"},
		{STR_CARD_MAINTYPE_CTBB, String.valueOf(CARD_MAINTYPE_CTBB), "32"},
		{STR_CARD_MAINTYPE_CTUB, String.valueOf(CARD_MAINTYPE_CTUB), "32"},
		{STR_CARD_MAINTYPE_GTGO, String.valueOf(CARD_MAINTYPE_GTGO), "8"},
		{STR_CARD_MAINTYPE_GTGQ, String.valueOf(CARD_MAINTYPE_GTGQ), "4"},
		{STR_CARD_MAINTYPE_GTXD, String.valueOf(CARD_MAINTYPE_GTXD), "2"},
		{STR_CARD_MAINTYPE_GTGQC, String.valueOf(CARD_MAINTYPE_GTGQC), "4"},
		{STR_CARD_MAINTYPE_FTGHA, String.valueOf(CARD_MAINTYPE_FTGHA), "16"},
		{STR_CARD_MAINTYPE_FTGK, String.valueOf(CARD_MAINTYPE_FTGK), "48"},
		{STR_CARD_MAINTYPE_GUFQ, String.valueOf(CARD_MAINTYPE_GUFQ), "4"},
		{STR_CARD_MAINTYPE_SCXMB, String.valueOf(CARD_MAINTYPE_SCXMB), "0"},
		{STR_CARD_MAINTYPE_PRWR, String.valueOf(CARD_MAINTYPE_PRWR), "0"},
		{STR_CARD_MAINTYPE_PRWG, String.valueOf(CARD_MAINTYPE_PRWG), "0"},
		{STR_CARD_MAINTYPE_ETGO, String.valueOf(CARD_MAINTYPE_ETGO), "8"},
		{STR_CARD_MAINTYPE_ETXDC, String.valueOf(CARD_MAINTYPE_ETXDC), "2"},
		{STR_CARD_MAINTYPE_ETTDC, String.valueOf(CARD_MAINTYPE_ETTDC), "2"},
		{STR_CARD_MAINTYPE_ETTQ, String.valueOf(CARD_MAINTYPE_ETTQ), "4"},
		{STR_CARD_MAINTYPE_GUSQ, String.valueOf(CARD_MAINTYPE_GUSQ), "4"},
		{STR_SUBCARD_TYPE_IEBH, String.valueOf(SUBCARD_TYPE_IEBH), "4"},
		{STR_CARD_MAINTYPE_FTGHU, String.valueOf(CARD_MAINTYPE_FTGHU), "16"},
		{STR_CARD_MAINTYPE_GDFOU, String.valueOf(CARD_MAINTYPE_GDFOU), "8"},
		{STR_CARD_MAINTYPE_GDFO, String.valueOf(CARD_MAINTYPE_GDFO), "8"},
		{STR_CARD_MAINTYPE_HDTTU, String.valueOf(CARD_MAINTYPE_HDTTU), "8"},
		{STR_CARD_MAINTYPE_GCFD, String.valueOf(CARD_MAINTYPE_GCFD), "2"},
		{STR_CARD_MAINTYPE_GCTD, String.valueOf(CARD_MAINTYPE_GCTD), "2"},
		{STR_CARD_MAINTYPE_GCFDF, String.valueOf(CARD_MAINTYPE_GCFDF), "2"},
		{STR_CARD_MAINTYPE_GUSQF, String.valueOf(CARD_MAINTYPE_GUSQF), "2"},
		{STR_CARD_MAINTYPE_TUCDT, String.valueOf(CARD_MAINTYPE_TUCDT), "2"},
		{STR_CARD_MAINTYPE_TUGQS, String.valueOf(CARD_MAINTYPE_TUGQS), "2"},
		{STR_CARD_MAINTYPE_XUXQ, String.valueOf(CARD_MAINTYPE_XUXQ), "4"},
		{STR_CARD_MAINTYPE_GUTQ, String.valueOf(CARD_MAINTYPE_GUTQ), "4"},
		{STR_CARD_MAINTYPE_HUWQ, String.valueOf(CARD_MAINTYPE_HUWQ), "4"},
		{STR_CARD_MAINTYPE_HULQ, String.valueOf(CARD_MAINTYPE_HULQ), "4"},
		{STR_CARD_TYPE_OMCU, String.valueOf(CARD_TYPE_OMCU), "0"},
		{STR_CARD_TYPE_OVFVC, String.valueOf(CARD_TYPE_OVFVC), "64"},
		{STR_CARD_TYPE_OASVC, String.valueOf(CARD_TYPE_OASVC), "64"},
		{STR_CARD_TYPE_OPPVB, String.valueOf(CARD_TYPE_OPPVB), "64"},
		{STR_CARD_TYPE_ELC, String.valueOf(CARD_TYPE_ELC), String.valueOf(PORTNUM_ELC)},
		{STR_CARD_TYPE_ELCA, String.valueOf(CARD_TYPE_ELCA), String.valueOf(PORTNUM_ELCA)},
		{STR_CARD_TYPE_HDTI, String.valueOf(CARD_TYPE_HDTI), String.valueOf(PORTNUM_HDTI)},
		{STR_CARD_TYPE_HLCA, String.valueOf(CARD_TYPE_HLCA), String.valueOf(PORTNUM_HLCA)},
		{STR_CARD_TYPE_HLCB, String.valueOf(CARD_TYPE_HLCB), String.valueOf(PORTNUM_HLCB)}
	};

	/**
	 * 子卡以太网端口：子卡名称、端口号、端口类型
	 */
	public static final String[][] ETHPORT4SUBCARDINFO = {
		{"EUX", "1", "FE"}, {"EUX", "2", "FE"}, {"GEIS", "1", "GE"}, {"GEIS", "2", "FE"},
		{"GEI ", "1", "FE"}, {"GEI ", "2", "FE"}, {"GEI ", "3", "GE"}, {"GEI ", "4", "GE"},
		{"GEI_B", "1", "FE"}, {"GEI_B", "2", "FE"}, {"GEI_B", "3", "GE"}, {"GEI_B", "4", "GE"},
		{"IEBB", "1", "FE"}, {"IEBB", "2", "FE"},
		{"IEBC", "1", "FE"}, {"IEBC", "2", "FE"}, {"IEBC", "3", "GE"}, {"IEBC", "4", "GE"},
		{"IEBC-A", "1", "GE"}, {"IEBC-A", "2", "GE"}, {"IEBC-B", "1", "GE"}, {"IEBC-B", "2", "FE"},
		{"IEBE", "1", "FE"}, {"IEBE", "2", "FE"}, {"IEBE", "3", "GE"}, {"IEBE", "4", "GE"},
		{"GEUF", "1", "GE"}, {"GEUF", "2", "FE"}, {"GEUT", "1", "GE"},
		{"FEI", "1", "FE"}, {"FEI", "2", "FE"}, {"EPSA", "1", "GE"},
		{"IEBH", "1", "FE"}, {"IEBH", "2", "FE"}, {"IEBH", "3", "GE"}, {"IEBH", "4", "GE"},
		{"IEBG", "1", "GE"}, {"IEBG", "2", "GE"}
	};

	/**
	 * 单板以太网端口：单板名称、端口号、端口类型
	 */
	public static final String[][] ETHPORT4CARDINFO = {
		{"GETC", "1", "GE"}, {"GETC", "2", "GE"}, {"ETCE", "1", "FE"}, {"ETCE", "2", "FE"},
		{"GPNI", "1", "GE"}, {"GPNI", "2", "GE"}, {"EPNI", "1", "GE"},
		{"GETI", "1", "FE"}, {"GETI", "2", "FE"}, {"GETI", "3", "FE"}, {"GETI", "4", "FE"},
		{"GPOI", "1", "GPON"}, {"GPOI", "2", "GPON"},
		{"GIS", "1", "GE"}, {"GIS", "2", "GE"}, {"GECA", "1", "GE"}, {"GECA", "2", "GE"}
	};
	
	/**
	 * 定义上行卡的类型
	 */
	public static final int[] UPLINKCARDTYPE = new int[] {0x0000e001, 0x0000e002, 0x0000e011, 0x0000e012, 0x00041003,  
		0x00041004, 0x00041005, 0x00041002, 0x00042303, 0x00042801, 0x91501, 0x91502, 0x91503, 0x91504, 0x91505, 
		0x91507, 0x91506, 0x9150b, 0x9150c, 0x0000d003, 0x00092406, 0x0000d017,
		0x0000d00d, 0x0000d01b, 0x0000d021, 0x0000d022, 0x00091f04, 0x0000d01f,  
		0x0000d020, 0x0000d012, 0x00091501, 0x00091502, 0x00091505, 0x00091507, 0x00091509,  
		0x0009150a, 0x0009150f, 0x00091f01, 0x00091f02, 0x00091f03, 0x91607, 0x91601, 0x91604,
		0x91605, 0x91606, 0x4e01, 0x4e00, 0x4e07, 0x4e10, 0x4e02, 0x4e03, 0x4e04, 0x4e14,
		0x4e15, 0x4e05, 0x4e06, 0x4e08
		};
  	   

}
