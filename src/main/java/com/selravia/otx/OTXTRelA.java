package com.selravia.otx;

import com.selravia.util.StrUtil;

/** 
 * Class for handling the OTX Trade Relation Add (TRELA) command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive      | 1 | AN | C
 * SNRF           | 14 | AN | Blank
 * Command        | 6 | AN | TRELA
 * Version        | 1 | AN | 1
 * EDINumber      | 35 | AN | Blank
 * KeyPartner     | 35 | AN | Blank
 * KeyAPRF        | 14 | AN | Blank
 * KeyDir         | 1 | AN | S
 * NewPartner     | 35 | AN | *
 * NewAPRF        | 14 | AN | *
 * NewDir         | 1 | AN | *
 * TaskType       | 1 | AN | *
 * TaskName       | 14 | AN | *
 * Param01        | 20 | AN | *
 * Param02        | 20 | AN | *
 * ...
 * Param10        | 20 | AN | *
 * </pre>
 */
public class OTXTRelA extends OTXCommand
{
	/**
	 * Returns the shared static table, not a copy.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXTRelA
	 */
	public OTXTRelA() {}

	/**
	 * Constructor for OTXTRelA
	 * @param data byte[]
	 */
	public OTXTRelA(byte[] data)
	{
		super(data);
	}

	/**
	 * The first eight fields match OTXTRelD and OTXTRelI. NewPartner, NewAPRF and NewDir follow,
	 * which OTXTRelI lacks; from TaskType on the layout matches OTXTRelI again. The declared
	 * lengths add up to 372 characters: 107 for the key part, 35 + 14 + 1 for the New* fields,
	 * 1 + 14 for TaskType and TaskName, and ten 20-character parameters. From NewPartner on,
	 * defaults are asterisks filled to each field's width, for example 35 for NewPartner and 20
	 * for each parameter. KeyDir defaults to S.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",     "1",  "AN", "C"    		  },
		{ "SNRF",                  "14", "AN", ""   		   },
		{ "Command",               "6",  "AN", "TRELA"       },
		{ "Version",               "1",  "AN", "1"       		   },	 	
		{ "EDINumber",             "35", "AN", ""		   },	 	
		{ "KeyPartner",            "35", "AN", ""   		   },		
		{ "KeyAPRF",			  "14", "AN", ""    	},
		{ "KeyDir",          "1",  "AN", "S"		   },             
		{ "NewPartner",            "35",  "AN", StrUtil.charFilled('*', 35)  },
		{ "NewAPRF",			  "14",  "AN", StrUtil.charFilled('*', 14)   },
		{ "NewDir",       		  "1",  "AN", "*"		   },             
		{ "TaskType",        "1",  "AN", "*"   			   },
		{ "TaskName",             "14",  "AN", StrUtil.charFilled('*', 14)  },		
		{ "Param01",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param02",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param03",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param04",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param05",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param06",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param07",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param08",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param09",             "20",  "AN", StrUtil.charFilled('*', 20)  },	
		{ "Param10",             "20",  "AN", StrUtil.charFilled('*', 20)  }	
	};
}
