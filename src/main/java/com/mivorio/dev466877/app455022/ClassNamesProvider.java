/*
 * Supplies an array of class-name strings for a given Context.
 */
package com.mivorio.dev466877.app455022;

import android.content.Context;

public interface ClassNamesProvider {
	String[] getClassNamesArray(Context context);
}
