/*
 * Scans an array of iSearchable records and returns the indices of the records whose contains
 * accepts a request. The list overload combines several requests as a union of their hits.
 */
package com.belrador.search;

import com.belrador.wi.SearchRequest;

import java.util.ArrayList;
import java.util.HashSet;

/**
 *
 * Our linear-search object.
 */
public class Seeker {

    /**
     * Hits from all requests go into a HashSet, so duplicate indices collapse and the returned
     * order is not guaranteed to be sorted.
     */
    public static Integer[] LinearSearch(iSearchable[] pwRecords, ArrayList<SearchRequest> request){
        if(pwRecords == null || request == null)
            return (new Integer[0]);
       HashSet<Integer> set = new HashSet<Integer>();
        for(int ss = 0;ss < request.size();ss++){
           Integer[] result = LinearSearch(pwRecords, request.get(ss));
           for(int xx = 0;xx < result.length;xx++){
              set.add(result[xx]);
           }
       }
        Integer[] result = new Integer[set.size()];
        set.toArray(result);
        return result;
    }

    public static Integer[] LinearSearch(iSearchable[] array, SearchRequest request){
        if(array == null || request == null)
            return (new Integer[0]);
        // Indices are collected in ascending order. For example, if records 1 and 3 of four match,
        // the result is [1, 3].
        ArrayList<Integer> list = new ArrayList<Integer>(array.length/2);
        for(int ss = 0;ss < array.length;ss++){
            if(array[ss].contains(request))
                list.add(ss);
        }
        Integer[] result = new Integer[list.size()];
        list.toArray(result);
        return result;
    }
}
