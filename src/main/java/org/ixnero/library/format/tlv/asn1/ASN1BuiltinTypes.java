package org.ixnero.library.format.tlv.asn1;

/**
 * ASN.1 built-in types, as identified by their tags.
 */
public class ASN1BuiltinTypes
{
    /**
     * The universal tag numbers 0 to 30 of X.680; the ordinal is the tag number.
     * OTHER stands for every other tag, of any class or number.
     */
    public enum UniversalTag
    {
        END_OF_CONTENTS,
        BOOLEAN,
        INTEGER,
        BIT_STRING,
        OCTET_STRING,
        NULL,
        OBJECT_IDENTIFIER,
        OBJECT_DESCRIPTOR,
        EXTERNAL,
        REAL,
        ENUMERATED,
        EMBEDDED_PDV,
        UTF8_STRING,
        RELATIVE_OID,
        TIME,
        RESERVED,
        SEQUENCE,
        SET,
        NUMERIC_STRING,
        PRINTABLE_STRING,
        TELETEX_STRING,
        VIDEOTEX_STRING,
        IA5_STRING,
        UTC_TIME,
        GENERALIZED_TIME,
        GRAPHIC_STRING,
        VISIBLE_STRING,
        GENERAL_STRING,
        UNIVERSAL_STRING,
        CHARACTER_STRING,
        BMP_STRING,
        OTHER
    }
}
