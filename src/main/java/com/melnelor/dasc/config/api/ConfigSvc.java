package com.melnelor.dasc.config.api;

import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.List;

/**
 * 配置服务类
 * 
 */
public interface ConfigSvc{

	/**
	 * 加载所有配置项
	 * @return
	 */
	List<ConfigDefinition> getDefinitions();

	/**
	 * 删除
	 * @param guid
	 */
	void deleteConfigInstance(String guid);

	/**
	 * 根据mark获取
	 * @param mark
	 * @return
	 */
	ConfigDefinitionDTO getByConfigDefinitionMark(String mark);

	/**
	 * 根据fullMark获取
	 * @param fullMark
	 * @return
	 */
	ConfigDefinitionDTO getByConfigDefinitionFullMark(String fullMark);

	/**
	 * 设置值
	 * @param cic
	 * @param currentAction
	 */
	void setConfigInstance(ConfigInstanceDTO cic, CurrentAction currentAction);
	
	/**
	 * 获取配置项实例值，整合配置项值，和配置选项
	 * @param definitionGuid 配置项Guid
	 */
	String getConfigInstanceValues(String definitionGuid);

	/**
	 * prepare用
	 * @param fullMark
	 * @return
	 */
	String prepare(String fullMark);

	/**
	 * 获取配置项定义+值
	 * @param definitionGuid
	 * @return
	 */
	ConfigInstanceDTO getConfigInstance(String definitionGuid);

	/**
	 * Lookups by dotted fullMark, e.g. "a.b.c" for mark c under b under a; typed variants read the
	 * stored string.
	 */
	List<ConfigValue> getValueByFullMark(String fullMark);

	String getStringValueByFullMark(String fullMark);

	Integer getIntegerValueByFullMark(String fullMark);

	/**
	 * Overload taking a fullMark key and an int fallback for when no integer value is available.
	 */
	int getIntegerValueByFullMark(String key, int defaultValue);

	Double getDoubleValueByFullMark(String fullMark);

	Boolean getBooleanValueByFullMark(String fullMark);


}
