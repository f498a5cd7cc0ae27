/*
 * Per-record callback used by Enumerate; a false return stops the scan.
 */
package com.belrador.events;

public interface iReportProbe
{
    public boolean report(DayEvent2 event);
    public boolean report(DayEvent event);
    
    public String getLastError();
}
