/*
 * Searches like the tab-trimming normalizer, but shows each record whole.
 */
package com.belrador.SearchableDatabase;

public class NormlaizeClassicBiblia extends NormlaizeAfterTabs {
    @Override
      public String getRecordAsUserView(String sLine){
            return sLine;
       }
    }
