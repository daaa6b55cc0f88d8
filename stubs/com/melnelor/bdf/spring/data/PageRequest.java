// Stand-in for the maker's bdf framework (no registry serves it): Spring Data's PageRequest.
package com.melnelor.bdf.spring.data;

import org.springframework.data.domain.Sort;

public class PageRequest extends org.springframework.data.domain.PageRequest {

	private static final long serialVersionUID = 1L;

	public PageRequest(int pageIndex, int pageSize, Sort sort) {
		super(pageIndex, pageSize, sort);
	}
}
