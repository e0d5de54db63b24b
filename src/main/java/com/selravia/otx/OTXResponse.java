/*
 * Parses a fixed-layout reply into a service reference, a status code and a qualifier, or holds a
 * reference and a status that are given directly.
 */
package com.selravia.otx;

public class OTXResponse {

  private static final int SERVICE_REF_POS =  2;
  private static final int SERVICE_REF_LEN = 18;
  /**
   * The offsets follow from the widths: the service reference runs from 2 to 20, the status from
   * 20 to 24 and the qualifier from 24 to 28.
   */
  private static final int STATUS_CODE_POS = SERVICE_REF_POS + SERVICE_REF_LEN;
  private static final int STATUS_CODE_LEN =  4;
  private static final int QUALIFIER_POS   = STATUS_CODE_POS + STATUS_CODE_LEN;
  private static final int QUALIFIER_LEN   =  4;

  private String serviceRef = null;
  private int  statusCode = 0;
  private int  qualifier  = 0;

  public OTXResponse( byte[] bresp ) {
    String response = new String(bresp);
    serviceRef = response.substring(SERVICE_REF_POS, STATUS_CODE_POS).trim();

    try {
      // The reply must hold at least 28 characters. A non-numeric status leaves both numbers at 0,
      // while a bad qualifier leaves only the qualifier at 0.
      statusCode = Integer.parseInt( response.substring(STATUS_CODE_POS, QUALIFIER_POS) );
      qualifier  = Integer.parseInt( response.substring(QUALIFIER_POS, QUALIFIER_POS + QUALIFIER_LEN) );
    }
    catch( NumberFormatException n ) { }
  }

  public OTXResponse( String serviceRef, int statusCode ) {
    this.serviceRef = serviceRef;
    this.statusCode = statusCode;
  }

  public String getServiceReference() {
    return serviceRef;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public int getQualifier() {
    return qualifier;
  }

}
