// Stand-in for the maker's bdf framework (no registry serves it): GenericDmn handed on to the repository.
package com.melnelor.bdf.springboot.domain.springdata;

import java.util.List;

import org.springframework.data.domain.Sort;

@SuppressWarnings("unchecked")
public abstract class GenericDmnImpl<T, ID> implements GenericDmn<T, ID> {

	@Override
	public <S> List<S> findAll() { return (List<S>) getRepository().findAll(); }

	@Override
	public <S> List<S> findAll(Sort sort) { return (List<S>) getRepository().findAll(sort); }

	@Override
	public T loadByGuid(String guid) { return getRepository().findByGuid(guid); }

	@Override
	public T save(T entity) { return getRepository().save(entity); }
}
