package org.ixnero.library.format.tlv;

/**
 * utility code involving TLVIterators.
 */
public class TLVUtil
 {
 public interface TLVProcessingCallback
  {
  /**
   * called for each element encountered during traversal.
   *
   * @param it
   * @param absoluteLevel
   */
  void processTLV(TLVIterator it, int absoluteLevel);
  }


 /**
  * this is the complete TLV tree traversal, calling the callback for each element.
  * the first obvious use case is debug output/structure printing.
  * it is implemented here as a method acting upon the TLVIterator state machine.
  *
  * @param it
  */
 public static void traverseTLVtree(TLVIterator it, TLVProcessingCallback callback)
  {
  // Level is 0 for the starting element and goes up by one with each enter().
  int level = 0;
  // The walk ends only when leave() fails, meaning no enclosing level is left.
  boolean loop = true;
  do
   {
   // The callback sees each container before its children.
   callback.processTLV(it, level);
   // during the loop, we iterate on element of this level, only entering child containers as encountered.
   if (it.canEnter())
    {
    // A container that cannot be entered aborts the whole traversal.
    if (!it.enter())
     throw new IllegalArgumentException("TLV structure likely invalid");
    level++;
    }
   else if (!it.hasNext())
    {
    // leave the container
    if (!it.leave())
     loop = false;
    else
     {
     level--;
     // after leaving one container, we're on the one that contains it, which must continue on.
     while (true)
      {
      // this move will leave any empty containers until we find one that has a next element.
      if (it.moveNext())
       break;  // out of inner loop level
      // there was no next element. leave this container.
      if (!it.leave())
       {
       loop = false;
       break;
       }
      level--;
      }
     }
    }
   // neither entered nor the last at its level: go on to the next element
   else if (!it.moveNext())
    throw new IllegalArgumentException("TLV structure likely invalid");
   }
  while (loop);
  }
 }
