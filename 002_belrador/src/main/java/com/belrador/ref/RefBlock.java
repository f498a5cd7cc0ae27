/*
 * Collects physical index records whose ids sit next to one another; accept takes the first record
 * unconditionally, then grows the collection one neighbour at a time and returns false for records
 * it leaves out.
 */
package com.belrador.ref;

import com.belrador.indexer.IndexPhysical;

public class RefBlock extends Ref
    {
    
    public RefBlock()
    {
    super();
    }
    
    public RefBlock(IndexPhysical ref)
    {
    super(ref);
    }

   public boolean accept(IndexPhysical physicalIndex)
    {
    if (vRecords.size() == 0)
        {
        vRecords.add(physicalIndex);
        return true;
        }
    for (int ss = 0; ss < vRecords.size(); ss++)
        {
        IndexPhysical ref = vRecords.get(ss);
        if (physicalIndex.id == ref.id)
            return true;
        // Example: with id 6 stored, ids 5 and 7 join; id 8 joins only if 7 or 9 is already
        // stored.
        if (physicalIndex.id + 1 == ref.id)
            {
            vRecords.add(physicalIndex);
            return true;
            }
        if (physicalIndex.id - 1 == ref.id)
            {
            vRecords.add(physicalIndex);
            return true;
            }
        }
     return false;
    }
    
    
    }
