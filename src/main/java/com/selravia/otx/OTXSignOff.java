/*
 * Describes a record made of a single two-character Directive field whose default is "E1"; the
 * only constructor is the implicit no-argument one.
 */
package com.selravia.otx;

public class OTXSignOff extends OTXCommand {

  private static Object[][] _parametersInfo = new Object[][]
      {
        { FLD_DIRECTIVE, "2", "AN", "E1" }
      };

  protected Object[][] getParametersInfo() {
    return _parametersInfo;
  }

}
