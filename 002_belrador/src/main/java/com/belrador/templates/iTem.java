package com.belrador.templates;

/**
 * Browser protocol: the same interface as iTemplate.
 */
public interface iTem extends iTemplate
{
}
