/*
 * Describes the SUPPA command record as a static table in which each row holds a field name, its
 * width as text, its type code and a default value. OTXCommand gets this table by calling the
 * overridden getParametersInfo. The no-argument constructor relies on OTXCommand's default setup.
 * The byte-array constructor hands its buffer straight to OTXCommand. Nearly every default after
 * Version is an asterisk string the width of its field, built by StrUtil.charFilled. The
 * exceptions are NotUsed1, which is spaces, and SNRF, which is an empty string.
 */
package com.selravia.otx;

import com.selravia.util.StrUtil;

/** 
 * Class for handling the OTX Supplier Add (SUPPA) command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive      | 1 | AN | C
 * SNRF           | 14 | AN | Blank
 * Command        | 6 | AN | SUPPA
 * Version        | 1 | N | 3
 * UserName       | 12 | AN | *
 * InitPasswd     | 14 | AN | *
 * AudLogFlg      | 1 | AN | *
 * PwdResetFlg    | 1 | N | *
 * FileStat       | 1 | AN | *
 * DataDisplay    | 1 | AN | *
 * StatMon        | 1 | AN | *
 * SupervisorFac  | 1 | AN | *
 * SysManFac      | 1 | AN | *
 * CallLog        | 1 | AN | *
 * DocTrack       | 1 | AN | *
 * NotUsed1       | 21 | AN | Blank
 * SuppManFac     | 1 | AN | *
 * X400Maint      | 1 | AN | *
 * UserMaint      | 1 | AN | *
 * NoConfPwd      | 1 | AN | *
 * SysManFac      | 1 | AN | *
 * TRMaint        | 1 | AN | *
 * NetConnSched   | 1 | AN | *
 * NotUsed2       | 23 | AN | *
 * NodeMaint      | 1 | AN | *
 * UpdX400        | 1 | AN | *
 * NotUsed3       | 28 | AN | *
 * DivSecGrp1     | 6 | AN | *
 * DivSecGrp1APRF | 14 | AN | *
 * DivSecGrp2     | 6 | AN | *
 * DivSecGrp2APRF | 14 | AN | *
 * ...
 * DivSecGrp20    | 6 | AN | *
 * DivSecGrp20APRF| 14 | AN | *
 * </pre> 
 */
public class OTXSuppA extends OTXCommand
{
	/**
	 * Returns the one static array itself rather than a copy. Every OTXSuppA instance therefore
	 * sees the same rows, and a change made through the returned array reaches all of them.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXSuppA
	 */
	public OTXSuppA() {}

	/**
	 * Constructor for OTXSuppA
	 * @param data byte[]
	 */
	public OTXSuppA(byte[] data)
	{
		// The buffer goes to OTXCommand unchanged. _parametersInfo is static, so it is initialised
		// before any constructor runs, and a call to getParametersInfo made from inside the
		// superclass constructor already sees the full table.
		super(data);
	}

	/**
	 * The table has 67 rows whose declared widths add up to 538 characters. That is 22 for
	 * Directive through Version, 26 for UserName and InitPasswd, 18 one-character flags, 72 across
	 * NotUsed1 to NotUsed3 (21 + 23 + 28), and 400 for twenty DivSecGrp pairs of 6 + 14. Each
	 * charFilled count matches its row's width; for example InitPasswd gets 14 asterisks and
	 * NotUsed1 gets 21 spaces. Any change to a width string needs the matching count changed with
	 * it. Rows must stay in record order, since the field offsets follow from the widths taken in
	 * sequence.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",     "1",  "AN", "C"    		  },
		{ "SNRF",          "14", "AN", ""   		  },
		{ "Command",       "6",  "AN", "SUPPA"       },
		{ "Version",       "1",  "N",  "3"       },	 	
		{ "UserName",      "12", "AN", StrUtil.charFilled('*', 12) },	 	
		{ "InitPasswd",    "14", "AN", StrUtil.charFilled('*', 14) },		
		{ "AudLogFlg",     "1",  "AN", "*" },		
		{ "PwdResetFlg",   "1",  "N",  "*" },             
		{ "FileStat",	   "1",  "AN", "*" },             
		{ "DataDisplay",   "1",  "AN", "*" },
		{ "StatMon",       "1",  "AN", "*" },		
		{ "SupervisorFac",	         	   "1",  "AN", "*"   			   },
		{ "SysManFac",              	   "1",  "AN", "*"   			   },
		{ "CallLog",    	               "1",  "AN", "*"   			   },
		{ "DocTrack",     	               "1",  "AN", "*"   			   },
		{ "NotUsed1",         		    "21",  "AN", StrUtil.charFilled(' ', 21)   },
		{ "SuppManFac",  	         	   "1",  "AN", "*"   			   },
		{ "X400Maint",     		    	   "1",  "AN", "*"   			   },
		{ "UserMaint",  	                   "1",  "AN", "*"   			   },
		{ "NoConfPwd",         	   "1",  "AN", "*"   			   },
		{ "SysManFac",         	   "1",  "AN", "*"   			   },
		{ "TRMaint",   	                   "1",  "AN", "*"   			   },
		{ "NetConnSched",               	   "1",  "AN", "*"   			   },
		{ "NotUsed2",         		    "23",  "AN", StrUtil.charFilled('*', 23)   },		
		{ "NodeMaint",            	   "1",  "AN", "*"   			   },
		{ "UpdX400",            	   "1",  "AN", "*"   			   },
		{ "NotUsed3",         		    "28",  "AN", StrUtil.charFilled('*', 28)   },		
		{ "DivSecGrp1",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp1APRF",            	   "14",  "AN",  StrUtil.charFilled('*', 14) },
		{ "DivSecGrp2",            	   "6",  "AN", StrUtil.charFilled('*', 6)   },
		{ "DivSecGrp2APRF",            	   "14",  "AN",StrUtil.charFilled('*', 14)  },
		{ "DivSecGrp3",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp3APRF",            	   "14",  "AN", StrUtil.charFilled('*', 14) },
		{ "DivSecGrp4",            	   "6",  "AN", StrUtil.charFilled('*', 6)   },
		{ "DivSecGrp4APRF",            	   "14",  "AN", StrUtil.charFilled('*', 14) },
		{ "DivSecGrp5",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp5APRF",            	   "14",  "AN", StrUtil.charFilled('*', 14) },
		{ "DivSecGrp6",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp6APRF",            	   "14",  "AN", StrUtil.charFilled('*', 14) },
		{ "DivSecGrp7",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp7APRF",            	   "14",  "AN", StrUtil.charFilled('*', 14) },
		{ "DivSecGrp8",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp8APRF",            	   "14",  "AN", StrUtil.charFilled('*', 14) },
		{ "DivSecGrp9",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp9APRF",            	   "14",  "AN", StrUtil.charFilled('*', 14) },
		{ "DivSecGrp10",            	   "6",  "AN", StrUtil.charFilled('*', 6)   },
		{ "DivSecGrp10APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp11",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp11APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp12",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp12APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp13",            	   "6",  "AN", StrUtil.charFilled('*', 6)   },
		{ "DivSecGrp13APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp14",            	   "6",  "AN", StrUtil.charFilled('*', 6)   },
		{ "DivSecGrp14APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp15",            	   "6",  "AN", StrUtil.charFilled('*', 6)   },
		{ "DivSecGrp15APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp16",            	   "6",  "AN", StrUtil.charFilled('*', 6)   },
		{ "DivSecGrp16APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp17",            	   "6",  "AN", StrUtil.charFilled('*', 6)   },
		{ "DivSecGrp17APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp18",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp18APRF",             	   "14",  "AN",StrUtil.charFilled('*', 14) },
		{ "DivSecGrp19",            	   "6",  "AN",  StrUtil.charFilled('*', 6)  },
		{ "DivSecGrp19APRF",             	   "14",  "AN", StrUtil.charFilled('*', 14)},
		{ "DivSecGrp20",            	   "6",  "AN",  StrUtil.charFilled('*', 6)},				
		{ "DivSecGrp20APRF",             	   "14",  "AN",  StrUtil.charFilled('*', 14)}				
	};
}
