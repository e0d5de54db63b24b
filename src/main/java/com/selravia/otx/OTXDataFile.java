/*
 * Holds one data block record: a 'D' directive, a one-character length and a data area of
 * OTX_BLOCK_SIZE - 2 characters, which is filled from bytes and read back as bytes.
 */
package com.selravia.otx;

public class OTXDataFile extends OTXCommand {

  private static Object[][] _parametersInfo = new Object[][]
    {
      { FLD_DIRECTIVE , "1", "AN", "D" },
      { FLD_LENGTH    , "1", "N", "0" },
      { FLD_DATABLOCK , String.valueOf( OTX_BLOCK_SIZE - 2 ), "AN", "" }
    };

  protected Object[][] getParametersInfo()
  {
    // Each call builds a new table whose rows match the static one.
    return new Object[][]
    {
      { FLD_DIRECTIVE , "1", "AN", "D" },
      { FLD_LENGTH    , "1", "N", "0" },
      { FLD_DATABLOCK , String.valueOf( OTX_BLOCK_SIZE - 2 ), "AN", "" }
    };
  }

  public OTXDataFile() { }

  public OTXDataFile( byte[] b ) {
    super( b );
    // Drops the first two bytes, the directive and the length, so b must hold at least two bytes.
    byte[] newb = new byte[b.length - 2] ;
    for( int i = 0; i < newb.length; i++ ) {
      newb[i] = b[i+2];
    }
    setDataBlock( newb );
  }

  public void setDataBlock( byte[] b ) {
    // Input longer than the area is cut off, and shorter input is padded with zero bytes up to the
    // full width.
    byte[] dataBlock = new byte[OTX_BLOCK_SIZE - 2];

    int i;
    for( i = 0; i < b.length && i < dataBlock.length; i++ ) {
      dataBlock[i] = b[i];
    }

    for( ; i < dataBlock.length; i++ ) {
      dataBlock[i] = 0;
    }

    setFieldValue( FLD_DATABLOCK, new String(dataBlock, 0, dataBlock.length) );
  }

  public byte[] getDataBlock() {
    String dBlock = getFieldValue(FLD_DATABLOCK);
    return dBlock.getBytes();
  }

}
