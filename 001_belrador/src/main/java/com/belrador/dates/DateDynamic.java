package com.belrador.dates;

/**
 * A date that moves from year to year (such as a holiday rule).
 */
public class DateDynamic {
}
