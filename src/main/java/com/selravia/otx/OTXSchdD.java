/*
 * Describes the SCHDD command as eight fields: directive, SNRF, command name and version, then
 * Service, Direction, Day and StartTime, which are left empty by default.
 */
package com.selravia.otx;

public class OTXSchdD extends OTXCommand {

  private static Object[][] _parametersInfo = new Object[][]
    {
      { FLD_DIRECTIVE , "1", "AN", "C" },
      { FLD_SNRF      , "14", "AN", "" },
      { FLD_COMMAND   , "6", "AN", "SCHDD" },
      { FLD_VERSION   , "1", "AN", "1" },
      { FLD_SERVICE   , "12", "AN", "" },
      { FLD_DIRECTION , "1", "AN", "" },
      { FLD_DAY       , "3", "AN", "" },
      { FLD_STARTTIME , "4", "N", "" }
    };

  protected Object[][] getParametersInfo() {
    return _parametersInfo;
  }

  public OTXSchdD() { }

  public OTXSchdD( byte[] b ) {
    super( b );
  }

}
