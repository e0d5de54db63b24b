package com.selravia.otx;

/**
 * Interface used to define the OTXStatus codes.
 */
public interface OTXStatusCodes
{
}
