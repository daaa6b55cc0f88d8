/*
 * Describes one selectable value of a configuration item, tied to the item through its definition
 * guid, with a flag for the default choice and a sort number.
 */
package com.melnelor.dasc.config.api;

import java.io.Serializable;

public interface ConfigDefinitionOption extends Serializable{

	public String getGuid();
	public void setGuid(String guid);

	public void setId(Integer id);
	public Integer getId();
	
	public String getDefinitionGuid();
	public void setDefinitionGuid(String definitionGuid);
	
	public Boolean getIsDefault();
	public void setIsDefault(Boolean isDefault);
	
	public String getValue();
	public void setValue(String value);

	public Integer getSortNo();
	public void setSortNo(Integer sortNo);
}
