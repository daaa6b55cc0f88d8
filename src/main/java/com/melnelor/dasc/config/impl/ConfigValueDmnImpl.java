/*
 * Domain layer over ConfigValueRepo: the generic methods work through the repository returned by
 * getRepository, and the extra methods read, count and delete value rows by definition guid.
 */
package com.melnelor.dasc.config.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.config.api.ConfigValue;
import com.melnelor.dasc.config.api.ConfigValueDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigValueRepo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigValueDmnImpl extends GenericDmnImpl<ConfigValueEntity, Integer> implements ConfigValueDmn{

	@Autowired
	ConfigValueRepo configValueRepo;

	@Override
	public String getEntityName() { return "配置项值"; }

	@Override
	public GuidCrudRepository<ConfigValueEntity, Integer> getRepository() {
		return configValueRepo;
	}

	@Override
	public void deleteByDefinitionGuids(List<String> guids) {
		configValueRepo.deleteByDefinitionGuidIn(guids);
	}

	@Override
	public int countByDefinitionGuidIn(List<String> definitionGuidList) {
		return (int) configValueRepo.countByDefinitionGuidIn(definitionGuidList);
	}

	@Override
	public List<ConfigValue> getByDefinitionGuid(String guid) {
		// Rows come in id order, which is the order setConfigInstance saved them in.
		return configValueRepo.findByDefinitionGuidOrderById(guid);
	}

	@Override
	public String getValueByDefinitionGuid(String key) {
		List<ConfigValue> values = getByDefinitionGuid(key);
		// Only the first row's value, with no default fallback: null when nothing is stored, and
		// just the first chosen option for a multi select.
		return values.isEmpty() ? null : values.get(0).getValue();
	}
}
