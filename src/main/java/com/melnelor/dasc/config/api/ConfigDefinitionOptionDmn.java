/*
 * Domain service over option entities with Integer ids that adds a lookup of all options belonging
 * to one configuration item, by that item's guid.
 */
package com.melnelor.dasc.config.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionOptionEntity;

import java.util.List;

public interface ConfigDefinitionOptionDmn extends GenericDmn<ConfigDefinitionOptionEntity, Integer>{

	/**
	 * 获取配置项的可选项
	 * @param definitionGuid
	 * @return
	 */
	List<ConfigDefinitionOption> getByDefinitionGuid(String definitionGuid);
}
