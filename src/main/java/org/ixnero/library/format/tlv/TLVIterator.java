package org.ixnero.library.format.tlv;

import com.ixnero.platform.java.annotations.Quality;

/**
 *	An iterator that inspects a binary structure following the TLV format.
 *	(specifically from the ASN.1/BER-TLV basic format family)
 *	<P>
 * It knows about Tag, Length, and enter/leave.
 * 
 * 
 * In TLV contexts, this iterator is usually used with two different ideas of it's use:
 * <ul>
 * <li>For complete parsing of an entire TLV stream, to create a tree or DOM-like structure of it</li>
 * <li>As a "stateful pointer" into a TLV based data stream<ul>
 * <li>to move around only if necessary,</li>
 * <li>to not have to re-parse the stream,</li>
 * <li>to not have to compare against an explicit object model, and</li>
 * <li>to minimize memory and processing effort.</li>
 * </ul>
 * They are in-between a ReadOnlyIterator/Enumeration and a Visitor model.</li>
 * </ul>
 * One usual way of using this iterator is to handle one level in the TLV hierarchy
 * in a loop, using hasNext() and moveNext().
 * <P>Before moving to the next element, you may check if the current element is a container
 * for child elements, indicated by canEnter().
 * You may then decide to enter() it, or to moveNext() to the next element at its own level.
 */
@Quality(state = Quality.State.KLUDGE)
public interface TLVIterator<T> extends Iterable<T>
	{
	/**
	 * checks whether the underlying structure can be written to.
	 */
	boolean canWrite();
	
	/**
	 * it can be difficult to construct a "current" collection on an iterator that is iterator-only.
	 * a call to isUnidirectional() can help you know beforehand.
	 * set(), add() and several other operations can be invalid for this iterator.
	 * This is not the same as the "unmodifiable" requirement.
	 * Unidirectional is basically an iterator obeying the constraints of Iterator,
	 * but not the (deeper/hierarchy related) constraints of a Container.
	 */
	
	boolean isUnidirectional();
	/**
	 * Implementation note:
	 * This should return true if any preconditions are at least basically OK.
	 * Consider that many implementations of Iterator do not know the length of
	 * the data they iterate over.
	 *
	 * @return true if no problem was found
	 */
	boolean hasNext();

	/**
	 * get underlying immutable element at the current position.
	 */
	T getCurrentElement();

	/**
	 * move to the next item.
	 */
	boolean moveNext();
	
	/**
	 * The TLV iterator cannot know for sure if it will find Parent/child relationships.
	 * So this is actually part of the usual ASN.1/BER-TLV usage.
	 */
	boolean canEnter();
	/**
	 * Only a query; enter() and leave() below are the calls that change the current level.
	 */
	boolean canLeave();
	
	/**
	 * traverseTLVtree calls this only after canEnter() returned true, and treats a false result as
	 * an invalid structure.
	 */
	boolean enter();
	/**
	 * traverseTLVtree stops when this returns false, so it must return false once no enclosing
	 * level is left.
	 */
	boolean leave();
	}
