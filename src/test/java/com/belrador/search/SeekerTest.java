/*
 * Checks Seeker.LinearSearch, which returns the indexes of records matching one request or any of
 * a list of requests, and an empty array when the records are null.
 */
package com.belrador.search;

import static org.junit.Assert.*;

import com.belrador.wi.SearchRequest;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class SeekerTest {

    /** A record that holds a request's first word. */
    static iSearchable record(String sText) {
        // The lambda is the whole iSearchable: a plain substring test of the request's word 0
        // against the record text.
        return request -> sText.contains(request.getWord(0));
    }

    @Test
    public void linearSearchOverRecords() {
        iSearchable[] records = {record("red fox"), record("blue jay"), record("red jay")};
        assertArrayEquals(new Integer[] {0, 2}, Seeker.LinearSearch(records, new SearchRequest("red")));
        ArrayList<SearchRequest> requests = new ArrayList<>(Arrays.asList(new SearchRequest("fox"), new SearchRequest("jay")));
        // With several requests a record counts if any one matches; the order of the indexes is
        // not fixed, hence the sort.
        Integer[] any = Seeker.LinearSearch(records, requests);
        Arrays.sort(any);
        assertArrayEquals(new Integer[] {0, 1, 2}, any);
        assertEquals(0, Seeker.LinearSearch(null, new SearchRequest("red")).length);
    }
}
