/*
 * Describes the COPYPB command record as a fixed table of 26 fields with widths and defaults, and
 * stamps the current date and time when the record is built empty.
 */
package com.selravia.otx;

import com.selravia.util.StrUtil;

public class OTXCopyPB extends OTXCommand {

  /**
   * Each row gives name, width, type and default; Connection defaults to "2", RetainDays to "3",
   * and the Additional flag to "N", followed by six Addl fields left empty.
   */
  private static Object[][] _parametersInfo = new Object[][]
    {
      { FLD_DIRECTIVE    , "1", "AN", "C" },
      { FLD_LOGREF       , "14" , "AN", "" },
      { FLD_COMMAND      , "6" , "AN", "COPYPB" },
      { FLD_VERSION      , "1" , "N"  , "1" },
      { FLD_EVENTTYPE    , "1" , "N"  , "7" },
      { FLD_SENDER       , "35", "AN", "" },
      { FLD_RECIPIENT    , "35", "AN", "" },
      { FLD_SNRF         , "14", "AN", "" },
      { FLD_APRF         , "14", "AN", "" },
      { FLD_STATUS       , "4" , "N"  , "0" },
      { FLD_DATE         , "8" , "AN", "" },
      { FLD_TIME         , "8" , "AN", "" },
      { FLD_FILESIZE     , "8" , "N"  , "0" },
      { FLD_CONNECTION   , "4" , "AN", "2" },
      { FLD_SERVICEREF   , "18", "N"  , "" },
      { FLD_ERRORTEXT    , "16", "AN", "" },
      { FLD_VIAAGENT     , "1" , "AN", "N" },
      { FLD_RETAINDAYS   , "4" , "N"  , "3" },
      { FLD_UNUSED       , "2" , "AN", "" },
      { FLD_ADDITIONAL   , "1" , "AN", "N" },
      { FLD_ADDLREF      , "26", "AN", "" },
      { FLD_ADDLDATE     , "8" , "AN", "" },
      { FLD_ADDLTIME     , "8" , "AN", "" },
      { FLD_ADDLRECIP    , "35", "AN", "" },
      { FLD_ADDLSQUAL    , "4" , "AN", "" },
      { FLD_ADDLRQUAL    , "4" , "AN", "" }
    };

  protected Object[][] getParametersInfo() {
    return _parametersInfo;
  }

  public OTXCopyPB() {
    setFieldValue( FLD_DATE, StrUtil.getDateTime( "yyyyMMdd" ) );
    // The two padding zeros fill the eight-character Time field, so 09:30:00 becomes "09300000".
    setFieldValue( FLD_TIME,
        StrUtil.getDateTime( "HHmmss" ) + "00" );
  }

  public OTXCopyPB( byte[] b ) {
    // Builds the record from received bytes through OTXCommand, without stamping the date or time.
    super( b );
  }

}
