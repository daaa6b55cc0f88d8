/*
 * Domain service over value entities with Integer ids, adding deletion, counting and reads of
 * values by the guids of the configuration items they belong to.
 */
package com.melnelor.dasc.config.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;

import java.util.List;

public interface ConfigValueDmn extends GenericDmn<ConfigValueEntity, Integer>{

	/**
	 * 根据配置项guid删除值
	 * @param guids
	 */
	void deleteByDefinitionGuids(List<String> guids);

	int countByDefinitionGuidIn(List<String> definitionGuidList);

	/**
	 * 获取配置项的定义的值
	 * @param guid
	 */
	List<ConfigValue> getByDefinitionGuid(String guid);

	/**
	 * 获取配置项定义里的值，单值列表可用
	 * @param key
	 * @return
	 */
	String getValueByDefinitionGuid(String key);
}
