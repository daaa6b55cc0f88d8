/*
 * Describes one configuration item as a node in a String-keyed tree. It has a guid, a parent guid
 * pointing at its parent item, and a mark that is one dot-separated segment of its full mark. It
 * also has a default value and integer codes for its kind and value kind.
 */
package com.melnelor.dasc.config.api;

import com.melnelor.bdf.base.common.tree.Treeable;

public interface ConfigDefinition extends Treeable<String>{

	/**
	 * Interface fields are implicitly public static final, so these are shared constants.
	 */
	public int TYPE_INPUT = 1;
	public int TYPE_SINGLE_SELECT = 2;
	public int TYPE_MULTI_SELECT = 3;
	
	public int VALUE_TYPE_BOOLEAN = 1;
	public int VALUE_TYPE_INTEGER = 2;
	public int VALUE_TYPE_DATE = 3;
	public int VALUE_TYPE_STRING = 4;
	
	public String getGuid();
	public void setGuid(String guid);
	
	public void setId(Integer id);
	public Integer getId();
	
	public String getDefaultValue();
	public void setDefaultValue(String defaultValue);
	
	public String getMark();
	public void setMark(String mark);
	
	public String getName();
	public void setName(String name);
	
	public String getParentGuid();
	public void setParentGuid(String parentGuid);
	
	public String getRealmGuid();
	public void setRealmGuid(String realmGuid);
	
	public String getRemark();
	public void setRemark(String remark);
	
	public Integer getType();
	public void setType(Integer type);
	
	public Integer getValueType();
	public void setValueType(Integer valueType);
	
	public Integer getSortNo();
	public void setSortNo(Integer sortNo);
}
