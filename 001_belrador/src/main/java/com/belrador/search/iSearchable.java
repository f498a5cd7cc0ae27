/*
 * Contract a record meets to be matched by Seeker against a SearchRequest.
 */
package com.belrador.search;

import com.belrador.wi.SearchRequest;

/**
 *
 * Our search specification. 
 */
public interface iSearchable {
    boolean contains(SearchRequest request);
}
