// Stand-in for the maker's bdf framework (no registry serves it): sorts and page requests over Spring Data.
package com.melnelor.bdf.spring.data;

import org.springframework.data.domain.Sort;

public class PageUtil {

	public static Sort getSort(String... properties) {
		return Sort.by(properties);
	}

	/**
	 * pageIndex counts from 0, as in Spring Data.
	 */
	public static PageRequest getPageRequest(int pageIndex, int pageSize, Sort sort) {
		return new PageRequest(pageIndex, pageSize, sort);
	}
}
