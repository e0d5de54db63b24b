package com.selravia.otx;

import com.selravia.util.StrUtil;

/**
 * Class for handling the OTX Supplier Initialisation (SUPPI) command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive      | 1 | AN | C
 * SNRF           | 14 | AN | Blank
 * Command        | 6 | AN | SUPPI
 * Version        | 1 | N | 3
 * UserName       | 12 | AN | Blank
 * InitPasswd     | 14 | AN | PASSWORD
 * AudLogFlg      | 1 | AN | Y
 * PwdResetFlg    | 1 | N | Y
 * FileStat       | 1 | AN | N
 * DataDisplay    | 1 | AN | N
 * StatMon        | 1 | AN | N
 * SupervisorFac  | 1 | AN | N
 * SysManFac      | 1 | AN | N
 * CallLog        | 1 | AN | N
 * DocTrack       | 1 | AN | N
 * NotUsed1       | 21 | AN | Blank
 * SuppManFac     | 1 | AN | N
 * X400Maint      | 1 | AN | N
 * UserMaint      | 1 | AN | Y
 * NoConfPwd      | 1 | AN | N
 * SysManFac      | 1 | AN | N
 * TRMaint        | 1 | AN | Y
 * NetConnSched   | 1 | AN | N
 * NotUsed2       | 23 | AN | Blank
 * NodeMaint      | 1 | AN | N
 * UpdX400        | 1 | AN | N
 * NotUsed3       | 28 | AN | Blank
 * DivSecGrp1     | 6 | AN | Blank
 * DivSecGrp1APRF | 14 | AN | Blank
 * DivSecGrp2     | 6 | AN | Blank
 * DivSecGrp2APRF | 14 | AN | Blank
 * ...
 * DivSecGrp20    | 6 | AN | Blank
 * DivSecGrp20APRF| 14 | AN | Blank
 * </pre>
 */
public class OTXSuppI extends OTXCommand
{
	/**
	 * Returns the shared static table, not a copy, so edits reach every OTXSuppI.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXSuppI
	 */
	public OTXSuppI() {}

	/**
	 * Constructor for OTXSuppI
	 * @param data byte[]
	 */
	public OTXSuppI(byte[] data)
	{
		super(data);
	}

	/**
	 * This uses the same field layout as OTXSuppA, 538 characters in all, but with concrete
	 * defaults instead of asterisks. Empty strings stand for Blank in the table above. The three
	 * NotUsed fields default to spaces, filled to 21, 23 and 28. AudLogFlg, PwdResetFlg, UserMaint
	 * and TRMaint default to Y, and every other flag defaults to N. InitPasswd defaults to the
	 * eight-character literal PASSWORD in a 14-wide field.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",     	"1",  "AN", "C"    		  },
		{ "SNRF",          	"14", "AN", ""   		  },
		{ "Command",		"6",  "AN", "SUPPI"       },
		{ "Version",		"1",  "N",  "3"       	},	 	
		{ "UserName",		"12", "AN", ""	  },	 	
		{ "InitPasswd",		"14", "AN", "PASSWORD" },		
		{ "AudLogFlg",		"1",  "AN", "Y"		},		
		{ "PwdResetFlg",	"1",  "N",  "Y"		},             
		{ "FileStat",	    "1",  "AN", "N"		},             
		{ "DataDisplay", 	"1",  "AN", "N"		},
		{ "StatMon",        "1",  "AN", "N"		},		
		{ "SupervisorFac",	"1",  "AN", "N"		},
		{ "SysManFac",		"1",  "AN", "N"		},
		{ "CallLog",    	"1",  "AN", "N"		},
		{ "DocTrack",     	"1",  "AN", "N"		},
		{ "NotUsed1",       	"21",  "AN", StrUtil.charFilled(' ', 21) },
		{ "SuppManFac",	    "1",  "AN", "N"		},
		{ "X400Maint",     	"1",  "AN", "N"		},
		{ "UserMaint",    	"1",  "AN", "Y"		},
		{ "NoConfPwd",    	"1",  "AN", "N"		},
		{ "SysManFac",		"1",  "AN", "N"		},
		{ "TRMaint",        "1",  "AN", "Y"		},
		{ "NetConnSched",	"1",  "AN", "N"		},
		{ "NotUsed2",       "23",  "AN", StrUtil.charFilled(' ', 23) },		
		{ "NodeMaint",		"1",  "AN", "N"		},
		{ "UpdX400",		"1",  "AN", "N"		},
		{ "NotUsed3",       "28",  "AN", StrUtil.charFilled(' ', 28) },		
		{ "DivSecGrp1",		"6",  "AN", ""        },
		{ "DivSecGrp1APRF",	"14",  "AN", ""		},
		{ "DivSecGrp2",		"6",  "AN", ""		},
		{ "DivSecGrp2APRF",	"14",  "AN", ""		},
		{ "DivSecGrp3",		"6",  "AN", ""		},
		{ "DivSecGrp3APRF",	"14",  "AN", ""		},
		{ "DivSecGrp4",		"6",  "AN", ""		},
		{ "DivSecGrp4APRF",	"14",  "AN", ""		},
		{ "DivSecGrp5",		"6",  "AN", ""		},
		{ "DivSecGrp5APRF",	"14",  "AN", ""		},
		{ "DivSecGrp6",		"6",  "AN", ""		},
		{ "DivSecGrp6APRF",	"14",  "AN", ""		},
		{ "DivSecGrp7",		"6",  "AN", ""		},
		{ "DivSecGrp7APRF",	"14",  "AN", ""		},
		{ "DivSecGrp8",		"6",  "AN", ""		},
		{ "DivSecGrp8APRF",	"14",  "AN", ""		},
		{ "DivSecGrp9",		"6",  "AN", ""		},
		{ "DivSecGrp9APRF",	"14",  "AN", ""		},
		{ "DivSecGrp10",	"6",  "AN", ""		},
		{ "DivSecGrp10APRF","14",  "AN", ""		},
		{ "DivSecGrp11",	"6",  "AN", ""		},
		{ "DivSecGrp11APRF","14",  "AN", ""		},
		{ "DivSecGrp12",	"6",  "AN", ""		},
		{ "DivSecGrp12APRF","14",  "AN", ""		},
		{ "DivSecGrp13",	"6",  "AN", ""		},
		{ "DivSecGrp13APRF","14",  "AN", ""		},
		{ "DivSecGrp14",	"6",  "AN", ""		},
		{ "DivSecGrp14APRF","14",  "AN", ""		},
		{ "DivSecGrp15",	"6",  "AN", ""		},
		{ "DivSecGrp15APRF","14",  "AN", ""		},
		{ "DivSecGrp16",	"6",  "AN", ""		},
		{ "DivSecGrp16APRF","14",  "AN", ""		},
		{ "DivSecGrp17",	"6",  "AN", ""		},
		{ "DivSecGrp17APRF","14",  "AN", ""		},
		{ "DivSecGrp18",	"6",  "AN", ""		},
		{ "DivSecGrp18APRF","14",  "AN", ""		},
		{ "DivSecGrp19",	"6",  "AN", ""		},
		{ "DivSecGrp19APRF","14",  "AN", ""		},
		{ "DivSecGrp20",	"6",  "AN", ""		},				
		{ "DivSecGrp20APRF","14",  "AN", ""		}	
	};
}
