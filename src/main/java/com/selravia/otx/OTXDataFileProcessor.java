/*
 * Splits an input stream into OTXDataFile blocks and escapes control bytes as it copies them.
 * process calls getDataBlock until the stream ends. The flags isAvailable and nextShiftOut and the
 * byte charLeft carry state from one block to the next, so once the stream is used up a later call
 * to process adds nothing.
 */
package com.selravia.otx;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OTXDataFileProcessor implements OTXCommandConstants {

  private List dataFiles;

  boolean isAvailable     = true;
  boolean nextShiftOut    = false;
  int     charLeft        = 0x30;

  public OTXDataFileProcessor() {
    dataFiles = new ArrayList();
  }

  public List  process( InputStream is ) throws IOException {

    while( isAvailable ) {
      byte[] dataBlock = getDataBlock( is );

      dataFiles.add( new OTXDataFile( dataBlock ) );
    }

    return dataFiles;
  }

  public List getDataFiles() {
    return dataFiles;
  }

  public int getNumberOfDataBlocks() {
    return dataFiles.size();
  }

  private byte[] getDataBlock( InputStream inFile ) throws IOException {
    byte[] result = new byte[ OTXCommand.OTX_BLOCK_SIZE ];
    int    read   = 0;
    int count = 0;

    result[count++] = 'D';
    result[count++] = '0';

    // put out the remaining char before continuing
    if( nextShiftOut ) {
      // Completes a byte whose escape filled the last slot of the previous block.
      result[count++] = (byte)( charLeft + SHIFTOUT_VAL );
      nextShiftOut    = false;
    }

    while( count < OTXCommand.OTX_BLOCK_SIZE && ( read = inFile.read() ) != -1 ) {
      if( isControl( read ) ) {
        // The escape pair needs two free slots; with one left, only the escape is written and the
        // byte is carried over to the next block.
        if( count < OTXCommand.OTX_BLOCK_SIZE - 1 ) {
          result[count++] = ESCAPE_CHAR;
          result[count++] = (byte)( read + TRANSPOSED_CHAR );
        }
        else if( count == OTXCommand.OTX_BLOCK_SIZE - 1 ) {
          result[count++] = ESCAPE_CHAR;
          nextShiftOut    = true;
          charLeft        = read;
        }
      }
      else {
        result[count++] = (byte)read;
      }
    }

    // When the data ends exactly at a block boundary, read still holds the last byte rather than
    // -1, so one more call yields a block holding only 'D', '0' and any carried byte.
    if( read == -1 ) {
      isAvailable = false;
    }

    return result;
  }

  private boolean isControl( int c ) {
    boolean control = false;

    if( (c >= SHIFT_LOWER_MIN && c <= SHIFT_LOWER_MAX ) ||
        (c >= SHIFT_UPPER_MIN && c <= SHIFT_UPPER_MAX ) ) {

      control = true;
    }

    return control;
  }

}
