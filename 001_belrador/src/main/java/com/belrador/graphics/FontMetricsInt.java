package com.belrador.graphics;

/**
 * Implements a simple, environment-sensitive FontMetrics
 */
public class FontMetricsInt {
    /// <summary>
    /// Starting print location
    /// </summary>
    public int top;
    
    /// <summary>
    /// Last print location
    /// </summary>
    public int bottom;
}
