package com.selravia.otx;

/** 
 * Class for handling the OTX Trade Relation Initialise (TRELI) command which 
 * has the following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive      | 1 | AN | C
 * SNRF           | 14 | AN | Blank
 * Command        | 6 | AN | TRELI
 * Version        | 1 | N | 1
 * EDINumber      | 35 | AN | Blank
 * KeyPartner     | 35 | AN | Blank
 * KeyAPRF        | 14 | AN | Blank
 * KeyDir         | 1 | AN | S
 * TaskType       | 1 | AN | N = None
 * TaskName       | 14 | AN | Blank
 * Param01        | 20 | AN | Blank
 * Param02        | 20 | AN | Blank
 * Param03        | 20 | AN | Blank
 * Param04        | 20 | AN | Blank
 * Param05        | 20 | AN | Blank
 * Param06        | 20 | AN | Blank
 * Param07        | 20 | AN | Blank
 * Param08        | 20 | AN | Blank
 * Param09        | 20 | AN | Blank
 * Param10        | 20 | AN | Blank
 * </pre>
 */
public class OTXTRelI extends OTXCommand
{

	/**
	 * These constants are chars, while the table below holds Strings. The KeyDir default "S"
	 * equals SEND_DIRECTION, and the TaskType default "N" equals NO_TASK.
	 */
	public static final char SEND_DIRECTION = 'S';
	public static final char RECEIVE_DIRECTION = 'R';
	public static final char LOCAL_TASK = 'L';
	public static final char CONNECT_OUT_TASK = 'C';
	public static final char NO_TASK = 'N';

	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXTRelI
	 */
	public OTXTRelI() {}

	/**
	 * Constructor for OTXTRelI
	 * @param data byte[]
	 */
	public OTXTRelI(byte[] data)
	{
		super(data);
	}

	/**
	 * The declared lengths add up to 322 characters, the same layout as OTXTRelA. Fields where
	 * OTXTRelA has asterisks are blank here, and TaskType defaults to N.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",     	"1",  "AN", "C"    		  },
		{ "SNRF",          	"14", "AN", ""   		  },
		{ "Command",		"6",  "AN", "TRELI"       },
		{ "Version",		"1",  "N",  "1"       		  },	 	
		{ "EDINumber",		"35", "AN", ""		  },	 	
		{ "KeyPartner",		"35", "AN", ""   		  },		
		{ "KeyAPRF",	    "14", "AN", ""    	  },
		{ "KeyDir",			"1",  "AN", "S"		  },             
		{ "TaskType",		"1",  "AN", "N"   			  },
		{ "TaskName",		"14",  "AN", ""		  },		
		{ "Param01",		"20",  "AN", ""		  },	
		{ "Param02",        "20",  "AN", ""		  },	
		{ "Param03",		"20",  "AN", ""		  },	
		{ "Param04",        "20",  "AN", ""		  },	
		{ "Param05",		"20",  "AN", ""		  },	
		{ "Param06",        "20",  "AN", ""		  },	
		{ "Param07",		"20",  "AN", ""		  },	
		{ "Param08",        "20",  "AN", ""		  },	
		{ "Param09",		"20",  "AN", ""		  },	
		{ "Param10",        "20",  "AN", ""		  }	
	};
}
