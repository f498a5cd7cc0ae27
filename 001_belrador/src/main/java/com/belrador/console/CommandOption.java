package com.belrador.console;

import com.belrador.Text;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Requires a TOKEN; and provides a STANDARD OPTION code. Enables help, also.
 */
public class CommandOption {
  public String sToken = null;        // the token for this ITEM; E.G. "-v"
  public String sHelp = "";           // printable help for this ITEM
  public int iOpt = 0;                // program's PRIVATE user defined token mapping OPTION codes to TOKENS

  public CommandOption(){
    super();
  }
  public CommandOption(int theOpt, String theToken, String theHelp){
    iOpt = theOpt;
    sToken = theToken;
    sHelp = theHelp;
  }
  
  public boolean isNull() {
    // A null or empty token marks the not-found result of FindFirst.
    if (null == sToken) {
      return true;
    }
    else if (Text.IsEmpty(sToken)) {
      return true;
    }
    return false;
  }
  
  public void printHelp(PrintStream ps) {
    ps.print("   ");
    ps.print(sToken);
    ps.print(": ");
    ps.println(sHelp);    
  }
  
  public static CommandOption FindFirst(CommandOption[] allOpts, String sArg) {    
    for(int ss = 0; ss < allOpts.length; ss++) {
      CommandOption ref = allOpts[ss];
      // Every option must have a non-null token or this throws; first match wins.
      if (ref.sToken.equals(sArg)) {
        return ref;
      }
    }
    // Never returns null; a blank option stands for no match.
    return new CommandOption();
  }
  
  public static CommandOption[] FindAll(CommandOption[] allOpts, String[] aArgs) {
    ArrayList<CommandOption> found = new ArrayList(aArgs.length);
    for(int ss = 0; ss < aArgs.length; ss++) {
      String sArg = aArgs[ss];
      CommandOption ref = CommandOption.FindFirst(allOpts, sArg);
      // Arguments that are not option tokens, such as parameters, are skipped here.
      if (!ref.isNull()) {
        found.add(ref);
      }
    }
    CommandOption[] ar = new CommandOption[found.size()];
    found.toArray(ar);
    return ar;
  
  }
}
