package org.ixnero.library.format.tlv;

import com.ixnero.platform.java.supplymissing.Conversion;

/**
 * Example: prints level, tag and length of each element of a hex string in the given TLVFormat.
 * <p>
 * usage: TLVExample FORMAT HEX, for example TLVExample DER 30060201050500
 */
public class TLVExample
	{
	public static void main(String[] args)
		{
		final byte[] data = Conversion.byteArrayFromString(args[1]);
		final TLVIterator it = TLVIteratorFactory.getInstance().getReadIterator(TLVIteratorFactory.TLVFormat.valueOf(args[0]), data);
		TLVUtil.traverseTLVtree(it, (element, level) ->
			{
			final TLVElement e = (TLVElement) element.getCurrentElement();
			// DOL tags are plain integers, shown in hex
			final Object tag = (e.getTag() instanceof Integer) ? Integer.toHexString((Integer) e.getTag()).toUpperCase() : e.getTag();
			System.out.println(level + " " + tag + " " + e.getLength());
			});
		}
	}
