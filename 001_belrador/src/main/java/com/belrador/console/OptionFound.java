/*
 * Splits a command-line argument array into options, each paired with the arguments that follow
 * its token. Parse gets the matching options, in argument order, from CommandOption.FindAll. For
 * each one it copies the arguments after that token's first occurrence. The copy stops at the
 * token of the next found option; for the last option it runs to the end of the input.
 */
package com.belrador.console;

import java.util.ArrayList;

/**
 * Associates a CommandOption with the "related" parameters that follow;
 */
public class OptionFound{
  /**
   * Starts as an empty CommandOption whose token is null, so isNull is true until an option is
   * supplied.
   */
  public CommandOption opt = new CommandOption();         // the option found; E.G. "-v"
  public String[] params = new String[0];   // link to all related parameters; Note no "-" in these -- they are parameters

  public OptionFound(CommandOption op){
    super();
    opt = op;
  }
  
   public OptionFound(){
    super();
  }
  public OptionFound(CommandOption theOpt, String[] theParams){
    super();
    opt = theOpt;
    params  = theParams;
  }
  
  public boolean isNull() {
    return opt.isNull();
  }
  
      
  public static OptionFound[] Parse(CommandOption[] allOpts, String[] aArgs) {
    OptionFound[] aret = new OptionFound[0];
    if (null == allOpts) {
      return aret;
    }
    if (null == aArgs) {
      return aret;
    }
    //
    ArrayList<OptionFound> v = new ArrayList(allOpts.length);
    //
    CommandOption[] optsFound = CommandOption.FindAll(allOpts, aArgs);
    // Example: with options -a and -b and the arguments -a x -b y z, the result is -a with [x] and
    // -b with [y, z].
    for(int ss = 0; ss < optsFound.length; ss++) {
      OptionFound optsFnd = null;
      // A lone option is handled the same way as the last one, and takes every argument after its
      // token.
      if (optsFound.length == 1) {
          optsFnd = _GetInterval(optsFound[0], aArgs);
          v.add(optsFnd);
      }
      else if (ss + 1 == optsFound.length) {
        optsFnd = _GetInterval(optsFound[ss], aArgs);
        v.add(optsFnd); 
      }
      else {
        optsFnd = _GetInterval(optsFound[ss], optsFound[ss+1], aArgs);
        v.add(optsFnd); 
      }
    }
    //
    aret = new OptionFound[v.size()];
    v.toArray(aret);
    return aret;
  }
  
  private static OptionFound _GetInterval(CommandOption first, String[] aFrom) {
      int ss = 0;
      String[] aArgs  = aFrom;
      for(; ss < aArgs.length; ss++) {
        String sArg = aArgs[ss];
        // Only the first occurrence of the token counts, so a token given twice produces two
        // entries with the same params.
        if (sArg.equals(first.sToken)) {
            ArrayList<String> sFound = new ArrayList(aArgs.length - ss);
            for(int xx = ss + 1; xx < aArgs.length; xx++) {
                sFound.add(aArgs[xx]);
            }
            // If the token is never matched, aArgs still refers to the whole input, and that is
            // returned as the params.
            aArgs = new String[sFound.size()];
            sFound.toArray(aArgs);
            break;
        }
      }
      return new OptionFound(first, aArgs);
  }
  
  private static OptionFound _GetInterval(CommandOption first, CommandOption next, String[] aFrom) {
      int ss = 0;
      String[] aArgs  = aFrom;
      for(; ss < aArgs.length; ss++) {
        String sArg = aArgs[ss];
        if (sArg.equals(first.sToken)) {
            ArrayList<String> vect = new ArrayList(aArgs.length - ss);
            for(int xx = ss + 1; xx < aArgs.length; xx++) {
                String sTest = aArgs[xx];
                // Stops at the first later occurrence of the next option's token; if there is
                // none, the params run to the end.
                if (sTest.equals(next.sToken)) {
                    break;
                }
                vect.add(sTest);
            }
            aArgs = new String[vect.size()];
            vect.toArray(aArgs);
            break;
        }
      }
      return new OptionFound(first, aArgs);
  }
}
