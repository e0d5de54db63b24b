/*
 * Describes the SCHDA command as thirteen fields. Every field after Version defaults to asterisks
 * that fill its width, such as the twelve for Service from StrUtil.charFilled.
 */
package com.selravia.otx;

import com.selravia.util.StrUtil;

public class OTXSchdA extends OTXCommand {

  /**
   * The numeric time fields also default to "****", so their defaults are not digits.
   */
  private static Object[][] _parametersInfo = new Object[][]
    {
      { FLD_DIRECTIVE     , "1" , "AN", "C" },
      { FLD_SNRF          , "14", "AN", "" },
      { FLD_COMMAND       , "6" , "AN", "SCHDA" },
      { FLD_VERSION       , "1" , "AN", "1" },
      { FLD_SERVICE       , "12", "AN", StrUtil.charFilled( '*', 12 ) },
      { FLD_KEYDIR        , "1" , "AN", "*" },
      { FLD_KEYDAY        , "3" , "AN", "***" },
      { FLD_KEYSTARTTIME  , "4" , "N" , "****" },
      { FLD_NEWDIR        , "1" , "AN", "*" },
      { FLD_NEWDAY        , "3" , "AN", "***" },
      { FLD_NEWSTARTTIME  , "4" , "N" , "****" },
      { FLD_ENDTIME       , "4" , "N" , "****" },
      { FLD_FREQUENCY     , "4" , "N" , "****" }
    };

  protected Object[][] getParametersInfo() {
    return _parametersInfo;
  }

  public OTXSchdA() { }

  public OTXSchdA( byte[] b ) {
    super( b );
  }

}
