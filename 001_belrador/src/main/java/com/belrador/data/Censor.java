package com.belrador.data;

import com.belrador.Text;
import com.belrador.logger.StatusLog;

public class Censor {

    /**
     * Terms are matched as lower-case substrings, so entries must stay lower case. A leading or
     * trailing space only limits a match within the line; a term at the very start of the line
     * never matches its leading-space form.
     */
    static String[] lc_rejects = {
        "!",
        " drugged",
        "exotic",
        "erotic",
        " dui",
        " fuck",
        " fool ",
        " gay ",
        " jerk",
        " moron",
        " naked",
        " piss",
        " rape",
        " sex",
        " shit",
        " suck",
        " x-",
        "asshole",
        " bar ",
        "clinton",
        "cocaine",
        "drugs",
        "drunk",
        "hefner",
        "idiot",
        "inebriated",
        "intoxicated",
        "lesbian",
        "marijuana",
        "nigger",
        "nightclub",
        "nude",
        "pedafile",
        "penthouse",
        "playboy",
        "playgirl",
        "playmate",
        "porn",
        "sexual",
        "topless",
        "voyer",
        "xxx"
    };

    /**
     * Checks a line against the rejected terms, ignoring case. The first match
     * found is logged.
     *
     * @param sLine line to check
     * @param log receives the match
     * @return false when a rejected term was found
     */
    public static boolean IsOkay( String sLine, StatusLog log ) {
        
      // A null or empty line passes without touching the log, so a null log is only reached when
      // there is text.
      if (sLine == null || Text.IsEmpty(sLine)) {
          return true;
      }
      String sLower = sLine.toLowerCase();
      
      // Only the first rejected term in table order is logged, and the search stops there.
      for(int loop = 0; loop < lc_rejects.length; loop++) {
        if (sLower.indexOf(lc_rejects[loop]) != -1) {
            log.log( Censor.class.getSimpleName() + " detected \"" + lc_rejects[loop] + "\": [" + sLine + "]");
            return false;
        }
      }
        
      return true;
    }    
}
