package com.belrador.system;

import com.belrador.dates.DateX;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

public class DOS32
    {

    public static Date GetTime(File srcFile)
    {
    try
	    {
	    Runtime systemShell = Runtime.getRuntime();
	    BufferedReader stdInput = new BufferedReader(new InputStreamReader(System.in));

	    Process p = systemShell.exec("cmd /c dir " + srcFile.getPath());

	    BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
	    String s = "";
	    while (s != null)
		    {
		    s = br.readLine();
		    if (s != null && s.charAt(0) == ' ')
			continue;
		    s = s.replace(" AM   ", ":AM ");
		    s = s.replace(" PM   ", ":PM ");
		    s = s.replaceAll(" ", "");
		    String sDate = s.substring(0, 10);
		    String[] strArray = sDate.split("/");
		    int iMonth = Integer.parseInt(strArray[0]);
		    int iDay = Integer.parseInt(strArray[1]);
		    int iYear = Integer.parseInt(strArray[2]);
		    String sTime = s.substring(10, 16);
		    strArray = sTime.split(":");
		    int iHour = Integer.parseInt(strArray[0]);
		    int iMinute = Integer.parseInt(strArray[1]);
		    if (strArray[2].equals("PM"))
			iHour += 12;
		    return DateX.MkDate(iYear, iMonth, iDay, iHour, iMinute);
		    }
	    }
	   catch (Exception ex)
	    {
	    }
    return null;
    }

    public static int ExecAndWait( String sCommand )
    {
    try
	{
	Runtime systemShell = Runtime.getRuntime();
	Process p = systemShell.exec("cmd /c " + sCommand);
	int iResult = p.waitFor();
	return iResult;
	}
    catch (Exception ex)
	{
	return -1;
	}
    }
    
    public static int Launch( String sCommand )
    {
    try
	{
	Runtime systemShell = Runtime.getRuntime();
	Process p = systemShell.exec("cmd /c " + sCommand);
	int iResult = p.exitValue();
	return iResult;
	}
    catch (Exception ex) {}
    return -1;
    }

    public static boolean Browse(String sPath)
    {
    try
	    {
	    Runtime systemShell = Runtime.getRuntime();
	    Process p = systemShell.exec("cmd /c explorer.exe " + sPath);
	    }
    catch (Exception ex)
	    {
	    return false;
	    }
    return true;
    }

    public static boolean Browse(File fExploreMe)
    {
    try
	{
	return Browse(fExploreMe.getCanonicalPath());
	}
    catch (IOException ex) 
	{
	return false;
	}
    }
    
    /////////////////////////////////////
    //
    // Windows-Only Sort( )
    //
    //////////
    public static boolean Sort( File fileJoined, File fileSorted )
    {
    int iResult = ExecAndWait( "sort <" + fileJoined.getPath() + " > " + fileSorted );
    if ( iResult == -1 )
      return false;
    return true;
    }

    }
