package com.selravia.otx;

/** 
 * Class for handling the OTX SignOn command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive      | 5 | AN | INS02
 * Version        | 1 | N | 1
 * Initiator      | 35 | AN | EMROTX
 * Password       | 14 | AN | PASSWORD
 * Blocksize      | 4 | N | OTX_BLOCK_SIZE
 * ConnProduct    | 12 | AN | emrOTX
 * ConnVersion    | 4 | AN | 1.0
 * ConnType       | 1 | AN | 1
 * ConnDetails    | 20 | AN | Blank
 * BlockPadding   | 1 | AN | A
 * PadCharacter   | 1 | AN | NULL
 * ForwardChar    | 1 | N | 0
 * PostboxReqd    | 1 | AN | Y
 * BinaryShift    | 1 | AN | A
 * </pre>
 */
public class OTXSignOn 
extends OTXCommand
{

	public OTXSignOn() {}

	public OTXSignOn(byte[] pBuf)
	{
		super(pBuf);
	}
  
	/**
	 * Returns the shared static table itself, not a copy, so a change to it alters the layout for
	 * every OTXSignOn instance.
	 */
	protected Object[][] getParametersInfo()
	{ 
		return _parametersInfo; 
	}

	/**
	 * Each row gives name, length, type and default, as in the table above, with the length held
	 * as a String. The declared lengths add up to 101 characters. Blocksize is built from
	 * OTX_BLOCK_SIZE once, when the class is initialised. PadCharacter defaults to a single NUL
	 * character.
	 */
	private static Object[][] _parametersInfo = { 
		{ "Directive",    "5",   "AN", "INS02"    },
		{ "Version",      "1",   "N",  "1"        },
		{ "Initiator",    "35",  "AN", "EMROTX"   },
		{ "Password",     "14",  "AN", "PASSWORD" },
		{ "Blocksize",    "4",   "N",  String.valueOf(OTX_BLOCK_SIZE)  },
		{ "ConnProduct",  "12",  "AN", "emrOTX"   },
		{ "ConnVersion",  "4",   "AN", "1.0"      },
		{ "ConnType",     "1",   "AN", "1"        },
		{ "ConnDetails",  "20",  "AN", ""         },
		{ "BlockPadding", "1",   "AN", "A"        },
		{ "PadCharacter", "1",   "AN", "\0"       },
		{ "ForwardChar",  "1",   "N",  "0"        },
		{ "PostboxReqd",  "1",   "AN", "Y"        },
		{ "BinaryShift",  "1",   "AN", "A"        }
          };
	
}
