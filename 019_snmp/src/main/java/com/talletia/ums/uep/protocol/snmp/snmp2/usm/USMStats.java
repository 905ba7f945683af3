package com.talletia.ums.uep.protocol.snmp.snmp2.usm;

/**

The USMStats class contains six counters which represent the six statistics
for the local SNMP entity's User-based Security Model. The "unknownSecurityNames" Statistic
 will not be implemented here.

 unsupportedSecLevels OBJECT-TYPE
    SYNTAX Counter32
    MAX-ACCESS read-only
    STATUS current
    DESCRIPTION
      "The total number of packets received by the
       SNMP engine which were dropped because they
       requested a securityLevel that was unknown to
       the SNMP engine or otherwise unavailable."
    ::= { usmStats 1 }

 notInTimeWindows OBJECT-TYPE
    SYNTAX Counter32
    MAX-ACCESS read-only
    STATUS current
    DESCRIPTION
      "The total number of packets received by the
       SNMP engine which were dropped because they
       appeared outside of the authoritative SNMP
       engine's window."
    ::= { usmStats 2 }

 unknownUserNames OBJECT-TYPE
    SYNTAX Counter32
    MAX-ACCESS read-only
    STATUS current
    DESCRIPTION
      "The total number of packets received by the
       SNMP engine which were dropped because they
       referenced a user that was not known to the
       SNMP engine."
    ::= { usmStats 3 }

unknownEngineIDs OBJECT-TYPE
    SYNTAX Counter32
    MAX-ACCESS read-only
    STATUS current
    DESCRIPTION
      "The total number of packets received by the
       SNMP engine which were dropped because they
       referenced an snmpEngineID that was not known
       to the SNMP engine."
   ::= { usmStats 4 }

 wrongDigests OBJECT-TYPE
    SYNTAX Counter32
    MAX-ACCESS read-only
    STATUS current
    DESCRIPTION
      "The total number of packets received by the
       SNMP engine which were dropped because they
       didn't contain the expected digest value."
   ::= { usmStats 5 }

 decryptionErrors OBJECT-TYPE
    SYNTAX Counter32
    MAX-ACCESS read-only
    STATUS current
    DESCRIPTION
      "The total number of packets received by the
       SNMP engine which were dropped because they
       could not be decrypted."
   ::= { usmStats 6 }



 */

public class USMStats
{
    /**
     * Static, so one set of totals is shared by every user of this class in the class loader. The
     * counters start at zero and nothing here resets them.
     */
    static long unsupportedSecLevels   = 0;
    static long notInTimeWindows       = 0;
    static long unknownUserNames       = 0;
    static long unknownEngineIDs       = 0;
    static long wrongDigests           = 0;
    static long decryptionErrors       = 0;

    /**
     * Each incr method adds one to its counter, with no upper bound applied.
     */
    public static void incrUnsupportedSecLevels() { unsupportedSecLevels++; }

    public static void incrNotInTimeWindows()     {notInTimeWindows++;      }

    public static void incrUnknownUserNames()     {unknownUserNames++;      }

    public static void incrUnknownEngineIDs()     {unknownEngineIDs++;      }

    public static void incrWrongDigests()         {wrongDigests++;          }

    public static void incrDecryptionErrors()     {decryptionErrors++;      }


    /**
     * Values are long, so they can exceed the Counter32 range of 0 to 4294967295 described above.
     */
    public static long getUnsupportedSecLevels() { return unsupportedSecLevels; }

    public static long getNotInTimeWindows()     { return notInTimeWindows; }

    public static long getUnknownUserNames()     { return unknownUserNames; }

    public static long getUnknownEngineIDs()     { return unknownEngineIDs; }

    public static long getWrongDigests()         { return wrongDigests;     }

    public static long getDecryptionErrors()     { return decryptionErrors; }

}
