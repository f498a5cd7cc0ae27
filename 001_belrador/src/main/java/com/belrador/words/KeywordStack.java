/*
 * Holds at most a fixed number of word counts in ascending tally order, keeping the smallest
 * tallies seen. addLeast inserts a new word before the first stored one with a larger tally,
 * pushing the last entry off a full array. With capacity 3 holding tallies 3, 5, 7, adding 4 gives
 * 3, 4, 5 and drops 7; adding 9 changes nothing.
 */
package com.belrador.words;

public class KeywordStack {
    private transient WordCount[] stack = new WordCount[0];

    public KeywordStack(int iMax)
    {
        stack = new WordCount[iMax];
    }

    public int getMax()
    {
        return stack.length;
    }

    public void addLeast(WordCount newBo)
    {
        if (newBo == null)
            return;

        for(int ss = 0; ss < stack.length; ss++)
        {
            if (stack[ss] == null)
            {
                // Set Top
                stack[ss] = newBo;
                return;
            }
            else
            {
                // A word already present is ignored, even if its tally differs.
                if (stack[ss].sWord.equals(newBo.sWord))
                    return;
                else
                {
                    if (stack[ss] == newBo)
                    {
                        newBo = new WordCount(newBo);
                    }
                    if (stack[ss].lTally > newBo.lTally)
                    {
                        // The same word stored later is a duplicate too.
                        for(int xx = ss + 1; xx < stack.length && stack[xx] != null; xx++)
                        {
                            if (stack[xx].sWord.equals(newBo.sWord))
                                return;
                        }
                        insert(newBo, ss);
                        return;
                    }
                }
            }
        }
    }

    /**
     * @WARNING! Pass-through array!
     */
    public WordCount[] get()
    {
        // Unfilled slots are null.
        return stack;
    }

    /**
     * Out-of-range positions are clamped into the array; entries from pos onward shift one slot
     * toward the end, and the last one is lost.
     */
    public void insert(WordCount newBo, int pos)
    {
        if (pos < 0)
            pos = 0;
        if (pos >= stack.length)
            pos = stack.length - 1;
        for(int ss = stack.length - 1; ss != pos; ss--)
        {
            if (ss == 0)
                continue;
            stack[ss] = stack[ss - 1];
        }
       stack[pos] = newBo;
    }
}
