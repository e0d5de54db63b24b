/*
 * Describes the record with directive "H" as a table of 26 fields whose widths add up to 301
 * characters. Both constructors leave either the defaults or the parsed values in place, so,
 * unlike in the copy commands, nothing stamps Date or Time here.
 */
package com.selravia.otx;

public class OTXDataFileHeader extends OTXCommand {

  /**
   * Time is six characters wide here, where the copy commands use eight. Date, Time, FileSize and
   * the name fields have no default and are left for the caller to set, while FileType defaults to
   * "B" and ChecksumFlag to "N".
   */
  private static Object[][] _parametersInfo = new Object[][]
        {
          { FLD_DIRECTIVE     , "1", "AN", "H" },
          { FLD_VERSION       , "1" , "N" , "1" },
          { FLD_CHECKSUMFLAG  , "1" , "AN", "N" },
          { FLD_FILETYPE      , "1" , "AN", "B" },
          { FLD_SENDER        , "35", "AN", "" },
          { FLD_RECIPIENT     , "35", "AN", "" },
          { FLD_SNRF          , "14", "AN", "" },
          { FLD_APRF          , "14", "AN", "" },
          { FLD_PASSWORD      , "14", "AN", "PASSWORD" },
          { FLD_SERVICEREF    , "18", "N" , "" },
          { FLD_FILESIZE      , "8" , "N"  , "" },
          { FLD_DATE          , "8" , "AN", "" },
          { FLD_TIME          , "6" , "AN", "" },
          { FLD_SENDERTUN     , "8" , "AN", "" },
          { FLD_RECVERTUN     , "8" , "AN", "" },
          { FLD_SENDERLOC     , "12", "AN", "" },
          { FLD_RECVERLOC     , "12", "AN", "" },
          { FLD_DATATYPE      , "4" , "AN", "DATA" },
          { FLD_UNUSED        , "46", "AN", "" },
          { FLD_ADDITIONAL    , "1" , "AN", "N" },
          { FLD_ADDLREF       , "26", "AN", "" },
          { FLD_ADDLDATE      , "8" , "AN", "" },
          { FLD_ADDLTIME      , "8" , "AN", "" },
          { FLD_ADDLSQUAL     , "4" , "AN", "" },
          { FLD_ADDLRQUAL     , "4" , "AN", "" },
          { FLD_BILLDET       , "4" , "AN", "" }
        };

  protected Object[][] getParametersInfo() {
    return _parametersInfo;
  }

  public OTXDataFileHeader() { }

  public OTXDataFileHeader( byte[] b ) {
    super( b );
  }

}
