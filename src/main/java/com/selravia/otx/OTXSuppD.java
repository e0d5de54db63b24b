package com.selravia.otx;

/** 
 * Class for handling the OTX Supplier Delete (SUPPD) command which has the
 * following specification. 
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive      | 1 | AN | C
 * SNRF           | 14 | AN | Blank
 * Command        | 6 | AN | SUPPD
 * Version        | 1 | N | 1
 * UserName       | 12 | AN | Blank
 * </pre>
 */
public class OTXSuppD extends OTXCommand
{
	/**
	 * Returns the shared static table, not a copy.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}
	/**
	 * Constructor for OTXSuppD
	 */
	public OTXSuppD() {}

	/**
	 * Constructor for OTXSuppD
	 * @param data byte[]
	 */
	public OTXSuppD(byte[] data)
	{
		super(data);
	}

	/**
	 * The declared lengths add up to 34 characters. "SUPPD " has a trailing space, so the literal
	 * is exactly as wide as the six-character Command field.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",     "1",  "AN", "C"    		   },
		{ "SNRF",          "14", "AN", ""   		   },
		{ "Command",       "6",  "AN", "SUPPD "       },
		{ "Version",       "1",  "N",  "1"       		   },
		{ "UserName",      "12", "AN", ""	 		   }
	};
}
