/*
 * Describes the SCHDI command as ten fields: the eight of SCHDD with the same widths, plus
 * four-character EndTime and Frequency fields. Every field after Version starts empty.
 */
package com.selravia.otx;

public class OTXSchdI extends OTXCommand {

  private static Object[][] _parametersInfo = new Object[][]
    {
      { FLD_DIRECTIVE , "1" , "AN", "C" },
      { FLD_SNRF      , "14", "AN", "" },
      { FLD_COMMAND   , "6" , "AN", "SCHDI" },
      { FLD_VERSION   , "1" , "AN", "1" },
      { FLD_SERVICE   , "12", "AN", "" },
      { FLD_DIRECTION , "1" , "AN", "" },
      { FLD_DAY       , "3" , "AN", "" },
      { FLD_STARTTIME , "4" , "N" , "" },
      { FLD_ENDTIME   , "4" , "N" , "" },
      { FLD_FREQUENCY , "4" , "N" , "" }
    };

  protected Object[][] getParametersInfo() {
    return _parametersInfo;
  }

  public OTXSchdI() { }

  public OTXSchdI( byte[] b ) {
    super( b );
  }

}
