package com.selravia.otx;

/** 
 * Class for handling the OTX User Initialisation (USERI) command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive        | 1 | AN | C
 * SNRF             | 14 | AN | Blank
 * Command          | 6 | AN | USERI
 * Version          | 1 | N | 4
 * EDINumber        | 35 | AN | Blank
 * EDIQual          | 4 | AN | Blank
 * Service          | 12 | AN | Blank
 * UserType         | 1 | AN | S
 * TUN              | 8 | AN | Blank
 * AltService       | 12 | AN | Blank
 * UserStatus       | 12 | AN | Test
 * InitPasswd       | 14 | AN | PASSWORD
 * PasswdChg        | 4 | N | Blank
 * CompanyName      | 20 | AN | Blank
 * CompanyAddr      | 80 | AN | Blank
 * ContactName      | 20 | AN | Blank
 * ContactTel       | 20 | AN | Blank
 * NetworkDet       | 100 | AN | Blank
 * ConnProduct      | 30 | AN | TMVOTX
 * CommProtocol     | 5 | AN | TMVOTX
 * OFTPAddr         | 25 | AN | Blank
 * Country          | 3 | AN | PH 
 * ADMD             | 16 | AN | PH
 * PRMD             | 16 | AN | Blank
 * OrgName          | 64 | AN | Blank
 * OrgUnit1         | 32 | AN | Blank
 * OrgUnit2         | 32 | AN | Blank
 * OrgUnit3         | 32 | AN | Blank
 * OrgUnit4         | 32 | AN | Blank
 * GivenName        | 16 | AN | Blank
 * Generation       | 3 | AN | Blank
 * Surname          | 40 | AN | Blank
 * Initials         | 5 | AN | Blank
 * DomainType1      | 8 | AN | Blank
 * DomainValue1     | 128 | AN | Blank
 * 1988             | 1 | AN | N
 * PEDI             | 1 | AN | N
 * Blocking         | 1 | AN | N
 * NotGen           | 1 | AN | N
 * RefID            | 8 | AN | Blank
 * AutoGenEERP      | 1 | AN | N
 * DivSecGrp1       | 6 | AN | Blank
 * DivSecGrp2       | 6 | AN | Blank
 * </pre>
 */ 
public class OTXUserI extends OTXCommand
{
	/**
	 * Returns the shared static table, not a copy, so edits reach every OTXUserI.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXUserI
	 */
	public OTXUserI() {}

	/**
	 * Constructor for OTXUserI
	 * @param data byte[]
	 */
	public OTXUserI(byte[] data)
	{
		super(data);
	}

	/**
	 * This uses the same field layout as OTXUserA, 876 characters in all, with concrete defaults
	 * instead of asterisks. Empty strings stand for Blank, Version is 4, UserType is S, UserStatus
	 * is Test and InitPasswd is PASSWORD. Country and ADMD both default to PH, two characters in
	 * fields 3 and 16 wide. The five one-character flags 1988, PEDI, Blocking, NotGen and
	 * AutoGenEERP all default to N.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",    "1",  "AN", "C"    		  },
		{ "SNRF",         "14", "AN", ""   		  },
		{ "Command",	  "6",  "AN", "USERI"       },
		{ "Version",      "1",  "N",  "4"       		  },	 	
		{ "EDINumber",    "35", "AN", ""		  },	 	
		{ "EDIQual",      "4",  "AN", ""   		  },		
		{ "Service",      "12",  "AN", ""},
		{ "UserType",     "1",  "AN", "S"		  },             
		{ "TUN",          "8",  "AN", ""   			  },
		{ "AltService",   "12",  "AN", ""		  },		
		{ "UserStatus",   "12",  "AN", "Test"		  },	
		{ "InitPasswd",   "14",  "AN","PASSWORD"	  },	
		{ "PasswdChg",    "4",  "N", ""	  },	
		{ "CompanyName",  "20", "AN", ""    },	
		{ "CompanyAddr",  "80",  "AN", ""  },	
		{ "ContactName",  "20",  "AN",""	  },	
		{ "ContactTel",   "20" , "AN","" },	
		{ "NetworkDet",   "100",  "AN", ""   },	
		{ "ConnProduct",  "30",  "AN", "TMVOTX"   },	
		{ "CommProtocol", "5",  "AN", "TMVOTX"   },	
		{ "OFTPAddr",     "25",  "AN", ""},	
		{ "Country",      "3",  "AN","PH"},	
		{ "ADMD",         "16",  "AN", "PH"},	
		{ "PRMD",         "16",  "AN", ""},	
		{ "OrgName",      "64",  "AN", ""},	
		{ "OrgUnit1",     "32",  "AN", ""},	
		{ "OrgUnit2",     "32",  "AN", ""},	
		{ "OrgUnit3",     "32",  "AN", ""},	
		{ "OrgUnit4",     "32",  "AN", ""},	
		{ "GivenName",    "16",  "AN","" },	
		{ "Generation",   "3",  "AN", ""},	
		{ "Surname",      "40",  "AN", ""},	
		{ "Initials",     "5",  "AN", ""},	
		{ "DomainType1",  "8",  "AN", ""},	
		{ "DomainValue1", "128",  "AN", ""},	
		{ "1988",         "1",  "AN", "N"},	
		{ "PEDI",         "1",  "AN", "N"},	
		{ "Blocking",     "1",  "AN", "N"},	
		{ "NotGen",       "1",  "AN", "N"},	
		{ "RefID",        "8",  "AN", ""},	
		{ "AutoGenEERP",  "1",  "AN", "N"},	
		{ "DivSecGrp1",   "6",  "AN", ""},	
		{ "DivSecGrp2",   "6",  "AN", ""}				
	};
}
