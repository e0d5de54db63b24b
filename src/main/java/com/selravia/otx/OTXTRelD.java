package com.selravia.otx;

/** 
 * Class for handling the OTX Trade Relation Delete (TRELD) command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive      | 1 | AN | C
 * SNRF           | 14 | AN | Blank
 * Command        | 6 | AN | TRELD
 * Version        | 1 | N | 1
 * EDINumber      | 35 | AN | Blank
 * KeyPartner     | 35 | AN | Blank
 * KeyAPRF        | 14 | AN | Blank
 * KeyDir         | 1 | AN | S
 * </pre>
 */ 
public class OTXTRelD extends OTXCommand
{
	/**
	 * Returns the shared static table, not a copy.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXTRelD
	 */
	public OTXTRelD() {}

	/**
	 * Constructor for OTXTRelD
	 * @param data byte[]
	 */
	public OTXTRelD(byte[] data)
	{
		super(data);
	}

	/**
	 * The declared lengths add up to 107 characters. EDINumber, KeyPartner, KeyAPRF and KeyDir
	 * form the same key part used in OTXTRelA and OTXTRelI, with KeyDir defaulting to S.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",     "1",  "AN", "C"    		  },
		{ "SNRF",          "14", "AN", ""   		  },
		{ "Command",       "6",  "AN", "TRELD"       },
		{ "Version",       "1",  "N",  "1"       		  },	 	
		{ "EDINumber",     "35", "AN", ""		  },	 	
		{ "KeyPartner",    "35", "AN", ""   		  },		
		{ "KeyAPRF",	  "14", "AN", ""    	  },
		{ "KeyDir",       "1", "AN", "S"		  }
	};
}
