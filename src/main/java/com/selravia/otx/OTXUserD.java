package com.selravia.otx;

/** 
 * Class for handling the OTX User Delete (USERD) command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * ---------------------------------------------
 * Directive        | 1 | AN | C
 * SNRF             | 14 | AN | Blank
 * Command          | 6 | AN | USERD
 * Version          | 1 | N | 1
 * EDINumber        | 35 | AN | Blank
 * EDIQual          | 4 | AN | Blank
 * TUN              | 8 | AN | Blank
 * DeleteType       | 1 | N | 1
 * </pre>
 */
public class OTXUserD extends OTXCommand
{
	/**
	 * Returns the shared static table, not a copy.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXUserD
	 */
	public OTXUserD() {}

	/**
	 * Constructor for OTXUserD
	 * @param data byte[]
	 */
	public OTXUserD(byte[] data)
	{
		super(data);
	}

	/**
	 * The declared lengths add up to 70 characters. "USERD " has a trailing space, so the literal
	 * fills the six-character Command field. DeleteType defaults to 1.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",     	"1",  "AN", "C"    		  },
		{ "SNRF",           "14", "AN", ""   		  },
		{ "Command",		"6",  "AN", "USERD "      },
		{ "Version",		"1",  "N",  "1"       	  },	 	
		{ "EDINumber",		"35", "AN", ""		  },	 	
		{ "EDIQual",        "4",  "AN", ""   		  },		
		{ "TUN",            "8",  "AN", ""    	  },
		{ "DeleteType",     "1",  "N", "1"		  }
	};
}
