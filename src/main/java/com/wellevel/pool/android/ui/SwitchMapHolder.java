/*
 * Fills a table indexed by ValueType ordinal in a static initializer, giving STRING 1, BOOLEAN 2
 * and LONG 3.
 */
package com.wellevel.pool.android.ui;

import com.wellevel.a.a.a.settings.ValueType;

 class SwitchMapHolder {
	
	static final int[] $SwitchMap$com$wellevel$gui$settings$ValueType = new int[ValueType.values().length];

	static {

		// A missing constant is caught, which leaves its slot at 0.
		try {
			$SwitchMap$com$wellevel$gui$settings$ValueType[ValueType.STRING.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$com$wellevel$gui$settings$ValueType[ValueType.BOOLEAN.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError1) {
		}

		try {
			$SwitchMap$com$wellevel$gui$settings$ValueType[ValueType.LONG.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError2) {
		}
	}

}
