package org.ixnero.library.format.tlv.asn1.universal;

/**
 * Empty class with no fields or methods.
 */
public class ASN1Boolean
{
    // TODO - the idea here being that Java boolean is better, there is no need for an ASN1Boolean
    // would still mostly wrap a byte (but only 0x00 and 0xFF) - and: any TLV *can* be present,
    // those values included, with only restrictions on the CER and DER variants....
}
