// Stand-in for the maker's bdf framework (no registry serves it): string checks through commons-lang3.
package com.melnelor.bdf.util.base;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

	public static boolean isNotEmpty(String string) {
		return StringUtils.isNotEmpty(string);
	}
}
