/*
 * Derived queries over value rows, keyed by definition guid.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.dasc.config.api.ConfigValue;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface ConfigValueRepo extends GuidCrudRepository<ConfigValueEntity, Integer>{

	List<ConfigValue> findByDefinitionGuidOrderById(String definitionGuid);

	long countByDefinitionGuidIn(List<String> definitionGuids);

	/**
	 * A derived delete loads and removes each matching row, which needs a transaction; this opens
	 * one when the caller has none.
	 */
	@Transactional
	void deleteByDefinitionGuidIn(List<String> definitionGuids);
}
