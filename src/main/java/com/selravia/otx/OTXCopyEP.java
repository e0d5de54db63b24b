/*
 * Describes the COPYEP command record as a fixed table of fourteen fields with widths and
 * defaults, and stamps the current date and time when the record is built empty.
 */
package com.selravia.otx;

import com.selravia.util.StrUtil;

public class OTXCopyEP extends OTXCommand {

  private static Object[][] _parametersInfo = new Object[][]
    {
      { FLD_DIRECTIVE   , "1", "AN", "C" },
      { FLD_LOGREF      , "14", "AN", "" },
      { FLD_COMMAND     , "6" , "AN", "COPYEP" },
      { FLD_VERSION     , "1" , "N"  , "1" },
      { FLD_EVENTTYPE   , "1" , "N"  , "7" },
      { FLD_SENDER      , "35", "AN", "" },
      { FLD_RECIPIENT   , "35", "AN", "" },
      { FLD_RECIPIENTQUAL , "35", "AN", "" },
      { FLD_SERVICEREF  , "18", "N"  , "" },
      { FLD_DATE        , "8" , "AN", "" },
      { FLD_TIME        , "8" , "AN", "" },
      { FLD_APRF        , "14", "AN", "" },
      { FLD_STATUS      , "4" , "N"  , "0" },
      { FLD_SENDERQUAL  , "35", "AN", "" }
    };

  protected Object[][] getParametersInfo() {
    return _parametersInfo;
  }

  public OTXCopyEP() {
    // Time is eight characters wide, so the six digits of HHmmss get "00" appended; 14:05:09
    // becomes "14050900".
    setFieldValue( FLD_DATE, StrUtil.getDateTime( "yyyyMMdd" ) );
    setFieldValue( FLD_TIME,
        StrUtil.getDateTime( "HHmmss" ) + "00" );
  }

  /**
   * Field values come from the byte array via OTXCommand, and the date and time stamp of the
   * no-argument constructor is not applied here.
   */
  public OTXCopyEP( byte[] b ) {
    super( b );
  }

}
