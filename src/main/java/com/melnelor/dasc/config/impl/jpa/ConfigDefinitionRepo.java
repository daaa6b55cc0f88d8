/*
 * Spring Data repository for definition entities, with paging, lookup by parent guid and lookup by
 * mark.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.spring.data.PageRequest;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.dasc.config.api.ConfigDefinition;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ConfigDefinitionRepo extends GuidCrudRepository<ConfigDefinitionEntity, Integer>{

	/**
	 * Default, so that Spring Data derives no query from the name.
	 */
	default Page<ConfigDefinition> findAll(PageRequest pageRequest) {
		// The cast selects JpaRepository's findAll(Pageable); uncast, the call would resolve to
		// this method again and recurse. Each entity is then cast to the interface.
		return findAll((Pageable) pageRequest).map(ConfigDefinition.class::cast);
	}

	<S extends ConfigDefinition> List<S> findByParentGuid(String parentGuid);

	/**
	 * Null when no definition has the mark; several matches make this single-result query fail.
	 */
	ConfigDefinitionEntity findByMark(String mark);
}
