/*
 * Holds physical index records without repeats; add skips any record that contains already finds
 * in the list.
 */
package com.belrador.ref;

import com.belrador.indexer.IndexPhysical;

public class RefSet extends Ref
    {
    
    public RefSet()
    {
    super();
    }
    
    public RefSet(IndexPhysical ref)
    {
    super(ref);
    }

   public void add(IndexPhysical ref)
    {
    if (vRecords.contains(ref))
        return;
    vRecords.add(ref);
    }
    }
