package com.belrador.console;

import com.belrador.Text;

/**
 * A console-command-line reader.<p>
 * <p>
 * NOTE: Default Options Not Provided.<p>
 */
public class CommandLineReader {
  private CommandLineReader() {
    super();
  }
  
  public static OptionFound[] Parse(CommandOption[] allOpts, String[] aArgs) {
    return OptionFound.Parse(allOpts, aArgs);
  }
    
  @Deprecated
  public static int[] SwapOneForOne(String[] cmdLineParams, String[] aSwapper, char chSep) {
    // The copy is blanked as matches are used, so a repeated token in aSwapper cannot match the
    // same argument twice.
    String[] cmdLine = cmdLineParams.clone();
    int iTally = 0;
    //
    for(int ss1 = 0; ss1 < aSwapper.length; ss1++) {
        boolean bFound = false;
        for(int ss2 = 0; ss2 < cmdLine.length; ss2++) {
          if (cmdLine[ss2].equals(aSwapper[ss1])) {
            iTally++;
            bFound = true;
            //
            // Swap in the token, or the parameter that follows it ...
            aSwapper[ss1] = new String(cmdLine[ss2]);
            if (ss2+1 < cmdLine.length) {
                String cmdNext = cmdLine[ss2+1];
                if(!Text.IsEmpty(cmdNext)) {
                    // A following argument that starts with chSep is taken as the next option, not
                    // as this token's value.
                    if (cmdNext.charAt(0) != chSep) { // assume that the seperator will help ...
                        aSwapper[ss1] = new String(cmdNext);
                    }
                }    
            }
            //
            cmdLine[ss2] = ""; // swap
            break;
          }
        }
        if (!bFound) {
            // Empty marks not-found; the index list below keeps only non-empty entries.
            aSwapper[ss1] = ""; // not found are identified by empty strings in the return
        }
    }
    //
    // Normalize the result array to contain only VALID indexes
    // i.e., the index in the SRC, where aSwapper[ss] !.isEmpty()
    //
    int[] ires = new int[iTally];
    iTally = 0;
    for(int ss = 0; ss < aSwapper.length; ss++) {
        if (!Text.IsEmpty(aSwapper[ss])) {
          // Result holds positions in aSwapper, not in the command line; iTally sized the array
          // exactly.
          ires[iTally++] = ss;  
        }
    }
    return ires;    
  }
}
