package com.selravia.otx;

import com.selravia.util.StrUtil;

/** 
 * Class for handling the OTX User Add (USERA) command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive        | 1 | AN | C
 * SNRF             | 14 | AN | Blank
 * Command          | 6 | AN | USERA
 * Version          | 1 | N | 3
 * EDINumber        | 35 | AN | Blank
 * EDIQual          | 4 | AN | Blank
 * Service          | 12 | AN | *
 * UserType         | 1 | AN | *
 * TUN              | 8 | AN | Blank
 * AltService       | 12 | AN | *
 * UserStatus       | 12 | AN | *
 * InitPasswd       | 14 | AN | *
 * PasswdChg        | 4 | N | ****
 * CompanyName      | 20 | AN | *
 * CompanyAddr      | 80 | AN | *
 * ContactName      | 20 | AN | *
 * ContactTel       | 20 | AN | *
 * NetworkDet       | 100 | AN | *
 * ConnProduct      | 30 | AN | *
 * CommProtocol     | 5 | AN | *
 * OFTPAddr         | 25 | AN | *
 * Country          | 3 | AN | ***
 * ADMD             | 16 | AN | *
 * PRMD             | 16 | AN | *
 * OrgName          | 64 | AN | *
 * OrgUnit1         | 32 | AN | *
 * OrgUnit2         | 32 | AN | *
 * OrgUnit3         | 32 | AN | *
 * OrgUnit4         | 32 | AN | *
 * GivenName        | 16 | AN | *
 * Generation       | 3 | AN | ***
 * Surname          | 40 | AN | *
 * Initials         | 5 | AN | *
 * DomainType1      | 8 | AN | *
 * DomainValue1     | 128 | AN | *
 * 1988             | 1 | AN | *
 * PEDI             | 1 | AN | *
 * Blocking         | 1 | AN | *
 * NotGen           | 1 | AN | *
 * RefID            | 8 | AN | *
 * AutoGenEERP      | 1 | AN | *
 * DivSecGrp1       | 6 | AN | *
 * DivSecGrp2       | 6 | AN | *
 * </pre>
 */
public class OTXUserA extends OTXCommand
{
	/**
	 * Returns the shared static table, not a copy, so changing it alters every OTXUserA.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXUserA
	 */
	public OTXUserA() {}

	/**
	 * Constructor for OTXUserA
	 * @param data byte[]
	 */
	public OTXUserA(byte[] data)
	{
		super(data);
	}

	/**
	 * The declared lengths add up to 876 characters. From Service on, defaults are asterisks
	 * filled to the field width. charFilled does this for the longer fields, and literals cover
	 * the short ones: PasswdChg ("****", 4), Country and Generation ("***", 3). The fill count
	 * must match the length when a row is edited. EDINumber, EDIQual and TUN default to empty. The
	 * field named 1988 is a plain string key, not a number.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",        "1",  "AN", "C"    		  },
		{ "SNRF",             "14", "AN", ""   		  },
		{ "Command",	      "6",  "AN", "USERA"       },
		{ "Version",	      "1",  "N",  "3"       		  },	 	
		{ "EDINumber",	      "35", "AN", ""		  },	 	
		{ "EDIQual",          "4",  "AN", ""   		  },		
		{ "Service",          "12",  "AN", StrUtil.charFilled('*', 12) },
		{ "UserType",         "1",  "AN", "*"		  },             
		{ "TUN",              "8",  "AN", ""   			  },
		{ "AltService",        "12",  "AN", StrUtil.charFilled('*', 12) 		  },		
		{ "UserStatus",        "12",  "AN", StrUtil.charFilled('*', 12)},	
		{ "InitPasswd",         "14",  "AN",StrUtil.charFilled('*', 14)	  },	
		{ "PasswdChg",             "4",  "N", "****"	  },	
		{ "CompanyName",         "20",  "AN", StrUtil.charFilled('*', 20)   },	
		{ "CompanyAddr",          "80",  "AN", StrUtil.charFilled('*', 80)   },	
		{ "ContactName",        "20",  "AN",StrUtil.charFilled('*', 20)	  },	
		{ "ContactTel",         "20",  "AN", StrUtil.charFilled('*', 20)	  },	
		{ "NetworkDet",        "100",  "AN", StrUtil.charFilled('*', 100)   },	
		{ "ConnProduct",        "30",  "AN", StrUtil.charFilled('*', 30)   },	
		{ "CommProtocol",         "5",  "AN", StrUtil.charFilled('*', 5)   },	
		{ "OFTPAddr",         "25",  "AN", StrUtil.charFilled('*', 25)   },	
		{ "Country",             "3",  "AN","***"	  },	
		{ "ADMD",         "16",  "AN", StrUtil.charFilled('*', 16)   },	
		{ "PRMD",         "16",  "AN", StrUtil.charFilled('*', 16)   },	
		{ "OrgName",       "64",  "AN", StrUtil.charFilled('*', 64)     },	
		{ "OrgUnit1",          "32",  "AN", StrUtil.charFilled('*', 32)   },	
		{ "OrgUnit2",         "32",  "AN", StrUtil.charFilled('*', 32)   },	
		{ "OrgUnit3",      "32",  "AN", StrUtil.charFilled('*', 32)   },	
		{ "OrgUnit4",         "32",  "AN", StrUtil.charFilled('*', 32)   },	
		{ "GivenName",        "16",  "AN",StrUtil.charFilled('*', 16) },	
		{ "Generation",           "3",  "AN", "***"	  },	
		{ "Surname",          "40",  "AN", StrUtil.charFilled('*', 40)   },	
		{ "Initials",         "5",  "AN", StrUtil.charFilled('*', 5)   },	
		{ "DomainType1",          "8",  "AN", StrUtil.charFilled('*', 8)   },	
		{ "DomainValue1",        "128",  "AN", StrUtil.charFilled('*', 128)   },	
		{ "1988",         "1",  "AN", "*"   },	
		{ "PEDI",         "1",  "AN", "*"   },	
		{ "Blocking",         "1",  "AN", "*"   },	
		{ "NotGen",           "1",  "AN", "*"   },	
		{ "RefID",         "8",  "AN", StrUtil.charFilled('*', 8)   },	
		{ "AutoGenEERP",         "1",  "AN", "*"   },	
		{ "DivSecGrp1",         "6",  "AN", StrUtil.charFilled('*', 6)   },	
		{ "DivSecGrp2",         "6",  "AN", StrUtil.charFilled('*', 6)   }				
	};
}
