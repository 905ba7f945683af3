/*
 * Shared constants for IMS subscription operations: numeric result and validation codes, message
 * texts, request header attribute names, account info node names, and a table that pairs six-digit
 * result codes with their descriptions.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.operation;

public class ImsSubConstant {
	/**
	 * Zero is the only success code here; every failure code constant below is nonzero.
	 */
	public static final int OPERATION_SUCCESSFUL = 0;
	public static final String OPERATION_SUCCESSFUL_MSG = "Operation succeeded";
	/**
	 * These five codes all equal 28, so an ImsSubException carrying one of them cannot be told
	 * apart by its code alone; only its message text separates a missing parameter from an invalid
	 * one or a failed operation.
	 */
	public static final int INVALID_OPERATION_INT = 28;
	public static final int OPERATION_FAILED = 28;
	public static final int VALIDATE_MISS_PARAMETER = 28;
	public static final int VALIDATE_INVALID_PARAMETER = 28;
	public static final int DB_OPERATION_FAILED = 28;
	/**
	 * Each of these three codes also appears as a key in OPERATION_RESULT_CODE: 130011 for a SID
	 * that does not exist, 130050 for an IMPI that is missing or not linked, and 130029 for a
	 * missing IMPI-IMPU link.
	 */
	public static final int PARAMETER_ERROR_SUBID = 130011;
	public static final int PARAMETER_ERROR_IMPI = 130050;
	public static final int PARAMETER_ERROR_IMPU = 130029;
	public static final String INVALID_OPERATION_STR = "Invalid operation.";
	public static final String DB_OPERATION_FAILED_STR = "";
	public static final String NE_TYPE_IAD = "IAD";
	/**
	 * Request header attribute names, kept with their exact case: Address and EpID are
	 * capitalised, while the other four are lower case.
	 */
	public static final String REQUEST_HEADER_ATTRIBUTE_ADDRESS = "Address";
	public static final String REQUEST_HEADER_ATTRIBUTE_EPID = "EpID";
	public static final String REQUEST_HEADER_ATTRIBUTE_USERNAME = "username";
	public static final String REQUEST_HEADER_ATTRIBUTE_PASSWORD = "password";
	public static final String REQUEST_HEADER_ATTRIBUTE_TIME = "time";
	public static final String REQUEST_HEADER_ATTRIBUTE_SERIAL = "serial";
	/**
	 * Node names that match the three parts of ImsSubInfoEntity (user identity, IMPI attribute
	 * list and IMPU attribute list), plus a node name for a single IMPI attribute and one for a
	 * single IMPU attribute.
	 */
	public static final String ACCOUNT_INFO_NODENAME_USERIDENTITY = "UserIdentity";
	public static final String ACCOUNT_INFO_NODENAME_IMPIARRTILIST = "IMPIArrtiList";
	public static final String ACCOUNT_INFO_NODENAME_IMPIARRTI = "IMPIArrti";
	public static final String ACCOUNT_INFO_NODENAME_IMPUARRTILIST = "IMPUArrtiList";
	public static final String ACCOUNT_INFO_NODENAME_IMPUARRTI = "IMPUArrti";

	/**
	 * Rows of {code, description}, with each code a zero-padded six-digit string and the rows in
	 * ascending order. An int code such as 28 matches the row "000028" only after padding to six
	 * digits, because String.valueOf(28) gives "28".
	 */
	public static final String[][] OPERATION_RESULT_CODE = {
			{ "000013", "Operation Autheentication Failure" },
			{ "000014", "Template does not exist" },
			{ "000015", "All IMPUs in one AliasSet are not in the same IRSET" },
			{
					"000016",
					"All IMPUs in one AliasSet are not in the same ServiceProfile" },
			{ "000025", "Server name error" },
			{ "000028", "Invalid operation" }, { "000039", "System Overload" },
			{ "000101", "Absent parameters" },
			{ "001001", "Operator is not exist." },
			{ "001002", "Invalid password" }, { "100000", "HSS time out" },
			{ "130003", "PrivateIdentity has been existed." },
			{ "130005", "IMPU has been in the IRS" },
			{ "130006", "Not belong to the same subscription" },
			{ "130007", "IRS is invalid" },
			{ "130008", "IMPI is different for the IRS" },
			{ "130011", "SID doesn’t exist" },
			{ "130012", "IMPU is not in the IRS" },
			{ "130014", "PublicIdentity has been existed" },
			{ "130015", "PrivateIdentity has not been existed" },
			{ "130016",
					"The list of IMPI is not in the same subscription." },
			{ "130020", "PublicIdentity is not existed" },
			{ "130022", "The IMPI has been linked to IMPU（包含IMPU的IMPI不能删除）" },
			{ "130023", "SP is being used.（已经使用的SP不能删除）" },
			{ "130028", "The link for IMPI and IMPU has been existed" },
			{ "130029", "The link for IMPI and IMPU hasn’t been existed" },
			{ "130030", "SP information is not existed." },
			{ "130031", "CSCF is not existed" },
			{ "130032", "PrivateIdentity is invalid." },
			{ "130033", "PublicIdentity is invalid" },
			{ "130034", "IFC is not existed" },
			{ "130043",
					"Default IMPU is barred in IRS,other IMPUs must be barred in the same IRS" },
			{ "130047",
					"PSI can’t be linked to multi Privateserviceidentity" },
			{ "130048", "PSI can’t be linked to IMPI" },
			{ "130049",
					"IMPU can’t be linked to Privateserviceidentity" },
			{ "130050",
					"IMPI is not existed or hasn’t been linked to IMPU." },
			{ "130053", "There is the same same IMPI in the IMPI list. " },
			{ "130054", "There is the same same IMPU in the IMPU list." },
			{ "130055", "PSI is not allowed in IRS." },
			{ "130063", "It’s not allowed to include a WPSI to a IRS" },
			{ "130064", "The Roaming Scheme in the same IRS must be same." },
			{ "130067", "IMPU is not in the same IRS. " },
			{ "130068",
					"It’s not allowed to DeleteMOeteMOeteMOete default IMPU from a IRS." },
			{ "130071", "WPSI can only be linke to a PrivateServiceIdentity" },
			{ "130072",
					"WPSI can only be linked to a unused PrivateServiceIdentity" },
			{ "132072", "The HSS ID already exists" },
			{ "132073", "The HSS host already exists" } };
}
