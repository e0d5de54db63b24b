/*
 * Describes the trailer record with directive "T" as nine fields: Directive, Version, Sender,
 * Recipient and SNRF, then NumBlocks, ServiceRef, Length and Checksum. ServiceRef defaults to "0"
 * and the other fields after Version start empty.
 */
package com.selravia.otx;

public class OTXDataFileTrailer extends OTXCommand {

  private static Object[][] _parametersInfo = new Object[][]
    {
      { FLD_DIRECTIVE , "1", "AN", "T" },
      { FLD_VERSION   , "1", "N" , "1" },
      { FLD_SENDER    , "35", "AN", "" } ,
      { FLD_RECIPIENT , "35", "AN", "" },
      { FLD_SNRF      , "14", "AN", "" },
      { FLD_NUMBLOCKS , "8", "N" , "" },
      { FLD_SERVICEREF, "18", "N" , "0" },
      { FLD_LENGTH    , "12", "N" , "" },
      { FLD_CHECKSUM  , "12", "N" , "" }
    };

  protected Object[][] getParametersInfo() {
    return _parametersInfo;
  }

  public OTXDataFileTrailer() { }

  public OTXDataFileTrailer( byte[] b ) {
    super( b );
  }

}
