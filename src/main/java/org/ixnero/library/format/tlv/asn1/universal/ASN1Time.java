package org.ixnero.library.format.tlv.asn1.universal;

/** time.
 *  all time data is much better represented by locale, and actual library support, -
 *  than byte arrays directly, which would just behave as base uint8[]
 *  behaviour, and (optionally !) the content would represent some year/month/day/hh/mm/ss etc. in some encoding/notation.
 *
 *  - so what are the actual use cases here...
 *    - time as in "timekeeping" on a (singlechip etc...) device without obligatory UID.
 *    - time as in "meta data on file system"
 *    - time used in cryptographical constructs (TPM clock / OID ?)
 *    -> natural time.
 *    -> but all using byte arrays, right...?
 *    -> then, measuring time... (in nanoseconds?)
 */
public class ASN1Time
{
}
