// Stand-in for the maker's bdf framework (no registry serves it): a runtime exception whose message
// is a MessageFormat pattern filled with its arguments.
package com.melnelor.bdf.base.common.exception;

import java.text.MessageFormat;

public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String pattern, Object... arguments) {
		super(MessageFormat.format(pattern, arguments));
	}
}
