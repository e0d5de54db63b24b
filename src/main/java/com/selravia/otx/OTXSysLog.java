package com.selravia.otx;

/** 
 * Class for handling the OTX System Log (SYSLOG) command which has the
 * following specification.
 * <pre>
 * Parameter Name | Length | Type | Content
 * -------------------------------------------------
 * Directive      | 1 | AN | C
 * SNRF           | 14 | AN | Blank
 * Command        | 6 | AN | SYSLOG
 * Version        | 1 | AN | 1
 * LogType        | 1 | N | Blank
 * Sender         | 35 | AN | Blank
 * Recipient      | 35 | AN | Blank
 * SNRF           | 14 | AN | Blank
 * APRF           | 14 | AN | Blank
 * ErrorCode      | 4 | N | Blank
 * NotUsed1       | 60 | AN | Blank
 * ExtdMsgTxt     | 237 | AN | Blank
 * </pre> 
 */
public class OTXSysLog extends OTXCommand
{
	/**
	 * Returns the shared static table, not a copy.
	 */
	protected Object[][] getParametersInfo()
	{
		return _parametersInfo;
	}
	/**
	 * Constructor for OTXSysLog
	 */
	public OTXSysLog()
	{
	}

	/**
	 * Constructor for OTXSysLog
	 * @param data byte[]
	 */
	public OTXSysLog(byte[] data)
	{
		super(data);
	}

	/**
	 * The declared lengths add up to 422 characters, ending with the 237-character ExtdMsgTxt.
	 * Every field except Directive, Command and Version defaults to empty.
	 */
	private static Object[][] _parametersInfo = {
		{ "Directive",  "1",  "AN", "C"	},
		{ "SNRF",       "14", "AN", ""	},
		{ "Command",    "6",  "AN", "SYSLOG"	},
		{ "Version",    "1",  "AN", "1"	},
		{ "LogType",    "1",  "N",  ""	},
		{ "Sender",     "35", "AN", ""	},
		{ "Recipient",  "35", "AN", ""	},
		{ "SNRF",       "14", "AN", ""	},
		{ "APRF",       "14", "AN", ""	},
		{ "ErrorCode",  "4",  "N",  ""	},
		{ "NotUsed1",   "60", "AN", ""	},
		{ "ExtdMsgTxt", "237", "AN", ""	}
	};
}
