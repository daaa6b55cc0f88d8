/*
 * Spring component that serves configuration-item options through ConfigDefinitionOptionRepo,
 * returning that repository and a display name from its overrides of the generic base class.
 */
package com.melnelor.dasc.config.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.config.api.ConfigDefinitionOption;
import com.melnelor.dasc.config.api.ConfigDefinitionOptionDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionOptionEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionOptionRepo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigDefinitionOptionDmnImpl extends GenericDmnImpl<ConfigDefinitionOptionEntity, Integer> implements ConfigDefinitionOptionDmn{

	@Autowired
	ConfigDefinitionOptionRepo configDefinitionOptionRepo;
	
	/**
	 * Display name; in this package's code such names fill the placeholders of BusinessException
	 * messages.
	 */
	@Override
	public String getEntityName() { return "配置可选项"; }

	@Override
	public GuidCrudRepository<ConfigDefinitionOptionEntity, Integer> getRepository() {
		return configDefinitionOptionRepo;
	}


	/**
	 * 获取配置项的可选项
	 * @param definitionGuid
	 * @return
	 */
	@Override
	public List<ConfigDefinitionOption> getByDefinitionGuid(String definitionGuid) {
		// Delegates straight to the repository query; no ordering is applied here, so the sequence
		// comes from the repository method.
		return configDefinitionOptionRepo.findByDefinitionGuid(definitionGuid);
	}


}
