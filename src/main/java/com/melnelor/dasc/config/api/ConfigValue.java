/*
 * Describes a stored value of a configuration item, linked to the item through its definition guid
 * and to an option through an option guid, plus a text value and a remark.
 */
package com.melnelor.dasc.config.api;

import java.io.Serializable;

public interface ConfigValue extends Serializable{

	public String getGuid();
	public void setGuid(String guid);

	public void setId(Integer id);
	public Integer getId();
	
	public String getDefinitionGuid();
	public void setDefinitionGuid(String definitionGuid);
	
	public String getOptionGuid();
	public void setOptionGuid(String optionGuid);
	
	public String getRemark();
	public void setRemark(String remark);
	
	public String getValue();
	public void setValue(String value);
}
