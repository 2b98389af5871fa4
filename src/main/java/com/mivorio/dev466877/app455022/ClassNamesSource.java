/*
 * Subtype of ClassNamesProvider that adds no methods of its own.
 */
package com.mivorio.dev466877.app455022;

public interface ClassNamesSource extends ClassNamesProvider {}
