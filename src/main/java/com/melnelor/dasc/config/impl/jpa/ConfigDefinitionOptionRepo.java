/*
 * Spring Data repository for options; the derived findByDefinitionGuid returns every option of one
 * definition, typed as the interface.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.dasc.config.api.ConfigDefinitionOption;

import java.util.List;

public interface ConfigDefinitionOptionRepo extends GuidCrudRepository<ConfigDefinitionOptionEntity, Integer>{

	List<ConfigDefinitionOption> findByDefinitionGuid(String definitionGuid);
}
