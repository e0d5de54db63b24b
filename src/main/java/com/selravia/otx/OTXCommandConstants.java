/*
 * Shared names and codes for the OTX command classes: the field names that key each parameter
 * table row and each setFieldValue or getFieldValue call, the column indices for those rows, the
 * byte ranges and markers that OTXDataFileProcessor uses to escape data bytes, and short codes for
 * user types, file types and directions. OTXDataFileProcessor implements the interface so it can
 * use the names unqualified, and the OTXCommand subclasses use them unqualified as well. Every
 * table row is an Object array in the order name, size, type, value, so the four CMD_PARAM indices
 * must stay in step with how those rows are written.
 */
package com.selravia.otx;

/**
 * Only constants live here, and fields of an interface are public, static and final whether or not
 * the modifiers are written, so implementing it adds no behaviour.
 */
public interface OTXCommandConstants {

  // General constants
  public final static int CMD_PARAM_NAME  = 0;
  /**
   * Column 1 holds the field width as a decimal string, such as "14" for LogRef in OTXCopyEP or
   * "35" for Sender, so any reader must parse it before using it as a number.
   */
  public final static int CMD_PARAM_SIZE  = 1;
  /**
   * Column 2 holds the content type, and the tables shown use only "AN" and "N"; the same field
   * can differ between commands, as Version is "N" in OTXCopyEP but "AN" in OTXSchdA.
   */
  public final static int CMD_PARAM_TYPE  = 2;
  /**
   * Column 3 holds the default value; an empty string leaves the field without one, and OTXSchdA
   * uses runs of asterisks as its defaults.
   */
  public final static int CMD_PARAM_VALUE = 3;

  // Data constants
  public final static int SHIFT_LOWER_MIN = 0x00;
  /**
   * Bytes from 0x00 up to and including this value form the lower band that
   * OTXDataFileProcessor.isControl treats as needing an escape; both bounds are inclusive.
   */
  public final static int SHIFT_LOWER_MAX = 0x1f;
  /**
   * Together with SHIFT_UPPER_MAX this marks a second inclusive band, 0x80 to 0x9f, that is
   * escaped the same way; bytes 0x20 to 0x7f and 0xa0 to 0xff are copied unchanged.
   */
  public final static int SHIFT_UPPER_MIN = 0x80;
  public final static int SHIFT_UPPER_MAX = 0x9f;
  /**
   * Written before each escaped byte; because 0x0e lies inside the lower band, a literal 0x0e in
   * the data is itself escaped as 0x0e followed by 0x2e, so a raw 0x0e in a produced block always
   * starts an escape pair.
   */
  public final static int ESCAPE_CHAR     = 0x0e;
  /**
   * Added to an escaped byte to lift it out of the escaped bands: 0x0a becomes 0x2a and 0x85
   * becomes 0xa5, the sum being cast to a byte before it is stored.
   */
  public final static int TRANSPOSED_CHAR = 0x20;
  public final static int FORWARD_CHAR    = 0x0d;
  /**
   * Added to a byte whose escape took the last slot of one block, when that byte is written first
   * after 'D' and '0' in the next block; it equals TRANSPOSED_CHAR, so a pair split across two
   * blocks carries the same value as a pair kept whole.
   */
  public final static int SHIFTOUT_VAL    = 0x20;

  // OTX Command parameter types
  public final static String FLD_DIRECTIVE     = "Directive";
  /**
   * From here on, the FLD_ strings are field names: column 0 of each parameter table and the key
   * passed to setFieldValue and getFieldValue, so the string value, not the constant's name, is
   * what a table row and a lookup must match.
   */
  public final static String FLD_SNRF          = "SNRF";
  public final static String FLD_COMMAND       = "Command";
  public final static String FLD_VERSION       = "Version";
  public final static String FLD_EDINUMBER     = "EDINumber";
  public final static String FLD_EDIQUAL       = "EDIQual";
  public final static String FLD_SERVICE       = "Service";
  public final static String FLD_USERTYPE      = "UserType";
  public final static String FLD_TUN           = "TUN";
  public final static String FLD_ALTSERVICE    = "AltService";
  public final static String FLD_USERSTATUS    = "UserStatus";
  public final static String FLD_INITPASSWD    = "InitPasswd";
  public final static String FLD_PASSWDCHG     = "PasswdChg";
  public final static String FLD_COMPANYNAME   = "CompanyName";
  public final static String FLD_COMPANYADDR   = "CompanyAddr";
  public final static String FLD_CONTACTNAME   = "ContactName";
  public final static String FLD_CONTACTTEL    = "ContactTel";
  public final static String FLD_NETWORKDET    = "NetworkDet";
  public final static String FLD_CONNPRODUCT   = "ConnProduct";
  public final static String FLD_COMMPROTOCOL  = "CommProtocol";
  public final static String FLD_OFTPADDR      = "OFTPAddr";
  public final static String FLD_COUNTRY       = "Country";
  public final static String FLD_ADMD          = "ADMD";
  public final static String FLD_PRMD          = "PRMD";
  public final static String FLD_ORGNAME       = "OrgName";
  public final static String FLD_ORGUNIT1      = "OrgUnit1";
  public final static String FLD_ORGUNIT2      = "OrgUnit2";
  public final static String FLD_ORGUNIT3      = "OrgUnit3";
  public final static String FLD_ORGUNIT4      = "OrgUnit4";
  public final static String FLD_GIVENNAME     = "GivenName";
  public final static String FLD_GENERATION    = "Generation";
  public final static String FLD_SURNAME       = "Surname";
  public final static String FLD_INITIALS      = "Initials";
  public final static String FLD_DOMAINTYPE1   = "DomainType1";
  public final static String FLD_DOMAINVALUE1  = "DomainValue1";
  public final static String FLD_1988          = "1988";
  public final static String FLD_PEDI          = "PEDI";
  public final static String FLD_BLOCKING      = "Blocking";
  public final static String FLD_NOTGEN        = "NotGen";
  public final static String FLD_REFID         = "RefID";
  public final static String FLD_AUTOGENEERP   = "AutoGenEERP";
  public final static String FLD_DIVSECGRP1    = "DivSecGrp1";
  public final static String FLD_DIVSECGRP2    = "DivSecGrp2";
  public final static String FLD_QUALIFIER     = "Qualifier";
  public final static String FLD_USERNAME      = "UserName";
  public final static String FLD_AUDLOGFLG     = "AudLogFlg";
  public final static String FLD_PWDRESETFLG   = "PwdResetFlg";
  public final static String FLD_FILESTAT      = "FileStat";
  public final static String FLD_DATADISPLAY   = "DataDisplay";
  public final static String FLD_STATMON       = "StatMon";
  public final static String FLD_SUPERVISORFAC = "SupervisorFac";
  public final static String FLD_SYSMANFAC     = "SysManFac";
  public final static String FLD_CALLLOG       = "CallLog";
  public final static String FLD_DOCTRACK      = "DocTrack";
  public final static String FLD_NOTUSED1      = "NotUsed1";
  public final static String FLD_NOTUSED2      = "NotUsed2";
  public final static String FLD_NOTUSED3      = "NotUsed3";
  public final static String FLD_SUPPMANFAC    = "SuppManFac";
  public final static String FLD_X400MAINT     = "X400Maint";
  public final static String FLD_USERMAINT     = "UserMaint";
  public final static String FLD_NOCONFPWD     = "NoConfPwd";
  public final static String FLD_TRMAINT       = "TRMaint";
  public final static String FLD_NETCONNSCHED  = "NetConnSched";
  public final static String FLD_NODEMAINT     = "NodeMaint";
  public final static String FLD_UPDX400       = "UpdX400";
  public final static String FLD_DIVSECGRP3    = "DivSecGrp3";
  public final static String FLD_DIVSECGRP4    = "DivSecGrp4";
  public final static String FLD_DIVSECGRP5    = "DivSecGrp5";
  public final static String FLD_DIVSECGRP6    = "DivSecGrp6";
  public final static String FLD_DIVSECGRP7    = "DivSecGrp7";
  public final static String FLD_DIVSECGRP8    = "DivSecGrp8";
  public final static String FLD_DIVSECGRP9    = "DivSecGrp9";
  public final static String FLD_DIVSECGRP10   = "DivSecGrp10";
  public final static String FLD_DIVSECGRP11   = "DivSecGrp11";
  public final static String FLD_DIVSECGRP12   = "DivSecGrp12";
  public final static String FLD_DIVSECGRP13   = "DivSecGrp13";
  public final static String FLD_DIVSECGRP14   = "DivSecGrp14";
  public final static String FLD_DIVSECGRP15   = "DivSecGrp15";
  public final static String FLD_DIVSECGRP16   = "DivSecGrp16";
  public final static String FLD_DIVSECGRP17   = "DivSecGrp17";
  public final static String FLD_DIVSECGRP18   = "DivSecGrp18";
  public final static String FLD_DIVSECGRP19   = "DivSecGrp19";
  public final static String FLD_DIVSECGRP20   = "DivSecGrp20";
  public final static String FLD_DIVSECGRP1APRF  = "DivSecGrp1APRF";
  public final static String FLD_DIVSECGRP2APRF  = "DivSecGrp2APRF";
  public final static String FLD_DIVSECGRP3APRF  = "DivSecGrp3APRF";
  public final static String FLD_DIVSECGRP4APRF  = "DivSecGrp4APRF";
  public final static String FLD_DIVSECGRP5APRF  = "DivSecGrp5APRF";
  public final static String FLD_DIVSECGRP6APRF  = "DivSecGrp6APRF";
  public final static String FLD_DIVSECGRP7APRF  = "DivSecGrp7APRF";
  public final static String FLD_DIVSECGRP8APRF  = "DivSecGrp8APRF";
  public final static String FLD_DIVSECGRP9APRF  = "DivSecGrp9APRF";
  public final static String FLD_DIVSECGRP10APRF = "DivSecGrp10APRF";
  public final static String FLD_DIVSECGRP11APRF = "DivSecGrp11APRF";
  public final static String FLD_DIVSECGRP12APRF = "DivSecGrp12APRF";
  public final static String FLD_DIVSECGRP13APRF = "DivSecGrp13APRF";
  public final static String FLD_DIVSECGRP14APRF = "DivSecGrp14APRF";
  public final static String FLD_DIVSECGRP15APRF = "DivSecGrp15APRF";
  public final static String FLD_DIVSECGRP16APRF = "DivSecGrp16APRF";
  public final static String FLD_DIVSECGRP17APRF = "DivSecGrp17APRF";
  public final static String FLD_DIVSECGRP18APRF = "DivSecGrp18APRF";
  public final static String FLD_DIVSECGRP19APRF = "DivSecGrp19APRF";
  public final static String FLD_DIVSECGRP20APRF = "DivSecGrp20APRF";
  public final static String FLD_INITIATOR     = "Initiator";
  public final static String FLD_PASSWORD      = "Password";
  public final static String FLD_BLOCKSIZE     = "Blocksize";
  public final static String FLD_CONNVERSION   = "ConnVersion";
  public final static String FLD_CONNTYPE      = "ConnType";
  public final static String FLD_CONNDETAILS   = "ConnDetails";
  public final static String FLD_BLOCKPADDING  = "BlockPadding";
  public final static String FLD_PADCHARACTER  = "PadCharacter";
  public final static String FLD_FORWARDCHAR   = "ForwardChar";
  public final static String FLD_POSTBOXREQD   = "PostboxReqd";
  public final static String FLD_BINARYSHIFT   = "BinaryShift";
  public final static String FLD_LOGREF        = "LogRef";
  public final static String FLD_EVENTTYPE     = "EventType";
  public final static String FLD_SENDER        = "Sender";
  public final static String FLD_RECIPIENT     = "Recipient";
  public final static String FLD_SENDERQUAL    = "SenderQual";
  public final static String FLD_RECIPIENTQUAL = "RecipientQual";
  public final static String FLD_APRF          = "APRF";
  public final static String FLD_STATUS        = "Status";
  public final static String FLD_DATE          = "Date";
  public final static String FLD_TIME          = "Time";
  public final static String FLD_FILESIZE      = "FileSize";
  public final static String FLD_CONNECTION    = "Connection";
  public final static String FLD_SERVICEREF    = "ServiceRef";
  public final static String FLD_ERRORTEXT     = "ErrorText";
  public final static String FLD_VIAAGENT      = "ViaAgent";
  public final static String FLD_RETAINDAYS    = "RetainDays";
  /**
   * Used as the name of filler fields, two characters wide in OTXCopyPB and 46 in
   * OTXDataFileHeader, with one such row in each table.
   */
  public final static String FLD_UNUSED        = "(unused)";
  public final static String FLD_ADDITIONAL    = "Additional";
  public final static String FLD_ADDLREF       = "AddlRef";
  public final static String FLD_ADDLDATE      = "AddlDate";
  public final static String FLD_ADDLTIME      = "AddlTime";
  public final static String FLD_ADDLRECIP     = "AddlRecip";
  public final static String FLD_ADDLSQUAL     = "AddlSqual";
  public final static String FLD_ADDLRQUAL     = "AddlRqual";
  public final static String FLD_KEYDAY        = "KeyDay";
  public final static String FLD_KEYSTARTTIME  = "KetStartTime";
  public final static String FLD_NEWDAY        = "NewDay";
  public final static String FLD_NEWSTARTTIME  = "NewStartTime";
  public final static String FLD_ENDTIME       = "EndTime";
  public final static String FLD_FREQUENCY     = "Frequency";
  public final static String FLD_DAY           = "Day";
  public final static String FLD_STARTTIME     = "StartTime";
  public final static String FLD_DIRECTION     = "Direction";
  public final static String FLD_LOGTYPE       = "LogType";
  public final static String FLD_ERRORCODE     = "ErrorCode";
  public final static String FLD_EXTDMSGTXT    = "ExtdMsgTxt";
  public final static String FLD_KEYPARTNER    = "KeyPartner";
  public final static String FLD_KEYAPRF       = "KeyAPRF";
  public final static String FLD_KEYDIR        = "KeyDir";
  public final static String FLD_NEWPARTNER    = "NewPartner";
  public final static String FLD_NEWAPRF       = "NewAPRF";
  public final static String FLD_NEWDIR        = "NewDir";
  public final static String FLD_TASKTYPE      = "TaskType";
  public final static String FLD_TASKNAME      = "TaskName";
  public final static String FLD_PARAM01       = "Param01";
  public final static String FLD_PARAM02       = "Param02";
  public final static String FLD_PARAM03       = "Param03";
  public final static String FLD_PARAM04       = "Param04";
  public final static String FLD_PARAM05       = "Param05";
  public final static String FLD_PARAM06       = "Param06";
  public final static String FLD_PARAM07       = "Param07";
  public final static String FLD_PARAM08       = "Param08";
  public final static String FLD_PARAM09       = "Param09";
  public final static String FLD_PARAM10       = "Param10";
  public final static String FLD_DELETETYPE    = "DeleteType";
  public final static String FLD_CHECKSUMFLAG  = "ChecksumFlag";
  public final static String FLD_FILETYPE      = "FileType";
  public final static String FLD_SENDERTUN     = "SenderTUN";
  public final static String FLD_RECVERTUN     = "RecverTUN";
  public final static String FLD_SENDERLOC     = "SenderLoc";
  public final static String FLD_RECVERLOC     = "RecverLoc";
  public final static String FLD_DATATYPE      = "DataType";
  public final static String FLD_BILLDET       = "BillingDetails";
  /**
   * Its width depends on the table: one character in OTXDataFile, where OTXDataFileProcessor
   * writes '0' into it, and twelve in OTXDataFileTrailer.
   */
  public final static String FLD_LENGTH        = "Length";
  /**
   * In OTXDataFile this field spans OTX_BLOCK_SIZE - 2 characters, which is the block left over
   * after the one-character Directive and Length fields.
   */
  public final static String FLD_DATABLOCK     = "DataBlock";
  public final static String FLD_NUMBLOCKS     = "NumBlocks";
  public final static String FLD_CHECKSUM      = "Checksum";

  // Service Usertypes
  public final static String LIVE_USER = "Live";
  /**
   * User-type codes come in two forms, the words Live and Test and single characters; none of the
   * command tables shown uses any of them as a default.
   */
  public final static String TEST_USER = "Test";
  public final static String SYSTEM_USER = "S";
  public final static String NODE_USER   = "N";
  public final static String TIP_USER  = "1";
  public final static String OFTP_USER = "4";

  // OTX File types
  public final static char BINARY_TYPE     = 'B';
  /**
   * File-type codes are single characters; OTXDataFileHeader gives its one-character FileType
   * field the default "B", which is the string form of BINARY_TYPE.
   */
  public final static char CHARACTER_TYPE  = 'C';
  public final static char XML_TYPE        = 'X';

  // Send direction
  public final static char SEND_DIR    = 'S';
  /**
   * Direction codes fit the one-character Direction, KeyDir and NewDir fields of the schedule
   * commands, although OTXSchdA defaults KeyDir and NewDir to "*".
   */
  public final static char RECEIVE_DIR = 'R';

}
