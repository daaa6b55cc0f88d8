// Stand-in for the maker's bdf framework (no registry serves it): the generic domain layer over a
// GuidCrudRepository. Lists are typed by the caller, e.g. as an interface of T.
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

import org.springframework.data.domain.Sort;

public interface GenericDmn<T, ID> {

	String getEntityName();

	GuidCrudRepository<T, ID> getRepository();

	<S> List<S> findAll();

	<S> List<S> findAll(Sort sort);

	/**
	 * Null when no entity has that guid.
	 */
	T loadByGuid(String guid);

	T save(T entity);
}
