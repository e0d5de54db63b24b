package com.selravia.otx.exception;

import com.selravia.otx.OTXResponse;

/**
 * Exception class for OTX specific Error.
 * This exception class may be a wrapper to highlevel exception 
 * eg. IOException, SQLException, InvalidDataException etc or a check on Business rule
 */
public class OTXException extends Exception {
    private Throwable innerException = null;
    private OTXResponse otxResponse = null;
	/** Error text with error message */
	public OTXException(String messg) {
		super(messg);
	}
    
        /**
         * The wrapped throwable is kept in innerException, not passed on as the cause, so
         * getException is where to read it. A null argument throws NullPointerException.
         */
        public OTXException(Throwable e){
            super(e.getMessage());
            innerException = e;
        }
        
        /**
         * The message is left null here; the details are in getResponse.
         */
        public OTXException(OTXResponse response){
            otxResponse = response;
        }
        
        public Throwable getException(){
            return innerException;
        }
        
        public OTXResponse getResponse(){
            return otxResponse;
        }
}
